/*
 * Callbacks GuildUnionPresenter uses to deliver the union search page and the outcome of an
 * application. Error methods may get a null message.
 */
package com.vellador.xxm.ui.guild.union.view;

import com.vellador.xxm.ui.me.guild.bean.AnchorApplyBean;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.pelridor.erban.libcommon.base.BaseView;

public interface GuildUnionView extends BaseView {
    void showApplyError(String message);
    void showValidUnionsError(String message);
    void showValidUnions(AnchorApplyBean response);
    void showApplyResult(BaseBean response);
}
