package com.pelridor.xchat_framework.coremanager;

/**
 * Marker for the core interfaces that {@link CoreManager} binds to an implementation.
 */
public interface BaseCore {
}
