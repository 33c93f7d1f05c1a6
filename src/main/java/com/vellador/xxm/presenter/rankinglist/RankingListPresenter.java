/*
 * Asks the ranking model for a ranking list or a user level and passes the outcome to the attached
 * view, dropping it when no view is attached. The list call gets the list itself, which reaches
 * setupSuccessView unchecked; the level call gets a wrapped result and splits it on isSuccess.
 * Views that don't override IRankingListView's empty defaults ignore these results.
 */
package com.vellador.xxm.presenter.rankinglist;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.model.ranking.RankingModel;
import com.zalbevia.bean.RankingInfo;
import com.zalbevia.bean.UserLevelInfo;

import java.util.List;

/** Loads rankings and the caller's level for its view. */
public class RankingListPresenter extends BaseMvpPresenter<IRankingListView> {
    /**
     * One model per presenter; it does the requests, and this class only routes their callbacks.
     */
    private final RankingModel model = new RankingModel();

    /** type and subType are zero-based: type 0 charm, 1 wealth, 2 rooms; subType 0 day, 1 week, 2 month. */
    public void getRankingList(int type, int subType) {
        model.getRankingList(type, subType, new HttpClient.ResultCallback<List<RankingInfo>>() {
            @Override
            public void onResponse(List<RankingInfo> response) {
                if (getMvpView() != null) {
                    getMvpView().setupSuccessView(response);
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().setupFailView(e.getMessage());
                }
            }
        });
    }

    /**
     * The url is passed to the model unchanged; this class adds nothing to it.
     */
    public void getUserLevel(String url) {
        model.getUserLevel(url, new HttpClient.ResultCallback<ServiceResult<UserLevelInfo>>() {
            @Override
            public void onResponse(ServiceResult<UserLevelInfo> response) {
                if (getMvpView() == null) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    getMvpView().getUserLevelSuccess(response.getData());
                } else {
                    // A null response gives getUserLevelFail a null message.
                    getMvpView().getUserLevelFail(response == null ? null : response.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().getUserLevelFail(e.getMessage());
                }
            }
        });
    }
}
