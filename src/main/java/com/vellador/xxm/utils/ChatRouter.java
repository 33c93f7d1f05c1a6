package com.vellador.xxm.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nim.uikit.NimUIKit;

/** Opens an IM chat from a notification or a link. */
public final class ChatRouter {
    private ChatRouter() {
    }

    /** Opens the private chat with an account. */
    public static void openP2P(Context context, String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        NimUIKit.startP2PSession(context, account);
    }

    /** The app has no group chat screen: a team session from a notification is only logged. */
    public static void openTeam(Context context, String teamId) {
        Log.w("ChatRouter", "no team chat screen for team " + teamId);
    }
}
