package com.vellador.xxm.ui.common.widget.dialog;

/**
 * Final class holding only static members.
 */
public final class DialogHelper {
    public static void show(ConfirmDialog.ConfirmDialogListener dialogListener){
    }
}
