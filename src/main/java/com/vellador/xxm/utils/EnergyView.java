/*
 * Shows energy as a horizontal bar with a "progress/max" label over it and a "0" mark at the
 * start. Setting max or progress redraws both bar and label at once, and reset sets both values to
 * 0.
 */
package com.vellador.xxm.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * An energy bar: the energy gathered of the energy needed, drawn as a bar with "progress/max" on it,
 * and an "empty" mark that callers show or hide.
 */
public class EnergyView extends FrameLayout {
    private final ProgressBar bar;
    private final TextView valueText;
    private final TextView emptyText;
    private long max;
    private long progress;

    public EnergyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar counts in thousandths of max, so small fractions still show.
        bar.setMax(1000);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        valueText = new TextView(context);
        addView(valueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyText = new TextView(context);
        emptyText.setText("0");
        addView(emptyText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        // Runs after all three views exist, since update() writes into them.
        reset();
    }

    public void reset() {
        max = 0;
        progress = 0;
        update();
    }

    public void setMaxProgress(long max) {
        this.max = max;
        update();
    }

    public void setProgress(long progress) {
        this.progress = progress;
        update();
    }

    public void setEmptyVisibility(int visibility) {
        emptyText.setVisibility(visibility);
    }

    private void update() {
        // A max of 0 or less shows an empty bar instead of dividing by zero; otherwise
        // progress*1000/max is clamped to 0..1000, e.g. 3 of 7 gives 428 and 9 of 7 gives 1000.
        bar.setProgress(max <= 0 ? 0 : (int) Math.min(1000, Math.max(0, progress * 1000 / max)));
        valueText.setText(progress + "/" + max);
    }
}
