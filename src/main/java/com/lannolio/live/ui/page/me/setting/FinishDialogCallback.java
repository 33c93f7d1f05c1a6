/*
 * Adapts a Runnable to the confirm dialog listener and runs it when the user presses OK.
 */
package com.lannolio.live.ui.page.me.setting;

import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;

public final class FinishDialogCallback implements ConfirmDialog.ConfirmDialogListener {

    private final Runnable action;

    public FinishDialogCallback(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onOk() {
        action.run();
    }
}
