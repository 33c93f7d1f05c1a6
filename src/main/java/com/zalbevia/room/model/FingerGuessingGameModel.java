/*
 * Builds finger-guessing requests from params() plus each call's own fields and hands them to
 * HttpClient. The reply, parsed as a ServiceResult, goes straight to the caller's callback, which
 * must check success itself.
 */
package com.zalbevia.room.model;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.room.bean.FingerGuessingGameRecordInfo;
import com.zalbevia.room.bean.PkFingerGuessingGameInfo;

import java.util.List;
import java.util.Map;

/** The finger-guessing game: taking up a challenge, and the record of past games. */
public class FingerGuessingGameModel {

    /**
     * uid 0 and an empty ticket go out when no auth core is present.
     */
    private static Map<String, String> params() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(auth == null ? 0 : auth.getCurrentUid()));
        params.put("ticket", auth == null ? "" : auth.getTicket());
        return params;
    }

    /** Challenges room roomUid with choice (1 rock, 2 scissors, 3 paper), staking giftNum of giftId. */
    public void startFingerGuessingGame(long roomUid, int choice, int giftId, int giftNum,
                                        HttpClient.ResultCallback<ServiceResult<PkFingerGuessingGameInfo>> callback) {
        Map<String, String> params = params();
        // All numbers go out as decimal text, e.g. choice 3 as "3" and giftNum 10 as "10"; nothing
        // here checks that choice is 1 to 3 or that giftNum is above 0.
        params.put("roomUid", String.valueOf(roomUid));
        params.put("choice", String.valueOf(choice));
        params.put("giftId", String.valueOf(giftId));
        params.put("giftNum", String.valueOf(giftNum));
        HttpClient.getInstance().post(UriProvider.startFingerGuessingGame(), params, callback);
    }

    /** Answers challenge recordId with choice (1 rock, 2 scissors, 3 paper). */
    public void pkFingerGuessingGame(long recordId, int choice,
                                     HttpClient.ResultCallback<ServiceResult<PkFingerGuessingGameInfo>> callback) {
        Map<String, String> params = params();
        params.put("recordId", String.valueOf(recordId));
        params.put("choice", String.valueOf(choice));
        HttpClient.getInstance().post(UriProvider.pkFingerGuessingGame(), params, callback);
    }

    public void getFingerGuessingGameRecord(long pageSize, int page,
                                            HttpClient.ResultCallback<ServiceResult<List<FingerGuessingGameRecordInfo>>> callback) {
        Map<String, String> params = params();
        params.put("pageSize", String.valueOf(pageSize));
        // page is sent under the name pageNo; pageSize is a long but also goes out as plain text.
        params.put("pageNo", String.valueOf(page));
        HttpClient.getInstance().get(UriProvider.getFingerGuessingGameRecord(), params, callback);
    }
}
