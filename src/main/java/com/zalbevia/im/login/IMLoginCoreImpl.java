/*
 * Ties the IM session to the app session. The constructor registers this object as a core client,
 * which makes onLogin and onLogout receive IAuthClient events. The IM client then logs in with the
 * user's uid and IM token, or logs out. A separate online-status observer, switched on or off
 * through registAuthServiceObserver, responds to a kick-out by notifying clients and then logging
 * the app out.
 */
package com.zalbevia.im.login;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.AccountInfo;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;

/** Logs in to the IM client with the account's IM token after each app login, and out on logout. */
public class IMLoginCoreImpl extends BaseCoreImpl implements IIMLoginCore {

    /**
     * The observer is held in a field so that the same instance can be passed again to unregister
     * it. Only the two kick-out codes trigger a response. Clients are told first, then the app
     * logs out, which is skipped when no auth core exists.
     */
    private final Observer<StatusCode> onlineStatus = code -> {
        if (code == StatusCode.KICKOUT || code == StatusCode.KICK_BY_OTHER_CLIENT) {
            notifyClients(IIMLoginClient.class, "onKickedOut", code);
            IAuthCore auth = CoreManager.getCore(IAuthCore.class);
            if (auth != null) {
                auth.logout();
            }
        }
    };

    public IMLoginCoreImpl() {
        CoreManager.addClient(this);
    }

    /**
     * Passing false removes the observer. It must be the same instance that was registered, which
     * the field guarantees.
     */
    @Override
    public void registAuthServiceObserver(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatus, register);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo accountInfo, int loginType) {
        // The IM account is the app uid turned into text. For example, uid 1001 logs in as "1001"
        // with the account's NetEase token.
        LoginInfo info = new LoginInfo(String.valueOf(accountInfo.getUid()), accountInfo.getNetEaseToken());
        NIMClient.getService(AuthService.class).login(info).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                notifyClients(IIMLoginClient.class, "onImLoginSuccess", param);
            }

            @Override
            public void onFailed(int code) {
                // Failures arrive as text. A failure code of 5 becomes "5", and the onException
                // branch below turns a null exception message into "null".
                notifyClients(IIMLoginClient.class, "onImLoginFaith", String.valueOf(code));
            }

            @Override
            public void onException(Throwable exception) {
                notifyClients(IIMLoginClient.class, "onImLoginFaith", String.valueOf(exception.getMessage()));
            }
        });
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        NIMClient.getService(AuthService.class).logout();
    }
}
