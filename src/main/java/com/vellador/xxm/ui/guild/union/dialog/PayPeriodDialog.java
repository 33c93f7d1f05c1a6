/*
 * A dialog for the guild's pay period, built from a layout. onCreate makes the window transparent
 * and full width, binds the two public text views, and makes the OK view close the dialog. It then
 * hands itself to onViews so the caller can fill the texts. Before onCreate runs, titleText and
 * periodText are null, so the caller must not touch them earlier.
 */
package com.vellador.xxm.ui.guild.union.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lannolio.live.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Shows the guild's current pay (settlement) period; the caller fills the texts once the views exist. */
public class PayPeriodDialog extends Dialog {

    public TextView titleText;
    public TextView periodText;
    private final Function1<PayPeriodDialog, Unit> onViews;

    public PayPeriodDialog(Context context, Function1<PayPeriodDialog, Unit> onViews) {
        super(context);
        this.onViews = onViews;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_period);
        Window window = getWindow();
        if (window != null) {
            // A colour value of 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        titleText = findViewById(R.id.tv_pay_period_title);
        periodText = findViewById(R.id.tv_pay_period);
        findViewById(R.id.tv_pay_period_ok).setOnClickListener(v -> dismiss());
        // With no callback, the texts keep whatever the layout defines.
        if (onViews != null) {
            onViews.invoke(this);
        }
    }
}
