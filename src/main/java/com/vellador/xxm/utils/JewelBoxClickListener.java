/*
 * Handles a tap on a jewel-box banner by logging the room uid and showing an enter-room dialog.
 * Unlike the gift and bubble handlers, it does this on every tap without checking whether the user
 * is already in that room.
 */
package com.vellador.xxm.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.vellador.xxm.room.avroom.widget.dialog.EnterRoomDialog;
import com.zalbevia.im.custom.bean.JewelBoxOPenMsgAttachment;

class JewelBoxClickListener implements View.OnClickListener {


    /**
     * Read by JewelBoxConfirmListener when the dialog is confirmed.
     */
    final JewelBoxOPenMsgAttachment attachment;
    final Activity activity;

    public JewelBoxClickListener(BannerManager bannerManager, JewelBoxOPenMsgAttachment attachment, Activity topActivity) {
        this.attachment = attachment;
        this.activity = topActivity;
    }


    @Override
    public void onClick(View view) {

        Log.e("AVRoom========>>", "roomUid==" + attachment.getRoomUid());
        EnterRoomDialog enterRoomDialog = new EnterRoomDialog(activity);
        enterRoomDialog.setListener(new JewelBoxConfirmListener(JewelBoxClickListener.this, enterRoomDialog));
        enterRoomDialog.show();
    }


}
