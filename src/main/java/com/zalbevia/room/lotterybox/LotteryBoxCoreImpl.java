/*
 * Builds each lottery box request from a CommonParams map, adds the current user's uid from the
 * auth core, and sends it through the shared HttpClient to a path under UriProvider.JAVA_WEB_URL.
 * The frequency lookup is a GET, and the draw and dress-up calls are POSTs. No state is kept
 * between calls, and each result goes straight to the caller's callback.
 */
package com.zalbevia.room.lotterybox;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.gift.NewEggGiftInfo;
import com.zalbevia.manager.AvRoomDataManager;

import java.util.Map;

public class LotteryBoxCoreImpl extends BaseCoreImpl implements ILotteryBoxCore {

    @Override
    public void freeGiftRequest(HttpClient.ResultCallback<ServiceResult<String>> resultCallback) {

        Map<String, String> params = CommonParams.getParams();
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        String url = UriProvider.JAVA_WEB_URL + "/user/findUserDrawFrequency";
        // Concatenating with an empty string sends the uid as its decimal text.
        params.put("uid", authCore.getCurrentUid() + "");
        HttpClient.getInstance().get(url, params, resultCallback);
    }

    @Override
    public void lotteryRequest(int type, int doDrawType, HttpClient.ResultCallback<ServiceResult<NewEggGiftInfo>> resultCallback) {

        // type 3 is sent to the server as type 1
        if (type == 3) {
            type = 1;
        }

        Map<String, String> params = CommonParams.getParams();
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        String url = UriProvider.JAVA_WEB_URL + "/user/giftPurse/v2/draw";
        params.put("uid", authCore.getCurrentUid() + "");
        // After the remap above, a caller passing 3 sends "1" here.
        params.put("type", String.valueOf(type));
        params.put("doDrawType", doDrawType + "");
        // Of the three requests, only the draw also sends the auth ticket.
        params.put("ticket", authCore.getTicket());
        // With no current room, roomId is sent as an empty string rather than left out. Otherwise
        // the room's id is sent as text.
        params.put("roomId", AvRoomDataManager.get().mCurrentRoomInfo == null ? "" : AvRoomDataManager.get().mCurrentRoomInfo.getRoomId() + "");
        HttpClient.getInstance().post(url, params, resultCallback);
    }

    @Override
    public void lotteryRequest(HttpClient.ResultCallback<ServiceResult<NewEggGiftInfo>> resultCallback, String type, Long roomId) {
        Map<String, String> params = CommonParams.getParams();
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        String url = UriProvider.JAVA_WEB_URL + "/user/giftPurse/v2/dressUp";
        params.put("uid", authCore.getCurrentUid() + "");
        params.put("type", type);
        // String concatenation turns a null roomId into the text "null", not an empty value.
        params.put("roomId",  roomId + "");
        HttpClient.getInstance().post(url, params, resultCallback);
    }
}
