/*
 * Static helpers taking a GuildUnionView. All four bodies are empty, so calling them has no
 * effect.
 */
package com.vellador.xxm.ui.guild.union.view;

import com.vellador.xxm.ui.me.guild.bean.AnchorApplyBean;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;

public final class GuildUnionViewKt {
    public static void showAnchorApply(GuildUnionView view, AnchorApplyBean bean) {
    }

    public static void showBaseResult(GuildUnionView view, BaseBean bean) {
    }

    public static void showHint(GuildUnionView view, String message) {
    }

    public static void showMessage(GuildUnionView view, String message) {
    }
}
