// Stand-in for Fresco's AnimationBackend (com.facebook.fresco.animation.backend): frames, their durations and loops of an animation.
package com.facebook.fresco.animation.backend;

public interface AnimationBackend {
    int LOOP_COUNT_INFINITE = 0;

    int getFrameCount();

    int getFrameDurationMs(int frameNumber);

    int getLoopCount();
}
