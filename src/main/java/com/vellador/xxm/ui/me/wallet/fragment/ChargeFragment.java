/*
 * Runs the wallet's charge screen. The presenter loads a product list into a RecyclerView, with a
 * header showing the gold balance and a footer linking to the help center. Tapping a product marks
 * it as selectedCharge and opens a RechargeDialog. Dialog callbacks either ask the presenter to
 * pay or open an external web page. createOrder gets an order from ServiceRepository and passes
 * its record id to GooglePayManager or to the BranelinTool IAP SDK, chosen by the useGooglePay
 * flag set in onChargeInfoLoaded. Wallet refreshes go through refreshHandler to the presenter, and
 * the results come back as gold text and a dismissed loadingDialog.
 */
package com.vellador.xxm.ui.me.wallet.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.util.DelayUtils;
import com.lannolio.live.R;
import com.vellador.xxm.api.ServiceRepository;
import com.vellador.xxm.base.BaseMvpFragment;
import com.vellador.xxm.bean.response.OrderBean;
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;
import com.vellador.xxm.ui.me.wallet.activity.WalletActivity;
import com.vellador.xxm.ui.me.wallet.adapter.ChargeAdapter;
import com.vellador.xxm.ui.me.wallet.model.GooglePayManager;
import com.vellador.xxm.ui.profile.GuildInfoPresenter;
import com.vellador.xxm.ui.wallet.recharge.RechargeDialog;
import com.vellador.xxm.ui.profile.recharge.presenter.ChargePresenter;
import com.vellador.xxm.ui.profile.recharge.view.ChargeView;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.ui.widget.RechargeEntryLayout;
import com.vellador.xxm.utils.NumberFormatUtils;
import com.branelin.core.BranelinToolIAPConfiguration;
import com.branelin.core.BranelinToolIAPManager;
import com.branelin.core.BranelinToolIAPManagerObserver;
import com.branelin.core.BranelinToolIAPPaymentCallback;
import com.branelin.core.BranelinToolIAPProduct;
import com.branelin.core.info.BranelinToolIAPError;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.erban.libcommon.widget.PopupItem;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.DrawableUtils;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.WebUrl;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.pay.IPayCoreClient;
import com.zalbevia.pay.bean.ChannelBean;
import com.zalbevia.pay.bean.ChargeBean;
import com.zalbevia.pay.bean.ChargeInfoBean;
import com.zalbevia.pay.bean.WalletInfo;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.UserCoreImpl;
import com.zalbevia.user.VersionsCore;
import com.zalbevia.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills three roles at once: the presenter's ChargeView, GooglePayManager's pay-state listener,
 * and the RechargeDialog's channel listener.
 */
@RequiresPresenter(ChargePresenter.class)
public class ChargeFragment extends BaseMvpFragment<ChargeView, ChargePresenter> implements ChargeView, View.OnClickListener, GooglePayManager.PayStateListener, RechargeDialog.OnChannelSelectListener {
    /**
     * mRecyclerView, btnWebCharge, btnCharge and activityTitle are assigned by
     * ChargeFragment_ViewBinding, not in this class.
     */
    RecyclerView mRecyclerView;

    TextView btnWebCharge;

    TextView btnCharge;

    String activityTitle;

    /**
     * goldText, chargeUpdateLayout and rechargeEntryLayout come from the header inflated in
     * getLayoutId, not from the fragment's own layout.
     */
    TextView goldText;

    LinearLayout chargeUpdateLayout;

    RechargeEntryLayout rechargeEntryLayout;

