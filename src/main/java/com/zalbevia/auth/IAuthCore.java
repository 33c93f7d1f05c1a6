package com.zalbevia.auth;

import com.pelridor.xchat_framework.coremanager.BaseCore;

/**
 * The account: log in (phone and password), log in again with the kept ticket, log out,
 * register, SMS codes and password reset. Results go to {@link IAuthClient}s.
 */
public interface IAuthCore extends BaseCore {
    /** Login types passed with onLogin. */
    int LOGIN_TYPE_PHONE = 3;
    int LOGIN_TYPE_AUTO = 0;

    long getCurrentUid();

    String getTicket();

    AccountInfo getCurrentAccount();

    boolean isLogin();

    void login(String phone, String password, String smsCode, String countryCode);

    /** Logs in again with the ticket kept from the last login; onNeedLogin when there is none or it expired. */
    void autoLogin();

    void logout();

    void register(String phone, String smsCode, String password, String countryCode);

    /** type: 1 register, 2 bind, 3 reset password. */
    void requestSMSCode(String phone, int type, String areaCode);

    void requestResetPsw(String phone, String smsCode, String newPassword, String countryCode);

    /** Asks whether uid has a phone bound; onIsPhone(200) when it has, onIsPhone(4002) when not. */
    void isPhone(long uid);

    /** The profile a third-party sign-in gave, kept for completing the account; null forgets it. */
    void setThirdUserInfo(Object thirdUserInfo);

    Object getThirdUserInfo();
}
