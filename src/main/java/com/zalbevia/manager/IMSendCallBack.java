package com.zalbevia.manager;

import com.pelridor.xchat_framework.im.IMCallBack;

/** Callback of a room socket request whose answer is only checked for success. */
public abstract class IMSendCallBack extends IMCallBack {
}
