// Stand-in for the NetEase captcha SDK: hears the outcome of a captcha.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady(boolean ret);

    void closeWindow();

    void onValidate(String result, String validate, String message);

    void onCancel();

    void onError(String error);
}
