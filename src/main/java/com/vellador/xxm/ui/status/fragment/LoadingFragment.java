/*
 * Puts an indeterminate ProgressBar above the text of the StatusFragment layout. newInstance
 * stores an icon id and a string id in the arguments, and the base reads that message id in
 * defaultText.
 */
package com.vellador.xxm.ui.status.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * The loading page: a spinner over the content, with the text msg when one is given.
 */
public class LoadingFragment extends StatusFragment {

    public static LoadingFragment newInstance(int drawableId, int msg) {
        LoadingFragment f = new LoadingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ICON, drawableId);
        args.putInt(ARG_MSG, msg);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast relies on StatusFragment returning a LinearLayout; index 0 places the spinner
        // before the text.
        LinearLayout box = (LinearLayout) super.onCreateView(inflater, container, savedInstanceState);
        box.addView(new ProgressBar(getContext()), 0);
        return box;
    }
}
