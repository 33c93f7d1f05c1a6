/*
 * Callbacks that deliver one page of invite income, or its failure, to the screen.
 */
package com.vellador.xxm.presenter.invite;

import com.pelridor.erban.libcommon.base.BaseView;
import com.vellador.xxm.model.invite.CheckIncomeBean;

/** A page showing invite income records. */
public interface CheckIncomeView extends BaseView {
    void onGetCheckIncomeFailView(String error);

    void onGetCheckIncomeSuccessView(CheckIncomeBean bean);
}
