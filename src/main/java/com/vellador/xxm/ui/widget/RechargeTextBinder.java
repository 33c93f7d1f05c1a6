package com.vellador.xxm.ui.widget;

import android.widget.TextView;

/** Ties a recharge label to its {@link RechargeTextController}. */
public final class RechargeTextBinder {
    private RechargeTextBinder() {
    }

    public static RechargeTextController bind(TextView view) {
        return new RechargeTextController(view);
    }
}
