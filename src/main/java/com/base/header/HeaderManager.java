/*
 * Builds request headers from two sources, the SDK configuration held by BranelinToolIAPManager
 * and the auth core looked up through CoreManager. Each call makes a fresh map, so callers may
 * change it, and a header is left out when its source or value is null rather than sent empty.
 */
package com.base.header;

import com.branelin.core.BranelinToolIAPConfiguration;
import com.branelin.core.BranelinToolIAPManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;

import java.util.LinkedHashMap;
import java.util.Map;

/** Headers every SDK request carries: the game id and the signed-in user's uid and ticket. */
public final class HeaderManager {
    private static final HeaderManager INSTANCE = new HeaderManager();

    private HeaderManager() {
    }

    public static HeaderManager getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new LinkedHashMap<>();
        BranelinToolIAPConfiguration config = BranelinToolIAPManager.getInstance().getConfiguration();
        if (config != null && config.getGameId() != null) {
            headers.put("game-id", config.getGameId());
        }
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // The uid is sent only together with a ticket; with no ticket neither appears, whatever
        // the current uid is.
        if (auth != null && auth.getTicket() != null) {
            headers.put("uid", String.valueOf(auth.getCurrentUid()));
            headers.put("ticket", auth.getTicket());
        }
        return headers;
    }
}
