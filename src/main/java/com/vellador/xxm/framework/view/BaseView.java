package com.vellador.xxm.framework.view;

/**
 * Marker of the app's screens.
 */
public interface BaseView {
}
