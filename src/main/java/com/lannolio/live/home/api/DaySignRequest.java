/*
 * Builds the daily sign-in requests. Each method starts from the shared default parameter map,
 * adds the current user's uid from the auth core, and returns the API's Single without subscribing
 * or choosing schedulers, which leaves threading to the caller.
 */
package com.lannolio.live.home.api;

import com.lannolio.live.data.bean.DaySignBean;
import com.lannolio.live.data.bean.DaySignResultBean;
import com.vellador.xxm.api.ServiceRepository;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.auth.IAuthCore;

import io.reactivex.Single;

import java.util.Map;

public class DaySignRequest {

    /**
     * Returns the ServiceResult as the API delivers it, so the caller must check isSuccess and the
     * data.
     */
    public Single<ServiceResult<DaySignResultBean>> sign(){
        Map<String, String> params = CommonParams.getDefaultParams();
        // The uid is read from the auth core when this method runs, not when the Single is
        // subscribed.
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        return ServiceRepository.getInstance()
                .getApi()
                .achieveDaySign(params);
    }

    /**
     * Uses the same params as sign.
     */
    public Single<ServiceResult<DaySignBean>> getSignInfo(){
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        return ServiceRepository.getInstance()
                .getApi()
                .getSignMission(params);
    }
}
