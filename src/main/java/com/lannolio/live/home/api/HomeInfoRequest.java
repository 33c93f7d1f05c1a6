/*
 * Builds the hot-index request for the home page from the default parameters, the requested page
 * number and a fixed page size of 25, returning the API's raw Single.
 */
package com.lannolio.live.home.api;

import androidx.lifecycle.MutableLiveData;

import com.vellador.xxm.api.ServiceRepository;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.home.HomeInfo;

import io.reactivex.Single;

import java.util.Map;

/**
 * 注释：首页信息接口
 */
public class HomeInfoRequest {

    public HomeInfoRequest() {
        new MutableLiveData<>();
    }

    /**
     * No uid or ticket is added here. The caller receives the ServiceResult unchecked and must
     * test isSuccess itself.
     */
    public  Single<ServiceResult<HomeInfo> > fetchHomeInfo(int pageNum) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", 25 + "");

        return ServiceRepository.getInstance()
                        .getApi()
                        .getHotIndex(params);
    }
}
