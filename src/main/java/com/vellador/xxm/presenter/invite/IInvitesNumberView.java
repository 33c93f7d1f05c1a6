package com.vellador.xxm.presenter.invite;

import com.pelridor.erban.libcommon.base.BaseView;
import com.vellador.xxm.model.invite.RecordBean;

/** The page listing the users I invited. */
public interface IInvitesNumberView extends BaseView {
    void onGetRecordFailView(String error);

    void onGetRecordSuccessView(RecordBean bean);
}
