package com.pelridor.xchat_framework.im;

import org.java_websocket.g.h_2;

public interface IConnectListener {
    void onError(Exception e);

    void onSuccess(h_2 response);
}
