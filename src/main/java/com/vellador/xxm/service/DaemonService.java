package com.vellador.xxm.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zalbevia.room.bean.RoomInfo;

/**
 * Keeps the process alive while the user stays in a room with the room screen in the background.
 * Started with the room the user is in; started without a room (or stopped) it ends itself.
 */
public class DaemonService extends Service {
    private static final String EXTRA_ROOM_UID = "roomUid";

    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, RoomInfo roomInfo) {
        Intent intent = new Intent(context, DaemonService.class);
        if (roomInfo != null) {
            intent.putExtra(EXTRA_ROOM_UID, roomInfo.getUid());
        }
        context.startService(intent);
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, DaemonService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        long roomUid = intent == null ? 0 : intent.getLongExtra(EXTRA_ROOM_UID, 0);
        if (roomUid == 0) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
