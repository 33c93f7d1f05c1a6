/*
 * Ties GuildUnionView to GuildUnionModel for searching valid unions and sending a union
 * application. Each method sends one request. A non-null reply with code 200 goes to the view's
 * success method. Anything else, including onError, goes to the matching error method with a
 * message that may be null. View calls are skipped when getMvpView() is null.
 */
package com.vellador.xxm.ui.guild.union.presenter;

import android.util.Log;

import com.vellador.xxm.ui.me.guild.bean.AnchorApplyBean;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.guild.union.model.GuildUnionModel;
import com.vellador.xxm.ui.guild.union.view.GuildUnionView;
import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;

public class GuildUnionPresenter extends BaseMvpPresenter<GuildUnionView> {
    /**
     * The model is created once in the constructor and shared by both requests.
     */
    private GuildUnionModel model;

    public GuildUnionPresenter() {
        if (model == null) {
            model = new GuildUnionModel();
        }
    }

    public void loadValidUnions(long pageNum, String unionErbanNo) {
        // Logs the search number at error level on every call, before the request is sent.
        Log.e("unionErbanNo====>>", unionErbanNo);
        if (model != null) {
            // The AnchorApplyBean type argument decides how the page of unions is parsed.
            model.loadValidUnions(pageNum, unionErbanNo, new HttpClient.ResultCallback<AnchorApplyBean>() {
                @Override
                public void onResponse(AnchorApplyBean response) {
                    if (response != null && response.getCode() == 200) {
                        if (getMvpView() != null) {
                            getMvpView().showValidUnions(response);
                        }
                    } else {
                        if (getMvpView() != null) {
                            // A null reply yields a null message for showValidUnionsError.
                            getMvpView().showValidUnionsError(response != null ? response.getMessage() : null);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (getMvpView() != null) {
                        getMvpView().showValidUnionsError(e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Passes the application form through unchanged. The outcome goes to showApplyResult or
     * showApplyError.
     */
    public void applyUnion(long unionId, String cardId, String realName, String phone, String concatDetail, String remark, String idPhoto) {
        if (model != null) {
            model.applyUnion(unionId, cardId, realName, phone, concatDetail, remark, idPhoto, new HttpClient.ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    if (response != null && response.getCode() == 200) {
                        if (getMvpView() != null) {
                            getMvpView().showApplyResult(response);
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().showApplyError(response != null ? response.getMessage() : null);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (getMvpView() != null) {
                        // Network or parse failures land here and use the same error method as a
                        // non-200 reply.
                        getMvpView().showApplyError(e.getMessage());
                    }
                }
            });
        }
    }
}
