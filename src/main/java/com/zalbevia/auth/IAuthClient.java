/*
 * Callbacks for account results; most outcomes come as a pair, a success method and a fail method
 * carrying a message string, while onLogout and onNeedLogin take no arguments.
 */
package com.zalbevia.auth;

import com.pelridor.xchat_framework.coremanager.CoreClient;

/** Events of {@link IAuthCore}: login, logout, registration, SMS codes, passwords. */
public interface IAuthClient extends CoreClient {
    /**
     * loginType is one of IAuthCore's LOGIN_TYPE_PHONE (3) or LOGIN_TYPE_AUTO (0).
     */
    void onLogin(AccountInfo accountInfo, int loginType);

    void onLoginFail(String error);

    void onLogout();

    void onNeedLogin();

    void onRequestTicketFail(String msg);

    void onRegister();

    void onRegisterFail(String msg);

    void onSmsSuccess();

    void onSmsFail(String error);

    void onModifyPsw();

    void onModifyPswFail(String msg);

    void onIsPhone(int code);

    void onIsphoneFail(String error);

    void onSetPassWord(boolean isSet);

    void onSetPassWordFail(String error);
}
