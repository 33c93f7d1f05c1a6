package com.pelridor.xchat_framework.coremanager;

import android.content.Context;

import com.pelridor.xchat_framework.util.config.BasicConfig;

/**
 * Base of the core implementations: sends their events to the registered clients.
 */
public abstract class BaseCoreImpl implements BaseCore {

    protected void notifyClients(Class<?> clientClass, String methodName, Object... args) {
        CoreManager.notifyClients(clientClass, methodName, args);
    }

    protected Context getContext() {
        return BasicConfig.INSTANCE.getAppContext();
    }
}
