/*
 * Screen for exchanging diamonds into gold, built as the view half of a presenter pair. Typing
 * calls calculateExchangeResult on every text change, and the confirm button calls
 * onConfirmExchange. The presenter answers through the ExchangeGoldView callbacks, which show
 * balances, the computed result, success or failure. Failure code 401 switches to a
 * verification-code dialog whose callback sends the amount and code back to the presenter. Wallet
 * info is refreshed on every resume.
 */
package com.vellador.xxm.ui.me.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.profile.wallet.event.DiamondBalanceEvent;
import com.vellador.xxm.ui.profile.wallet.presenter.ExchangeGoldPresenter;
import com.vellador.xxm.ui.profile.wallet.view.ExchangeGoldView;
import com.vellador.xxm.ui.widget.dialog.ExchangeAwardsDialog;
import com.vellador.xxm.ui.widget.dialog.ExchangeVerificationDialog;
import com.hncxco.library_ui.widget.AppToolBar;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.pay.bean.ExchangeAwardInfo;
import com.zalbevia.pay.bean.WalletInfo;
import com.zalbevia.user.IUserCore;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

@RequiresPresenter(ExchangeGoldPresenter.class)
public class ExchangeGoldActivity extends BaseMvpActivity<ExchangeGoldView, ExchangeGoldPresenter> implements ExchangeGoldView, View.OnClickListener, TextWatcher {

    /**
     * These view fields are package-private and have no annotations here.
     * ExchangeGoldActivity_ViewBinding assigns them by name, so they must stay non-private and
     * keep these names.
     */
    AppToolBar mToolBar;
    EditText inputEditText;
    TextView diamondBalanceTextView;
    TextView resultTextView;
    TextView goldBalanceTextView;
    DrawableTextView confirmButton;

    /**
     * Keeps the current verification dialog so a success or another 401 can dismiss it. Each 401
     * replaces it with a new instance.
     */
    private ExchangeVerificationDialog verificationDialog;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ExchangeGoldActivity.class);
        context.startActivity(intent);
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        inputEditText.addTextChangedListener(this);
        mToolBar.setOnBackBtnListener(view -> finish());
    }

    @Override
    public void showWalletInfo(WalletInfo walletInfo) {
        // Locale.US forces a '.' decimal separator on every device, so 12.5 is shown as "12.50".
        // The same diamond string is then posted on the default EventBus for any subscribers.
        diamondBalanceTextView.setText(String.format(Locale.US, "%.2f", walletInfo.diamondNum));
        goldBalanceTextView.setText(String.format(Locale.US, "%.2f", walletInfo.goldNum));
        EventBus.getDefault().post(new DiamondBalanceEvent(String.format(Locale.US,
                "%.2f", walletInfo.diamondNum)));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A lone "0" clears the field. That setText re-enters afterTextChanged with empty text,
        // and this outer call then also reads "", so the presenter gets
        // calculateExchangeResult("") twice.
        if (inputEditText.getText().toString().equals("0")){
            inputEditText.setText("");
        }
        String diamondNum = inputEditText.getText().toString();
        getMvpPresenter().calculateExchangeResult(diamondNum);
    }

    @Override
    public void showResult(String result) {
        resultTextView.setText(result);
    }

    @Override
    public void showMessage(int resid) {
        toast(resid);
    }

    @Override
    public void showBalanceError(String error) {
        toast(error);
        // The balances fall back to a plain "0", not the two-decimal format showWalletInfo uses.
        diamondBalanceTextView.setText("0");
        goldBalanceTextView.setText("0");
    }

    @Override
    public void onExchangeSuccess(WalletInfo walletInfo) {
        // Closes the progress dialog opened by requestVerificationCode or submitVerification.
        getDialogManager().dismissDialog();
        toast(R.string.exchange_gold_success);
        // Clearing the input fires afterTextChanged, which may call showResult. Setting the result
        // to "0" on the next line overrides that.
        inputEditText.setText("");
        resultTextView.setText("0");
        if (verificationDialog != null) {
            verificationDialog.dismiss();
        }
    }

    @Override
    public void requestVerificationCode(long diamondCount) {
        // The progress dialog stays open until onExchangeSuccess or onExchangeFailed dismisses it.
        getDialogManager().showProgressDialog(this);
        getMvpPresenter().requestExchange(String.valueOf(diamondCount));
    }

    @Override
    public void submitVerification(long diamondCount, String verificationCode) {
        getDialogManager().showProgressDialog(this);
        getMvpPresenter().requestExchangeWithCode(String.valueOf(diamondCount), verificationCode);
    }

    @Override
    public void onExchangeFailed(int errorCode, String errorMessage) {
        getDialogManager().dismissDialog();
        // 401 is treated as "verification required". Any open dialog is dismissed first so that
        // only one is shown.
        if (errorCode == 401) {
            if (verificationDialog != null) {
                verificationDialog.dismiss();
            }
            String phone = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().getPhone();
            // Needs a cached phone number of exactly 11 characters. Otherwise it shows a fixed
            // toast and opens no dialog.
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                toast("请先绑定手机");
                return;
            }
            verificationDialog = ExchangeVerificationDialog.newInstance();
            // The amount is read when the code is submitted, not when the 401 arrived, so any edit
            // in between changes what is sent.
            verificationDialog.verifyListener = verificationCode -> {
                String diamond = inputEditText.getText().toString();
                getMvpPresenter().checkVerificationCode(diamond, verificationCode);
            };
            verificationDialog.show(getSupportFragmentManager(), null);
        } else {
            toast(errorMessage);
        }
    }

    @Override
    public void showAwards(ExchangeAwardInfo awardInfo) {
        String drawMsg = awardInfo.getDrawMsg();
        String drawUrl = awardInfo.getDrawUrl();
        // The dialog opens only when both the message and the URL are non-empty; otherwise the
        // award info is ignored.
        if (TextUtils.isEmpty(drawMsg) || TextUtils.isEmpty(drawUrl)) {
            return;
        }
        ExchangeAwardsDialog awardsDialog = ExchangeAwardsDialog.newInstance();
        awardsDialog.setAwardInfo(awardInfo);
        awardsDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onClick(View view) {
        // Passes the raw text, which may be empty, straight to the presenter.
        String diamondNum = inputEditText.getText().toString();
        getMvpPresenter().onConfirmExchange(diamondNum);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_gold);
        // Fills the view fields through ExchangeGoldActivity_ViewBinding. It must run before
        // bindListeners, which dereferences those fields.
        ButterKnife.bind(this);
        bindListeners();
        // The view is attached in onCreate, which runs before onResume, so the first
        // refreshWalletInfo call already has a view to report to.
        getMvpPresenter().attachMvpView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the balances reflect changes made on other
        // screens.
        getMvpPresenter().refreshWalletInfo(false);
    }

}
