/*
 * Stores an icon id and the text in the arguments; StatusFragment shows that text, or its default
 * when the text is null or empty.
 */
package com.vellador.xxm.ui.status.fragment;

import android.os.Bundle;

/**
 * The no-data page, with msg as its text.
 */
public class NoDataFragment extends StatusFragment {

    public static NoDataFragment newInstance(int drawableId, CharSequence msg) {
        NoDataFragment f = new NoDataFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ICON, drawableId);
        args.putCharSequence(ARG_TEXT, msg);
        f.setArguments(args);
        return f;
    }
}
