// Stand-in for Fresco's animated image decoding (com.facebook.drawee.backends.pipeline): reads frame count, frame durations and loop count of an animated WebP or GIF.
package com.facebook.drawee.backends.pipeline;

import com.facebook.fresco.animation.backend.AnimationBackend;

import java.util.ArrayList;
import java.util.List;

final class AnimatedImage implements AnimationBackend {
    final List<Integer> durations = new ArrayList<>();
    int loopCount;
    int width;
    int height;

    @Override
    public int getFrameCount() {
        return durations.size();
    }

    @Override
    public int getFrameDurationMs(int frameNumber) {
        return durations.get(frameNumber);
    }

    @Override
    public int getLoopCount() {
        return loopCount;
    }

    /** Returns the animation of a WebP or GIF file, or null for a still image or another format. */
    static AnimatedImage parse(byte[] d) {
        if (d.length > 12 && ascii(d, 0, "RIFF") && ascii(d, 8, "WEBP")) {
            return webp(d);
        }
        if (d.length > 13 && ascii(d, 0, "GIF8")) {
            return gif(d);
        }
        return null;
    }

    private static AnimatedImage webp(byte[] d) {
        AnimatedImage a = new AnimatedImage();
        int p = 12;
        while (p + 8 <= d.length) {
            int size = le(d, p + 4, 4);
            int body = p + 8;
            if (ascii(d, p, "VP8X") && body + 10 <= d.length) {
                a.width = le(d, body + 4, 3) + 1;
                a.height = le(d, body + 7, 3) + 1;
            } else if (ascii(d, p, "ANIM") && body + 6 <= d.length) {
                a.loopCount = le(d, body + 4, 2);
            } else if (ascii(d, p, "ANMF") && body + 15 <= d.length) {
                a.durations.add(le(d, body + 12, 3));
            }
            p = body + size + (size & 1);
        }
        return a.durations.isEmpty() ? null : a;
    }

    private static AnimatedImage gif(byte[] d) {
        AnimatedImage a = new AnimatedImage();
        a.width = le(d, 6, 2);
        a.height = le(d, 8, 2);
        a.loopCount = 1;
        int p = 13;
        if ((d[10] & 0x80) != 0) p += 3 * (1 << ((d[10] & 7) + 1));
        int delay = 0;
        while (p < d.length) {
            int b = d[p] & 0xff;
            if (b == 0x21 && p + 2 < d.length) {
                int label = d[p + 1] & 0xff;
                int q = p + 2;
                if (label == 0xF9 && q + 4 < d.length) delay = le(d, q + 2, 2) * 10;
                if (label == 0xFF && q + 16 < d.length && ascii(d, q + 1, "NETSCAPE2.0")) a.loopCount = le(d, q + 14, 2);
                p = skipBlocks(d, q);
            } else if (b == 0x2C && p + 10 <= d.length) {
                int flags = d[p + 9] & 0xff;
                p += 10;
                if ((flags & 0x80) != 0) p += 3 * (1 << ((flags & 7) + 1));
                p = skipBlocks(d, p + 1);
                a.durations.add(delay);
                delay = 0;
            } else {
                break;
            }
        }
        return a.durations.size() > 1 ? a : null;
    }

    private static int skipBlocks(byte[] d, int p) {
        while (p < d.length) {
            int n = d[p] & 0xff;
            p += 1 + n;
            if (n == 0) break;
        }
        return p;
    }

    private static boolean ascii(byte[] d, int at, String s) {
        if (at + s.length() > d.length) return false;
        for (int i = 0; i < s.length(); i++) {
            if (d[at + i] != s.charAt(i)) return false;
        }
        return true;
    }

    private static int le(byte[] d, int at, int n) {
        int v = 0;
        for (int i = n - 1; i >= 0; i--) v = (v << 8) | (d[at + i] & 0xff);
        return v;
    }
}
