/*
 * Keeps the latest link info in memory and tells clients on every set. Null is stored and passed
 * on as it is.
 */
package com.zalbevia.linked;

import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;

/** Keeps the link the app was opened from. */
public class LinkedCoreImpl extends BaseCoreImpl implements ILinkedCore {

    private LinkedInfo linkedInfo;

    @Override
    public LinkedInfo getLinkedInfo() {
        return linkedInfo;
    }

    @Override
    public void setLinkedInfo(LinkedInfo info) {
        linkedInfo = info;
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // A missing auth core counts as logged out. The not-logged-in callback carries no info, so
        // clients read it back through getLinkedInfo.
        if (auth != null && auth.isLogin()) {
            notifyClients(ILinkedCoreClient.class, "onLinkedInfoUpdate", info);
        } else {
            notifyClients(ILinkedCoreClient.class, "onLinkedInfoUpdateNotLogin");
        }
    }
}
