/*
 * Requests the user's level and the ranking lists through the inherited getRequest, with the
 * current uid added to the default parameters. getUserLevel passes the server's raw result
 * straight to the caller. getRankingList puts its own callback in between, so the caller receives
 * only the inner list of rankings, or an Exception whose message is either the server's text or a
 * localized retry prompt.
 */
package com.vellador.xxm.model.ranking;

import com.lannolio.live.R;
import com.vellador.xxm.XChatApplication;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.RankingInfo;
import com.zalbevia.bean.RankingResultInfo;
import com.zalbevia.bean.UserLevelInfo;
import com.zalbevia.manager.BaseMvpModel;

import java.util.List;
import java.util.Map;

public class RankingModel extends BaseMvpModel {

    /**
     * The caller supplies the URL, and only uid is added, with no ticket. The ServiceResult
     * reaches the callback unchanged, including a failed result.
     */
    public void getUserLevel(String url, HttpClient.ResultCallback<ServiceResult<UserLevelInfo>> callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        getRequest(url, params, callback);
    }

    /**
     * Every use of the callback is guarded by a null check, so passing null still sends the
     * request and simply ignores the outcome.
     */
    public void getRankingList(int type, int subType, HttpClient.ResultCallback<List<RankingInfo>> callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        // The expression is evaluated left to right, so the arithmetic happens before the text is
        // joined. A type of 2 becomes 3 and then "3", which turns the zero-based index into a
        // one-based value, and datetype works the same way.
        params.put("type", type + 1 + "");
        params.put("datetype", subType + 1 + "");
        params.put("ticket", String.valueOf(CoreManager.getCore(IAuthCore.class).getTicket()));
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        getRequest(UriProvider.getRankingList(), params, new HttpClient.ResultCallback<ServiceResult<RankingResultInfo>>() {

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onError(new Exception(XChatApplication.getAppContext().getString(R.string.room_fail_and_retry_toast)));
                }
            }


            @Override
            public void onResponse(ServiceResult<RankingResultInfo> infoServiceResult) {
                // A successful response whose data is null is passed on as a null list rather than
                // an error, so the caller has to handle null.
                if (infoServiceResult != null && infoServiceResult.isSuccess()) {
                    if (callback != null) {
                        callback.onResponse(infoServiceResult.getData() == null ? null : infoServiceResult.getData().rankVoList);
                    }
                } else {
                    if (callback != null) {
                        // A non-null result that did not succeed supplies its server message, even
                        // when that message is null. A null result falls back to the localized
                        // retry text.
                        callback.onError(new Exception((infoServiceResult != null ?
                                infoServiceResult.getMessage() : XChatApplication.getAppContext().getString(R.string.room_fail_and_retry_toast))));
                    }
                }
            }
        });
    }
}
