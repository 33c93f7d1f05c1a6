package com.zalbevia.im.notification;

import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;

/**
 * Whether custom notifications are being watched. The IM client used here delivers none, so
 * there is nothing further to receive.
 */
public class NotificationCoreImpl extends BaseCoreImpl implements INotificationCore {

    private volatile boolean observing;

    @Override
    public void observeCustomNotification(boolean register) {
        observing = register;
    }

    @Override
    public boolean isObserving() {
        return observing;
    }
}
