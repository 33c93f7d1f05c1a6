package com.vellador.xxm.ui;

import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;
import com.vellador.xxm.ui.range.model.RangeValue;

/**
 * The first-registration welfare prompt: OK joins the fans room it names.
 */
final class FirstWelfareCallback implements ConfirmDialog.ConfirmDialogListener {
    private final MainActivity activity;
    private final RangeValue value;

    FirstWelfareCallback(MainActivity activity, RangeValue value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onOk() {
        activity.joinFansRoom(value);
    }
}
