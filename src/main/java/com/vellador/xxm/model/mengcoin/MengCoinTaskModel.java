/*
 * Wraps two coin-task server calls that share the same auth parameters. The current user's uid and
 * ticket are added to the common parameter map from CommonParams, and the request goes through the
 * shared HttpClient, which reports to the caller's callback. The task list is fetched by POST,
 * while claiming a reward uses GET with the mission id added.
 */
package com.vellador.xxm.model.mengcoin;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import java.util.Map;

/**
 * 萌萌币任务
 */
public class MengCoinTaskModel {

    public void loadMengCoinTaskList(HttpClient.ResultCallback resultCallback) {
        Map<String, String> params = CommonParams.getParams();
        // The uid is turned into text by concatenation, so 1024 is sent as "1024".
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        HttpClient.getInstance().post(UriProvider.getMengCoinTaskList(), params, resultCallback);
    }

    /**
     * 领取奖励
     */
    public void receiveMengCoinReward(int missionId, HttpClient.ResultCallback resultCallback) {
        Map<String, String> params = CommonParams.getParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // The mission id goes into the parameter map as text, alongside the same uid and ticket as
        // the list call.
        params.put("missionId", missionId + "");

        HttpClient.getInstance().get(UriProvider.receiveMengCoinById(), params, resultCallback);
    }
}
