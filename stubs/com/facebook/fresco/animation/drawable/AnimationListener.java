// Stand-in for Fresco's AnimationListener (com.facebook.fresco.animation.drawable): hears an animated drawable start, stop and step.
package com.facebook.fresco.animation.drawable;

public interface AnimationListener {
    void onAnimationStart(AnimatedDrawable2 drawable);

    void onAnimationStop(AnimatedDrawable2 drawable);

    void onAnimationReset(AnimatedDrawable2 drawable);

    default void onAnimationRepeat(AnimatedDrawable2 drawable) { }

    void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber);
}
