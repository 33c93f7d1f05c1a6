// Stand-in for androidx.databinding.adapters.SeekBarBindingAdapter: sets a SeekBar's progress.
package androidx.databinding.adapters;

import android.widget.SeekBar;

/**
 * The library's class also wires SeekBar change listeners for two-way progress binding. This stub
 * only sets the progress.
 */
public class SeekBarBindingAdapter {
    private SeekBarBindingAdapter() {
    }

    public static void setProgress(SeekBar view, int progress) {
        if (progress != view.getProgress()) {
            view.setProgress(progress);
        }
    }
}
