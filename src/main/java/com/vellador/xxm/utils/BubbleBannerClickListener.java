/*
 * Handles a tap on a bubble banner. Nothing happens when the current room's uid equals the
 * banner's room uid and the captured screen is RoomMainActivity. Otherwise an enter-room dialog is
 * shown, and its confirm listener reads this object's attachment and activity.
 */
package com.vellador.xxm.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lannolio.live.ui.page.room.main.RoomMainActivity;
import com.vellador.xxm.room.avroom.widget.dialog.EnterRoomDialog;
import com.zalbevia.im.custom.bean.nim.BubbleAttachment;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;

class BubbleBannerClickListener implements View.OnClickListener {
    /**
     * Package-private so BubbleConfirmListener can read the attachment and activity when the
     * dialog is confirmed.
     */
    final  BubbleAttachment attachment;
    final  Activity activity;

    public BubbleBannerClickListener(BannerManager bannerManager, BubbleAttachment attachment, Activity topActivity) {
        this.attachment = attachment;
        this.activity = topActivity;
    }

    @Override
    public void onClick(View view) {

        //判断房间
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Both uids are compared as long values; being in the right room on another screen still
        // shows the dialog.
        if (roomInfo != null && Long.valueOf(roomInfo.getUid()).longValue() == Long.valueOf(attachment.getRoomUid()).longValue()
                && activity instanceof RoomMainActivity) {
            //已经在房间里了
        } else {
            Log.e("AVRoom========>>","AVRoom");
            EnterRoomDialog enterRoomDialog = new EnterRoomDialog(activity);
            enterRoomDialog.setListener(new BubbleConfirmListener(this, enterRoomDialog));
            enterRoomDialog.show();
        }
    }
}
