/*
 * Draws one rounded rectangle that follows the pager. onPositionDataProvide stores the tab
 * positions. Each onPageScrolled blends the line's ends between the current and the next tab by
 * the scroll offset, then redraws. Nothing shows until the first such scroll after positions
 * arrive, because the rectangle starts empty.
 */
package com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;

import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * A line under the selected tab: as wide as the tab (MODE_MATCH_EDGE), as its content
 * (MODE_WRAP_CONTENT) or of a fixed width (MODE_EXACTLY), lineHeight high, yOffset above the
 * bottom, moving with the pager.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float yOffset;
    private float xOffset;
    private List<Integer> colors;
    private Interpolator startInterpolator;
    private Interpolator endInterpolator;
    /**
     * The navigator's own list, refilled in place after each of its layouts.
     */
    private List<PositionData> positions;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        // Defaults are 3 dp high and 10 dp wide in pixels; lineWidth is used only in MODE_EXACTLY.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    /** Under a wrap_content strip the line asks only for its own height, leaving the strip as high as its titles. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height offered is lineHeight plus yOffset rounded up, for example ceil(9 + 4) = 13
        // px; resolveSize still lets an exact parent height win.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) Math.ceil(lineHeight + yOffset), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Before the first layout, or with no tabs, the call is ignored and the line stays where
        // it was.
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // Both indices are clamped to the last tab, so on the last tab next equals current and the
        // line holds still whatever the offset.
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        if (colors != null && !colors.isEmpty()) {
            // The colour follows the current tab index: with three colours, tab 4 uses colors[1].
            paint.setColor(colors.get(Math.abs(position) % colors.size()));
        }
        // Linear blend: a current left of 100, a next left of 300 and an offset of 0.25 give 100 +
        // 200 × 0.25 = 150.
        float left = edge(current, true) + (edge(next, true) - edge(current, true)) * positionOffset;
        float right = edge(current, false) + (edge(next, false) - edge(current, false)) * positionOffset;
        // In a 40 px high view with a 6 px line and a 4 px yOffset, the line spans 30 to 36.
        line.set(left, getHeight() - lineHeight - yOffset, right, getHeight() - yOffset);
        invalidate();
    }

    /**
     * Returns one end of the line for a tab. xOffset insets both ends in the two modes that follow
     * the tab, and is ignored in MODE_EXACTLY.
     */
    private float edge(PositionData p, boolean left) {
        if (mode == MODE_EXACTLY) {
            float center = p.horizontalCenter();
            return left ? center - lineWidth / 2 : center + lineWidth / 2;
        }
        if (mode == MODE_WRAP_CONTENT) {
            return left ? p.mContentLeft + xOffset : p.mContentRight - xOffset;
        }
        return left ? p.mLeft + xOffset : p.mRight - xOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    public void setMode(int mode) {
        // Any value other than the three constants throws and leaves the mode unchanged.
        if (mode != MODE_EXACTLY && mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setColors(Integer... colors) {
        // Calling this with no arguments gives an empty list, which leaves the paint colour
        // unchanged.
        this.colors = Arrays.asList(colors);
    }

    public Paint getPaint() {
        return paint;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }
}
