package com.hncxco.library_ui.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.hncxco.library_ui.widget.DialogViewHelper;
import com.hncxco.library_ui.widget.ViewHolder;

/**
 * A dialog fragment that shows the layout {@link #getLayoutId()} in a window of
 * {@link #getDialogWidth()} by {@link #getDialogHeight()}, and hands the inflated views to
 * {@link #bindView(ViewHolder)} and {@link #initView(DialogViewHelper)}. A layout id of 0 leaves
 * the view and the window to the subclass.
 */
public abstract class DialogFragmentBase extends DialogFragment {

    public abstract int getLayoutId();

    public void bindView(ViewHolder holder) {
    }

    public void initView(DialogViewHelper helper) {
    }

    protected int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        return layoutId == 0 ? super.onCreateView(inflater, container, savedInstanceState)
                : inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getLayoutId() != 0) {
            bindView(new ViewHolder(view));
            initView(new DialogViewHelper(view));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getLayoutId() == 0) {
            return; // a dialog that makes its own view sizes its own window
        }
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(getDialogWidth(), getDialogHeight());
            window.setGravity(getGravity());
        }
    }
}
