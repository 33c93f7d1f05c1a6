package com.vellador.xxm.ui.profile;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.vellador.xxm.ui.me.guild.bean.GuildResponse;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.Map;

/** Asks the server for the logged-in user's guild (union) and hands the answer to the caller. */
public class GuildInfoPresenter {

    public void requestGuildInfo(HttpClient.ResultCallback<GuildResponse> callback) {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(auth.getCurrentUid()));
        params.put("ticket", auth.getTicket());
        HttpClient.getInstance().get(UriProvider.getUnionData(), params, callback);
    }

    /** The logged-in user's info as last fetched, or null. */
    public UserInfo getCurrentUserInfo() {
        return CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
    }
}
