// Stand-in for the NetEase IM SDK: posts a status-bar notification for a message received outside its chat, opening the app's notification entrance with the message.
package com.netease.nimlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

final class Notifier {
    static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";
    private static final String CHANNEL = "nim_message_channel";

    private Notifier() {
    }

    static void notifyIncoming(IMMessage message) {
        Context context = NIMClient.getContext();
        SDKOptions options = NIMClient.getOptions();
        StatusBarNotificationConfig config = options == null ? null : options.statusBarNotificationConfig;
        if (context == null || config == null || config.notificationEntrance == null) {
            return;
        }
        String nick = message.getFromNick() != null ? message.getFromNick() : message.getFromAccount();
        String text = options.messageNotifierCustomization == null ? null
                : options.messageNotifierCustomization.makeNotifyContent(nick, message);
        if (text == null) {
            text = message.getMsgType() == MsgTypeEnum.text ? message.getContent() : "[" + message.getMsgType() + "]";
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Intent intent = new Intent(context, config.notificationEntrance);
        // The extra holds this one message; the SDK's own notification puts an ArrayList of
        // IMMessage under this key.
        intent.putExtra(EXTRA_NOTIFY_CONTENT, message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pi = PendingIntent.getActivity(context, message.getFromAccount().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(context, CHANNEL);
        } else {
            b = new Notification.Builder(context);
        }
        int icon = config.notificationSmallIconId != 0 ? config.notificationSmallIconId : context.getApplicationInfo().icon;
        // This stub sets only the icon, title, text and tap action, and ignores the config's ring,
        // vibrate, sound and LED settings, which the SDK applies.
        b.setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_action_chat)
                .setContentTitle(nick)
                .setContentText(text)
                .setContentIntent(pi)
                .setAutoCancel(true);
        nm.notify(message.getFromAccount().hashCode(), b.build());
    }
}
