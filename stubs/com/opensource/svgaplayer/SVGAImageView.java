// Stand-in for the SVGA player's SVGAImageView (com.opensource.svgaplayer): steps its SVGADrawable's frames on the main looper at the movie's frame rate and reports steps, repeats and the finish.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean animating;
    private int loops;
    private int loop;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isAnimating() {
        return animating;
    }

    public int getLoops() {
        return loops;
    }

    /** How many times to play; 0 plays until stopped. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    private SVGADrawable svgaDrawable() {
        Drawable d = getDrawable();
        return d instanceof SVGADrawable ? (SVGADrawable) d : null;
    }

    public void startAnimation() {
        startFrom(0);
    }

    /** Shows the frame at percentage (0..1) of the movie; with andPlay, plays on from there. */
    public void stepToPercentage(double percentage, boolean andPlay) {
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) return;
        int frames = Math.max(1, drawable.getVideoItem().getFrames());
        int frame = Math.min(frames - 1, Math.max(0, (int) (frames * percentage)));
        if (andPlay) {
            startFrom(frame);
        } else {
            animating = false;
            handler.removeCallbacks(step);
            drawable.setCleared(false);
            drawable.setCurrentFrame(frame);
        }
    }

    /** Stops, and removes the movie from the view. */
    public void clear() {
        stopAnimation(true);
        setImageDrawable(null);
    }

    private void startFrom(int frame) {
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) return;
        handler.removeCallbacks(step);
        drawable.setCleared(false);
        drawable.setCurrentFrame(frame);
        loop = 0;
        animating = true;
        handler.postDelayed(step, frameMs(drawable));
    }

    private static long frameMs(SVGADrawable d) {
        int fps = d.getVideoItem().getFPS();
        return fps > 0 ? Math.max(1, 1000L / fps) : 50;
    }

    /**
     * Frames advance on a main-looper timer, but SVGADrawable draws nothing here, so the view
     * shows no picture, unlike the library.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            SVGADrawable d = svgaDrawable();
            if (!animating || d == null) {
                animating = false;
                return;
            }
            int frames = Math.max(1, d.getVideoItem().getFrames());
            int next = d.getCurrentFrame() + 1;
            if (next >= frames) {
                loop++;
                if (loops > 0 && loop >= loops) {
                    finish(d);
                    return;
                }
                next = 0;
                if (callback != null) callback.onRepeat();
            }
            d.setCurrentFrame(next);
            if (callback != null) callback.onStep(next, (next + 1) / (double) frames);
            handler.postDelayed(this, frameMs(d));
        }
    };

    private void finish(SVGADrawable d) {
        animating = false;
        handler.removeCallbacks(step);
        if (clearsAfterStop) d.setCleared(true);
        if (callback != null) callback.onFinished();
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        handler.removeCallbacks(step);
        SVGADrawable d = svgaDrawable();
        if (d != null) d.setCleared(clear);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterStop);
    }
}
