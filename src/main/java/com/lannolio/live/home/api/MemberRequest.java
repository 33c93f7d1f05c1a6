/*
 * Builds three member calls on the default parameter map. One looks up a member level for a given
 * uid. The other two are keyed by memberId and carry the ticket plus an optional giveUid. None of
 * them subscribes or sets schedulers; each returns the API's Single with the raw ServiceResult for
 * the caller to check.
 */
package com.lannolio.live.home.api;

import com.lannolio.live.data.bean.member.MemberBean;
import com.lannolio.live.data.bean.member.ValidityInfoBen;
import com.vellador.xxm.api.ServiceRepository;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;

import io.reactivex.Single;

import java.util.Map;

public class MemberRequest {

    /**
     * The uid sent is targetUid rather than the current user's, and memberLevel is passed through
     * as given.
     */
    public Single<ServiceResult<MemberBean>> fetchMemberLevel(String memberLevel, long targetUid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("memberLevel", memberLevel);
        params.put("uid", String.valueOf(targetUid));
        return ServiceRepository.getInstance()
                .getApi()
                .getUserMember(params);
    }

    /**
     * Sends to the buyMember endpoint; type and memberId are passed through unchanged.
     */
    public Single<ServiceResult<ValidityInfoBen>> fetchMemberValidity(String memberId, String type, String giveUid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("type", type);
        // giveUid is put only when StringUtil.isEmpty is false, so an empty value leaves the key
        // out of the request.
        if(!StringUtil.isEmpty(giveUid)) {
            params.put("giveUid", giveUid);
        }
        params.put("memberId", memberId);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        return ServiceRepository.getInstance()
                .getApi()
                .buyMember(params);
    }

    /**
     * Same parameters as fetchMemberValidity minus type, sent to canSendMember. The untyped
     * ServiceResult carries no data type.
     */
    public Single<ServiceResult> requestMemberAction(String memberId,String giveUid) {
        Map<String, String> params = CommonParams.getDefaultParams();
        if(!StringUtil.isEmpty(giveUid)) {
            params.put("giveUid", giveUid);
        }
        params.put("memberId", memberId);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        return ServiceRepository.getInstance()
                .getApi()
                .canSendMember(params);
    }

}
