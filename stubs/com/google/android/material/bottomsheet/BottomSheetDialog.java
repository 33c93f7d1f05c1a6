// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialog (material): a dialog whose content sits at the bottom of the window.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

public class BottomSheetDialog extends AppCompatDialog {
    private BottomSheetBehavior<FrameLayout> behavior;
    private boolean cancelable = true;
    private boolean dismissWithAnimation;

    public BottomSheetDialog(Context context) {
        this(context, 0);
    }

    /**
     * A theme of 0 is passed straight on, whereas the library resolves the bottomSheetDialogTheme
     * attribute instead.
     */
    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected BottomSheetDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.cancelable = cancelable;
    }

    @Override
    public void setContentView(int layoutResId) {
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResId, null, false));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrap(view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrap(view, params));
    }

    /**
     * Plain FrameLayouts stand in for the library's CoordinatorLayout, so from takes its weak-map
     * path.
     */
    private View wrap(View view, ViewGroup.LayoutParams params) {
        Context c = getContext();
        FrameLayout root = new FrameLayout(c);
        FrameLayout sheet = new FrameLayout(c);
        int sheetId = c.getResources().getIdentifier("design_bottom_sheet", "id", c.getPackageName());
        if (sheetId != 0 && view.findViewById(sheetId) == null) sheet.setId(sheetId);
        FrameLayout.LayoutParams sheetParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        root.addView(sheet, sheetParams);
        if (params == null) sheet.addView(view);
        else sheet.addView(view, params);
        behavior = BottomSheetBehavior.from(sheet);
        behavior.setHideable(cancelable);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) cancel();
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
        // The library also checks canceledOnTouchOutside before cancelling, but this stub does
        // not.
        root.setOnClickListener(v -> {
            if (cancelable && isShowing()) cancel();
        });
        sheet.setClickable(true);
        return root;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
        if (behavior != null) behavior.setHideable(cancelable);
    }

    /**
     * Before any content is set this returns a placeholder's behavior, which setContentView later
     * replaces.
     */
    public BottomSheetBehavior<FrameLayout> getBehavior() {
        if (behavior == null) {
            FrameLayout placeholder = new FrameLayout(getContext());
            behavior = BottomSheetBehavior.from(placeholder);
        }
        return behavior;
    }

    public void setDismissWithAnimation(boolean dismissWithAnimation) {
        this.dismissWithAnimation = dismissWithAnimation;
    }

    public boolean getDismissWithAnimation() {
        return dismissWithAnimation;
    }
}