    private ChargeAdapter adapter;
    /**
     * Null until the user taps a product. onChannelSelect, onClick and showPayChannels check it,
     * but createOrder and startPayment read it directly, so they must only run after a selection.
     */
    private ChargeBean selectedCharge;
    /**
     * Resolved in initViews from GuildInfoPresenter, then from the cached login user, and may stay
     * null. Both web-page paths stop when it is null.
     */
    private UserInfo userInfo;
    /**
     * Holds the pending createPayOrder request so onDestroyView can cancel it.
     */
    private Disposable orderDisposable;
    /**
     * 是否开启好币充值限制
     */
    private boolean goldLimited;
    /**
     * Created lazily in several places and shared. It serves as the loading spinner, the
     * "checking" dialog and the pay-channel menu in showPayChannels.
     */
    private ConfirmDialog loadingDialog;
    /**
     * 正在等待查询充值结果
     */
    private boolean waitingCheckResult;
    /**
     * Opened in initViews, closed in onDestroy, and handed to GooglePayManager for reportPay and
     * start.
     */
    private Realm realm;
    /**
     * google支付初始化数据:
     */
    private BranelinToolIAPConfiguration iapConfig;

    /**
     * Any message, whatever its what value, triggers refreshWalletInfo(true). The weak reference
     * lets a queued or delayed message outlive the fragment without keeping it in memory.
     * Exceptions from the presenter call are swallowed.
     */
    private static class RefreshHandler extends Handler {
        private WeakReference<ChargeFragment> fragment;

