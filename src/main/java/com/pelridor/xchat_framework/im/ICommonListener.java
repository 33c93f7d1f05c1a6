package com.pelridor.xchat_framework.im;

/**
 * Told when the room socket has been closed.
 */
public interface ICommonListener {
    void onDisconnectCallBack(IMErrorBean imErrorBean);
}
