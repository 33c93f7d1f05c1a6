/*
 * Exactly one of these callbacks fires for each setLinkedInfo, chosen by the login state at that
 * moment.
 */
package com.zalbevia.linked;

import com.pelridor.xchat_framework.coremanager.CoreClient;

/** Events of {@link ILinkedCore}. */
public interface ILinkedCoreClient extends CoreClient {
    void onLinkedInfoUpdate(LinkedInfo info);

    void onLinkedInfoUpdateNotLogin();
}
