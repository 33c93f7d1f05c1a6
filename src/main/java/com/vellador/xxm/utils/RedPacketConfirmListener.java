package com.vellador.xxm.utils;

import android.view.View;

import com.lannolio.live.utils.RoomRouter;
import com.vellador.xxm.room.avroom.widget.dialog.EnterRoomDialog;
import com.zalbevia.im.custom.bean.RedPacketNewP2PAttachment;

/**
 * Confirm handler for the red packet banner's dialog. Both buttons dismiss it; the positive one
 * closes the banner and opens the room the red packet is handed out in.
 */
class RedPacketConfirmListener implements EnterRoomDialog.EnterRoomListener {

    private final BannerManager bannerManager;
    private final EnterRoomDialog enterRoomDialog;
    private final View container;
    private final RedPacketNewP2PAttachment attachment;

    public RedPacketConfirmListener(BannerManager bannerManager, EnterRoomDialog enterRoomDialog, View container,
                                    RedPacketNewP2PAttachment attachment) {
        this.bannerManager = bannerManager;
        this.enterRoomDialog = enterRoomDialog;
        this.container = container;
        this.attachment = attachment;
    }

    @Override
    public void onNegativeClick() {
        enterRoomDialog.dismiss();
    }

    @Override
    public void onPositiveClick() {
        enterRoomDialog.dismiss();
        if (bannerManager.bannerPopup != null && bannerManager.bannerPopup.isShowing()) {
            bannerManager.bannerPopup.dismiss();
        }
        RoomRouter.INSTANCE.openRoom(container.getContext(), attachment.getRedenvelopeInfo().getRoomUid(), null);
    }
}
