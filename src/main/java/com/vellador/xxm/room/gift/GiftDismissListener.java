/*
 * Confirm-dialog callback: confirming asks the given gift dialog to open recharge, and cancelling
 * keeps the interface's default behaviour.
 */
package com.vellador.xxm.room.gift;

import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;
import com.vellador.xxm.ui.common.widget.dialog.DialogHelper;

public final class GiftDismissListener implements ConfirmDialog.ConfirmListener {
    private final GiftDialog panel;

    public GiftDismissListener(GiftDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void onConfirm() {
        panel.openRecharge();
    }

    @Override
    public void onCancel() {
        ConfirmDialog.ConfirmListener.super.onCancel();
    }
}
