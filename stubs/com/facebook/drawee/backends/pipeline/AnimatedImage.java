// Stand-in for Fresco's animated image decoding (com.facebook.drawee.backends.pipeline): reads frame count, frame durations and loop count of an animated WebP.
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

    /** Returns the animation of a WebP file, or null for a still image or another format. */
    static AnimatedImage parse(byte[] d) {
        if (d.length > 12 && ascii(d, 0, "RIFF") && ascii(d, 8, "WEBP")) {
            return webp(d);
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
