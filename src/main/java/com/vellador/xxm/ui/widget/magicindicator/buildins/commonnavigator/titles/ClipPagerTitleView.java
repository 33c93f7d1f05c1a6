/*
 * A centred single-line text title with 10 dp side padding that switches between two colours. The
 * public setTextColor records the normal colour, and setClipColor records the selected one.
 * onSelected and onDeselected apply them through the superclass setter, so the recorded normal
 * colour is not overwritten.
 */
package com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A tab title drawn in the clip colour while selected and in its text colour otherwise. */
public class ClipPagerTitleView extends TextView implements IPagerTitleView {
    private int textColor;
    private int clipColor;

    public ClipPagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setText(String text) {
        super.setText(text);
    }

    /** The size in pixels, as its callers pass it (DensityUtil.sp2px). */
    public void setTextSize(int textSize) {
        // Passes the value as raw pixels, so no further density scaling is applied.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    public void setTextColor(int color) {
        // Remembered so that onDeselected can restore it after selection has painted the clip
        // colour.
        textColor = color;
        super.setTextColor(color);
    }

    public int getClipColor() {
        return clipColor;
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Calls the superclass directly; going through this class's setTextColor would store the
        // clip colour as the normal one, and the title would keep it after deselection.
        super.setTextColor(clipColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.setTextColor(textColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
