package com.zalbevia.im.sysmsg;

import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;

/**
 * Whether system messages are being watched. The IM client used here delivers no system
 * messages of its own, so there is nothing further to receive.
 */
public class SysMsgCoreImpl extends BaseCoreImpl implements ISysMsgCore {

    private volatile boolean observing;

    @Override
    public void registSystemMessageObserver(boolean register) {
        observing = register;
    }

    @Override
    public boolean isObserving() {
        return observing;
    }
}
