package com.zalbevia.manager;

import com.pelridor.xchat_framework.util.util.ConfigData;

/** What the room socket reports to the room: pushes, disconnects, and the outcome of re-login. */
public interface RoomNoticeListener {
    void onNotice(ConfigData notice);

    void onDisConnection(boolean isCloseSelf);

    void onLoginError(int errno, String errmsg);

    void onDisConntectIMLoginSuc();

    void onDisConnectEnterRoomSuc();
}