        RefreshHandler(ChargeFragment chargeFragment) {
            super();
            fragment = new WeakReference<ChargeFragment>(chargeFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the message once the fragment has been collected.
            if (fragment == null || fragment.get() == null) {
                return;
            }
            try {
                fragment.get().getPresenter().refreshWalletInfo(true);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * onDestroyView clears every queued message on it.
     */
    private RefreshHandler refreshHandler = new RefreshHandler(this);

    private View headerView;
    /**
     * Replaced wholesale by onChargeInfoLoaded. Its indexes must match adapter positions because
     * the click listener looks up chargeList.get(position).
     */
    private List<ChargeBean> chargeList = new ArrayList<>();
    private List<ChannelBean> channelList = new ArrayList<>();
    /**
     * Built once, with the channelList, goldLimited and paySource values current at the first tap.
     * It is not rebuilt when these change later.
     */
    private RechargeDialog payChannelDialog;
    /**
     * Read from the arguments in onCreateView, defaulting to 0. It is sent with order creation and
     * in the web-page URL.
     */
    private int paySource;


    /**
     * Keeping paySource in the arguments Bundle lets it be read back by onCreateView, including
     * after the fragment is recreated.
     */
    public static Fragment newInstance(int paySource) {
        Fragment fragment = new ChargeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("paySource", paySource);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Besides returning the layout id, this inflates the header and assigns goldText,
        // chargeUpdateLayout and rechargeEntryLayout. initViews and setListeners use those fields,
        // so both depend on this having run.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.charge_header_layout, null);
        goldText = headerView.findViewById(R.id.tv_gold);
        chargeUpdateLayout = headerView.findViewById(R.id.ll_charge_update);
        rechargeEntryLayout = headerView.findViewById(R.id.recharge_entry_layout);
        return R.layout.activity_charge;
    }

    private WeakReference<WalletActivity> walletActivityRef = null;

    /**
     * Caches the first getActivity() result. Later calls return that same activity even if the
     * fragment is re-hosted, and the cast fails if the host is not a WalletActivity.
     */
    public WalletActivity getWalletActivity() {
        walletActivityRef = walletActivityRef == null ? new WeakReference<>((WalletActivity) getActivity()) : walletActivityRef;
        return walletActivityRef.get();
    }

    /**
     * The tag_view_id id is what routes taps on this view to the help-center branch of onClick.
     * Spacing scales from dp_18. For example, at 54 px the icon gap is 18 px, the top padding 108
     * px and the bottom padding 54 px.
     */
    protected View createHelpCenterView() {
        TextView helperCenterView = new TextView(getContext());
        helperCenterView.setId(R.id.tag_view_id);
        helperCenterView.setText(R.string.helper_center);
        helperCenterView.setTextSize(13);
        helperCenterView.setTextColor(0xff707070);
        int size = getResources().getDimensionPixelOffset(R.dimen.dp_18);
        Drawable drawable = DrawableUtils.getScaledDrawable(getContext(),
                R.mipmap.ic_user_info_faq, size, size);
        helperCenterView.setCompoundDrawablesRelative(drawable, null, null, null);
        helperCenterView.setCompoundDrawablePadding(size / 3);
        helperCenterView.setPadding(0, size * 2, 0, size);
        helperCenterView.setOnClickListener(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        helperCenterView.setLayoutParams(params);
        return helperCenterView;
    }

    @Override
    public void onChannelClick(int channel) {
        if (channel == 5) {
            getPresenter().requestPay();
        }
    }

    @Override
    public void onChannelSelect(int channel) {
        if (selectedCharge == null || userInfo == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        String lan = LanguageUtils.getLanguage();

        //商品ID，price，商品名称，paySource，channel
        intent.setData(Uri.parse(WebUrl.WEB_ACTIVITY + lan + ".html&erbanNo=" + userInfo.getErbanNo() + "&prodId=" + selectedCharge.getChargeProdId() + "&money=" + selectedCharge.getMoney() + "&prodName=" + selectedCharge.getProdName() + "&paySource=" + paySource + "&channel=" + channel));
// 验证是否有应用可以响应该意图，防止崩溃
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Intent intent2 = Intent.createChooser(intent, "Please select a browser");
            startActivity(intent2);
        }
    }


    @Override
    public void initViews() {
        // Starts loading the product list. The reply arrives in onChargeInfoLoaded, which fills
        // the adapter created below.
        getPresenter().loadChargeData();
        // Realm must be initialised before getDefaultInstance. An existing open instance is reused
        // rather than reopened.
        Realm.init(getActivity());
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        // Cancels any transaction left open, so later GooglePayManager writes can begin their own.
        if (realm != null && realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        GooglePayManager.getInstance().checkGoogleOrder();
        CoreManager.getCore(VersionsCore.class).getConfig();
        adapter = new ChargeAdapter();
        adapter.addHeaderView(headerView);
        adapter.addFooterView(createHelpCenterView());
        mRecyclerView.setAdapter(adapter);
        // Selection is exclusive: every item's isSelected is reset, so only the tapped item is
        // marked. A tap on an empty list is ignored. The whole adapter is redrawn and then the
        // channel dialog opens.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (CollectionUtils.isEmpty(chargeList)) {
                return;
            }
            selectedCharge = chargeList.get(position);
            for (int i = 0; i < chargeList.size(); i++) {
                chargeList.get(i).isSelected = (position == i);
            }
            btnCharge.setTextColor(getResources().getColor(R.color.color_3e3e3e));
            adapter.notifyDataSetChanged();
            showPayDialog();
        });

        // A one-column grid, which lays out like a vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        userInfo = new GuildInfoPresenter().getCurrentUserInfo();
        if (null == userInfo) {
            userInfo = new UserCoreImpl().getCacheLoginUserInfo();
        }

        GradientDrawable drawable = DrawableUtils.createGradientDrawable(0xffffd1a0, 0x50fff0c8,
                getResources().getDimensionPixelOffset(com.chad.library.R.dimen.dp_40));
        drawable.setStroke(getResources().getDimensionPixelOffset(R.dimen.dp_2), Color.WHITE);
        chargeUpdateLayout.setBackground(drawable);

        int size = getResources().getDimensionPixelOffset(R.dimen.dp_24);
        Drawable drawable1 = DrawableUtils.getScaledDrawable(getContext(),
                R.drawable.ic_gold, size, size);
        goldText.setCompoundDrawablesRelative(drawable1, null, null, null);

        // Errors from setFirstCharge are swallowed so the screen still loads.
        try {
            if (userInfo != null) {
                rechargeEntryLayout.setFirstCharge(userInfo.isFirstCharge());
            }
        } catch (Exception e) {
        }

        // limitChargeLevel must be empty or numeric, since Integer.parseInt throws on anything
        // else. goldLimited is true only when the limit is below the user's level. For example, a
        // limit of "10" and a level of 12 gives true, level 10 gives false, and an empty limit
        // gives false. Both branches hide both buttons, so goldLimited takes effect only through
        // RechargeDialog.
        int experLevel = userInfo == null ? 0 : userInfo.getExperLevel();
        ConfigData configData = CoreManager.getCore(VersionsCore.class).getConfigData();
        String limitLevel = configData.getValue("limitChargeLevel");
        configData.getValue("googleChannel");
        if (!TextUtils.isEmpty(limitLevel) && Integer.parseInt(limitLevel) < experLevel) {
            goldLimited = true;
            btnWebCharge.setVisibility(View.GONE);
            btnCharge.setVisibility(View.GONE);
        } else {
            goldLimited = false;
            btnWebCharge.setVisibility(View.GONE);
            btnCharge.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onChargeInfoLoaded when googleChannel is "2". The config is built once and
     * nulled in onDestroyView, so it is rebuilt for the next view. The observer added here is
     * removed in onDestroyView.
     */
    private void initIapSdk() {
        DelayUtils.delay(0);
        if (iapConfig == null) {
            iapConfig = new BranelinToolIAPConfiguration.Builder(BasicConfig.INSTANCE.getAppContext(), getString(R.string.jodo_game_id))
                    .googlePayPublishKey(getString(R.string.google_public_key))
                    .resetDebugHost()
                    .build();
        }
        BranelinToolIAPManager.getInstance().initWithCGI(iapConfig);
        BranelinToolIAPManager.getInstance().addObserver(new BranelinToolIAPManagerObserver() {
            @Override
            public void branelinToolIAPClientShouldDeliverProduct(BranelinToolIAPProduct branelinToolIAPProduct) {
                CallSiteLogger.debug("ChargeFragment", ": branelinToolIAPClientShouldDeliverProduct");
                // Delivery triggers a wallet refresh after 2000 ms through refreshHandler. If the
                // view is destroyed first, onDestroyView removes the queued message.
                refreshHandler.sendEmptyMessageDelayed(0, 2000);
            }

            @Override
            public void branelinToolIAPSubscriptionUpdate(BranelinToolIAPProduct branelinToolIAPProduct) {

            }
        });
    }

    /**
     * The isShowing check keeps repeated taps from showing the dialog again while it is already
     * visible.
     */
    private void showPayDialog() {
        if (payChannelDialog == null && getActivity() != null) {
            payChannelDialog = new RechargeDialog(getActivity(), goldLimited, channelList, paySource);
            payChannelDialog.setOnChannelSelectListener(this);
        }
        if (!payChannelDialog.isShowing()) {
            payChannelDialog.show();
        }
    }

    @Override
    public void setListeners() {
        // The help-center footer gets its listener in createHelpCenterView instead of here.
        btnCharge.setOnClickListener(this);
        btnWebCharge.setOnClickListener(this);
        chargeUpdateLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tag_view_id:
                CommonWebViewActivity.start(getContext(), UriProvider.getHelpCenterH5Url());
                break;
            case R.id.tv_charge:
            case R.id.tv_charge_only:
                // A product must be picked first; otherwise the user gets the charge_tips toast.
                if (selectedCharge == null) {
                    showToast(getString(R.string.charge_tips));
                    return;
                } else {
                    getPresenter().requestPay();
                }
                break;
            // Manual check for a pending recharge. waitingCheckResult makes the next
            // onWalletInfoUpdate show a success toast. With Google Pay, a false return from
            // reportPay leads to a direct refresh and a cleared purchase. Without Google Pay, it
            // always refreshes directly.
            case R.id.ll_charge_update:
                if (loadingDialog == null) {
                    loadingDialog = new ConfirmDialog(getActivity());
                }
                loadingDialog.show(getActivity(), getString(R.string.charge_checking));
                waitingCheckResult = true;
                if (GooglePayManager.getInstance().useGooglePay) {
                    if (realm != null && realm.isInTransaction()) {
                        realm.cancelTransaction();
                    }
                    if (!GooglePayManager.getInstance().reportPay(realm)) {
                        refreshHandler.sendEmptyMessage(0);
                        GooglePayManager.getInstance().clearPurchase();
                    }
                } else {
                    refreshHandler.sendEmptyMessage(0);
                }
                break;
            // Opens the same web page as onChannelSelect, but passes only erbanNo and no product
            // or channel.
            case R.id.tv_charge_web:
                if (userInfo == null) {
                    break;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String lan = LanguageUtils.getLanguage();
                intent.setData(Uri.parse(WebUrl.WEB_ACTIVITY + lan + ".html&erbanNo=" + userInfo.getErbanNo()));
// 验证是否有应用可以响应该意图，防止崩溃
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Intent intent2 = Intent.createChooser(intent, "Please select a browser");
                    startActivity(intent2);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pay-state listener registered here is removed in onDestroyView, so the two run as a
        // pair for each view.
        getPresenter().refreshWalletInfo(true);
        GooglePayManager.getInstance().addGooglePayStateListener(this);
        if (getArguments() != null) {
            paySource = getArguments().getInt("paySource", 0);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Closes the Realm opened in initViews and resets GooglePayManager's shared singleton
        // state.
        super.onDestroy();
        GooglePayManager.getInstance().clear();
        if (realm != null) {
            realm.close();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing the order request keeps its callbacks from touching the dialog after teardown.
        // Removing callbacks and messages cancels pending refreshes, including the 2000 ms
        // delivery refresh.
        super.onDestroyView();
        if (orderDisposable != null && !orderDisposable.isDisposed()) {
            orderDisposable.dispose();
        }
        GooglePayManager.getInstance().removeGooglePayStateListener(this);
        refreshHandler.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (iapConfig != null) {
            iapConfig = null;
        }
        GooglePayManager.getInstance().checkGoogleOrder();
        BranelinToolIAPManager.getInstance().removeObserver();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume are forwarded to the IAP manager.
        BranelinToolIAPManager.getInstance().onPause();
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
    }


    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfo(UserInfo userInfo) {
        userInfo.getUid();
        CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    @Override
    public void onResume() {
        super.onResume();
        BranelinToolIAPManager.getInstance().onResume();
    }

    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onWalletInfoUpdate(WalletInfo walletInfo) {
        CallSiteLogger.info("ChargeFragment", ": onWalletInfoUpdate=");
        getActivity().runOnUiThread(() -> {
            if (walletInfo != null) {
                goldText.setText(NumberFormatUtils.format(walletInfo.getGoldNum()));
            }
        });
        if (waitingCheckResult) {
            showToast(getString(R.string.charge_check_success));
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        waitingCheckResult = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getPresenter().refreshWalletInfo(true);
        }
    }

    /**
     * channel must be "GooglePay" or "jodo", because startPayment switches on it. On success, the
     * server's chargeRecordId and amount2 start the payment. On failure, the server message (or a
     * fallback text) is toasted and onPayState receives the result code. On error it receives -1,
     * which onPayState ignores.
     */
    private void createOrder(String channel) {
        if (loadingDialog == null) {
            loadingDialog = new ConfirmDialog(getActivity());
        }
        loadingDialog.show(getActivity(), getString(R.string.loading_toast_02));
        ServiceRepository.getInstance()
                .createPayOrder(selectedCharge.chargeProdId, channel, paySource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<OrderBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        orderDisposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult<OrderBean> result) {
                        loadingDialog.dismiss();
                        if (result.isSuccess()) {
                            startPayment(channel, result.getData().getChargeRecordId(), result.getData().getAmount2());
                        } else {
                            if (null != result.getMessage()) {
                                Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.fetch_goodId_fail), Toast.LENGTH_SHORT).show();
                            }
                            // The server's result code is passed through, so only a code that
                            // onPayState handles has any further effect.
                            onPayState(result.getCode(), getString(R.string.fetch_goodId_fail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        showToast(getString(R.string.fetch_goodId_fail));
                        onPayState(-1, getString(R.string.fetch_goodId_fail));
                    }
                });
    }

    @Override
    public void onPayState(int payStatus, String payMessage) {
        if (!isAdded()) {
            return;
        }
        if (payStatus == 202085) {
            refreshHandler.sendEmptyMessage(0);
            if (loadingDialog == null) {
                loadingDialog = new ConfirmDialog(getActivity());
            }
            loadingDialog.show(getActivity(), getString(R.string.loading_toast_02));
        }
    }


    @Override
    public void onToast(String toast) {
        showToast(toast);
    }

    @Override
    public void onWalletInfoLoaded(WalletInfo walletInfo) {
        // Unlike onWalletInfoUpdate, this only sets the gold text. It does not dismiss the dialog
        // or reset waitingCheckResult.
        getActivity().runOnUiThread(() -> goldText.setText(NumberFormatUtils.format(walletInfo.getGoldNum())));
    }

    @Override
    public void onChargeError(String error) {
        showToast(error);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        waitingCheckResult = false;
    }

    @Override
    public void onChargeInfoLoaded(ChargeInfoBean chargeInfo) {
        if (chargeInfo != null) {
            channelList = chargeInfo.getChannelList();
            if (null != chargeInfo.getProdList()) {
                if (chargeInfo.getProdList().size() > 0) {
                    chargeList = chargeInfo.getProdList();
                    adapter.setNewData(chargeList);
                }

                // googleChannel "2" starts the BranelinTool SDK and turns useGooglePay off. Any
                // other value, including empty, keeps GooglePayManager. The flag is set only when
                // a product list is present.
                if (!TextUtils.isEmpty(chargeInfo.getGoogleChannel()) && chargeInfo.getGoogleChannel().equals("2")) {
                    // GooglePayManager is cleared before the BranelinTool SDK takes over payments.
                    GooglePayManager.getInstance().clear();
                    initIapSdk();
                    GooglePayManager.getInstance().useGooglePay = false;
                } else {
                    GooglePayManager.getInstance().useGooglePay = true;
                }
            }
        }
    }

    @Override
    public void showPayChannels() {
        if (selectedCharge == null) {
            return;
        }
        List<PopupItem> items = new ArrayList<>();
        if (GooglePayManager.getInstance().useGooglePay) {
            items.add(new PopupItem("GooglePay", new PopupItem.BottomMenuItemClickListener() {
                @Override
                public void onClick() {
                    createOrder("GooglePay");
                }
            }));
        } else {
            items.add(new PopupItem("GooglePay", new PopupItem.BottomMenuItemClickListener() {
                @Override
                public void onClick() {
                    createOrder("jodo");
                }
            }));
        }

        if (loadingDialog == null) {
            loadingDialog = new ConfirmDialog(getActivity());
        }

        loadingDialog.show(items, getString(R.string.charge_cancel), false);

    }

    /**
     * A channel other than the two handled ones does nothing. For "jodo", the callback only logs;
     * credit arrives through the observer registered in initIapSdk.
     */
    private void startPayment(String channel, String chargeRecordId, double money) {
        switch (channel) {
            case "GooglePay":
                // Cancels any open Realm transaction before GooglePayManager receives the
                // instance.
                if (realm != null && realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                GooglePayManager.getInstance().start(realm, selectedCharge.chargeProdId, getWalletActivity(), chargeRecordId, money);
                break;
            case "jodo":
                BranelinToolIAPManager.getInstance().purchaseProduct(selectedCharge.chargeProdId, chargeRecordId, new BranelinToolIAPPaymentCallback() {
                    @Override
                    public void paymentProcessing(String s) {

                    }

                    @Override
                    public void paymentFailed(String s, BranelinToolIAPError branelinToolIAPError) {
                        CallSiteLogger.debug("ChargeFragment", "BranelinToolIAPError: " + branelinToolIAPError.toString());
                    }
                });
                break;
        }
    }
}
