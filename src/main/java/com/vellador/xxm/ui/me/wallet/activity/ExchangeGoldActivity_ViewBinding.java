/*
 * Links ExchangeGoldActivity to its six layout views by id and clears those links again in unbind.
 * Each lookup names its field in the error message, so a missing id or wrong view type fails at
 * construction rather than leaving a null. unbind works only once, because it nulls the stored
 * activity.
 */
package com.vellador.xxm.ui.me.wallet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.AppToolBar;
import com.hncxco.library_ui.widget.DrawableTextView;

public class ExchangeGoldActivity_ViewBinding implements Unbinder {
    private ExchangeGoldActivity activity;

    public ExchangeGoldActivity_ViewBinding(ExchangeGoldActivity activity, View root) {
        this.activity = activity;

        // Each id must exist in the layout passed as root and match the given class;
        // findRequiredViewAsType throws instead of returning null.
        activity.mToolBar = Utils.findRequiredViewAsType(root, R.id.toolbar, "field 'mToolBar'", AppToolBar.class);
        activity.inputEditText = Utils.findRequiredViewAsType(root, R.id.et_exchange_gold_diamond_amount, "field 'inputEditText'", EditText.class);
        activity.diamondBalanceTextView = Utils.findRequiredViewAsType(root, R.id.tv_exchange_gold_diamond_balance, "field 'diamondBalanceTextView'", TextView.class);
        activity.resultTextView = Utils.findRequiredViewAsType(root, R.id.tv_exchange_gold_result, "field 'resultTextView'", TextView.class);
        activity.goldBalanceTextView = Utils.findRequiredViewAsType(root, R.id.tv_exchange_gold_gold_balance, "field 'goldBalanceTextView'", TextView.class);
        activity.confirmButton = Utils.findRequiredViewAsType(root, R.id.btn_exchange_gold_confirm, "field 'confirmButton'", DrawableTextView.class);
    }

    @Override
    public void unbind() {
        ExchangeGoldActivity target = this.activity;
        // A second unbind finds activity already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Nulling the fields drops the activity's references to the views after unbinding.
        target.mToolBar = null;
        target.inputEditText = null;
        target.diamondBalanceTextView = null;
        target.resultTextView = null;
        target.goldBalanceTextView = null;
        target.confirmButton = null;
    }
}
