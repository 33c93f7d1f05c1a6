/*
 * Handles the server's reply to a request to join a turntable round. On success it stores the
 * returned list in the shared TurntableManager and then refreshes the dialog. On failure it
 * re-enables the start control and either opens a recharge prompt (code 2103) or shows a toast.
 * The Disposable from onSubscribe is kept on the dialog, and both reply paths stop early once the
 * dialog is no longer added.
 */
package com.vellador.xxm.room.game.Turntable;

import android.text.TextUtils;

import com.lannolio.live.R;
import com.vellador.xxm.bean.response.TurntableBean;
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom;
import com.vellador.xxm.utils.UserRouter;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class TurntableJoinCallback implements SingleObserver<ServiceResult<List<TurntableBean>>> {

    final TurntableDialog dialog;
    final ChargeEnterRoom chargeRoom;

    TurntableJoinCallback(TurntableDialog dialog, ChargeEnterRoom chargeRoom) {
        this.dialog = dialog;
        this.chargeRoom = chargeRoom;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The subscription goes into the dialog's field; this callback never disposes it.
        dialog.startDisposable = disposable;
    }

    @Override
    public void onSuccess(ServiceResult<List<TurntableBean>> res) {
        // The reply can arrive after the dialog has been removed, and getString on a detached
        // fragment throws, so nothing is touched then.
        if (!dialog.isAdded()) {
            return;
        }
        // The ChargeEnterRoom given at construction is dismissed on every reply that gets past the
        // check, success or failure.
        chargeRoom.dismiss();
        if (!res.isSuccess()) {
            if (res.getCode() == 2103) {
                //差值不够
                dialog.wsvTurntable.setStartEnabled(true);
                // A new ChargeEnterRoom is created for the recharge prompt, separate from
                // chargeRoom dismissed above.
                ChargeEnterRoom chargeEnterRoom = ChargeEnterRoom.newInstance();
                chargeEnterRoom.show(dialog.getActivity().getSupportFragmentManager(), "chargeEnterRoom");
                chargeEnterRoom.setTexts(dialog.getString(R.string.charm_gold_tips), dialog.getString(R.string.recharge));
                chargeEnterRoom.setConfirmListener(() -> {
                    UserRouter.openRecharge(dialog.getContext());
                });
            } else {
                CallSiteLogger.info("TurntableDialog", ": ");
                dialog.wsvTurntable.setStartEnabled(true);
                // An empty or null server message falls back to the local failure text.
                if (TextUtils.isEmpty(res.getMessage())) {
                    ToastUtils.show(dialog.getString(R.string.join_turntable_fail));
                } else {
                    ToastUtils.show(res.getMessage());
                }
            }
        } else {
            // the answer is the round's players, this user now among them
            TurntableManager.getInstance().setTurntableList(res.getData());
            // The list is replaced first so the refresh reads the new players.
            dialog.refresh(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Logged before the isAdded check, so errors are recorded even when the dialog is gone.
        CallSiteLogger.info("TurntableDialog", "e: " + e);
        if (!dialog.isAdded()) {
            return;
        }
        ToastUtils.show(dialog.getString(R.string.join_turntable_fail));
        chargeRoom.dismiss();
        dialog.wsvTurntable.setStartEnabled(true);
    }
}
