package com.vellador.xxm.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the user screens by their component names: completing the profile after the first login,
 * a user's page, editing one's own profile, and the wallet to recharge.
 */
public final class UserRouter {
    private static final String COMPLETE_INFO = "com.vellador.xxm.ui.login.activity.AddUserInfoActivity";
    private static final String USER_PAGE = "com.lannolio.live.ui.page.me.UserInfoActivity";
    private static final String EDIT_INFO = "com.lannolio.live.ui.page.me.userinfo.fragment.PersonEditActivity";
    private static final String WALLET = "com.vellador.xxm.ui.me.wallet.activity.WalletActivity";

    private UserRouter() {
    }

    private static void open(Context context, String activity, Intent extras) {
        Intent intent = extras == null ? new Intent() : extras;
        intent.setClassName(context, activity);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The profile form a new account fills in (nick, avatar, gender, birthday, country). */
    public static void openCompleteInfo(Context context, String uid) {
        open(context, COMPLETE_INFO, new Intent().putExtra("userId", uid));
    }

    public static void openUserPage(Context context, long uid) {
        open(context, USER_PAGE, new Intent().putExtra("userId", uid));
    }

    public static void open(Context context, long uid) {
        openUserPage(context, uid);
    }

    /** The signed-in user's own page. */
    public static void openProfile(Context context) {
        openUserPage(context, com.pelridor.xchat_framework.coremanager.CoreManager
                .getCore(com.zalbevia.auth.IAuthCore.class).getCurrentUid());
    }

    public static void openUserInfo(Context context, long uid, String avatar) {
        openUserPage(context, uid);
    }

    public static void startEditUserInfo(Context context, long uid) {
        open(context, EDIT_INFO, new Intent().putExtra("userId", uid));
    }

    public static void openUserInfoEdit(Context context, long uid) {
        startEditUserInfo(context, uid);
    }

    /** The user's photo album, kept on the profile edit page. */
    public static void openAlbum(Context context, long uid) {
        startEditUserInfo(context, uid);
    }

    public static void openRecharge(Context context) {
        open(context, WALLET, null);
    }

    public static void openRechargePage(Context context) {
        openRecharge(context);
    }

    /** The help centre page. */
    public static void openHelp(Context context) {
        open(context, "com.vellador.xxm.ui.web.CommonWebViewActivity", new Intent().putExtra("url", com.zalbevia.WebUrl.HELP));
    }
}
