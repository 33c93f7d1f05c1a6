package com.vellador.xxm.utils;

import android.content.Context;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.zalbevia.UriProvider;

import java.util.Map;

/**
 * Private messages from a profile: opening the chat with a user, and my switch for the message
 * sent to me when someone follows me.
 */
public final class MessageHelper {

    private MessageHelper() {
    }

    /** Opens the private chat with uid; friends and strangers alike reach the same chat. */
    public static void open(Context context, boolean isFriend, long uid) {
        ChatRouter.openP2P(context, String.valueOf(uid));
    }

    /**
     * Stores my follow-message switch (1 on, 2 off) on the server; a refusal is told in a toast.
     */
    public static void setFocusMsgSwitch(long uid, int likedSend) {
        Map<String, String> params = CommonParams.params();
        params.put("uid", String.valueOf(uid));
        params.put("likedSend", String.valueOf(likedSend));
        HttpClient.get().post(UriProvider.getFocusMsgSwitch(), params, new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                if (response != null && response.optInt("code") != 200) {
                    ToastUtils.show(response.getString("message"));
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.show(e.getMessage());
            }
        });
    }
}
