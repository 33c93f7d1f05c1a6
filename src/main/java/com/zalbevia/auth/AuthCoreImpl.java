/*
 * Holds the signed-in account in memory and mirrors its uid and ticket into a private preferences
 * file, restoring them when constructed so that autoLogin can renew the session on a later start.
 * Each account request sends CommonParams defaults plus its own fields through HttpClient. It
 * reports back only by notifying IAuthClient clients: a success event on code 200, otherwise a
 * fail event carrying the server message or the exception message. login and autoLogin both store
 * results through saveAccount; logout and a rejected autoLogin both go through clearAccount.
 */
package com.zalbevia.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.zalbevia.UriProvider;

import java.util.Map;

/**
 * Keeps the current account and its ticket (also in the app's preferences, so that a later start
 * can log in again) and makes the account requests to the backend.
 */
public class AuthCoreImpl extends BaseCoreImpl implements IAuthCore {

    static final String PREFS = "auth_core";
    private static final String KEY_UID = "uid";
    private static final String KEY_TICKET = "ticket";
    private static final String KEY_PHONE = "phone";
    /**
     * Only this exact code counts as success; any other code is treated as failure.
     */
    static final int CODE_OK = 200;
    /** onIsPhone codes: a phone is bound, or none is. */
    public static final int PHONE_BOUND = 200;
    public static final int PHONE_NOT_BOUND = 4002;

    /**
     * Null while logged out; after a restore at start it holds only uid and access token until a
     * login answer fills the rest.
     */
    private AccountInfo currentAccount;
    private String ticket;
    /**
     * Kept in memory only; it is neither saved nor touched by clearAccount.
     */
    private Object thirdUserInfo;

    /**
     * A saved ticket decides whether an account is restored, and the access token is set to that
     * ticket. A missing uid reads as 0, which isLogin then rejects. If no context exists yet,
     * nothing is restored.
     */
    public AuthCoreImpl() {
        SharedPreferences prefs = prefs();
        if (prefs != null && prefs.contains(KEY_TICKET)) {
            ticket = prefs.getString(KEY_TICKET, null);
            currentAccount = new AccountInfo();
            currentAccount.setUid(prefs.getLong(KEY_UID, 0));
            currentAccount.setAccess_token(ticket);
        }
    }

