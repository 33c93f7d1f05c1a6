/*
 * Builds a dialog fragment whose message and code travel in its argument bundle, so they survive
 * the fragment being recreated; onCreateDialog reads the message back into a plain alert whose OK
 * button dismisses it.
 */
package com.vellador.xxm.ui.verified;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Tells why a room can't be entered until the account is verified (the backend's message and
 * code).
 */
public class VerifiedDialog extends DialogFragment {
    private static final String ARG_MSG = "msg";
    private static final String ARG_CODE = "code";

    /**
     * Create the dialog with this factory, not the constructor, because onCreateDialog reads
     * getArguments() and expects the bundle to be set.
     */
    public static VerifiedDialog create(String message, int code) {
        VerifiedDialog dialog = new VerifiedDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MSG, message);
        args.putInt(ARG_CODE, code);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString(ARG_MSG))
                .setPositiveButton(android.R.string.ok, (d, w) -> dismiss())
                .create();
    }
}
