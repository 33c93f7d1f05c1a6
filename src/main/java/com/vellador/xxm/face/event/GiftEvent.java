package com.vellador.xxm.face.event;

import com.netease.nim.uikit.session.module.Container;

import java.lang.ref.WeakReference;

/** Asks for the gift panel for a user of a private chat (posted by the chat's gift action). */
public class GiftEvent {
    private final long targetUid;
    private final String nick;
    private final String avatar;
    private final WeakReference<Container> container;

    public GiftEvent(long targetUid, String nick, String avatar, WeakReference<Container> container) {
        this.targetUid = targetUid;
        this.nick = nick;
        this.avatar = avatar;
        this.container = container;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public WeakReference<Container> getContainer() {
        return container;
    }
}
