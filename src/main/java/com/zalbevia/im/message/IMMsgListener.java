package com.zalbevia.im.message;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/** Hears each batch of private messages the IM client receives (status 0: received). */
public interface IMMsgListener {
    int STATUS_RECEIVED = 0;

    void onMsg(int status, List<IMMessage> messages);
}
