/*
 * Static hooks that each take a BindPhoneView and, for some, a guild response, user info, code,
 * countdown text or error string. Every body is empty, so a call has no effect on the view. None
 * of them calls another, they keep no state, and they need no call order.
 */
package com.vellador.xxm.ui.user.bindphone;

import com.vellador.xxm.ui.me.guild.bean.GuildResponse;
import com.zalbevia.user.bean.UserInfo;

public final class BindPhonePresenterKt {
    /**
     * Does nothing with the view it receives, so no BindPhoneView callback is triggered from here.
     */
    public static final void onStart(BindPhoneView bindPhoneView) {
    }

    public static final void showGuild(BindPhoneView bindPhoneView, GuildResponse guildResponse) {
    }

    public static final void showUserInfo(BindPhoneView bindPhoneView, UserInfo userInfo) {
    }

    public static final void showCode(BindPhoneView bindPhoneView, String code) {
    }

    public static final void showStartError(BindPhoneView bindPhoneView, String error) {
    }

    public static final void onSendCode(BindPhoneView bindPhoneView) {
    }

    public static final void showBindError(BindPhoneView bindPhoneView, String error) {
    }

    public static final void onConfirm(BindPhoneView bindPhoneView) {
    }

    /**
     * The countdown arrives as a ready-made string and is not parsed or used.
     */
    public static final void showCountdown(BindPhoneView bindPhoneView, String time) {
    }

    public static final void onResend(BindPhoneView bindPhoneView) {
    }

    public static final void showResendError(BindPhoneView bindPhoneView, String error) {
    }

    public static final void onVerify(BindPhoneView bindPhoneView) {
    }

    public static final void showVerifyError(BindPhoneView bindPhoneView, String error) {
    }

    public static final void onSubmit(BindPhoneView bindPhoneView) {
    }

    public static final void showSubmitError(BindPhoneView bindPhoneView, String error) {
    }

    public static final void onCancel(BindPhoneView bindPhoneView) {
    }

    public static final void showCancelError(BindPhoneView bindPhoneView, String error) {
    }

    public static final void onFinish(BindPhoneView bindPhoneView) {
    }

    public static final void showFinishError(BindPhoneView bindPhoneView, String error) {
    }

    public static final void showPhoneError(BindPhoneView bindPhoneView, String error) {
    }
}
