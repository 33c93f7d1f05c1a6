/*
 * Keeps the first-charge flag and an optional resolver, and each setter re-runs update(). update()
 * picks the string id, hands it to the resolver or sets it on the label directly, then makes the
 * label visible.
 */
package com.vellador.xxm.ui.widget;

import android.view.View;
import android.widget.TextView;

import com.lannolio.live.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Chooses the text of a recharge label: the first-recharge offer for a user who never recharged, else plain recharge. */
public class RechargeTextController {
    private final TextView view;
    private Function1<Integer, Unit> textResolver;
    private boolean firstCharge;

    RechargeTextController(TextView view) {
        this.view = view;
    }

    public void setTextResolver(Function1<Integer, Unit> textResolver) {
        this.textResolver = textResolver;
        update();
    }

    public void setFirstCharge(boolean firstCharge) {
        this.firstCharge = firstCharge;
        update();
    }

    private void update() {
        int id = firstCharge ? R.string.me_first_recharge : R.string.recharge;
        // A resolver takes over the text entirely: the view's text is then never set here, only
        // its visibility.
        if (textResolver != null) {
            textResolver.invoke(id);
        } else if (view != null) {
            view.setText(id);
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
