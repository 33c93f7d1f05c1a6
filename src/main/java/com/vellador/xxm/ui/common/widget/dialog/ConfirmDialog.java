package com.vellador.xxm.ui.common.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The dialogs of one screen: at most one shows at a time (a progress dialog while a request runs,
 * or a question with OK/Cancel); a new one replaces the one showing.
 */
public class ConfirmDialog {

    /** Answers an OK/Cancel question. */
    public interface ConfirmListener {
        void onConfirm();

        default void onCancel() {
        }
    }

    /** Answers an OK/Cancel question (the older form). */
    public interface ConfirmDialogListener {
        void onOk();

        default void onCancel() {
        }
    }

    /** Receives the text typed into an input dialog when OK is pressed. */
    public interface InputListener {
        void onInput(String input);
    }

    private final Context context;
    private boolean cancelable = true;
    private Dialog dialog;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (RuntimeException ignored) {
                // the window is already gone
            }
            dialog = null;
        }
    }

    public void hideLoading() {
        dismissDialog();
    }

    public void dismiss() {
        dismissDialog();
    }

    /** A progress dialog with a message, as showProgressDialog. */
    public void show(Context context, String message) {
        showProgressDialog(context, message);
    }

    /** The choices as a bottom menu, as showBottomMenu. */
    public void show(java.util.List<com.pelridor.erban.libcommon.widget.PopupItem> items, String cancelText, boolean cancelable) {
        showBottomMenu(items, cancelText, cancelable);
    }

    /** A progress dialog with a message, as showProgressDialog. */
    public void showLoading(Context context, String message) {
        showProgressDialog(context, message);
    }

    public void showProgressDialog(Context context) {
        showProgressDialog(context, null);
    }

    public void showProgressDialog(Context context, String message) {
        showProgressDialog(context, message, false);
    }

    public void showProgressDialog(Context context, String message, boolean cancelable) {
        dismissDialog();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setPadding(pad, 0, 0, 0);
            box.addView(text);
        }
        Dialog d = new Dialog(context);
        d.setContentView(box);
        d.setCancelable(cancelable && this.cancelable);
        show(d);
    }

    /** A titled message with one OK button, which closes it and confirms to the listener if any. */
    public void showMessageDialog(String title, String message, boolean cancelable, ConfirmListener listener) {
        dismissDialog();
        AlertDialog d = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (di, which) -> {
                    dismissDialog();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .create();
        d.setCancelable(cancelable && this.cancelable);
        show(d);
    }

    /** A list of choices with a cancel entry at the end; picking one closes the list and runs it. */
    public void showBottomMenu(java.util.List<com.pelridor.erban.libcommon.widget.PopupItem> items, String cancelText, boolean cancelable) {
        dismissDialog();
        int n = items == null ? 0 : items.size();
        CharSequence[] labels = new CharSequence[n + 1];
        for (int i = 0; i < n; i++) {
            labels[i] = items.get(i).text;
        }
        labels[n] = cancelText;
        AlertDialog d = new AlertDialog.Builder(context)
                .setItems(labels, (di, which) -> {
                    dismissDialog();
                    if (which < n && items.get(which).listener != null) {
                        items.get(which).listener.onClick();
                    }
                })
                .create();
        d.setCancelable(cancelable && this.cancelable);
        show(d);
    }

    /** An OK/Cancel question answering listener. */
    public void showConfirm(String message, boolean cancelable, ConfirmListener listener) {
        showOkCancelDialog(message, cancelable, 0, listener);
    }

    public void showOkCancelDialog(String message, boolean cancelable, int type, ConfirmListener listener) {
        showQuestion(message, cancelable, listener == null ? null : listener::onConfirm,
                listener == null ? null : listener::onCancel);
    }

    public void showOkCancelDialog(String message, boolean cancelable, int type, ConfirmDialogListener listener) {
        showQuestion(message, cancelable, listener == null ? null : listener::onOk,
                listener == null ? null : listener::onCancel);
    }

    /** A question whose look depends on type; its OK and Cancel answer the listener. */
    public void showCustomDialog(String message, boolean cancelable, int type, ConfirmDialogListener listener) {
        showOkCancelDialog(message, cancelable, type, listener);
    }

    /** An OK/Cancel question whose buttons read okText and cancelText. */
    public void showOkCancelDialogWithText(String message, String okText, String cancelText, boolean cancelable, int type, ConfirmDialogListener listener) {
        dismissDialog();
        AlertDialog d = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(okText, (di, which) -> {
                    dialog = null;
                    if (listener != null) listener.onOk();
                })
                .setNegativeButton(cancelText, (di, which) -> {
                    dialog = null;
                    if (listener != null) listener.onCancel();
                })
                .create();
        d.setCancelable(cancelable && this.cancelable);
        show(d);
    }

    /** A titled OK/Cancel question whose message may carry styling and whose buttons read okText and cancelText. */
    public void showOkCancelWithTitle(String title, CharSequence message, String okText, String cancelText, boolean cancelable, ConfirmDialogListener listener) {
        dismissDialog();
        AlertDialog d = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, (di, which) -> {
                    dialog = null;
                    if (listener != null) listener.onOk();
                })
                .setNegativeButton(cancelText, (di, which) -> {
                    dialog = null;
                    if (listener != null) listener.onCancel();
                })
                .create();
        d.setCancelable(cancelable && this.cancelable);
        show(d);
    }

    private void showQuestion(String message, boolean cancelable, Runnable ok, Runnable cancel) {
        dismissDialog();
        AlertDialog d = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (di, which) -> {
                    dialog = null;
                    if (ok != null) ok.run();
                })
                .setNegativeButton(android.R.string.cancel, (di, which) -> {
                    dialog = null;
                    if (cancel != null) cancel.run();
                })
                .create();
        d.setCancelable(cancelable && this.cancelable);
        show(d);
    }

    /** A titled question whose OK button reads okText; OK and Cancel answer the listener. */
    public void show(String title, String message, String okText, boolean cancelable, ConfirmListener listener) {
        dismissDialog();
        AlertDialog d = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, (di, which) -> {
                    dialog = null;
                    if (listener != null) listener.onConfirm();
                })
                .setNegativeButton(android.R.string.cancel, (di, which) -> {
                    dialog = null;
                    if (listener != null) listener.onCancel();
                })
                .create();
        d.setCancelable(cancelable && this.cancelable);
        show(d);
    }

    /** A titled text field prefilled with text; OK hands the typed text to the listener. */
    public void showEditTextDialog(String title, String text, String okText, int type, InputListener listener) {
        dismissDialog();
        android.widget.EditText input = new android.widget.EditText(context);
        input.setSingleLine(true);
        if (text != null) {
            input.setText(text);
        }
        AlertDialog d = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(okText, (di, which) -> {
                    dialog = null;
                    if (listener != null) listener.onInput(input.getText().toString());
                })
                .setNegativeButton(android.R.string.cancel, (di, which) -> dialog = null)
                .create();
        d.setCancelable(this.cancelable);
        show(d);
    }

    public void showCommonPopupDialog(java.util.List<com.pelridor.erban.libcommon.widget.PopupItem> items, String cancelText, boolean cancelable) {
        showBottomMenu(items, cancelText, cancelable);
    }

    public void showCommonPopupDialog(java.util.List<com.pelridor.erban.libcommon.widget.PopupItem> items, String cancelText) {
        showBottomMenu(items, cancelText, true);
    }

    private void show(Dialog d) {
        dialog = d;
        try {
            d.show();
        } catch (RuntimeException e) {
            // the screen is finishing: nothing to show on
            dialog = null;
        }
    }
}
