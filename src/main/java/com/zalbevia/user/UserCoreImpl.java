/*
 * Keeps a uid-to-profile cache filled from the profile fetch and from the answers to profile
 * updates, and announces changes to IUserClient listeners. The constructor registers the object as
 * a client so its @CoreEvent methods hear login, which fetches the new user's profile, and logout,
 * which empties the cache. Cache reads return at once and may start a background fetch, so a
 * caller first gets null or an older value and the fresh one later through onRequestUserInfo. The
 * current user is looked up anew on each call and each answer rather than stored.
 */
package com.zalbevia.user;

import android.text.TextUtils;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.AccountInfo;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fetches profiles from the backend (user/get) and keeps them by uid; fetches the current user's
 * own profile on each login and forgets all on logout.
 */
public class UserCoreImpl extends BaseCoreImpl implements IUserCore {

    /**
     * Keyed by the uid in the server's answer, not the uid asked for; ConcurrentHashMap lets the
     * HTTP callbacks write while other threads read, and it holds no null keys or values.
     */
    private final Map<Long, UserInfo> cache = new ConcurrentHashMap<>();

    public UserCoreImpl() {
        // Registers for the IAuthClient events that onLogin and onLogout receive through
        // @CoreEvent.
        CoreManager.addClient(this);
    }

    private static IAuthCore auth() {
        return CoreManager.getCore(IAuthCore.class);
    }

    private static long currentUid() {
        IAuthCore auth = auth();
        // 0 when no auth core is registered; getCacheUserInfoByUid never fetches for uid 0, and
        // getCacheLoginUserInfo then looks up key 0.
        return auth == null ? 0 : auth.getCurrentUid();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo accountInfo, int loginType) {
        // Fetches the logged-in profile; its answer also raises onCurrentUserInfoUpdate, plus
        // onNeedCompleteInfo when the nick is empty.
        requestUserInfo(accountInfo.getUid());
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        // Empties every profile, not only the current user's, so nothing of the old account is
        // read after logout.
        cache.clear();
    }

    @Override
    public UserInfo getCacheLoginUserInfo() {
        return cache.get(currentUid());
    }

    @Override
    public UserInfo getCacheUserInfoByUid(long uid) {
        return getCacheUserInfoByUid(uid, false);
    }

    @Override
    public UserInfo getCacheUserInfoByUid(long uid, boolean refresh) {
        UserInfo info = cache.get(uid);
        // Fetches when refresh is set or on a miss, but never for a uid of 0 or below; the value
        // returned is whatever was cached before the call, for example null on the first read of a
        // new uid.
        if ((refresh || info == null) && uid > 0) {
            requestUserInfo(uid);
        }
        return info;
    }

    @Override
    public UserInfo getUserInfoByUid(long uid) {
        return getCacheUserInfoByUid(uid, false);
    }

