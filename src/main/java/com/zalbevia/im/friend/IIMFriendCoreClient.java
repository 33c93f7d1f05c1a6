/*
 * A callback that a friend core calls with the new friend list.
 */
package com.zalbevia.im.friend;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_framework.coremanager.CoreClient;

import java.util.List;

/** Events of {@link IIMFriendCore}. */
public interface IIMFriendCoreClient extends CoreClient {
    /**
     * Called by name through notifyClients, so renaming the method silently stops delivery.
     */
    void onFriendListUpdate(List<NimUserInfo> list);
}
