// Stand-in for the NetEase IM SDK: friends added or removed.
package com.netease.nimlib.sdk.friend.model;

import java.util.List;

public class FriendChangedNotify {
    private final List<Friend> added;
    private final List<String> deleted;

    public FriendChangedNotify(List<Friend> added, List<String> deleted) {
        this.added = added;
        this.deleted = deleted;
    }

}
