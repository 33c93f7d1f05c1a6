/*
 * Confirm listener for the VIP gift dialog. On confirm it shows progress and calls
 * fetchMemberValidity with the activity's goodsId, the constant "4" and the chosen uid. The reply
 * goes to VipGiftResultCallback, which reaches the activity, uid and vipLevel through this object.
 */
package com.vellador.xxm.ui.me.shopping.activity;

import android.app.Activity;

import com.lannolio.live.R;
import com.lannolio.live.home.api.MemberRequest;
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class VipGiftConfirmCallback implements ConfirmDialog.ConfirmListener {
    /**
     * Kept so the result callback can reach the dialog manager, fragment manager, rightNum and the
     * shared disposable field.
     */
    final GiveGoodsActivity activity;
    final String uid;
    final int vipLevel;

    VipGiftConfirmCallback(GiveGoodsActivity activity, String uid, int vipLevel) {
        this.activity = activity;
        this.uid = uid;
        this.vipLevel = vipLevel;
    }

    @Override
    public void onConfirm() {
        activity.getDialogManager().showProgressDialog((Activity) activity, activity.getString(R.string.loading_toast_02));
        // Runs on the io scheduler and delivers the reply on the main thread, where the result
        // callback opens dialogs.
        new MemberRequest().fetchMemberValidity(activity.goodsId, "4", uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VipGiftResultCallback(this));
    }

    @Override
    public void onCancel() {
        ConfirmDialog.ConfirmListener.super.onCancel();
    }
}
