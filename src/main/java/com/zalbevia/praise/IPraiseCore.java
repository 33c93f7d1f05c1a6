package com.zalbevia.praise;

import com.pelridor.xchat_framework.coremanager.BaseCore;

/**
 * praise takes one id that may be a user uid or a motion id with no flag, while cancelPraise needs
 * isUid to tell them apart.
 */
public interface IPraiseCore extends BaseCore {

    /**
     * 点赞方法
     *
     * @param likeId 点赞用户uid或者是motionId
     */
    void praise(long likeId);

    /**
     * 取消点赞方法
     *
     * @param likeId 取消点赞用户uid或者是magicId
     * @param isUid  true - 用户点赞  false - 动态点赞
     */
    void cancelPraise(long likeId, boolean isUid);

    /**
     * @param likeId 删除点赞接口
     */
    void deleteLike(long likeId);

    /**
     * @param uid      查询粉丝（自己的 或 别的用户的）
     * @param page     分页获取粉丝
     * @param pageSize 一页数目
     */
    void getAllFans(long uid, int page, int pageSize);

    /**
     * @param uid       当前用户ID
     * @param likedUid  点赞的用户uid或动态motionId
     */
    void isPraised(long uid, long likedUid);

}
