/*
 * Reports a WebSocket connection's failure or its completed server handshake.
 */
package com.pelridor.xchat_framework.im;

import org.java_websocket.handshake.ServerHandshake;

public interface IConnectListener {
    void onError(Exception e);

    void onSuccess(ServerHandshake response);
}
