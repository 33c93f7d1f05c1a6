/*
 * Declares three lottery box requests: a draw-frequency lookup, a draw and a dress-up change. Each
 * returns nothing directly and reports its outcome asynchronously through a ServiceResult
 * callback.
 */
package com.zalbevia.room.lotterybox;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.BaseCore;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.gift.NewEggGiftInfo;

/**
 * Callers must handle results inside the callbacks they pass, since none of these methods returns
 * data.
 */
public interface ILotteryBoxCore extends BaseCore {

    /**
     * 免费礼物请求
     */
    void freeGiftRequest(HttpClient.ResultCallback<ServiceResult<String>> resultCallback);

    /**
     * 抽奖请求
     */
    void lotteryRequest(int type, int doDrawType, HttpClient.ResultCallback<ServiceResult<NewEggGiftInfo>> resultCallback);

    /**
     * 更改装扮
     */
    void lotteryRequest(HttpClient.ResultCallback<ServiceResult<NewEggGiftInfo>> resultCallback, String type, Long roomId);
}
