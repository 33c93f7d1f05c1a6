/*
 * A singleton that starts the requests the main screen needs. Config fetch and version check run
 * for any user. The gift list and wallet requests run only once a user is logged in, and the
 * wallet request uses that user's uid. Any core that is absent is skipped.
 */
package com.zalbevia.initial;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.user.VersionsCore;

/** Loads what the main screen needs from the server once it opens: settings, gifts and the wallet. */
public final class InitModel {
    private static final InitModel INSTANCE = new InitModel();

    private InitModel() {
    }

    public static InitModel get() {
        return INSTANCE;
    }

    public void init() {
        VersionsCore versions = CoreManager.getCore(VersionsCore.class);
        if (versions != null) {
            versions.getConfig();
            versions.checkVersion();
        }
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // A missing auth core counts as logged out, so the method stops after the version steps.
        if (auth == null || !auth.isLogin()) {
            return;
        }
        IGiftCore gifts = CoreManager.getCore(IGiftCore.class);
        if (gifts != null) {
            gifts.requestGiftInfos();
        }
        IPayCore pay = CoreManager.getCore(IPayCore.class);
        if (pay != null) {
            pay.getWalletInfo(auth.getCurrentUid());
        }
    }
}
