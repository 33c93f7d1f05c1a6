/*
 * Declares paired success and failure callbacks a home view receives for recommended users and
 * rooms, all recommendations, the room attention list, and following or unfollowing users.
 */
package com.vellador.xxm.presenter.home;

import com.pelridor.erban.libcommon.base.BaseView;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.user.bean.AttentionInfo;
import com.zalbevia.user.bean.RecommendAllInfo;

import java.util.List;

public interface IHomeAttentionView extends BaseView {

    void getRecommendUsersSuccess(ServiceResult<List<RecommendAllInfo.RecommendUsersBean>> result);

    /**
     * The user and room failures pass the Exception itself; the other failure callbacks pass only
     * an error string.
     */
    void getRecommendUsersFail(Exception e);

    void getRecommendRoomsSuccess(ServiceResult<List<RecommendAllInfo.RecommendRoomsBean>> result);

    void getRecommendRoomsFail(Exception e);

    /**
     * 用户关注
     */
    void userAttentionSuccess(int uid);

    void userAttentionFail(String error);

    /**
     * 用户取消关注
     */
    void userNoAttentionSuccess(int uid);

    void userNoAttentionFail(String error);

    /**
     * 获取关注列表
     */
    void getRoomAttentionListSuccess(ServiceResult<AttentionInfo> info);

    void getRoomAttentionListFail(String error);

    /**
     * Carries the whole RecommendAllInfo, whose nested beans are the element types of the separate
     * user and room callbacks.
     */
    void userRecommendAllSuccess(ServiceResult<RecommendAllInfo> allInfo);

    void userRecommendAllFail(String error);
}