    @Override
    public void requestUserInfo(final long uid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        // queryUid is the profile wanted, while uid and ticket identify the asking user, who may
        // be someone else.
        params.put("queryUid", String.valueOf(uid));
        params.put("uid", String.valueOf(currentUid()));
        params.put("ticket", auth() == null ? "" : auth().getTicket());
        HttpClient.getInstance().get(UriProvider.getUserInfoUrl(), params, new HttpClient.ResultCallback<ServiceResult<UserInfo>>() {
            @Override
            public void onResponse(ServiceResult<UserInfo> response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    UserInfo info = response.getData();
                    cache.put(info.getUid(), info);
                    notifyClients(IUserClient.class, "onRequestUserInfo", info);
                    // currentUid() is read when the answer comes, not when the request was made.
                    if (info.getUid() == currentUid()) {
                        notifyClients(IUserClient.class, "onCurrentUserInfoUpdate", info);
                        if (TextUtils.isEmpty(info.getNick())) {
                            notifyClients(IUserClient.class, "onNeedCompleteInfo", String.valueOf(info.getUid()));
                        }
                    }
                } else if (uid == currentUid()) {
                    // Failures are reported only for the current user; a failed fetch of anyone
                    // else raises no event and leaves the cache as it was.
                    notifyClients(IUserClient.class, "onCurrentUserInfoUpdateFail", response == null ? "" : response.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                if (uid == currentUid()) {
                    notifyClients(IUserClient.class, "onCurrentUserInfoUpdateFail", e.getMessage());
                }
            }
        });
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        // Null is ignored; it would otherwise fail at getUid, and the cache takes no null values.
        if (userInfo == null) {
            return;
        }
        cache.put(userInfo.getUid(), userInfo);
        // Only the current user's profile raises an event; other users' profiles are cached
        // silently.
        if (userInfo.getUid() == currentUid()) {
            notifyClients(IUserClient.class, "onCurrentUserInfoUpdate", userInfo);
        }
    }

    /**
     * Sends only fields that are set: null strings and zero numbers are left out, so no field can
     * be cleared or set to 0 through here. For example, gender 0 and birth 0 send neither key,
     * while an empty nick is still sent, since only null is skipped.
     */
    private Map<String, String> profileParams(UserInfo userInfo) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(currentUid()));
        params.put("ticket", auth() == null ? "" : auth().getTicket());
        put(params, "nick", userInfo.getNick());
        put(params, "avatar", userInfo.getAvatar());
        put(params, "userDesc", userInfo.getUserDesc());
        put(params, "countryCode", userInfo.getCountryCode());
        put(params, "birthStr", userInfo.getBirthStr());
        put(params, "whatsAccount", userInfo.getWhatsAccount());
        if (userInfo.getGender() != 0) {
            params.put("gender", String.valueOf(userInfo.getGender()));
        }
        if (userInfo.getBirth() != 0) {
            params.put("birth", String.valueOf(userInfo.getBirth()));
        }
        if (userInfo.getFollowPower() != 0) {
            params.put("followPower", String.valueOf(userInfo.getFollowPower()));
        }
        if (userInfo.getCloakingPower() != 0) {
            params.put("cloakingPower", String.valueOf(userInfo.getCloakingPower()));
        }
        return params;
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    @Override
    public void requestUpdateUserInfo(UserInfo userInfo) {
        HttpClient.getInstance().post(UriProvider.getUpdateUserInfoUrl(), profileParams(userInfo),
                new HttpClient.ResultCallback<ServiceResult<UserInfo>>() {
                    @Override
                    public void onResponse(ServiceResult<UserInfo> response) {
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            UserInfo info = response.getData();
                            cache.put(info.getUid(), info);
                            // Both events fire, the update answer first, and the cache already
                            // holds the new profile when listeners run.
                            notifyClients(IUserClient.class, "onRequestUserInfoUpdate", info);
                            notifyClients(IUserClient.class, "onCurrentUserInfoUpdate", info);
                        } else {
                            notifyClients(IUserClient.class, "onRequestUserInfoUpdateError", response == null ? "" : response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        notifyClients(IUserClient.class, "onRequestUserInfoUpdateError", e.getMessage());
                    }
                });
    }

    @Override
    public void requestCompleteUserInfo(UserInfo userInfo, String thirdId, String token, String thirdUrl,
                                        String identification, String countryCode) {
        Map<String, String> params = profileParams(userInfo);
        // Put after profileParams, so a non-null countryCode argument replaces the profile's value
        // and a null one keeps it: a profile with "X" and a null argument still sends "X".
        put(params, "countryCode", countryCode);
        put(params, "shareChannel", thirdId);
        put(params, "shareUid", token);
        put(params, "roomUid", thirdUrl);
        put(params, "identification", identification);
        // Posts to the same address as requestUpdateUserInfo; only the extra fields and the events
        // differ.
        HttpClient.getInstance().post(UriProvider.getUpdateUserInfoUrl(), params,
                new HttpClient.ResultCallback<ServiceResult<UserInfo>>() {
                    @Override
                    public void onResponse(ServiceResult<UserInfo> response) {
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            UserInfo info = response.getData();
                            cache.put(info.getUid(), info);
                            notifyClients(IUserClient.class, "onCurrentUserInfoComplete", info);
                            notifyClients(IUserClient.class, "onCurrentUserInfoUpdate", info);
                        } else {
                            notifyClients(IUserClient.class, "onCurrentUserInfoCompleteFaith", response == null ? "" : response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        notifyClients(IUserClient.class, "onCurrentUserInfoCompleteFaith", e.getMessage());
                    }
                });
    }
}
