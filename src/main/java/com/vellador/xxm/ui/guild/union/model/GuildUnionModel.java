/*
 * Builds POST requests for finding and joining guilds (unions). Each method fills a map from
 * CommonParams.getDefaultParams() with request-specific keys and passes it to the inherited
 * postRequest with the caller's callback. The class keeps no state between calls.
 */
package com.vellador.xxm.ui.guild.union.model;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.BaseMvpModel;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http.params.CommonParams;

import java.util.Map;

public class GuildUnionModel extends BaseMvpModel {
    /**
     * 用于查询全部的、有效的公会公会长列表
     */
    public void loadValidUnions(long pageNum, String unionErbanNo, HttpClient.ResultCallback callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // The search number is passed through unchanged with the page.
        params.put("unionErbanNo", unionErbanNo);
        params.put("pageNum", pageNum + "");
        // This list pages by 20, while the member lists in GuildDataModel page by 10.
        params.put("pageSize", "20");
        postRequest(UriProvider.getSelectValidUnion(), params, callback);
    }
    /**
     * All seven form fields are copied into the map verbatim, with no checks. The signed-in uid
     * and the getTicket() value are added from IAuthCore.
     */
    public void applyUnion(long unionId, String cardId, String realName, String phone, String concatDetail, String remark, String idPhoto, HttpClient.ResultCallback callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("unionId", unionId + "");
        params.put("cardId", cardId);
        params.put("realName", realName);
        params.put("phone", phone);
        params.put("concatDetail", concatDetail);
        params.put("remark", remark);
        params.put("idPhoto", idPhoto);
        postRequest(UriProvider.getApplyUnion(), params, callback);
    }

    /**
     * 申请加入公会
     */
    public void joinGuild(String unionId, String whatsappAccount, final HttpClient.ResultCallback<ServiceResult> httpListener) {
        // Unlike the other requests, no getTicket() value is added. Only the default params, the
        // current uid, unionId and whatsappAccount are sent.
        Map<String, String> requestParams = CommonParams.getDefaultParams();
        requestParams.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        // unionId is already a String here, while applyUnion takes it as a long.
        requestParams.put("unionId", unionId);
        requestParams.put("whatsappAccount", whatsappAccount);
        postRequest(UriProvider.getJoinGuildUrl(), requestParams, httpListener);
    }
}
