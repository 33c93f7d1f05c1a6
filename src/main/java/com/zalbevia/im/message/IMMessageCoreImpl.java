/*
 * Connects the IM client's message observers to the app. The constructor registers two observers.
 * Each received batch goes first to the IMMsgListeners held here, then to every
 * IIMMessageCoreClient. Recent-contact changes go only to the clients. The unread count is not
 * cached here and is read from MsgService on every call.
 */
package com.zalbevia.im.message;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Watches the IM client's incoming messages and conversations and tells the clients. */
public class IMMessageCoreImpl extends BaseCoreImpl implements IIMMessageCore {

    /**
     * Copy-on-write, so the observer can loop over the listeners while another thread adds or
     * removes one; each loop sees a snapshot.
     */
    private final List<IMMsgListener> listeners = new CopyOnWriteArrayList<>();

    public IMMessageCoreImpl() {
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        // The trailing true registers the observer rather than unregistering it.
        observe.observeReceiveMessage((Observer<List<IMMessage>>) messages -> {
            for (IMMsgListener listener : listeners) {
                // Listeners receive the batch before any core client does.
                listener.onMsg(IMMsgListener.STATUS_RECEIVED, messages);
            }
            notifyClients(IIMMessageCoreClient.class, "onReceivePersonalMessages", messages);
        }, true);
        observe.observeRecentContact((Observer<List<RecentContact>>) contacts ->
                notifyClients(IIMMessageCoreClient.class, "onReceiveRecentContactChanged", contacts), true);
    }

    /**
     * Duplicates are kept: adding the same listener twice makes it hear each batch twice.
     */
    public void addIMMsgListener(IMMsgListener listener) {
        listeners.add(listener);
    }

    public void removeIMMsgListener(IMMsgListener listener) {
        // Removes only the first matching entry.
        listeners.remove(listener);
    }

    @Override
    public int queryUnreadMsg() {
        return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }
}
