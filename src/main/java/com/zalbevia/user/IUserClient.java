/*
 * Callbacks UserCoreImpl raises through notifyClients after profile requests; any change to the
 * current user's profile arrives as onCurrentUserInfoUpdate whichever request caused it, while
 * other users' fetches arrive only as onRequestUserInfo.
 */
package com.zalbevia.user;

import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.zalbevia.share.InviteBean;
import com.zalbevia.user.bean.UserInfo;

/** Events of {@link IUserCore}: the current user's info and other users' info. */
public interface IUserClient extends CoreClient {
    void onCurrentUserInfoUpdate(UserInfo userInfo);

    void onCurrentUserInfoUpdateFail(String msg);

    void onCurrentUserInfoComplete(UserInfo userInfo);

    void onCurrentUserInfoCompleteFaith(String error);

    /**
     * Carries the uid as a decimal string; UserCoreImpl sends it when the current user's fetched
     * profile has an empty nick.
     */
    void onNeedCompleteInfo(String uid);

    void onRequestUserInfo(UserInfo userInfo);

    void onRequestUserInfoUpdate(UserInfo userInfo);

    void onRequestUserInfoUpdateError(String error);

    void onSaveShareCode(UserInfo userInfo);

    void onSaveShareCodeFail(String error);

    void onInviteInfoSuccess(InviteBean inviteBean);

    void onInviteInfoFail(String error);
}
