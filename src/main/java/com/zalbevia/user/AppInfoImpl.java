/*
 * Checks with the backend whether the logged-in account is banned and, when it is, logs out and
 * tells IAuthClient listeners through onLoginFail with the server's message. Nothing is sent when
 * no one is logged in.
 */
package com.zalbevia.user;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.BanCheckCore;
import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;

import java.util.Map;

/** Asks the backend whether the logged-in account is banned; a banned account is logged out. */
public class AppInfoImpl extends BaseCoreImpl implements BanCheckCore {

    @Override
    public void checkBanned() {
        // Same check as the one-argument form, with afterLogin false.
        checkBanned(false);
    }

    @Override
    public void checkBanned(boolean afterLogin) {
        final IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        if (auth == null || !auth.isLogin()) {
            return;
        }
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(auth.getCurrentUid()));
        params.put("ticket", auth.getTicket());
        HttpClient.getInstance().get(UriProvider.checkBanned(), params, new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                // Only code 200 with data true counts as banned; any other reply leaves the login
                // untouched.
                if (response.getInt("code") == 200 && response.getBoolean("data")) {
                    auth.logout();
                    notifyClients(IAuthClient.class, "onLoginFail", response.getString("message"));
                }
            }
        });
    }
}
