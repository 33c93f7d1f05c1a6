// Stand-in for the NetEase IM SDK: the profiles the IM server keeps.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.FutureImpl;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.UserInfoImpl;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class UserService {
    public NimUserInfo getUserInfo(String account) {
        synchronized (NimServer.LOCK) {
            UserInfoImpl u = NimServer.findUser(account);
            return u == null ? null : u.copy();
        }
    }

    public List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> out = new ArrayList<>();
        for (String a : accounts) {
            NimUserInfo u = getUserInfo(a);
            if (u != null) {
                out.add(u);
            }
        }
        return out;
    }

    /** The profiles of the accounts the server knows, in the order asked. */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        // The profiles come from memory before this returns, while the SDK fetches them from its
        // server asynchronously.
        return FutureImpl.success(getUserInfoList(accounts));
    }

    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        String me = NimServer.current;
        if (me == null) {
            return FutureImpl.failure(ResponseCode.RES_ENOT_LOGIN);
        }
        NimUserInfo info;
        synchronized (NimServer.LOCK) {
            UserInfoImpl u = NimServer.user(me);
            for (Map.Entry<UserInfoFieldEnum, Object> e : fields.entrySet()) {
                Object v = e.getValue();
                String s = v == null ? null : String.valueOf(v);
                switch (e.getKey()) {
                    case Name: u.name = s; break;
                    case AVATAR: u.avatar = s; break;
                    case SIGNATURE: u.signature = s; break;
                    case GENDER: u.gender = v instanceof GenderEnum ? (GenderEnum) v : GenderEnum.typeOfValue(v == null ? 0 : Integer.parseInt(s)); break;
                    case EMAIL: u.email = s; break;
                    case BIRTHDAY: u.birthday = s; break;
                    case MOBILE: u.mobile = s; break;
                    case EXTEND: u.extension = s; break;
                    default: break;
                }
            }
            info = u.copy();
        }
        NimServer.notifyCurrent(NimServer.EV_USER, Collections.singletonList(info));
        return FutureImpl.success(null);
    }
}
