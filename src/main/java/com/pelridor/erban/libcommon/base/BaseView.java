package com.pelridor.erban.libcommon.base;

/**
 * Marker of the views a presenter is attached to.
 */
public interface BaseView {
}
