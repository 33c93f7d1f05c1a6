/*
 * Sends a gift through the app's HTTP client as a seeded user, so ranking tests start from known
 * gifts. It logs out any session, logs in by phone and waits for the uid that phone maps to. It
 * then posts the send-gift request with the user's ticket and asserts that the reply succeeded.
 */
package com.vellador.xxm.ui.home.activity;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertTrue;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Logs a seeded user in and has them send a gift, as the room's gift panel does. */
final class Gifts {
    private Gifts() {
    }

    static void send(String phone, long targetUid, long roomUid) {
        Screens.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        if (auth.isLogin()) {
            auth.logout();
        }
        auth.login(phone, "pass1234", "", "");
        // The uid comes from the phone's last digit: "13800000004".substring(10) is "4", so the
        // wait is for uid 100004; this mapping covers numbers ending in a single digit.
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100000 + Long.parseLong(phone.substring(10)));
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(auth.getCurrentUid()));
        params.put("ticket", auth.getTicket());
        params.put("giftId", "2");
        params.put("giftNum", "3");
        params.put("targetUid", String.valueOf(targetUid));
        params.put("roomUid", String.valueOf(roomUid));
        AtomicReference<ServiceResult<Object>> sent = new AtomicReference<>();
        HttpClient.getInstance().post(UriProvider.sendGift(), params, new HttpClient.ResultCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                sent.set(response);
            }
        });
        // Waiting for any reply, then asserting success, makes a refused gift fail here rather
        // than leave the wait to time out.
        await(() -> sent.get() != null);
        assertTrue(sent.get().isSuccess());
    }
}
