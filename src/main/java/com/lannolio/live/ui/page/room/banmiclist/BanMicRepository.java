/*
 * Builds the three ban-list requests. Each one starts from the CommonParams defaults, adds its own
 * keys and builds headers with HttpClient.buildHeaders for its UriProvider address. It returns the
 * API's Single without subscribing, so the caller chooses the schedulers.
 */
package com.lannolio.live.ui.page.room.banmiclist;

import com.vellador.xxm.api.ServiceRepository;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public class BanMicRepository {

    public Single<ServiceResult<List<BanMicBean>>> fetchBanMicList(String roomId, int page) {
        Map<String, String> params = CommonParams.getDefaultParams();
        // The list is requested with the current uid from IAuthCore, not the room owner's uid.
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("roomId", "" + roomId);
        params.put("pageNum", page + "");
        // 25 rows per page; BanMicListActivity treats any shorter page as the end of the list.
        params.put("pageSize", 25 + "");
        Map<String, String> headers = HttpClient.getInstance().buildHeaders(UriProvider.getHantomUser(), null, params);
        return ServiceRepository.getInstance().getApi().getBanMicUsers(params, headers);
    }

    /**
     * Only the room and the target are sent; the response data carries the kick id that unbanMic
     * needs later.
     */
    public Single<ServiceResult> banMic(String roomId, String forbidUid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomId", roomId);
        params.put("forbidUid", forbidUid);
        Map<String, String> headers = HttpClient.getInstance().buildHeaders(UriProvider.getBlockUserAgora(), null, params);
        return ServiceRepository.getInstance().getApi().blockAgoraUser(params, headers);
    }

    /**
     * All four values arrive as strings that the adapter builds, ids included.
     */
    public Single<ServiceResult> unbanMic(String uid, String forbidUid, String roomId, String agoraKickId) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", uid);
        params.put("forbidUid", forbidUid);
        params.put("roomId", roomId);
        params.put("agoraKickId", agoraKickId);
        Map<String, String> headers = HttpClient.getInstance().buildHeaders(UriProvider.getUnBlockUserAgora(), null, params);
        return ServiceRepository.getInstance().getApi().relieveAgoraKick(params, headers);
    }

}
