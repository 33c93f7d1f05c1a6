/*
 * A process-wide singleton that holds the current red envelope info and a set of listeners.
 * isReceivable checks the stored info against the room held by AvRoomDataManager, and
 * dispatchAttachment passes a red-packet attachment on to every registered listener.
 */
package com.vellador.xxm.room.game;

import com.lannolio.live.data.bean.RedenvelopeInfo;
import com.zalbevia.im.custom.bean.RedPacketNewP2PAttachment;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;

import java.util.HashSet;

public class RedEnvelopeManager {

    private static final RedEnvelopeManager INSTANCE = new RedEnvelopeManager();
    /**
     * Guarded by its own monitor. A HashSet ignores a listener added twice, so that listener is
     * notified once and is removed by a single call.
     */
    private HashSet<RedEnvelopeListener> listeners = new HashSet<>();

    /**
     * Public and set from outside; isReceivable returns false while it is null.
     */
    public RedenvelopeInfo redEnvelopeInfo;

    private RedEnvelopeManager() {

    }

    public static RedEnvelopeManager getInstance() {
        return INSTANCE;
    }

    public boolean isReceivable() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        boolean isInRoom = roomInfo != null;
        boolean hasRedEnvelope = redEnvelopeInfo != null;
        if (!isInRoom || !hasRedEnvelope) {
            return false;
        }

        boolean isReceivable;
        boolean isCurrentRoom = roomInfo.getRoomId() == redEnvelopeInfo.getRoomId();
        // The milliseconds until the receive start time, cast to int and divided by 1000. For
        // example, a start 5000 ms ahead gives 5, and a start under 1000 ms ahead gives 0, which
        // is not receivable.
        int startSeconds = (int) (redEnvelopeInfo.getReceiveStartTime() - System.currentTimeMillis()) / 1000;
        isReceivable = isCurrentRoom && startSeconds > 0;
        return isReceivable;
    }

    public void removeListener(RedEnvelopeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }

    }

    public void addListener(RedEnvelopeListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void dispatchAttachment(RedPacketNewP2PAttachment attachment) {
        final HashSet<RedEnvelopeListener> clone;
        synchronized (listeners) {
            // A copy is iterated outside the lock so listeners can add or remove themselves during
            // dispatch without a ConcurrentModificationException.
            clone = (HashSet<RedEnvelopeListener>) listeners.clone();
        }
        for (RedEnvelopeListener listener : clone) {
            listener.dispatchAttachment(attachment);
        }
    }

    public interface RedEnvelopeListener{
        void dispatchAttachment(RedPacketNewP2PAttachment attachment);
    }
}
