package com.vellador.xxm.utils;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.NimUIKit;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;

/**
 * Opens a private chat with an account; from tells where the request came from. There is no
 * chat with oneself, so asking for the logged-in account opens nothing.
 */
public final class ChatJumpHelper {
    private static final ChatJumpHelper INSTANCE = new ChatJumpHelper();

    private ChatJumpHelper() {
    }

    public static ChatJumpHelper getInstance() {
        return INSTANCE;
    }

    public void openChat(Context context, String account, int from) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        String self = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        if (account.equals(self)) {
            return;
        }
        NimUIKit.startP2PSession(context, account);
    }
}
