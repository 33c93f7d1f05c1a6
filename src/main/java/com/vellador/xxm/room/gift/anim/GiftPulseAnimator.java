/*
 * Builds one ObjectAnimator, not started, that pulses a TextView's scale and opacity together; the
 * caller starts it or adds it to a set.
 */
package com.vellador.xxm.room.gift.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.widget.TextView;

/**
 * 文字的缩放及闪烁动效
 */
public class GiftPulseAnimator {

    /**
     * 缩放（1.2倍 → 0.8倍 → 1.0倍）同时透明度从1变为0再变回1，400ms内完成
     */
    public static ObjectAnimator createPulseAnimator(final TextView view) {
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.2f, 0.8f, 1.0f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.2f, 0.8f, 1.0f);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f, 1.0f);
        // The three holders share one animator and one duration, so their middle keyframes line
        // up: halfway through, the text sits at 0.8x and is fully transparent.
        ObjectAnimator pulseAnimator = ObjectAnimator.
                ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhAlpha);
        pulseAnimator.setDuration(400);
        return pulseAnimator;
    }
}
