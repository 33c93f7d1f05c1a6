/*
 * Screen contract for binding a phone number: show the user, guild data, a sent code, the phone, a
 * query, a countdown start, submit enabling, and success, failure, warning or plain messages. It
 * extends BaseView. Only hideProgress and onUnbindWhatsAccount have default bodies, which are
 * empty, so an implementer must write every other member.
 */
package com.vellador.xxm.ui.user.bindphone;

import com.vellador.xxm.ui.me.guild.bean.GuildResponse;
import com.pelridor.erban.libcommon.base.BaseView;
import com.zalbevia.user.bean.UserInfo;

public interface BindPhoneView extends BaseView {

    public abstract void showBindFailure(String message);

    public abstract void showUser(UserInfo user);

    public abstract void showGuildInfo(GuildResponse response);

    public abstract void hideSending();

    public abstract void showSent(String code);

    public abstract void startCountdown();

    public abstract void enableSubmit();

    /**
     * The default does nothing, so a screen without a progress indicator can leave this out.
     */
    default void hideProgress() {
    }

    default void onUnbindWhatsAccount() {
    }

    public abstract void showFailure(String message);

    public abstract void showLoading();

    public abstract void showSuccess(String message);

    public abstract void finishView();

    public abstract void resetView();

    public abstract void showMessage(String message);

    public abstract void onBinderPhone();

    public abstract void onBinderPhoneFail(String error);

    public abstract void showPhone(String phone);

    public abstract void showQuery(String query);

    public abstract void showWarning(String message);
}
