/*
 * Confirm-dialog listener for AudioRecordActivity: confirming calls stopRecord(true) on the
 * activity's recorder and then finishes the activity, while cancelling does nothing.
 */
package com.vellador.xxm.room.audio.activity;

import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;

class RecordExitCallback implements ConfirmDialog.ConfirmDialogListener {
    final AudioRecordActivity recordActivity;

    RecordExitCallback(AudioRecordActivity activity) {
        this.recordActivity = activity;
    }

    @Override
    public void onConfirm() {
        this.recordActivity.recorder.stopRecord(true);
        this.recordActivity.finish();
    }

    @Override
    public void onCancel() {
    }
}
