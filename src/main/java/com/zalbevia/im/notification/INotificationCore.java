package com.zalbevia.im.notification;

import com.pelridor.xchat_framework.coremanager.BaseCore;

/** Custom notifications of the IM client (pushed by the server outside of conversations). */
public interface INotificationCore extends BaseCore {
    void observeCustomNotification(boolean register);

    boolean isObserving();
}
