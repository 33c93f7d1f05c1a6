/*
 * Confirm handler for the bubble banner's enter-room dialog: cancel only closes the dialog, while
 * confirm closes it and opens the banner's room from the activity captured by the owning click
 * listener.
 */
package com.vellador.xxm.utils;

import com.lannolio.live.utils.RoomRouter;
import com.vellador.xxm.room.avroom.widget.dialog.EnterRoomDialog;

class BubbleConfirmListener implements EnterRoomDialog.EnterRoomListener {
    final  BubbleBannerClickListener owner;
    final  EnterRoomDialog dialog;

    public BubbleConfirmListener(BubbleBannerClickListener bubbleBannerClickListener, EnterRoomDialog enterRoomDialog) {
        owner = bubbleBannerClickListener;
        dialog = enterRoomDialog;
    }

    @Override
    public void onNegativeClick() {
        dialog.dismiss();
    }

    @Override
    public void onPositiveClick() {
        dialog.dismiss();
        RoomRouter.INSTANCE.openRoom(owner.activity, owner.attachment.getRoomUid(), null);
    }
}
