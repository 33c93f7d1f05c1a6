// Stand-in for the NetEase IM SDK: logging the client in and out of the in-memory IM server.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.FutureImpl;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    /** Logs in; an account the server does not know yet is created with the given token. */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        NimServer.setStatus(StatusCode.LOGINING);
        int code = NimServer.login(info.getAccount(), info.getToken());
        if (code != ResponseCode.RES_SUCCESS) {
            NimServer.setStatus(code == ResponseCode.RES_EUNAUTHORIZED ? StatusCode.PWD_ERROR : StatusCode.UNLOGIN);
            return FutureImpl.failure(code);
        }
        NimServer.setStatus(StatusCode.LOGINED);
        return FutureImpl.success(info);
    }

    public void logout() {
        NimServer.current = null;
        NimServer.chattingAccount = null;
        NimServer.setStatus(StatusCode.UNLOGIN);
    }
}
