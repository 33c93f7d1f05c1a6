// Stand-in for the NetEase IM SDK: how a friend request is made.
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD, VERIFY_REQUEST
}
