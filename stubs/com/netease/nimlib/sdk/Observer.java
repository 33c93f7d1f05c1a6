// Stand-in for the NetEase IM SDK: an event observer registered with the *Observe services.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
