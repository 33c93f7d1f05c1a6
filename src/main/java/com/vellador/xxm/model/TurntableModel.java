package com.vellador.xxm.model;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.api.ServiceRepository;
import com.vellador.xxm.bean.response.TurntableBean;
import com.zalbevia.auth.IAuthCore;

import java.util.Map;

import io.reactivex.Single;

/** The room turntable's calls made from a round's result: coming back into the round (relive). */
public class TurntableModel {
    private static final TurntableModel INSTANCE = new TurntableModel();

    public static TurntableModel getInstance() {
        return INSTANCE;
    }

    /** Back into the running round of room roomUid's turntable for goldNum gold. */
    public Single<ServiceResult<TurntableBean>> relive(long roomUid, int goldNum) {
        Map<String, String> params = CommonParams.buildParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("goldNum", String.valueOf(goldNum));
        return ServiceRepository.getInstance().getApi().reliveTurntable(params, roomUid);
    }
}
