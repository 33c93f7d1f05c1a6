// Stand-in for the NetEase IM SDK: the friend and black lists of the logged-in account.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.FutureImpl;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.Friend;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendService {
    public List<String> getFriendAccounts() {
        String me = NimServer.current;
        if (me == null) {
            return new ArrayList<>();
        }
        synchronized (NimServer.LOCK) {
            return new ArrayList<>(NimServer.box(me).friends);
        }
    }

    public List<Friend> getFriends() {
        List<Friend> out = new ArrayList<>();
        for (String a : getFriendAccounts()) {
            out.add(new Friend(a));
        }
        return out;
    }

    public boolean isMyFriend(String account) {
        return getFriendAccounts().contains(account);
    }

    public List<String> getBlackList() {
        String me = NimServer.current;
        if (me == null) {
            return new ArrayList<>();
        }
        synchronized (NimServer.LOCK) {
            return new ArrayList<>(NimServer.box(me).black);
        }
    }

    public boolean isInBlackList(String account) {
        return getBlackList().contains(account);
    }

    public InvocationFuture<Void> addToBlackList(String account) {
        String me = NimServer.current;
        if (me == null) {
            return FutureImpl.failure(ResponseCode.RES_ENOT_LOGIN);
        }
        synchronized (NimServer.LOCK) {
            NimServer.box(me).black.add(account);
        }
        // In this stub the black-list change is made only in local state and the future returned
        // is already successful, unlike the NetEase IM SDK, where it completes only after the
        // server answers; removeFromBlackList works the same way.
        NimServer.blackChanged(me, Collections.singletonList(account), new ArrayList<>());
        return FutureImpl.success(null);
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        String me = NimServer.current;
        if (me == null) {
            return FutureImpl.failure(ResponseCode.RES_ENOT_LOGIN);
        }
        synchronized (NimServer.LOCK) {
            NimServer.box(me).black.remove(account);
        }
        NimServer.blackChanged(me, new ArrayList<>(), Collections.singletonList(account));
        return FutureImpl.success(null);
    }
}
