/*
 * Callbacks reporting wheel size changes, animation frames and the wheel image once it is ready.
 */
package com.vellador.xxm.room.game.Turntable.view;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public interface TurntableWheelListener {

    void onWheelSizeChanged(int wheelWidth, int wheelHeight);

    void onWheelAnimationUpdate(ValueAnimator animation);

    void onWheelImageReady(ImageView wheel);
}
