/*
 * Keeps one WebSocketClient at a time and pairs answers with requests through the frame's id: send
 * files the callback under that id and arms a timeout, and receive hands the earliest waiting
 * callback the answer. Every socket callback is re-posted to the main looper and checked against
 * the current client, so a replaced client's open, message or close has no effect, and a late open
 * closes it. Closing the current client fails every pending callback. disconnect and destroy mark
 * the close as self-made so the common listener is not told, and destroy also cancels a delayed
 * open.
 */
package com.zalbevia.manager;

import android.os.Handler;
import android.os.Looper;

import com.pelridor.xchat_framework.im.ICommonListener;
import com.pelridor.xchat_framework.im.IConnectListener;
import com.pelridor.xchat_framework.im.IMCallBack;
import com.pelridor.xchat_framework.im.IMErrorBean;
import com.pelridor.xchat_framework.im.IMKey;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.zalbevia.UriProvider;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One connection to the room socket ({@link UriProvider#SOCKET_URL}). Requests carry an id; the
 * answer with the same id goes to the request's callback, on the main thread. Frames without a
 * waiting request are pushes: they go to {@link SocketHandleMsgManager}; the common listener hears of closes.
 */
public class SocketManager {

    /** Code given to callbacks when there is no open connection. */
    public static final int ERROR_NOT_CONNECTED = -4009;
    /** Code given to callbacks whose answer did not come in time. */
    public static final int ERROR_TIMEOUT = -4008;
    /**
     * The error message given to connect's listener when a connection is already open.
     */
    public static final String DOUBLE_CONNECT = "Dubble connect!";
    /**
     * 15 seconds before a waiting callback gets ERROR_TIMEOUT.
     */
    static final long REQUEST_TIMEOUT_MS = 15000;

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * A list per id, so requests that share an id are answered in the order they were sent.
     */
    private final Map<Integer, List<IMCallBack>> pending = new HashMap<>();
    private ICommonListener iCommonListener;
    private WebSocketClient client;
    private volatile boolean destroyed;
    private volatile boolean closedBySelf;

    public void setiCommonListener(ICommonListener iCommonListener) {
        this.iCommonListener = iCommonListener;
    }

    /** Opens the connection after reconnectTime milliseconds; false when one is already open. */
    public boolean connect(final IConnectListener listener, int reconnectTime) {
        // Only an open client counts, so a client that is still connecting is replaced by a new
        // call.
        if (isConnect()) {
            if (listener != null) {
                listener.onError(new Exception(DOUBLE_CONNECT));
            }
            return false;
        }
        // Reset so that an earlier destroy or disconnect does not block this connection.
        destroyed = false;
        closedBySelf = false;
        Runnable open = () -> open(listener);
        if (reconnectTime > 0) {
            // destroy removes this delayed open from the handler, and open() also checks
            // destroyed.
            main.postDelayed(open, reconnectTime);
        } else {
            open.run();
        }
        return true;
    }

    private void open(final IConnectListener listener) {
        if (destroyed) {
            return;
        }
        final WebSocketClient c;
        try {
            c = new WebSocketClient(new URI(UriProvider.SOCKET_URL)) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                    main.post(() -> {
                        if (this != SocketManager.this.client) {
                            // An out-of-date client closes itself as soon as it opens.
                            close();
                        } else if (listener != null) {
                            listener.onSuccess(handshake);
                        }
                    });
                }

                @Override
                public void onMessage(String message) {
                    main.post(() -> {
                        if (this == SocketManager.this.client) {
                            receive(message);
                        }
                    });
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    // Always posted; closed() ignores clients that are no longer current.
                    main.post(() -> closed(this, code, reason));
                }

                @Override
                public void onError(Exception ex) {
                    main.post(() -> {
                        // Errors reach the listener only before the client is open, so a later
                        // failure is left to onClose.
                        if (listener != null && !isOpen()) {
                            listener.onError(ex);
                        }
                    });
                }
            };
        } catch (Exception e) {
            // A bad URI or a failed construction is reported and the current client is left as it
            // was.
            if (listener != null) {
                listener.onError(e);
            }
            return;
        }
        WebSocketClient old = client;
        // The new client is stored before the old one is closed, so the old one's onClose fails
        // the identity check in closed().
        client = c;
        if (old != null) {
            old.close();
        }
        // java-websocket connects on its own thread; the result arrives later through onOpen or
        // onError.
        c.connect();
    }

    private void closed(WebSocketClient which, int code, String reason) {
        if (which != client) {
            return;
        }
        // Every waiting request fails with ERROR_NOT_CONNECTED and the close reason.
        failAll(ERROR_NOT_CONNECTED, reason);
        if (iCommonListener != null && !closedBySelf) {
            iCommonListener.onDisconnectCallBack(new IMErrorBean(code, reason));
        }
    }

    public boolean isConnect() {
        WebSocketClient c = client;
        return c != null && c.isOpen();
    }

    /** Sends a request frame; its answer goes to callBack. */
    public void send(String text, IMCallBack callBack) {
        WebSocketClient c = client;
        if (c == null || !c.isOpen()) {
            if (callBack != null) {
                callBack.onError(ERROR_NOT_CONNECTED, "");
            }
            return;
        }
        if (callBack != null) {
            // The id is read from the outgoing text, so text must be JSON that carries an id.
            final int id = ConfigData.parse(text).getInt(IMKey.id);
            synchronized (pending) {
                List<IMCallBack> list = pending.get(id);
                if (list == null) {
                    list = new ArrayList<>();
                    pending.put(id, list);
                }
                list.add(callBack);
            }
            main.postDelayed(() -> {
                // take returns false once an answer or a failure has removed the callback, so the
                // timeout never reports twice.
                if (take(id, callBack)) {
                    callBack.onError(ERROR_TIMEOUT, "");
                }
            }, REQUEST_TIMEOUT_MS);
        }
        try {
            c.send(text);
        } catch (RuntimeException e) {
            // A send that throws fails its callback at once, unless it has already been removed.
            if (callBack != null && take(ConfigData.parse(text).getInt(IMKey.id), callBack)) {
                callBack.onError(ERROR_NOT_CONNECTED, e.getMessage());
            }
        }
    }

    private boolean take(int id, IMCallBack callBack) {
        synchronized (pending) {
            List<IMCallBack> list = pending.get(id);
            // Removal is by equality; false means the callback was already answered, timed out or
            // failed.
            if (list == null || !list.remove(callBack)) {
                return false;
            }
            if (list.isEmpty()) {
                pending.remove(id);
            }
            return true;
        }
    }

    /** A frame from the server: the answer to a waiting request, or a push. */
    void receive(String text) {
        ConfigData frame;
        try {
            frame = ConfigData.parse(text);
        } catch (RuntimeException e) {
            // Frames that cannot be parsed are dropped silently.
            return;
        }
        if (frame.has(IMKey.id)) {
            IMCallBack callBack = null;
            synchronized (pending) {
                List<IMCallBack> list = pending.get(frame.getInt(IMKey.id));
                if (list != null && !list.isEmpty()) {
                    // The earliest registered callback for the id gets the answer.
                    callBack = list.remove(0);
                    if (list.isEmpty()) {
                        pending.remove(frame.getInt(IMKey.id));
                    }
                }
            }
            if (callBack != null) {
                callBack.onSuccess(text);
                return;
            }
        }
        // Frames with no id, or with an id nobody waits for (for example after a timeout), go to
        // the push handler.
        SocketHandleMsgManager.get().onPush(frame);
    }

    private void failAll(int code, String reason) {
        List<IMCallBack> all = new ArrayList<>();
        synchronized (pending) {
            for (List<IMCallBack> list : pending.values()) {
                all.addAll(list);
            }
            pending.clear();
        }
        for (IMCallBack callBack : all) {
            // Callbacks run outside the lock, each with a non-null reason.
            callBack.onError(code, reason == null ? "" : reason);
        }
    }

    /** Closes the connection; the common listener is not told (nothing reconnects). */
    public void disconnect() {
        // Set before closing so closed() skips the common listener.
        closedBySelf = true;
        WebSocketClient c = client;
        if (c != null) {
            c.close();
        }
    }

    /** Closes the connection and stops any pending reconnect. */
    public void destroy() {
        destroyed = true;
        disconnect();
        // Drops pending opens, timeouts and socket callbacks already posted to the main thread.
        main.removeCallbacksAndMessages(null);
        failAll(ERROR_NOT_CONNECTED, "");
        // With no current client, a late close from the old client is ignored by closed().
        client = null;
    }
}
