/*
 * Requests room information for a given user by POST through the shared HttpClient and hands the
 * result to the caller's callback.
 */
package com.vellador.xxm.model.room;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.BaseMvpModel;

import java.util.Map;

public class UserRoomInfoModel extends BaseMvpModel {

    public void loadUserRoomInfo(String targetUid, HttpClient.ResultCallback resultCallback) {
        Map<String, String> paramsMap = CommonParams.getParams();
        // The uid sent is the target user's id, not the logged-in user's, while the ticket still
        // comes from the current session.
        paramsMap.put("uid", targetUid);
        paramsMap.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        HttpClient.getInstance().post(UriProvider.getUserRoomInfo(), paramsMap, resultCallback);
    }
}
