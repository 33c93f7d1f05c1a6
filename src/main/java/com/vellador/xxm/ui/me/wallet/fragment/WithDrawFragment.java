/*
 * Shows the user's diamond balance and opens the exchange, withdraw and diamond-bill screens.
 * Every clickable view routes to onClick, which picks the action by view id. The balance is
 * requested through IPayCore and arrives later as the onWalletInfoUpdate core event, which writes
 * it into tvDiamond.
 */
package com.vellador.xxm.ui.me.wallet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hncxco.library_ui.widget.DrawableTextView;
import com.lannolio.live.R;
import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.base.BaseView;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.base.BaseMvpFragment;
import com.vellador.xxm.ui.me.bills.activity.WithdrawBillsActivity;
import com.vellador.xxm.ui.me.wallet.activity.ExchangeGoldActivity;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.zalbevia.WebUrl;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.pay.IPayCoreClient;
import com.zalbevia.pay.bean.WalletInfo;

import java.util.Locale;

/**
 * The wallet's exchange page: the diamond balance, exchanging diamonds for gold, withdrawing
 * (the withdraw page), and the diamond bills.
 */
public class WithDrawFragment extends BaseMvpFragment<BaseView, BaseMvpPresenter<BaseView>> implements View.OnClickListener {
    ImageView diamondMenu;
    DrawableTextView withDrawGold;
    DrawableTextView withDraw;
    TextView tvDiamond;
    LinearLayout ivWithdraUpdate;

    public static Fragment newInstance() {
        return new WithDrawFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_withdraw;
    }

    @Override
    public void onSetListener() {
        diamondMenu.setOnClickListener(this);
        withDrawGold.setOnClickListener(this);
        withDraw.setOnClickListener(this);
        ivWithdraUpdate.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Only asks for the wallet and draws nothing; the answer comes back through
        // onWalletInfoUpdate.
        CoreManager.getCore(IPayCore.class).getWalletInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks again on every resume, so the balance is current after returning from the exchange
        // or withdraw screens this page opens.
        loadData();
    }

    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onWalletInfoUpdate(WalletInfo walletInfo) {
        // tvDiamond can still be null if the event arrives before the views exist.
        if (walletInfo != null && tvDiamond != null) {
            // Locale.US keeps a dot as the decimal separator on any device; with two decimals, 3.5
            // shows as "3.50".
            tvDiamond.setText(String.format(Locale.US, "%.2f", walletInfo.getDiamondNum()));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.withdrawGold) {
            ExchangeGoldActivity.launch(getContext());
        } else if (id == R.id.withdraw) {
            CommonWebViewActivity.start(getContext(), WebUrl.WITTH_DRAW);
        } else if (id == R.id.diamond_menu) {
            WithdrawBillsActivity.start(getContext());
        } else if (id == R.id.ll_withdraw_update) {
            // The refresh row just repeats the wallet request.
            loadData();
        }
    }
}
