/*
 * Confirm handler for the jewel-box enter-room dialog: cancel closes it, while confirm closes it
 * and opens the box's room, passing the uid through Long.valueOf, from the activity held by the
 * click listener.
 */
package com.vellador.xxm.utils;

import com.lannolio.live.utils.RoomRouter;
import com.vellador.xxm.room.avroom.widget.dialog.EnterRoomDialog;

class JewelBoxConfirmListener implements EnterRoomDialog.EnterRoomListener {

    private final JewelBoxClickListener owner;
    private final EnterRoomDialog enterRoomDialog;

    public JewelBoxConfirmListener(JewelBoxClickListener jewelBoxClickListener, EnterRoomDialog enterRoomDialog) {

        this.owner = jewelBoxClickListener;
        this.enterRoomDialog = enterRoomDialog;

    }

    @Override
    public void onNegativeClick() {
        enterRoomDialog.dismiss();
    }

    @Override
    public void onPositiveClick() {
        enterRoomDialog.dismiss();
        RoomRouter.INSTANCE.openRoom(owner.activity, Long.valueOf(owner.attachment.getRoomUid()).longValue(), null);
    }

}
