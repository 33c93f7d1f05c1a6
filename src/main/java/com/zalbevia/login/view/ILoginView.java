/*
 * Callbacks the login screen implements: toasts, the results of third-party and phone login, and
 * opening the register, phone-binding, phone-login, protocol and password-reset pages.
 */
package com.zalbevia.login.view;

import com.pelridor.erban.libcommon.base.BaseView;

/** The login screen. */
public interface ILoginView extends BaseView {
    void toast(String msg);

    void onQQLogin(boolean success);

    void onWechatLogin(boolean success);

    void openRegisterPage(boolean isOneKeyLogin);

    void openBinderPhonePage();

    void openPhoneLoginPage(boolean cancelable);

    void onPhoneLogin(String phone, String password, boolean isLogic);

    void openProtocolPage();

    void openResetPwPage(boolean isLogic);
}
