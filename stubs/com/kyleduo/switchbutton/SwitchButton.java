// Stand-in for kyleduo's SwitchButton (com.kyleduo.switchbutton): a checkable switch; a click toggles it.
package com.kyleduo.switchbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class SwitchButton extends CompoundButton {
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
        // The library draws a track of its own size (about 48x28dp), coloured by the checked state.
        float dp = context.getResources().getDisplayMetrics().density;
        setMinWidth((int) (48 * dp));
        setMinHeight((int) (28 * dp));
        // Only a coloured rounded track is drawn, with no thumb and no animation, whereas the
        // library draws a thumb that slides between states.
        if (getBackground() == null) {
            StateListDrawable track = new StateListDrawable();
            track.addState(new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, track(0xFFA5D6A7, 14 * dp));
            track.addState(new int[]{-android.R.attr.state_enabled}, track(0xFFE0E0E0, 14 * dp));
            track.addState(new int[]{android.R.attr.state_checked}, track(0xFF4CAF50, 14 * dp));
            track.addState(new int[0], track(0xFF9E9E9E, 14 * dp));
            setBackground(track);
        }
    }

    private static GradientDrawable track(int color, float radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        return d;
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /** Changes the state without telling the OnCheckedChangeListener. */
    public void setCheckedNoEvent(boolean checked) {
        if (listener == null) {
            setChecked(checked);
        } else {
            super.setOnCheckedChangeListener(null);
            setChecked(checked);
            super.setOnCheckedChangeListener(listener);
        }
    }

}
