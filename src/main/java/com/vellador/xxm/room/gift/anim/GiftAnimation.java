package com.vellador.xxm.room.gift.anim;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * <p> 用于定义动画行为 </p>
 */
public interface GiftAnimation {

    /**
     * @param parent 动画播放的layout
     * @param view   执行动画的view
     * @return 动画集合
     */
    AnimatorSet play(final GiftFrameLayout parent, final View view);
}
