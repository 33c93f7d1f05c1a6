// Stand-in for the SVGA player's SVGACallback (com.opensource.svgaplayer): hears playback pause, finish, repeat and steps.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    default void onRepeat() { }

    default void onStep(int frame, double percentage) { }
}
