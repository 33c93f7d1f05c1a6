/*
 * Sends follow, unfollow and follow-state requests for the current user and turns each answer into
 * a listener event. Every request starts from params(), which adds the current uid and ticket to
 * the default parameters. praise and cancelPraise post to the same URI. Fan lists are handed to
 * AttentionCore.
 */
package com.zalbevia.praise;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.AttentionCore;

import java.util.Map;

/** Following (praising) users: fans/like with type 1 to follow, 2 to unfollow; fans/islike to ask. */
public class PraiseCoreImpl extends BaseCoreImpl implements IPraiseCore {

    private static Map<String, String> params() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        Map<String, String> params = CommonParams.getDefaultParams();
        // Without an auth core the request still goes out, with uid 0 and an empty string for the
        // ticket.
        params.put("uid", String.valueOf(auth == null ? 0 : auth.getCurrentUid()));
        params.put("ticket", auth == null ? "" : auth.getTicket());
        return params;
    }

    @Override
    public void praise(final long likeId) {
        Map<String, String> params = params();
        params.put("likedUid", String.valueOf(likeId));
        params.put("type", "1");
        HttpClient.getInstance().post(UriProvider.praise(), params, new HttpClient.ResultCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IPraiseClient.class, "onPraise", likeId);
                } else {
                    // A null answer reports an empty message; an answer marked unsuccessful
                    // reports its own message.
                    notifyClients(IPraiseClient.class, "onPraiseFaith", response == null ? "" : response.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                // The exception's message is passed as it is and may be null.
                notifyClients(IPraiseClient.class, "onPraiseFaith", e.getMessage());
            }
        });
    }

    @Override
    public void cancelPraise(final long likeId, final boolean isUid) {
        Map<String, String> params = params();
        params.put("likedUid", String.valueOf(likeId));
        params.put("type", "2");
        HttpClient.getInstance().post(UriProvider.praise(), params, new HttpClient.ResultCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                // Unlike praise, cancelling always sends the same event, with success false on a
                // null, failed or errored answer.
                notifyClients(IPraiseClient.class, "onCanceledPraise", likeId, response != null && response.isSuccess());
            }

            @Override
            public void onError(Exception e) {
                notifyClients(IPraiseClient.class, "onCanceledPraise", likeId, false);
            }
        });
    }

    @Override
    public void deleteLike(long likeId) {
        // Sends the same request as cancelPraise, so listeners receive onCanceledPraise.
        cancelPraise(likeId, true);
    }

    @Override
    public void getAllFans(long uid, int page, int pageSize) {
        // Only forwards to AttentionCore; this class sends no event for it.
        CoreManager.getCore(AttentionCore.class).getFansList(uid, page, pageSize, 0);
    }

    @Override
    public void isPraised(long uid, final long likedUid) {
        Map<String, String> params = params();
        // Overwrites the current uid that params() put in, so the check runs for the given uid.
        params.put("uid", String.valueOf(uid));
        params.put("isLikeUid", String.valueOf(likedUid));
        HttpClient.getInstance().get(UriProvider.isPraised(), params, new HttpClient.ResultCallback<ServiceResult<Boolean>>() {
            @Override
            public void onResponse(ServiceResult<Boolean> response) {
                if (response != null && response.isSuccess()) {
                    // A null data value counts as not liked; failed answers and errors send no
                    // event.
                    notifyClients(IPraiseClient.class, "onIsLiked", Boolean.TRUE.equals(response.getData()), likedUid);
                }
            }
        });
    }
}
