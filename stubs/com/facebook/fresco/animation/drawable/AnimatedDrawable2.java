// Stand-in for Fresco's AnimatedDrawable2 (com.facebook.fresco.animation.drawable): steps through a backend's frames on the main looper and reports start, frames and stop; draws the first frame's bitmap.
package com.facebook.fresco.animation.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.facebook.fresco.animation.backend.AnimationBackend;

public class AnimatedDrawable2 extends Drawable implements Animatable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Bitmap frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private AnimationBackend backend;
    private AnimationListener listener;
    private boolean running;
    private int frameNumber;
    private int loop;

    public AnimatedDrawable2(AnimationBackend backend, Bitmap frame) {
        this.backend = backend;
        this.frame = frame;
    }

    public AnimationBackend getAnimationBackend() {
        return backend;
    }

    public void setAnimationBackend(AnimationBackend backend) {
        this.backend = backend;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public int getFrameCount() {
        return backend == null ? 0 : backend.getFrameCount();
    }

    @Override
    public void start() {
        if (running || backend == null || backend.getFrameCount() <= 0) {
            return;
        }
        running = true;
        frameNumber = 0;
        loop = 0;
        if (listener != null) listener.onAnimationStart(this);
        showFrame();
    }

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            frameNumber++;
            if (frameNumber >= backend.getFrameCount()) {
                frameNumber = 0;
                loop++;
                int loops = backend.getLoopCount();
                if (loops != AnimationBackend.LOOP_COUNT_INFINITE && loop >= loops) {
                    stop();
                    return;
                }
                if (listener != null) listener.onAnimationRepeat(AnimatedDrawable2.this);
            }
            showFrame();
        }
    };

    private void showFrame() {
        if (listener != null) listener.onAnimationFrame(this, frameNumber);
        invalidateSelf();
        handler.postDelayed(next, Math.max(10, backend.getFrameDurationMs(frameNumber)));
    }

    @Override
    public void stop() {
        if (!running) return;
        running = false;
        handler.removeCallbacks(next);
        if (listener != null) listener.onAnimationStop(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        if (frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return frame == null ? -1 : frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame == null ? -1 : frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        invalidateSelf();
    }
}
