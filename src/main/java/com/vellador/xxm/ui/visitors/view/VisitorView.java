/*
 * Screen contract for visitor lists: show an error message, which may be null, or a successful
 * response.
 */
package com.vellador.xxm.ui.visitors.view;

import com.vellador.xxm.ui.me.visitors.bean.VisitorBean;
import com.pelridor.erban.libcommon.base.BaseView;

public interface VisitorView extends BaseView {

    public abstract void showError(String message);

    public abstract void showVisitors(VisitorBean response);
}
