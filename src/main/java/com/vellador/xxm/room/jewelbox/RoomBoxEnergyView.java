package com.vellador.xxm.room.jewelbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannolio.live.ui.page.room.event.OpenGiftDialogEvent;
import com.vellador.xxm.room.jewelbox.dialog.JewelBoxDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * The room's treasure-box energy: a bar of the energy gathered towards the next box and its
 * percentage. Tapping it opens the treasure box (JewelBoxDialog), whose gift button opens the room's
 * gift panel.
 */
public class RoomBoxEnergyView extends FrameLayout {
    private final ProgressBar progressBar;
    private final TextView percentText;

    public RoomBoxEnergyView(Context context) {
        this(context, null);
    }

    public RoomBoxEnergyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomBoxEnergyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        percentText = new TextView(context);
        addView(percentText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setEnergy(0, 0);
        setOnClickListener(v -> {
            JewelBoxDialog box = new JewelBoxDialog(getContext());
            // its gift button opens the room's gift panel, as the turntable's task button does
            box.setListener(() -> EventBus.getDefault().post(new OpenGiftDialogEvent()));
            box.show();
        });
    }

    /** Shows current of max energy; a max of 0 or less shows an empty bar. */
    public void setEnergy(long current, long max) {
        int percent = max <= 0 ? 0 : (int) Math.min(100, Math.max(0, current * 100 / max));
        progressBar.setProgress(percent);
        percentText.setText(percent + "%");
    }
}
