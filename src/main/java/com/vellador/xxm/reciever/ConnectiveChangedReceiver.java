/*
 * Keeps one shared receiver that records the last network type. On each connectivity broadcast it
 * compares that type with the new one and, when it changed, calls one callback on each listener.
 * register must run first: it stores the current type and subscribes to the broadcast, so a
 * broadcast reporting the type already held gives no callback. Listeners sit in a copy-on-write
 * list, so adding or removing one during a dispatch leaves the running loop on its snapshot.
 */
package com.vellador.xxm.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the network type (none, mobile data, wifi) and tells its listeners each change.
 */
public class ConnectiveChangedReceiver extends BroadcastReceiver {

    public interface NetworkChangeListener {
        void change2NoConnection();

        void connectiveMobileData();

        void connectiveWifi();

        void mobileDataChange2Wifi();

        void wifiChange2MobileData();
    }

    private static final int NONE = 0;
    private static final int MOBILE = 1;
    private static final int WIFI = 2;
    private static final ConnectiveChangedReceiver INSTANCE = new ConnectiveChangedReceiver();

    private final List<NetworkChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * -1 matches no type until register stores the current one.
     */
    private int state = -1;
    /**
     * Nothing here clears it, so later register calls return at once.
     */
    private boolean registered;

    public static ConnectiveChangedReceiver getInstance() {
        return INSTANCE;
    }

    public void register(Context context) {
        if (registered) {
            return;
        }
        registered = true;
        state = typeOf(context);
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void addListener(NetworkChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetworkChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int now = typeOf(context);
        int before = state;
        state = now;
        if (now == before) {
            return;
        }
        // Loss of network is tested first, then the two direct switches. Any other change, such as
        // one from no network, reports only the new type: NONE to MOBILE calls
        // connectiveMobileData.
        for (NetworkChangeListener l : listeners) {
            if (now == NONE) {
                l.change2NoConnection();
            } else if (before == MOBILE && now == WIFI) {
                l.mobileDataChange2Wifi();
            } else if (before == WIFI && now == MOBILE) {
                l.wifiChange2MobileData();
            } else if (now == WIFI) {
                l.connectiveWifi();
            } else {
                l.connectiveMobileData();
            }
        }
    }

    private static int typeOf(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        // Any connected type other than wifi counts as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }
}
