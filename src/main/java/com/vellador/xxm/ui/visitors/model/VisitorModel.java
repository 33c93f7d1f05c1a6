/*
 * Builds the visitor-list request from the default parameters plus the login ticket and uid from
 * the auth core. It sends the request through the base model's getRequest to the visitor list
 * address, which reports back through the given callback.
 */
package com.vellador.xxm.ui.visitors.model;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.BaseMvpModel;

import java.util.Map;

public class VisitorModel extends BaseMvpModel {
    public void requestVisitors(long page, HttpClient.ResultCallback resultCallback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        // The page number is sent as a decimal string, and every request asks for 10 items.
        params.put("pageNum", page + "");
        params.put("pageSize", "10");
        getRequest(UriProvider.getVisitorList(), params, resultCallback);
    }
}
