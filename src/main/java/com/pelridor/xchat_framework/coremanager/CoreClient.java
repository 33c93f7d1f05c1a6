package com.pelridor.xchat_framework.coremanager;

/**
 * Marker for the client interfaces whose events cores send out through
 * {@link CoreManager#notifyClients(Class, String, Object...)}.
 */
public interface CoreClient {
}
