package com.zalbevia.im.friend;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_framework.coremanager.BaseCore;

import java.util.List;

/** IM friends and the IM blacklist. */
public interface IIMFriendCore extends BaseCore {
    /** The profiles of the user's IM friends. */
    List<NimUserInfo> getMyFriends();

    boolean isMyFriend(String account);

    boolean isUserInBlackList(String account);

    void addToBlackList(String account);

    void removeFromBlackList(String account);
}
