/*
 * Builds the POST requests behind the guild (union) data screens. Each method starts from
 * CommonParams.getDefaultParams() and adds the value of IAuthCore.getTicket(). It then adds its
 * own keys and passes the map, an endpoint from UriProvider and the caller's callback to the
 * inherited postRequest. The class has no fields, so calls need no set order. The callback's type
 * parameter, chosen by GuildDataPresenter, decides which bean the reply is read into.
 */
package com.vellador.xxm.ui.guild.union.model;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.BaseMvpModel;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http.params.CommonParams;

import java.util.Map;

public class GuildDataModel extends BaseMvpModel {
    /**
     * 获取成员申请记录
     */
    public void loadAnchorApplyRecord(HttpClient.ResultCallback callback){
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // The uid sent here is always the signed-in user from IAuthCore, not a caller-supplied id.
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        postRequest(UriProvider.getAnchorApplyRecord(), params, callback);
    }

    public void loadUnionData(int unionId, HttpClient.ResultCallback callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        // The int is turned into a string by concatenation, so unionId 42 is sent as "42".
        params.put("unionId", unionId + "");
        postRequest(UriProvider.getUnionData(), params, callback);
    }

    public void loadUnionMemberDetail(String startDate, String endDate, int uid, int pageNum, HttpClient.ResultCallback callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("pageNum", pageNum + "");
        // Page size is fixed at 10. Callers move through results only by changing pageNum.
        params.put("pageSize", "10");
        // Unlike the other methods, uid is the member passed in by the caller, so a different
        // member's detail can be asked for. The signed-in user's uid is not sent at all.
        params.put("uid", uid + "");
        // The date strings go out exactly as given. No format or range check is made here.
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        postRequest(UriProvider.findUnionMemberDetailData(), params, callback);
    }

    public void loadUnionMemberList(String startDate, String endDate, String erbanNo, int pageNum, HttpClient.ResultCallback callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        // erbanNo is sent with the date range and page, so the server can narrow the member list
        // by it.
        params.put("erbanNo", erbanNo);
        postRequest(UriProvider.findUnionEveryBodyData(), params, callback);
    }

    /**
     * 申请解绑公会
     */
    public void loadApplyOutUnion(HttpClient.ResultCallback callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        // Only the default params, the getTicket() value and the current uid are sent. The request
        // names no union.
        postRequest(UriProvider.getApplyOutUnion(), params, callback);
    }
}
