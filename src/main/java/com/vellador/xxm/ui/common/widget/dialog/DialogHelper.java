package com.vellador.xxm.ui.common.widget.dialog;

/**
 * Final class holding only static members.
 */
public final class DialogHelper {
    public static void show(ConfirmDialog.ConfirmDialogListener dialogListener){
    }

    /** Called from a listener's onCancel: the dialog has already closed itself, so nothing more is due. */
    public static void handleCancel(ConfirmDialog.ConfirmDialogListener dialogListener){
    }
}
