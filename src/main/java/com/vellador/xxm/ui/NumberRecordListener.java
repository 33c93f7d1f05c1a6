package com.vellador.xxm.ui;

import com.lannolio.live.find.dialog.NumberRecordDialog;

/**
 * The number-gift record dialog's answer: accepting the pretty number (1) or declining it (2).
 */
final class NumberRecordListener implements NumberRecordDialog.DialogListener {
    private final MainActivity activity;

    NumberRecordListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.receiveNumberGift(1);
    }

    @Override
    public void onCancel() {
        activity.receiveNumberGift(2);
    }
}
