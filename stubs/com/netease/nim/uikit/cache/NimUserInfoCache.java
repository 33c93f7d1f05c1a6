// Stand-in for the NetEase IM UI kit: a cache of IM profiles, filled from the IM server and kept fresh by its updates.
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NimUserInfoCache {
    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();
    private final Map<String, NimUserInfo> cache = new ConcurrentHashMap<>();
    private final Observer<List<NimUserInfo>> updates = list -> {
        for (NimUserInfo u : list) {
            cache.put(u.getAccount(), u);
        }
    };

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    public void registerObservers(boolean register) {
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(updates, register);
    }

    /** The cached profile, else the one the SDK already holds for the account (null when none). */
    public NimUserInfo getUserInfo(String account) {
        if (account == null) {
            return null;
        }
        NimUserInfo u = cache.get(account);
        if (u == null) {
            u = NIMClient.getService(UserService.class).getUserInfo(account);
            if (u != null) {
                cache.put(account, u);
            }
        }
        return u;
    }

    /** Fetches the profile from the IM server, caches it and hands it over (null when the server has none). */
    public void getUserInfoFromRemote(String account, RequestCallback<NimUserInfo> callback) {
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account)).setCallback(
                new RequestCallbackWrapper<List<NimUserInfo>>() {
                    @Override
                    public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                        NimUserInfo info = result == null || result.isEmpty() ? null : result.get(0);
                        if (info != null) {
                            cache.put(account, info);
                        }
                        if (callback == null) {
                            return;
                        }
                        if (exception != null) {
                            callback.onException(exception);
                        } else if (code != 200) {
                            callback.onFailed(code);
                        } else {
                            callback.onSuccess(info);
                        }
                    }
                });
    }

    /** The name to show for an account: its IM nickname, else the account itself. */
    public String getUserDisplayName(String account) {
        NimUserInfo u = getUserInfo(account);
        return u != null && u.getName() != null && !u.getName().isEmpty() ? u.getName() : account;
    }

    public void clear() {
        cache.clear();
    }
}
