/*
 * Defines the callbacks a sign-in task screen receives: task data, the signed-day count, toast
 * text and error messages.
 */
package com.vellador.xxm.ui.sign.view;

import com.pelridor.erban.libcommon.base.BaseView;
import com.zalbevia.mengcoin.MengCoinTaskBean;

public interface SignTaskView extends BaseView {

    void showTask(MengCoinTaskBean mengCoinTaskBean);

    void showSignDays(int days);

    void showToast(String toast);

    void showError(String msg);
}
