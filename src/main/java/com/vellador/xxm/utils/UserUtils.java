package com.vellador.xxm.utils;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;

/** The signed-in user. */
public final class UserUtils {

    private UserUtils() {
    }

    /** The uid of the signed-in account (0 when nobody is signed in). */
    public static long getCurrentUid() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }
}
