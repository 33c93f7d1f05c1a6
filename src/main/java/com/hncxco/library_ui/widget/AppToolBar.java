/*
 * Builds a title bar entirely in code inside a FrameLayout: the back button at the start, the
 * title centred over the whole width, and at the end a text button and an image button sharing the
 * same spot, each hidden until it has content. Every size derives from one 44dp square, and the
 * text button's label can come from the layout's app:rightTitle attribute. Back finishes the host
 * activity by default; either back-listener setter replaces that.
 */
package com.hncxco.library_ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The screens' title bar: a back button on the left, the title in the middle, and on the right
 * an optional text button or image button. Its children are made in code.
 */
public class AppToolBar extends FrameLayout {

    /**
     * Listener interfaces for the three buttons. Each setter wraps one in a click listener, and
     * passing null removes that button's click handling, including the default finish on back.
     */
    public interface OnLeftImgBtnClickListener {
        void onLeftImgBtnClick();
    }

    public interface OnRightImgBtnClickListener {
        void onRightImgBtnClick();
    }

    public interface OnRightTitleClickListener {
        void onRightTitleClick();
    }

    private final ImageView backButton;
    private final TextView titleView;
    private final TextView rightTitleView;
    private final ImageView rightImageView;

    public AppToolBar(Context context) {
        this(context, null);
    }

    public AppToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 44dp converted to pixels for this display. It sizes the back and image buttons, the text
        // button's height and its side padding (a quarter), and the default minimum height. At
        // density 2.0 this is 88px with 22px padding.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setContentDescription("back");
        addView(backButton, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        // The title is centred in the whole bar, not in the space between the buttons, so a long
        // title can overlap them.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        rightTitleView = new TextView(context);
        rightTitleView.setGravity(Gravity.CENTER);
        rightTitleView.setPadding(size / 4, 0, size / 4, 0);
        rightTitleView.setVisibility(GONE);
        addView(rightTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.END | Gravity.CENTER_VERTICAL));

        rightImageView = new ImageView(context);
        rightImageView.setScaleType(ImageView.ScaleType.CENTER);
        rightImageView.setVisibility(GONE);
        addView(rightImageView, new LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));

        // app:rightTitle, a string or a string resource
        int rightTitleRes = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "rightTitle", 0);
        // A resource reference wins; otherwise the raw string value is used. With no attribute, or
        // no attrs at all, the title stays null, so setRightTitle keeps the button hidden.
        setRightTitle(rightTitleRes != 0 ? context.getText(rightTitleRes)
                : attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "rightTitle"));

        // A minimum height already set by the layout or a style is kept; only an unset one becomes
        // the 44dp size.
        if (getMinimumHeight() == 0) {
            setMinimumHeight(size);
        }
        // The default back action needs an Activity context. A view made with any other context,
        // such as a wrapped one, has no back handling until a listener is set.
        if (getContext() instanceof android.app.Activity) {
            final android.app.Activity activity = (android.app.Activity) getContext();
            backButton.setOnClickListener(v -> activity.finish());
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public TextView getTvTitle() {
        return titleView;
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setRightTitle(CharSequence text) {
        rightTitleView.setText(text);
        // Null or empty text hides the button, so passing null is how a screen removes it.
        rightTitleView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void setRightImage(Drawable drawable) {
        rightImageView.setImageDrawable(drawable);
        // Likewise, a null drawable hides the image button.
        rightImageView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setOnBackBtnListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setOnLeftImgBtnClickListener(OnLeftImgBtnClickListener listener) {
        backButton.setOnClickListener(listener == null ? null : v -> listener.onLeftImgBtnClick());
    }

    public void setOnRightImgBtnClickListener(OnRightImgBtnClickListener listener) {
        rightImageView.setOnClickListener(listener == null ? null : v -> listener.onRightImgBtnClick());
    }

    public void setOnRightTitleClickListener(OnRightTitleClickListener listener) {
        rightTitleView.setOnClickListener(listener == null ? null : v -> listener.onRightTitleClick());
        // A listener makes the text button visible only if it already has text; clearing the
        // listener leaves its visibility as it was.
        if (listener != null && rightTitleView.getText().length() > 0) {
            rightTitleView.setVisibility(VISIBLE);
        }
    }
}
