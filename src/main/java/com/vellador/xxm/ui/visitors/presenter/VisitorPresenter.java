/*
 * Loads one page of visitors through VisitorModel and forwards the outcome to the attached
 * VisitorView. A response with code 200 goes to showVisitors. A null response, any other code, or
 * a transport error goes to showError. The view is looked up again inside each callback and
 * skipped when none is attached, so a reply arriving after detach does nothing.
 */
package com.vellador.xxm.ui.visitors.presenter;

import com.vellador.xxm.ui.me.visitors.bean.VisitorBean;
import com.vellador.xxm.ui.visitors.model.VisitorModel;
import com.vellador.xxm.ui.visitors.view.VisitorView;
import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;

public class VisitorPresenter extends BaseMvpPresenter<VisitorView> {
    private VisitorModel model;

    public VisitorPresenter() {
        // The model is set here, so a presenter built by this constructor always has one in
        // loadVisitors.
        if (this.model == null) {
            this.model = new VisitorModel();
        }
    }

    public void loadVisitors(long page) {
        VisitorModel model = this.model;
        if (model != null) {
            model.requestVisitors(page, new HttpClient.ResultCallback<VisitorBean>() {
                public void onError(Exception error) {
                    if (VisitorPresenter.this.getMvpView() != null) {
                        // A transport failure shows the exception's message, which may be null.
                        VisitorPresenter.this.getMvpView().showError(error.getMessage());
                    }
                }

                public void onResponse(VisitorBean response) {
                    if (response == null || response.getCode() != 200) {
                        if (VisitorPresenter.this.getMvpView() != null) {
                            // A null response shows a null message; a response with, for example,
                            // code 500 shows the server's own message.
                            VisitorPresenter.this.getMvpView().showError(response == null ? null : response.getMessage());
                        }
                    } else if (VisitorPresenter.this.getMvpView() != null) {
                        VisitorPresenter.this.getMvpView().showVisitors(response);
                    }
                }
            });
        }
    }
}
