/*
 * Handles a tap on a gift banner using the same rule as the bubble banner, keyed on the gift's
 * banner room uid. Nothing happens when that room is current and RoomMainActivity is on top;
 * otherwise an enter-room dialog backed by GiftConfirmListener is shown.
 */
package com.vellador.xxm.utils;

import android.app.Activity;
import android.view.View;

import com.lannolio.live.ui.page.room.main.RoomMainActivity;
import com.vellador.xxm.room.avroom.widget.dialog.EnterRoomDialog;
import com.zalbevia.gift.GiftReceiveInfo;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;

class GiftBannerClickListener implements View.OnClickListener {

    /**
     * Package-private so GiftConfirmListener can read the gift info and activity when the dialog
     * is confirmed.
     */
    final  GiftReceiveInfo info ;
    final  Activity activity ;

    public GiftBannerClickListener(BannerManager bannerManager, GiftReceiveInfo giftRecieveInfo, Activity topActivity) {
        this.info = giftRecieveInfo;
        this.activity = topActivity;
    }

    @Override
    public void onClick(View view) {
        //判断房间
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null && Long.valueOf(roomInfo.getUid()).longValue() == Long.valueOf(info.getBannerRoomUid()).longValue()
                && activity instanceof RoomMainActivity) {
            //已经在房间里了
        } else {
            EnterRoomDialog enterRoomDialog = new EnterRoomDialog(activity);
            enterRoomDialog.setListener(new GiftConfirmListener(this, enterRoomDialog));
            enterRoomDialog.show();
        }
    }
}
