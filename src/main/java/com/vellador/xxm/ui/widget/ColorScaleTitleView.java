package com.vellador.xxm.ui.widget;

import android.content.Context;

import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/** A tab title in the selected colour at full size when selected, in the normal colour at minScale otherwise. */
public class ColorScaleTitleView extends SimplePagerTitleView {
    private float minScale = 0.75f;

    public ColorScaleTitleView(Context context) {
        super(context);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(minScale);
        setScaleY(minScale);
    }
}
