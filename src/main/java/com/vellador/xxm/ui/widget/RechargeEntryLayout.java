package com.vellador.xxm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannolio.live.R;

/**
 * The recharge entry above the charge packages and on the Me card: for a user who has never
 * recharged it shows the first-recharge offer, otherwise it stays hidden.
 */
public class RechargeEntryLayout extends FrameLayout {
    private final TextView label;
    private boolean firstCharge;

    public RechargeEntryLayout(Context context) {
        this(context, null);
    }

    public RechargeEntryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setText(R.string.me_first_recharge);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setFirstCharge(false);
    }

    public void setFirstCharge(boolean firstCharge) {
        this.firstCharge = firstCharge;
        setVisibility(firstCharge ? VISIBLE : GONE);
    }
}
