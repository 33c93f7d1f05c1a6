// Stand-in for zyyoona7's EasyPopup (com.zyyoona7.lib): a PopupWindow built from a layout and shown against an anchor view.
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    public static final int VERTICAL_CENTER = 0;
    public static final int VERTICAL_ABOVE = 1;
    public static final int VERTICAL_BELOW = 2;
    public static final int VERTICAL_ALIGN_TOP = 3;
    public static final int VERTICAL_ALIGN_BOTTOM = 4;
    public static final int HORIZONTAL_CENTER = 0;
    public static final int HORIZONTAL_LEFT = 1;
    public static final int HORIZONTAL_RIGHT = 2;
    public static final int HORIZONTAL_ALIGN_LEFT = 3;
    public static final int HORIZONTAL_ALIGN_RIGHT = 4;

    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    private boolean focusAndOutsideEnable = true;
    private PopupWindow.OnDismissListener onDismissListener;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        this.contentView = null;
        return this;
    }

    public EasyPopup setContentView(View view) {
        this.contentView = view;
        this.layoutId = 0;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        if (popupWindow != null) {
            popupWindow.setFocusable(enable);
            popupWindow.setOutsideTouchable(enable);
        }
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
        if (popupWindow != null) popupWindow.setOnDismissListener(listener);
        return this;
    }

    public EasyPopup createPopup() {
        if (contentView == null && layoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setOnDismissListener(onDismissListener);
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return contentView == null ? null : (T) contentView.findViewById(viewId);
    }

    /** Shows the popup placed against anchor by the vertical and horizontal gravities, then offset by x, y. */
    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        if (popupWindow == null) createPopup();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        switch (verticalGravity) {
            case VERTICAL_ABOVE: y -= h + anchor.getHeight(); break;
            case VERTICAL_ALIGN_BOTTOM: y -= h; break;
            case VERTICAL_CENTER: y -= anchor.getHeight() / 2 + h / 2; break;
            case VERTICAL_ALIGN_TOP: y -= anchor.getHeight(); break;
            default: break;
        }
        switch (horizontalGravity) {
            case HORIZONTAL_LEFT: x -= w; break;
            case HORIZONTAL_ALIGN_RIGHT: x -= w - anchor.getWidth(); break;
            case HORIZONTAL_CENTER: x += anchor.getWidth() / 2 - w / 2; break;
            case HORIZONTAL_RIGHT: x += anchor.getWidth(); break;
            default: break;
        }
        popupWindow.showAsDropDown(anchor, x, y);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }
}