    /**
     * Null when getContext gives none; every caller checks for this and then changes only the
     * in-memory state.
     */
    private SharedPreferences prefs() {
        Context context = getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public long getCurrentUid() {
        return currentAccount == null ? 0 : currentAccount.getUid();
    }

    @Override
    public String getTicket() {
        // Empty rather than null, so it can go straight into request params.
        return ticket == null ? "" : ticket;
    }

    @Override
    public AccountInfo getCurrentAccount() {
        return currentAccount;
    }

    @Override
    public boolean isLogin() {
        // Both checks are needed: a restored ticket with uid 0 does not count as a login.
        return !TextUtils.isEmpty(ticket) && getCurrentUid() > 0;
    }

    /**
     * smsCode and countryCode are sent only when non-empty. On success the typed phone is saved
     * and clients get onLogin with LOGIN_TYPE_PHONE.
     */
    @Override
    public void login(String phone, String password, String smsCode, String countryCode) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("phone", phone);
        params.put("password", password);
        if (!TextUtils.isEmpty(smsCode)) {
            params.put("smsCode", smsCode);
        }
        if (!TextUtils.isEmpty(countryCode)) {
            params.put("countryCode", countryCode);
        }
        HttpClient.getInstance().post(UriProvider.getLoginUrl(), params, new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                // A 200 with no data object still counts as failure and is reported with the
                // server message.
                if (response.getInt("code") == CODE_OK && response.getObject("data") != null) {
                    AccountInfo info = saveAccount(response.getObject("data"), phone);
                    notifyClients(IAuthClient.class, "onLogin", info, LOGIN_TYPE_PHONE);
                } else {
                    notifyClients(IAuthClient.class, "onLoginFail", response.getString("message"));
                }
            }

            @Override
            public void onError(Exception e) {
                notifyClients(IAuthClient.class, "onLoginFail", e.getMessage());
            }
        });
    }

    /**
     * Without a restored login, clients get onNeedLogin and no request is made.
     */
    @Override
    public void autoLogin() {
        if (!isLogin()) {
            notifyClients(IAuthClient.class, "onNeedLogin");
            return;
        }
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(getCurrentUid()));
        params.put("ticket", getTicket());
        HttpClient.getInstance().post(UriProvider.getAutoLoginUrl(), params, new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                if (response.getInt("code") == CODE_OK && response.getObject("data") != null) {
                    // The phone is null here, so the one saved by the last login stays.
                    AccountInfo info = saveAccount(response.getObject("data"), null);
                    notifyClients(IAuthClient.class, "onLogin", info, LOGIN_TYPE_AUTO);
                } else {
                    // the ticket is no longer valid: forget it
                    clearAccount();
                    notifyClients(IAuthClient.class, "onRequestTicketFail", response.getString("message"));
                    notifyClients(IAuthClient.class, "onNeedLogin");
                }
            }

            @Override
            public void onError(Exception e) {
                // no answer: keep the account, the next start tries again
                notifyClients(IAuthClient.class, "onRequestTicketFail", e.getMessage());
            }
        });
    }

    /**
     * The server is told only while logged in, with no callback, so its answer is not read. The
     * local account is cleared and onLogout sent in every case.
     */
    @Override
    public void logout() {
        if (isLogin()) {
            Map<String, String> params = CommonParams.getDefaultParams();
            params.put("uid", String.valueOf(getCurrentUid()));
            params.put("ticket", getTicket());
            HttpClient.getInstance().postRequest(UriProvider.getLogoutUrl(), null, params);
        }
        clearAccount();
        notifyClients(IAuthClient.class, "onLogout");
    }

    /**
     * Registration does not log in: success notifies onRegister without saving any account.
     */
    @Override
    public void register(String phone, String smsCode, String password, String countryCode) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("phone", phone);
        params.put("smsCode", smsCode);
        params.put("password", password);
        if (!TextUtils.isEmpty(countryCode)) {
            params.put("countryCode", countryCode);
        }
        HttpClient.getInstance().post(UriProvider.getRegisterUrl(), params, new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                if (response.getInt("code") == CODE_OK) {
                    notifyClients(IAuthClient.class, "onRegister");
                } else {
                    notifyClients(IAuthClient.class, "onRegisterFail", response.getString("message"));
                }
            }

            @Override
            public void onError(Exception e) {
                notifyClients(IAuthClient.class, "onRegisterFail", e.getMessage());
            }
        });
    }

    /**
     * type is sent as a decimal string, and areaCode only when non-empty.
     */
    @Override
    public void requestSMSCode(String phone, int type, String areaCode) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("phone", phone);
        params.put("type", String.valueOf(type));
        if (!TextUtils.isEmpty(areaCode)) {
            params.put("areaCode", areaCode);
        }
        HttpClient.getInstance().post(UriProvider.getSmsCodeUrl(), params, new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                if (response.getInt("code") == CODE_OK) {
                    notifyClients(IAuthClient.class, "onSmsSuccess");
                } else {
                    notifyClients(IAuthClient.class, "onSmsFail", response.getString("message"));
                }
            }

            @Override
            public void onError(Exception e) {
                notifyClients(IAuthClient.class, "onSmsFail", e.getMessage());
            }
        });
    }

    @Override
    public void requestResetPsw(String phone, String smsCode, String newPassword, String countryCode) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("phone", phone);
        params.put("smsCode", smsCode);
        // The new password goes under newPwd, unlike the password key used by login and register.
        params.put("newPwd", newPassword);
        if (!TextUtils.isEmpty(countryCode)) {
            params.put("countryCode", countryCode);
        }
        HttpClient.getInstance().post(UriProvider.resetPassword(), params, new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                if (response.getInt("code") == CODE_OK) {
                    notifyClients(IAuthClient.class, "onModifyPsw");
                } else {
                    notifyClients(IAuthClient.class, "onModifyPswFail", response.getString("message"));
                }
            }

            @Override
            public void onError(Exception e) {
                notifyClients(IAuthClient.class, "onModifyPswFail", e.getMessage());
            }
        });
    }

    /**
     * Sent with GET and the current ticket, for the given uid, which need not be the signed-in
     * one.
     */
    @Override
    public void isPhone(long uid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(uid));
        params.put("ticket", getTicket());
        HttpClient.getInstance().get(UriProvider.getIsPhoneUrl(), params, new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                if (response.getInt("code") == CODE_OK) {
                    // Turns the boolean data into PHONE_BOUND (200) or PHONE_NOT_BOUND (4002), so
                    // clients receive a code rather than a flag.
                    notifyClients(IAuthClient.class, "onIsPhone", response.getBoolean("data") ? PHONE_BOUND : PHONE_NOT_BOUND);
                } else {
                    notifyClients(IAuthClient.class, "onIsphoneFail", response.getString("message"));
                }
            }

            @Override
            public void onError(Exception e) {
                notifyClients(IAuthClient.class, "onIsphoneFail", e.getMessage());
            }
        });
    }

    @Override
    public void setThirdUserInfo(Object thirdUserInfo) {
        this.thirdUserInfo = thirdUserInfo;
    }

    @Override
    public Object getThirdUserInfo() {
        return thirdUserInfo;
    }

    /**
     * The ticket is read from "ticket" and falls back to "access_token" when empty; the access
     * token prefers "access_token" when the key exists. So data with only access_token A gives
     * ticket A and token A, while ticket T with access_token A gives ticket T and token A. Memory
     * is updated before preferences.
     */
    private AccountInfo saveAccount(ConfigData data, String phone) {
        AccountInfo info = new AccountInfo();
        info.setUid(data.getLong("uid"));
        String t = data.getString("ticket");
        if (TextUtils.isEmpty(t)) {
            t = data.getString("access_token");
        }
        info.setAccess_token(data.has("access_token") ? data.getString("access_token") : t);
        info.setRefresh_token(data.getString("refresh_token"));
        info.setToken_type(data.getString("token_type"));
        info.setNetEaseToken(data.getString("netEaseToken"));
        info.setExpires_in(data.getLong("expires_in"));
        currentAccount = info;
        ticket = t;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit()
                    .putLong(KEY_UID, info.getUid())
                    .putString(KEY_TICKET, t);
            // autoLogin passes null, which keeps the phone saved by the last login.
            if (phone != null) {
                editor.putString(KEY_PHONE, phone);
            }
            editor.apply();
        }
        return info;
    }

    /**
     * Removes only uid and ticket and leaves the saved phone, so the next constructor restores no
     * account.
     */
    private void clearAccount() {
        currentAccount = null;
        ticket = null;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(KEY_UID).remove(KEY_TICKET).apply();
        }
    }
}
