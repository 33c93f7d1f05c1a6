package com.vellador.xxm.presenter.rankinglist;

import com.pelridor.erban.libcommon.base.BaseView;
import com.zalbevia.bean.RankingInfo;
import com.zalbevia.bean.UserLevelInfo;

import java.util.List;

/** A ranking page: a ranking list, or a user's level; each page takes the results it shows. */
public interface IRankingListView extends BaseView {
    default void setupSuccessView(List<RankingInfo> rankingInfoList) {
    }

    default void setupFailView(String error) {
    }

    default void getUserLevelSuccess(UserLevelInfo userLevelInfo) {
    }

    default void getUserLevelFail(String error) {
    }
}
