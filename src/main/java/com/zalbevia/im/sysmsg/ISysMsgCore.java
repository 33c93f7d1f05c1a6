package com.zalbevia.im.sysmsg;

import com.pelridor.xchat_framework.coremanager.BaseCore;

/** System messages of the IM client (friend requests and the like). */
public interface ISysMsgCore extends BaseCore {
    void registSystemMessageObserver(boolean register);

    boolean isObserving();
}
