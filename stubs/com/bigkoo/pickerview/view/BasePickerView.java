// Stand-in for bigkoo pickerview's BasePickerView (com.bigkoo.pickerview.view): a panel with cancel, title and confirm over the wheels, shown in a dialog or at the bottom of the activity.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final FrameLayout rootView;
    protected final LinearLayout contentContainer;
    protected final LinearLayout wheelsLayout;
    private Dialog mDialog;
    private boolean showing;
    protected View clickView;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        rootView = new FrameLayout(options.context);
        contentContainer = new LinearLayout(options.context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(options.bgColor);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.titleBgColor);
        TextView cancel = new TextView(options.context);
        cancel.setText(android.R.string.cancel);
        cancel.setTextColor(options.cancelColor);
        cancel.setTextSize(options.subCalSize);
        cancel.setOnClickListener(v -> {
            if (options.cancelListener != null) options.cancelListener.onClick(v);
            dismiss();
        });
        TextView title = new TextView(options.context);
        title.setText(options.titleText);
        title.setTextColor(options.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = new TextView(options.context);
        submit.setText(android.R.string.ok);
        submit.setTextColor(options.submitColor);
        submit.setTextSize(options.subCalSize);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        contentContainer.addView(bar);
        wheelsLayout = new LinearLayout(options.context);
        wheelsLayout.setGravity(options.textGravity);
        contentContainer.addView(wheelsLayout);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (options.isDialog) {
            mDialog = new Dialog(options.context);
            mDialog.setCancelable(true);
        }
    }

    /** Called when confirm is tapped: hands the selection to the select listener. */
    protected abstract void returnData();

    public void show() {
        if (mDialog != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
            mDialog.setContentView(rootView);
            mDialog.show();
        } else if (!showing && mPickerOptions.context instanceof Activity) {
            // The panel fills the content view and a tap outside it does nothing here; pickerview
            // dismisses on an outside tap by default.
            ViewGroup decor = ((Activity) mPickerOptions.context).findViewById(android.R.id.content);
            decor.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        showing = true;
    }

    /** Shows the picker; the view is handed back to the select listener. */
    public void show(View v) {
        clickView = v;
        show();
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : showing;
    }

    /**
     * Dismissal is immediate here; pickerview first plays an exit animation when not in dialog
     * mode.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        showing = false;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }
}
