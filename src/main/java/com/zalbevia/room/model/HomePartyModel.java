package com.zalbevia.room.model;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import java.util.Map;

/** Seat actions of a room's owner or managers over HTTP. */
public class HomePartyModel {

    /** Mutes (state 1) or unmutes (state 0) the seat at position in the room of roomUid. */
    public void openOrCloseMicroPhone(int position, int state, long roomUid, String ticket,
                                      HttpClient.ResultCallback<ServiceResult<String>> callback) {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(auth == null ? 0 : auth.getCurrentUid()));
        params.put("ticket", ticket);
        params.put("roomUid", String.valueOf(roomUid));
        params.put("position", String.valueOf(position));
        params.put("state", String.valueOf(state));
        HttpClient.getInstance().post(UriProvider.openOrCloseMicroPhone(), params, callback);
    }
}
