/*
 * Fetches pages of the users someone follows and of someone's fans over HTTP GET, and reports each
 * result to AttentionCoreClient listeners through notifyClients. All four requests build their
 * query with params(), which adds the uid, the session ticket and paging. The two searches then
 * filter the returned page on the client with matches(), so a search sees only the one page asked
 * for, not the whole list. Failures carry the server message, an empty string when there is no
 * response, or the exception text. getFansList is searchFansList with no key, so it answers
 * through the search events.
 */
package com.zalbevia.user;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.bean.AttentionInfo;
import com.zalbevia.user.bean.FansInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Pages of the users one follows (fans/following) and of one's fans (fans/fanslist), optionally searched by nick or id. */
public class AttentionCoreImpl extends BaseCoreImpl implements AttentionCore {

    /**
     * Builds the query for every request here; with no auth core registered the ticket is sent as
     * an empty string rather than left out.
     */
    private static Map<String, String> params(long uid, int pageNumber, int pageSize) {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(uid));
        params.put("ticket", auth == null ? "" : auth.getTicket());
        params.put("pageNo", String.valueOf(pageNumber));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    /**
     * True when key is null or blank, so a search with no key keeps the whole page. Otherwise the
     * trimmed, lower-cased key must appear inside the lower-cased nick, or equal the uid or
     * erbanNo written in decimal: key " 12 " becomes "12", which matches nick "Ab12c" but not uid
     * 123, since ids must match whole. Locale.ROOT keeps lower-casing the same whatever the device
     * language.
     */
    private static boolean matches(String key, String nick, long uid, long erbanNo) {
        if (key == null || key.trim().isEmpty()) {
            return true;
        }
        String k = key.trim().toLowerCase(Locale.ROOT);
        return (nick != null && nick.toLowerCase(Locale.ROOT).contains(k)) || String.valueOf(uid).equals(k)
                || String.valueOf(erbanNo).equals(k);
    }

    @Override
    public void searchAttentionList(long uid, int pageNumber, int pageSize, String key) {
        HttpClient.getInstance().get(UriProvider.getFollowingList(), params(uid, pageNumber, pageSize),
                new HttpClient.ResultCallback<ServiceResult<List<AttentionInfo.FollowListBean>>>() {
                    @Override
                    public void onResponse(ServiceResult<List<AttentionInfo.FollowListBean>> response) {
                        // A successful answer with null data counts as a failure here, unlike
                        // getAttentionList, which treats it as an empty page.
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            List<AttentionInfo.FollowListBean> found = new ArrayList<>();
                            for (AttentionInfo.FollowListBean b : response.getData()) {
                                if (matches(key, b.getNick(), b.getUid(), b.getErbanNo())) {
                                    found.add(b);
                                }
                            }
                            // found may be empty when nothing on the page matched; that is still
                            // reported as success.
                            notifyClients(AttentionCoreClient.class, "onSearchAttentionList", found);
                        } else {
                            notifyClients(AttentionCoreClient.class, "onSearchAttentionListFail", response == null ? "" : response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        notifyClients(AttentionCoreClient.class, "onSearchAttentionListFail", e.getMessage());
                    }
                });
    }

    @Override
    public void getAttentionList(long uid, int pageNumber, int pageSize) {
        HttpClient.getInstance().get(UriProvider.getFollowingList(), params(uid, pageNumber, pageSize),
                new HttpClient.ResultCallback<ServiceResult<List<AttentionInfo.FollowListBean>>>() {
                    @Override
                    public void onResponse(ServiceResult<List<AttentionInfo.FollowListBean>> response) {
                        if (response != null && response.isSuccess()) {
                            AttentionInfo info = new AttentionInfo();
                            // A null list becomes an empty one so listeners can iterate it without
                            // a check; only followList is filled, and uplimit stays null.
                            info.setFollowList(response.getData() == null ? new ArrayList<>() : response.getData());
                            notifyClients(AttentionCoreClient.class, "onGetAttentionList", info, pageNumber);
                        } else {
                            notifyClients(AttentionCoreClient.class, "onGetAttentionListFail", response == null ? "" : response.getMessage(), pageNumber);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        notifyClients(AttentionCoreClient.class, "onGetAttentionListFail", e.getMessage(), pageNumber);
                    }
                });
    }

    @Override
    public void searchFansList(long uid, int pageNumber, int pageSize, String key) {
        HttpClient.getInstance().get(UriProvider.getFansList(), params(uid, pageNumber, pageSize),
                new HttpClient.ResultCallback<ServiceResult<List<FansInfo>>>() {
                    @Override
                    public void onResponse(ServiceResult<List<FansInfo>> response) {
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            List<FansInfo> found = new ArrayList<>();
                            for (FansInfo f : response.getData()) {
                                if (matches(key, f.getNick(), f.getUid(), f.getErbanNo())) {
                                    found.add(f);
                                }
                            }
                            notifyClients(AttentionCoreClient.class, "onSearchMyFansList", found);
                        } else {
                            notifyClients(AttentionCoreClient.class, "onSearchMyFansListFail", response == null ? "" : response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        notifyClients(AttentionCoreClient.class, "onSearchMyFansListFail", e.getMessage());
                    }
                });
    }

    @Override
    public void getFansList(long uid, int pageNumber, int pageSize, int isCharm) {
        // Reuses the fans search with a null key, which matches every entry, so the result arrives
        // as onSearchMyFansList or onSearchMyFansListFail.
        searchFansList(uid, pageNumber, pageSize, null);
    }
}
