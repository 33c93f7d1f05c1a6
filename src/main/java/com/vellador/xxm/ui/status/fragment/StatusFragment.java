/*
 * Builds its view in code: a centred vertical LinearLayout holding one TextView. The layout is
 * clickable, so taps do not reach the content underneath. The text comes from the ARG_TEXT
 * argument, or else from defaultText, which subclasses override.
 */
package com.vellador.xxm.ui.status.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A page that covers a screen's content with its state (loading, no data, error); a tap on it
 * runs the load listener.
 */
public class StatusFragment extends Fragment {
    protected static final String ARG_ICON = "icon";
    protected static final String ARG_TEXT = "text";
    protected static final String ARG_MSG = "msg";

    /**
     * May be null; it is read at tap time, so setting it after the view exists still takes effect.
     */
    protected View.OnClickListener loadListener;

    public void setLoadListener(View.OnClickListener listener) {
        this.loadListener = listener;
    }

    /** The text shown when none was passed in. */
    protected CharSequence defaultText() {
        int msg = getArguments() == null ? 0 : getArguments().getInt(ARG_MSG);
        // A missing bundle or a message id of 0 gives empty text.
        return msg > 0 ? getString(msg) : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setClickable(true);
        TextView text = new TextView(getContext());
        CharSequence msg = getArguments() == null ? null : getArguments().getCharSequence(ARG_TEXT);
        text.setText(msg == null || msg.length() == 0 ? defaultText() : msg);
        box.addView(text);
        box.setOnClickListener(v -> {
            if (loadListener != null) {
                loadListener.onClick(v);
            }
        });
        return box;
    }
}
