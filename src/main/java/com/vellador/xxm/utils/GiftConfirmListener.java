/*
 * Enter-room dialog handler for gift banners: cancel just closes the dialog, while confirm closes
 * it, converts the banner room uid with TextUtil.toLong and opens that room from the captured
 * activity.
 */
package com.vellador.xxm.utils;

import com.lannolio.live.utils.RoomRouter;
import com.vellador.xxm.room.avroom.widget.dialog.EnterRoomDialog;
import com.pelridor.xchat_framework.util.util.TextUtil;

class GiftConfirmListener implements EnterRoomDialog.EnterRoomListener {

    final  GiftBannerClickListener owner ;
    final  EnterRoomDialog dialog ;

    public GiftConfirmListener(GiftBannerClickListener giftBannerClickListener, EnterRoomDialog enterRoomDialog) {
        this.owner = giftBannerClickListener;
        this.dialog = enterRoomDialog;
    }

    @Override
    public void onNegativeClick() {
        dialog.dismiss();
    }

    @Override
    public void onPositiveClick() {
        dialog.dismiss();
        RoomRouter.INSTANCE.openRoom(owner.activity, TextUtil.toLong(owner.info.getBannerRoomUid()), null);
    }
}
