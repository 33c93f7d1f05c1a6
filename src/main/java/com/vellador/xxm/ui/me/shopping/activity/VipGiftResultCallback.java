/*
 * Handles the reply to the VIP gift request. It reaches every piece of UI and state through the
 * confirm callback's activity, so it depends on that activity's dialog manager, fragment manager,
 * rightNum and disposable field.
 */
package com.vellador.xxm.ui.me.shopping.activity;

import android.text.TextUtils;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.member.VipBuySuccessFragment;
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom;
import com.vellador.xxm.utils.ToastUtils;
import com.vellador.xxm.utils.UserRouter;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class VipGiftResultCallback implements SingleObserver<ServiceResult> {
    final VipGiftConfirmCallback confirmCallback;

    VipGiftResultCallback(VipGiftConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored in the activity's shared field so onStop can dispose this request like the
        // others. It replaces any earlier subscription held there.
        confirmCallback.activity.disposable = d;
    }

    @Override
    public void onSuccess(ServiceResult result) {
        // Success shows the VIP dialog with vipLevel and rightNum. Code 2103 opens recharge, and
        // other failures toast only a non-empty message. Progress is dismissed in every branch and
        // on error.
        if (result.isSuccess()) {
            // Logs the level under the activity's simple class name as tag before the dialog
            // opens.
            CallSiteLogger.info(confirmCallback.activity.getClass().getSimpleName(), ":vipLevel=== " + confirmCallback.vipLevel);
            // vipLevel is the giftType the activity passed to confirmVipGift, and rightNum comes
            // from the intent's "rightNum" extra, so either may be the default or null if the
            // extra was absent.
            VipBuySuccessFragment.newInstance(confirmCallback.vipLevel, confirmCallback.activity.rightNum, confirmCallback.activity.getString(R.string.send_success))
                    .show(confirmCallback.activity.getSupportFragmentManager(), "buy");
        } else if (result.getCode() == 2103) {
            ChargeEnterRoom enterRoom = ChargeEnterRoom.newInstance();
            enterRoom.show(confirmCallback.activity.getSupportFragmentManager(), "chargeEnterRoom");
            enterRoom.setTexts(confirmCallback.activity.getString(R.string.charm_gold_tips), confirmCallback.activity.getString(R.string.recharge));
            // Confirming the recharge dialog opens the recharge page from the activity.
            enterRoom.setConfirmListener(() -> UserRouter.openRechargePage(confirmCallback.activity));
        } else if (!TextUtils.isEmpty(result.getMessage())) {
            ToastUtils.showToast(result.getMessage());
        }
        confirmCallback.activity.getDialogManager().dismissDialog();
    }

    /**
     * An error with a null or empty message dismisses progress without any toast.
     */
    @Override
    public void onError(Throwable e) {
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.showToast(e.getMessage());
        }
        confirmCallback.activity.getDialogManager().dismissDialog();
    }
}
