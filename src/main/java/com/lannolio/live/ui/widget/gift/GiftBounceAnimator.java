/*
 * Plays a short scale pulse on a view, growing both axes to 1.2 and back to 1.0 over 800 ms.
 */
package com.lannolio.live.ui.widget.gift;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class GiftBounceAnimator {
    private AnimatorSet animatorSet = null;

    public GiftBounceAnimator() {
    }

    public void playBounce(View view) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0F, 1.2F, 1.0F});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0F, 1.2F, 1.0F});
        // Any earlier set held by this instance is ended first, which jumps its scale to the final
        // 1.0, then dropped before the new set starts.
        if (this.animatorSet != null) {
            this.animatorSet.end();
            this.animatorSet.cancel();
            this.animatorSet = null;
        }

        this.animatorSet = new AnimatorSet();
        this.animatorSet.setDuration(800L);
        // OvershootInterpolator carries the scale a little past each target before it settles.
        this.animatorSet.setInterpolator(new OvershootInterpolator());
        this.animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        this.animatorSet.start();
    }
}
