/*
 * Wraps two mall calls built on the default parameter map. One lists the erbanNo library page by
 * page, with optional cid and pid filters. The other sends an erbanNo and type, with an optional
 * giveUid, to the buyErbanNo endpoint. Both return the API's raw Single, so callers must check the
 * ServiceResult.
 */
package com.lannolio.live.home.api;

import android.text.TextUtils;

import com.lannolio.live.data.bean.ContentMessageBean;
import com.lannolio.live.data.bean.mall.MallNumberLibBean;
import com.vellador.xxm.api.ServiceRepository;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;

import io.reactivex.Single;

import java.util.Map;

/**
 * 注释：商城类接口
 */
public class MallNumberRequest {

    /**
     * 注释：获取靓号库
     * @param pageNum 请求页数
     * @param cid 一级分类筛选
     * @param pid 二级分类筛选
     * @return ServiceResult of MallNumberLibBean
     */
    public Single<ServiceResult<MallNumberLibBean>> fetchMallNumberLibs(int pageNum, String cid, String pid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("pageNum", pageNum + "");
        // Page size is fixed at 25 whatever page is asked for.
        params.put("pageSize", 25 + "");
        // Only filters with text are added. For example, cid "3" with pid "" sends cid alone, so
        // the server sees no pid filter at all rather than a blank one.
        if(!StringUtil.isEmpty(cid)) {
            params.put("cid", cid);
        }
        if(!StringUtil.isEmpty(pid)) {
            params.put("pid", pid);
        }
        return ServiceRepository.getInstance()
                .getApi()
                .getErbanNoLibrary(params);
    }

    /**
     * 注释：查询靓号以及掌心号归属
     * @param erbanNo 靓号
     * @param type 号码类型
     */
    public Single<ServiceResult<ContentMessageBean>> queryContentMessage(String erbanNo, int type, String giveUid) {
        // The method's name says query, but the call below goes to the API's buyErbanNo endpoint.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("erbanNo", erbanNo);
        params.put("type", type + "");
        // This call carries the ticket, which the library listing does not, and it adds no uid of
        // its own.
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // TextUtils.isEmpty is true for both null and "", so giveUid is sent only when it holds
        // text.
        if (!TextUtils.isEmpty(giveUid)) {
            params.put("giveUid", giveUid);
        }
        return ServiceRepository.getInstance()
                .getApi()
                .buyErbanNo(params);
    }

}
