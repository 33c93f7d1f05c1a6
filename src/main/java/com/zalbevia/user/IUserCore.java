package com.zalbevia.user;

import com.pelridor.xchat_framework.coremanager.BaseCore;
import com.zalbevia.user.bean.UserInfo;

/** Users' profiles: fetched from the backend, kept in a cache, and the current user's updates. */
public interface IUserCore extends BaseCore {
    /** The current user's profile from the cache, or null before it arrived. */
    UserInfo getCacheLoginUserInfo();

    /** The cached profile of uid; fetches it when it is not cached. */
    UserInfo getCacheUserInfoByUid(long uid);

    /** The cached profile of uid; fetches it again when refresh is set or it is not cached. */
    UserInfo getCacheUserInfoByUid(long uid, boolean refresh);

    UserInfo getUserInfoByUid(long uid);

    /** Fetches uid's profile; onRequestUserInfo (and onCurrentUserInfoUpdate for the current user). */
    void requestUserInfo(long uid);

    /** Replaces the cached profile (after a change the caller already made on the server). */
    void updateUserInfo(UserInfo userInfo);

    /** Sends the changed fields of the current user's profile; onRequestUserInfoUpdate or ...Error. */
    void requestUpdateUserInfo(UserInfo userInfo);

    /** Completes a new account's profile; onCurrentUserInfoComplete or onCurrentUserInfoCompleteFaith. */
    void requestCompleteUserInfo(UserInfo userInfo, String thirdId, String token, String thirdUrl,
                                 String identification, String countryCode);
}
