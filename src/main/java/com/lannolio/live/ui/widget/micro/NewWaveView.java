/*
 * Draws rings that grow from the center of the view and fade as they widen, while running. start()
 * runs a ticker that adds a ring every waveInterval ms until about two seconds have been used up,
 * and then calls stop(). onDraw redraws every 10 ms while rings remain and drops any ring older
 * than duration. Each ring's radius and alpha come from its age, shaped by the interpolator.
 */
package com.lannolio.live.ui.widget.micro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewWaveView extends View {

    private float initialRadius = 35;
    private float maxRadius = 45;
    private long duration = 2000;
    private int waveInterval = 600;
    private long lastWaveTime;
    private float maxRadiusRate = 1;

    private boolean running;

    /**
     * Time left in the ticker's run; start() resets it to 2000 ms, not to duration.
     */
    private long remainingTime = duration;

    private List<WaveRing> waves = new ArrayList<>();
    private Runnable waveTicker= new Runnable() {

        @Override
        public void run() {
            // With the defaults, ticks at 0, 600, 1200 and 1800 ms leave 1400, 800, 200 and -400
            // ms. The fourth tick adds a ring and then stop() clears all rings.
            if (running) {
                addWave();
                remainingTime -= waveInterval;
                if (remainingTime > 0) {
                    postDelayed(this, waveInterval);
                } else {
                    stop();
                }
            }
        }
    };
    private Interpolator interpolator = new LinearInterpolator();
    private boolean radiusFixed;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NewWaveView(Context context) {
        super(context);
    }

    public NewWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running) {
            return;
        }

        Iterator<WaveRing> iterator = waves.iterator();
        while (iterator.hasNext()) {
            WaveRing wave = iterator.next();

            float radius = wave.getRadius();
            // A ring older than duration is removed here, so the list only holds live rings.
            if ((System.currentTimeMillis() - wave.startTime) < duration) {
                paint.setAlpha(wave.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
            } else {
                iterator.remove();
            }
        }

        if (waves.size() > 0) {
            // Keeps redrawing every 10 ms while any ring is left; once the list is empty the
            // animation ends.
            postInvalidateDelayed(10);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 可以是长 或 宽较短的那个
        if (!radiusFixed) {
            // Unless setMaxRadius fixed the size, for example a 100 x 80 view at rate 1 gives a
            // maximum radius of 40.
            maxRadius = Math.min(w, h) * maxRadiusRate / 2;
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float radius) {
        this.initialRadius = radius;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (this.interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setMaxRadius(float radius) {
        this.maxRadius = radius;
        // Once set, size changes no longer recompute maxRadius.
        this.radiusFixed = true;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setSpeed(int speed) {
        // The same interval spaces both the ticker and the minimum gap between rings in addWave.
        this.waveInterval = speed;
    }

    public void setStyle(Paint.Style style) {
        this.paint.setStyle(style);
    }

    private class WaveRing {
        private long startTime = System.currentTimeMillis();

        float getRadius() {
            // With the defaults (35 to 45 over 2000 ms, linear), a ring 1000 ms old has percent
            // 0.5 and radius 40.
            float percent = 1.0f * (System.currentTimeMillis() - startTime) / duration;
            return initialRadius + interpolator.getInterpolation(percent) * (maxRadius - initialRadius);
        }

        int getAlpha() {
            // 0-1.0
            float percent = (getRadius() - initialRadius) / (maxRadius - initialRadius);
            // 都要用插补器
            return (int) (255 - interpolator.getInterpolation(percent) * 255);
        }
    }

    /**
     * 添加一个扩散的Wave
     */
    private void addWave() {
        long now = System.currentTimeMillis();
        // Skips adding a ring if the last one was added less than waveInterval ms ago.
        if (now - lastWaveTime < waveInterval) {
            return;
        }

        WaveRing wave = new WaveRing();
        waves.add(wave);
        invalidate();

        lastWaveTime = now;

    }

    public void stop() {
        running = false;
        waves.clear();
        invalidate();
    }

    public void start() {
        // Calling start() while running only resets the remaining time, which keeps the current
        // run going for another 2000 ms.
        remainingTime = 2000;
        if (running) {
            return;
        }
        running = true;
        // The first ring is added at once, and the ticker schedules the following ones itself.
        waveTicker.run();
    }
}
