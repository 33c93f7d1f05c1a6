/*
 * A tab title whose size follows the pager: onEnter and onLeave scale it linearly between minScale
 * and 1 during a swipe. onSelected and onDeselected then snap it to the end value and set the
 * typeface.
 */
package com.vellador.xxm.ui.widget;

import android.content.Context;
import android.graphics.Typeface;

import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title that grows to full size as it is selected and shrinks to minScale as it is left,
 * turning bold when selected if boldSelected is set.
 */
public class ScaleColorTitleView extends SimplePagerTitleView {
    private float minScale = 0.75f;
    private boolean boldSelected;

    public ScaleColorTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScaleX(1f);
        setScaleY(1f);
        // The font weight changes only when selection settles, not during the swipe.
        setTypeface(boldSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(minScale);
        setScaleY(minScale);
        setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Grows from minScale at 0% to 1 at 100%: with minScale 0.75 and enterPercent 0.4, the
        // scale is 0.75 + 0.25*0.4 = 0.85.
        float scale = minScale + (1f - minScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The reverse of onEnter: with minScale 0.75 and leavePercent 0.4, the scale is 1 -
        // 0.25*0.4 = 0.9.
        float scale = 1f + (minScale - 1f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        // A new value affects only later callbacks; the current scale stays until the next one.
        this.minScale = minScale;
    }

    public boolean getBoldSelected() {
        return boldSelected;
    }

    public void setBoldSelected(boolean boldSelected) {
        this.boldSelected = boldSelected;
    }
}
