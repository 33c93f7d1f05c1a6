/*
 * Sends the followPower and cloakingPower settings to the user update endpoint. uid and ticket
 * come from the auth core, and the full map is signed against IM_SERVER_URL plus /user/update. The
 * caller gets the API's raw Single.
 */
package com.lannolio.live.home.api;

import com.vellador.xxm.api.ServiceRepository;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import io.reactivex.Single;

import java.util.Map;

public class UserPowerRequest {

    /**
     * Both setting values are sent exactly as passed, and the untyped ServiceResult must be
     * checked by the caller.
     */
    public Single<ServiceResult> updateUserPower(String followPower, String cloakingPower) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("followPower", followPower);
        params.put("cloakingPower", cloakingPower);

        String signUrl = UriProvider.IM_SERVER_URL.concat("/user/update");
        // Signing comes after every put, so the map passed to sign already contains both setting
        // values along with uid and ticket.
        Map<String, String> sign = HttpClient.getInstance().sign(signUrl, null, params);
        return ServiceRepository.getInstance()
                .getApi()
                .updateUser(params, sign);
    }
}
