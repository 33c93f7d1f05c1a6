/*
 * Callbacks that AttentionCoreImpl raises through notifyClients, one success and one failure
 * method per request; the implementation names them by string there, so renaming one means
 * changing both places.
 */
package com.zalbevia.user;

import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.zalbevia.user.bean.AttentionInfo;
import com.zalbevia.user.bean.FansInfo;

import java.util.List;

/** Events of {@link AttentionCore}. */
public interface AttentionCoreClient extends CoreClient {
    /**
     * pageIndex is the page number the request was sent with, passed back so the listener can
     * match the answer to the page it asked for.
     */
    void onGetAttentionList(AttentionInfo attentionInfo, int pageIndex);

    void onGetAttentionListFail(String error, int pageIndex);

    void onSearchAttentionList(List<AttentionInfo.FollowListBean> list);

    void onSearchAttentionListFail(String error);

    void onSearchMyFansList(List<FansInfo> list);

    void onSearchMyFansListFail(String error);
}
