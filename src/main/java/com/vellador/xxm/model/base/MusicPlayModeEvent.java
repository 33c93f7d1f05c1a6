package com.vellador.xxm.model.base;

/**
 * Posted (sticky) when the music play mode changes; it carries nothing, the mode is read from settings.
 */
public class MusicPlayModeEvent {
}
