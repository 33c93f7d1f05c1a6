/*
 * Callbacks GuildDataPresenter uses to deliver results. Each request has a success method that
 * takes the parsed bean and an error method that takes a message, which may be null.
 */
package com.vellador.xxm.ui.guild.union.view;

import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.me.guild.bean.GuildResponse;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.ui.me.guild.bean.MyGuildHomeBean;
import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;
import com.pelridor.erban.libcommon.base.BaseView;

public interface GuildDataView extends BaseView {
    /**
     * Receives failures of the union member list request, which GuildDataPresenter routes here.
     */
    void showPresidentCheckError(String message);

    void showApplyOutResult(BaseBean response);

    void showApplyOutError(String message);

    void showMemberDetail(MemberDetailDataBean response);

    void showMemberDetailError(String message);

    void showUnionData(MyGuildHomeBean response);

    void showUnionDataError(String message);

    void showPresidentCheck(PresidentCheckDataBean response);

    void showAnchorApplyRecordError(String message);

    void showAnchorApplyRecord(GuildResponse response);
}
