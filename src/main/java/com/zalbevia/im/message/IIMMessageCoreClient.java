/*
 * Callbacks that IMMessageCoreImpl fires for each batch of received private messages and for each
 * change to the recent conversations.
 */
package com.zalbevia.im.message;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelridor.xchat_framework.coremanager.CoreClient;

import java.util.List;

/** Events of {@link IIMMessageCore}. */
public interface IIMMessageCoreClient extends CoreClient {
    /**
     * IMMessageCoreImpl names this method in a string passed to notifyClients, so a rename must
     * also change that string.
     */
    void onReceivePersonalMessages(List<IMMessage> imMsgs);

    void onReceiveRecentContactChanged(List<RecentContact> contacts);
}
