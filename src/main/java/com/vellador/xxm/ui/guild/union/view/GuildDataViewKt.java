/*
 * Static helpers that each take a GuildDataView plus a bean or a message. Every body is empty, so
 * calling any of them changes nothing and none forwards to the view.
 */
package com.vellador.xxm.ui.guild.union.view;

import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.me.guild.bean.GuildResponse;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.ui.me.guild.bean.MyGuildHomeBean;
import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;

public final class GuildDataViewKt {
    public static void showAnchorApplyRecord(GuildDataView view, GuildResponse response) {
    }

    /**
     * Takes a BaseBean but does nothing with it.
     */
    public static void showBaseResult(GuildDataView view, BaseBean bean) {
    }

    /**
     * showHint, showMessage, showNotice, showWarning and showFailure share one signature and all
     * do nothing, so choosing between them has no effect.
     */
    public static void showHint(GuildDataView view, String message) {
    }

    public static void showMemberDetail(GuildDataView view, MemberDetailDataBean bean) {
    }

    public static void showMessage(GuildDataView view, String message) {
    }

    public static void showNotice(GuildDataView view, String message) {
    }

    public static void showUnionData(GuildDataView view, MyGuildHomeBean bean) {
    }

    public static void showWarning(GuildDataView view, String message) {
    }

    public static void showFailure(GuildDataView view, String message) {
    }

    public static void showPresidentCheck(GuildDataView view, PresidentCheckDataBean bean) {
    }
}
