package com.zalbevia.linked;

import com.pelridor.xchat_framework.coremanager.BaseCore;

/** The link the app was opened or installed from (who shared it, and which room). */
public interface ILinkedCore extends BaseCore {
    LinkedInfo getLinkedInfo();

    /** Keeps the link; tells clients (onLinkedInfoUpdate, or onLinkedInfoUpdateNotLogin before login). */
    void setLinkedInfo(LinkedInfo info);
}
