/*
 * Draws a pulsing, translucent circle at the view's center for a short burst after start. Each
 * onDraw draws the circle at the current radius and alpha, advances both, and schedules the next
 * redraw through a Handler 65 ms later. After ten scheduled redraws it resets and stops, which
 * clears the circle.
 */
package com.lannolio.live.ui.widget.micro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.vellador.xxm.ui.widget.DensityUtil;
import com.pelridor.erban.R;

public class WaveView extends View {
    /**
     * Counts the redraws scheduled since start; reaching ten ends the burst.
     */
    private int tickCount;
    private float radius;
    private Paint paint;
    private int alpha;
    private boolean running = false;
    private float minRadius = 56, maxRadius = 80, midRadius = 72;
    private Handler handler;

    public WaveView(Context context) {
        super(context);
        init(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setColor(0x40FF9999);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        if (ta != null) {
            float dp4 = DensityUtil.dp2px(context, 4);
            // styleable index 9 holds the minimum radius
            minRadius =  ta.getDimension(9,  56);
            // The radii are spaced 4 dp above the minimum. With dp4 of 8 px and the default 56 px,
            // mid is 64 and max is 72.
            maxRadius = minRadius + 2 * dp4;
            midRadius = minRadius + 1 * dp4;
            ta.recycle();
        }
        radius = minRadius;
        alpha = 180;
        handler = new Handler();

    }

    public void reset() {
        tickCount = 0;
        radius = minRadius;
        alpha = 180;
        running = false;
    }

    public void start() {
        tickCount = 0;
        running = true;
        // Clears pending redraws, so calling start again does not leave two timing chains running
        // at once.
        handler.removeCallbacksAndMessages(null);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (running) {
            paint.setAlpha(alpha);
            paint.setAntiAlias(true);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);

            // Traced with min 56, mid 64 and max 72: radius grows by 2 per frame while alpha drops
            // by 5 from 180. Alpha returns to 180 when radius lands exactly on 64, and after the
            // frame drawn at 72 both go back to 56 and 180. Alpha never falls below 10.
            if (radius == maxRadius) {
                radius = minRadius;
                alpha = 180;
            } else {
                float newRs = radius + 2;
                if (newRs <= maxRadius) {
                    radius = newRs;
                } else {
                    radius = maxRadius;
                }
                if (radius == midRadius) {
                    alpha = 180;
                } else {
                    if (alpha - 5 >= 10) {
                        alpha -= 5;
                    } else {
                        alpha = 10;
                    }
                }
            }

            // Every onDraw while running advances the state. After ten posts, the eleventh frame
            // calls reset, and the invalidate that follows draws nothing.
            if (tickCount < 10) {
                handler.postDelayed(this::invalidate, 65);
                tickCount++;
            } else {
                reset();
                invalidate();
            }
        }
    }


}
