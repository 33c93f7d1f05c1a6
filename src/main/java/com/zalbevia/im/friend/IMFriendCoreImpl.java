/*
 * Reads friends and the blacklist through the IM client's friend and user services and keeps
 * listeners informed. On each friend change the IM client reports, it fetches the full friend list
 * again and passes it to every IIMFriendCoreClient. It does not send only the change.
 */
package com.zalbevia.im.friend;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;

import java.util.List;

/** Friends and blacklist through the IM client; tells clients when the friend list changes. */
public class IMFriendCoreImpl extends BaseCoreImpl implements IIMFriendCore {

    /**
     * Passing true registers the observer. Every friend change, of whatever kind, triggers a
     * complete fetch through getMyFriends, and the result goes to onFriendListUpdate by name.
     */
    public IMFriendCoreImpl() {
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(
                (Observer<FriendChangedNotify>) notify -> notifyClients(IIMFriendCoreClient.class, "onFriendListUpdate", getMyFriends()), true);
    }

    @Override
    public List<NimUserInfo> getMyFriends() {
        // Two steps: first the friend account ids, then the profile for each id from the user
        // service. The list returned therefore follows what the user service holds for those
        // accounts.
        List<String> accounts = NIMClient.getService(FriendService.class).getFriendAccounts();
        return NIMClient.getService(UserService.class).getUserInfoList(accounts);
    }

    @Override
    public boolean isMyFriend(String account) {
        return NIMClient.getService(FriendService.class).isMyFriend(account);
    }

    @Override
    public boolean isUserInBlackList(String account) {
        return NIMClient.getService(FriendService.class).isInBlackList(account);
    }

    @Override
    public void addToBlackList(String account) {
        NIMClient.getService(FriendService.class).addToBlackList(account);
    }

    @Override
    public void removeFromBlackList(String account) {
        NIMClient.getService(FriendService.class).removeFromBlackList(account);
    }
}
