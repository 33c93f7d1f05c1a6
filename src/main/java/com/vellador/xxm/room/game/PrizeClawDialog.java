/*
 * Shows a bottom-anchored claw-machine lottery dialog in two sizes (clawSize 1 small, 2 big) where
 * the user pays coins for one of three draw tiers and then sees the prizes. A tier tap sets
 * drawCount and costAmount, disables the tier buttons and calls lotteryRequest. lotteryCallback
 * stores the drawn gifts and dress-up details in fields. It then either shows them at once, when
 * the result panel is already open, or plays a loading animation whose start event in initSvga's
 * callback reveals them through showGiftResult. Wallet balance arrives through the onGetWalletInfo
 * core event, which relies on the CoreManager registration made in onCreate and removed in
 * onDismiss. A scrolling text line lists recent winners, fetched by loadGiftNotices when the view
 * is built.
 */
package com.vellador.xxm.room.game;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.GridLayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.room.avroom.adapter.LotteryGiftAdapter;
import com.vellador.xxm.room.egg.StaggeredGridRecyclerView;
import com.vellador.xxm.room.egg.dialog.PoundEggRankListDialog;
import com.vellador.xxm.room.egg.dialog.PoundEggWinPrizeRecordDialog;
import com.vellador.xxm.room.egg.dialog.PoundPrizePoolDialog;
import com.vellador.xxm.room.egg.dialog.PoundRuleDialog;
import com.vellador.xxm.room.widget.dialog.GiftAwardDialog;
import com.vellador.xxm.room.widget.dialog.MedalAwardDialog;
import com.vellador.xxm.utils.AnimUtils;
import com.vellador.xxm.utils.NumberFormatUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.drawable.SvgaHelper;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.lannolio.live.http.LogUtils;
import com.vellador.xxm.utils.ToastUtils;
import com.pelridor.xchat_framework.util.util.StringCheckUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.gift.EggGiftInfo;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.GiftNoticeInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.gift.NewEggGiftInfo;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.pay.IPayCoreClient;
import com.zalbevia.pay.bean.WalletInfo;
import com.zalbevia.room.lotterybox.ILotteryBoxCore;
import com.zalbevia.user.VersionsCore;
import com.zalbevia.user.bean.DressUpBean;

import java.util.List;
import java.util.Map;

/**
 * ButterKnife fields below are only valid between the bind in onCreateView and the unbind in
 * onDestroyView, so async callbacks check isAdded or null before using them.
 */
public class PrizeClawDialog extends BaseDialog {
    @BindView(R.id.prize_claw_container)
    ConstraintLayout prizeClawContainer;
    @BindView(R.id.cl_gift_result)
    ConstraintLayout clGiftResult;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.svg_nomal)
    SVGAImageView svgNomal;
    @BindView(R.id.tv_fetch_gift_note)
    TextView mTvFetchGiftNote;
    @BindView(R.id.rv_lottery_dialog)
    StaggeredGridRecyclerView rvLotteryDialog;
    @BindView(R.id.g_gift_result_container)
    Group gGiftResultContainer;
    @BindView(R.id.tv_game_rule)
    TextView tvGameRule;
    @BindView(R.id.tv_game_ranking)
    TextView tvGameRanking;
    @BindView(R.id.tv_game_pool)
    TextView tvGamePool;
    @BindView(R.id.tv_one_gold)
    TextView tvOneGold;
    @BindView(R.id.tv_one_text)
    TextView tvOneText;
    @BindView(R.id.tv_two_gold)
    TextView tvTwoGold;
    @BindView(R.id.tv_two_text)
    TextView tvTwoText;
    @BindView(R.id.tv_three_gold)
    TextView tvThreeGold;
    @BindView(R.id.tv_three_text)
    TextView tvThreeText;
    @BindView(R.id.tv_game_num)
    TextView tvGameNum;
    @BindView(R.id.tv_game_record)
    TextView tvGameRecord;
    @BindView(R.id.tv_game_go_on)
    TextView tvGameGoOn;
    @BindView(R.id.tv_game_get)
    TextView tvGameGet;

    private LotteryGiftAdapter giftAdapter;
    /**
     * Payload of the latest successful draw, read later by the animation callback to decide
     * whether a medal dialog follows the reveal.
     */
    private NewEggGiftInfo latestEggResult;
    private ILotteryBoxCore lotteryBoxCore;
    /**
     * Gifts from the most recent successful draw; null until the first one, and the
     * loading-animation callback does nothing while it is null.
     */
    private List<EggGiftInfo> drawGiftList;
    private SvgaHelper svgaPlayer;
    /**
     * Epoch milliseconds of the last tier tap that passed isClickTooFast; it starts at 0, so the
     * first tap always passes.
     */
    protected long lastClickTime;
    /**
     * Set by the play-again button and cleared by the collect button; while set, each successful
     * draw requests a fresh wallet balance.
     */
    private boolean goOnPressed = false;
    /**
     * Last balance received from the pay core; the big claw subtracts costAmount from it to show a
     * provisional balance right after a draw.
     */
    private double walletGoldNum;
    /**
     * Price of the tapped tier, written before the fast-click check, so a rejected tap still
     * changes it; the values are the big-claw prices 200, 2000 and 20000.
     */
    private double costAmount;
    /**
     * 1 when the last dress-up prize came from the car list, 2 when it came from the headwear
     * list; passed to GiftAwardDialog and kept between draws.
     */
    private int resultType = 0;
    /**
     * Accumulated text of dress-up prizes; a non-empty value is what triggers the award dialog,
     * after which it is set back to null.
     */
    private String resultText;
    private String giftName;
    private String medalGiftName;
    private String dressUpName;
    private String remainDate;
    Unbinder unbinder;
    /**
     * Draws per request, set by the tier tapped: 1, 2 or 5.
     */
    private int drawCount = 1;
    /**
     * Must be set before onCreateView, because the background, prices, adapter, animation files
     * and notice request are all chosen from it there.
     */
    public int clawSize = 2;//1 是小的, 2 是大的

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public PrizeClawDialog() {
    }

    /**
     * The returned dialog keeps the default clawSize of 2 until the caller changes it.
     */
    public static PrizeClawDialog newInstance() {
        return createDialog();
    }

    /**
     * Handles every bound click. The three tier buttons share one pattern: record the cost, drop
     * taps within a second of the last accepted one, set the draw count, disable the tiers until a
     * response re-enables them, then request. Rule, ranking, pool and record each open a child
     * dialog built with clawSize.
     */
    @OnClick({R.id.iv_gift_result_bg, R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.tv_game_rule,
            R.id.tv_game_ranking, R.id.tv_game_pool, R.id.tv_game_record, R.id.tv_game_go_on, R.id.tv_game_get})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gift_result_bg:
                gGiftResultContainer.setVisibility(View.GONE);
                break;
            case R.id.ll_one:
                costAmount = 200;
                if (isClickTooFast()) return;
                drawCount = 1;
                // The tiers come back on through setButtonsEnabled(true) in lotteryCallback on
                // success, or through showToast on failure or error.
                setButtonsEnabled(false);
                CallSiteLogger.info("PoundEggDialog", ":onClick ");
                requestLottery();
                break;
            case R.id.ll_two:
                costAmount = 2000;
                if (isClickTooFast()) return;
                drawCount = 2;
                setButtonsEnabled(false);
                requestLottery();
                break;
            case R.id.ll_three:
                // Example: tapping ll_three sets costAmount to 20000 and drawCount to 5, so one
                // request asks for five draws.
                costAmount = 20000;
                if (isClickTooFast()) return;
                drawCount = 5;
                setButtonsEnabled(false);
                requestLottery();
                break;
            case R.id.tv_game_rule://规则
                PoundRuleDialog.newInstance(clawSize).showDialog(getChildFragmentManager());
                break;
            case R.id.tv_game_ranking://排行
                PoundEggRankListDialog.newInstance(null, clawSize).showDialog(getChildFragmentManager());
                break;
            case R.id.tv_game_pool://奖池
                PoundPrizePoolDialog.newInstance("本期奖池", clawSize).showDialog(getChildFragmentManager());
                break;
            case R.id.tv_game_record://记录
                PoundEggWinPrizeRecordDialog.newInstance("中奖记录", clawSize).showDialog(getChildFragmentManager());
                break;
            // Repeats the request with the drawCount of the last tier tapped and skips the
            // fast-click check; the button stays disabled until lotteryCallback's success or error
            // path enables it.
            case R.id.tv_game_go_on://再来一次
                goOnPressed = true;
                tvGameGoOn.setEnabled(false);
                requestLottery();
                break;
            // Hides the result panel and clears goOnPressed, so later draws no longer trigger the
            // extra wallet request.
            case R.id.tv_game_get://收入囊中
                goOnPressed = false;
                gGiftResultContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for core events such as onGetWalletInfo; the matching removeClient is in
        // onDismiss, not onDestroyView.
        CoreManager.addClient(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Fetched here rather than in onCreate; requestLottery depends on this field having been
        // set.
        lotteryBoxCore = CoreManager.getCore(ILotteryBoxCore.class);
        Window window = getDialog().getWindow();
        // Inflated against the window content without attaching, so layout params come from that
        // parent while the returned view becomes the dialog content.
        View view = inflater.inflate(R.layout.prize_claw_layout, (ViewGroup) window.findViewById(android.R.id.content), false);
        unbinder = ButterKnife.bind(this, view);
        setCancelable(true);
        // Transparent background, full width and bottom gravity make the layout sit as a sheet at
        // the bottom of the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // initSvga must run before any lottery response, since lotteryCallback uses svgaPlayer;
        // refreshStyle and refreshWalletInfo need the views bound just above.
        initSvga();
        refreshStyle();
        refreshWalletInfo();
        // The adapter gets clawSize too, so it must be the same value used for the background and
        // prices.
        giftAdapter = new LotteryGiftAdapter(getContext(), clawSize);
        rvLotteryDialog.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvLotteryDialog.setAdapter(giftAdapter);
        // Back or an outside tap first closes an open result panel, and dismisses the dialog only
        // when the panel is already hidden.
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (gGiftResultContainer.getVisibility() == View.VISIBLE) {
                    gGiftResultContainer.setVisibility(View.GONE);
                } else {
                    dismiss();
                }
            }
        });
        loadGiftNotices();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; callbacks that arrive after this rely on their isAdded or null
        // checks.
        unbinder.unbind();
        // Detaches this dialog's callback from the helper obtained through getInstance, so reveal
        // logic no longer runs against unbound views.
        svgaPlayer.setCallback((SvgaHelper.SvgaCallback) null);
        SvgaHelper.stopAnimation(svgNomal);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the animation here too, because dismissal and view destruction are separate
        // events; removing the client ends wallet events for this instance.
        SvgaHelper.stopAnimation(svgNomal);
        CoreManager.removeClient(this);
    }

    /**
     * Core event delivered after a getWalletInfo request; it replaces the stored balance and its
     * label, and a null WalletInfo leaves both unchanged.
     */
    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onGetWalletInfo(WalletInfo walletInfo) {
        if (walletInfo != null) {
            walletGoldNum = walletInfo.getGoldNum();
            CallSiteLogger.info("PoundEggDialog", ":walletInfo=2= " + walletGoldNum);
            tvGameNum.setText(getResources().getString(R.string.remain_coin) + NumberFormatUtils.format(walletGoldNum));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adds the dialog with an open transition and puts it on the back stack so Back pops it; the
     * commit id is returned.
     */
    @Override
    public int show(FragmentTransaction tansaction, String tag) {
        tansaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        tansaction.add(this, tag);
        tansaction.addToBackStack((String) null);
        return tansaction.commit();
    }

    /**
     * Applies the size-dependent look: the small claw shows prices 100, 1000 and 10000, the big
     * claw 200, 2000 and 20000, with matching backgrounds. It reads bound views, so call it only
     * while the view exists.
     */
    public void refreshStyle() {
        prizeClawContainer.setBackground(getResources().getDrawable(clawSize == 1 ? R.mipmap.prize_claw_small_bg : R.mipmap.prize_claw_big_bg));
        clGiftResult.setBackground(getResources().getDrawable(R.drawable.paopao_bg_get));
        tvOneGold.setText(clawSize == 1 ? "100" : "200");
        tvTwoGold.setText(clawSize == 1 ? "1000" : "2000");
        tvThreeGold.setText(clawSize == 1 ? "10000" : "20000");
        tvOneText.setText(getString(clawSize == 1 ? R.string.prize_claw_one : R.string.prize_claw_one));
        tvTwoText.setText(getString(clawSize == 1 ? R.string.prize_claw_two : R.string.prize_claw_two));
        tvThreeText.setText(getString(clawSize == 1 ? R.string.prize_claw_three : R.string.prize_claw_three));
        llOne.setBackground(getResources().getDrawable(clawSize == 1 ? R.drawable.selcet_prize_claw_small_one : R.drawable.selcet_prize_claw_big_one));
        llTwo.setBackground(getResources().getDrawable(clawSize == 1 ? R.drawable.selcet_prize_claw_small_two : R.drawable.selcet_prize_claw_big_two));
        llThree.setBackground(getResources().getDrawable(clawSize == 1 ? R.drawable.selcet_prize_claw_small_three : R.drawable.selcet_prize_claw_big_three));
        tvGameGoOn.setBackground(getResources().getDrawable(clawSize == 1 ? R.drawable.selcet_prize_claw_small_go_on : R.drawable.selcet_prize_claw_big_go_on));
        tvGameGet.setBackground(getResources().getDrawable(clawSize == 1 ? R.drawable.selcet_prize_claw_small_get : R.drawable.selcet_prize_claw_big_get));
    }

    /**
     * Rejects a call made 0 to 1000 ms after the last accepted one without moving lastClickTime,
     * so bursts stay rejected until a full second has passed since the accepted tap; a negative
     * difference is accepted. Example: accepted at 5000, taps at 5600 and 5990 are rejected, and a
     * tap at 6001 is accepted and becomes the new reference.
     */
    public boolean isClickTooFast() {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastClickTime;
        if ((0 <= timeDiff) && (timeDiff <= 1000)) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 更新礼物信息
     */
    private void updateGiftInfo(List<EggGiftInfo> list) {
        // Matches drawn gifts against the gift core's type 2 and 3 list by id, through a
        // SparseIntArray from gift id to list index; for a duplicate id the later index wins.
        if (CollectionUtils.isEmpty(list)) return;
        List<GiftInfo> giftInfoList = CoreManager.getCore(IGiftCore.class).getGiftInfosByType2And3();
        // Without the cached list nothing is updated, not even the type-3 reload below.
        if (CollectionUtils.isEmpty(giftInfoList)) return;
        SparseIntArray sparseIntArray = new SparseIntArray();
        for (int i = 0; i < giftInfoList.size(); i++) {
            GiftInfo info = giftInfoList.get(i);
            if (info != null) {
                sparseIntArray.put(info.getGiftId(), i);
            }
        }
        GiftInfo giftInfo = new GiftInfo();
        boolean isUpdate = false;
        for (int i = 0; i < list.size(); i++) {
            EggGiftInfo info = list.get(i);
            // indexOfKey guards the lookup because SparseIntArray.get returns 0 for a missing key,
            // which would look like a valid index.
            Integer position = sparseIntArray.indexOfKey(info.getGiftId()) >= 0 ? sparseIntArray.get(info.getGiftId()) : null;
            // Any drawn gift of type 3 forces a full gift-list reload at the end, whether or not
            // it matched the cached list.
            if (info.getGiftType() == 3) {
                isUpdate = true;
            }
            // 获取抽奖服务的礼物送道具的最低价格
            if (position != null) {
                giftInfo = giftInfoList.get(position);
                // 520 is the threshold used only when no config data exists; otherwise the config
                // key is chosen by claw size.
                int adminRoomLotteryPrice = 520;
                ConfigData configData = CoreManager.getCore(VersionsCore.class).getConfigData();
                if (configData != null) {
                    adminRoomLotteryPrice = configData.getInt(clawSize == 1 ? "giftDrawServerGiftSend" : "giftDrawGrandServerGiftSend");
                }
                // A lottery message is sent only for gifts priced at or above the threshold and
                // won at least once; e.g. threshold 520 and a 600-coin gift won twice sends one
                // message with count 2.
                if (giftInfo.getGoldPrice() >= adminRoomLotteryPrice && info.getGiftNum() > 0) {
                    // 礼物消息
                    CoreManager.getCore(IGiftCore.class).sendLotteryMeg(giftInfo, info.getGiftNum());
                }
                // Adds the won count to the cached GiftInfo's purse number in place, so the shared
                // list shows the new gifts without waiting for a reload.
                giftInfo.setUserGiftPurseNum(giftInfo.getUserGiftPurseNum() + info.getGiftNum());
            }
        }
        if (isUpdate) {
            LogUtils.d("----->", "onRequestGiftList.......更新礼物信息 普通礼物和神秘礼物.......");
            // 拉取普通和神秘的礼物信息
            CoreManager.getCore(IGiftCore.class).requestGiftInfos();
        }
    }

    /**
     * Opens the result panel with the given gifts, animates the grid, updates cached gift counts
     * for the big claw only, and requests a new balance that returns through onGetWalletInfo.
     */
    public void showGiftResult(List<EggGiftInfo> giftInfoList) {
        if (getContext() == null) return;
        // Returns early only when the list is empty and the fragment is detached; an empty list on
        // an attached dialog still opens an empty panel.
        if (CollectionUtils.isEmpty(giftInfoList) && !isAdded()) return;
        gGiftResultContainer.setVisibility(View.VISIBLE);
        giftAdapter.setNewData(giftInfoList);
        if (gGiftResultContainer != null && rvLotteryDialog != null) {
            initLayoutAnimation();
        }
        // Only the big claw updates cached gift counts and sends lottery messages.
        if (clawSize == 2) updateGiftInfo(giftInfoList);
        CoreManager.getCore(IPayCore.class).getWalletInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    private static PrizeClawDialog createDialog() {
        return new PrizeClawDialog();
    }

    /**
     * Only the three tier buttons are toggled; the play-again button is enabled and disabled
     * separately.
     */
    private void setButtonsEnabled(boolean enabled) {
        llOne.setEnabled(enabled);
        llTwo.setEnabled(enabled);
        llThree.setEnabled(enabled);

    }

    /**
     * Every failure path ends here, so it also re-enables the tier buttons; the toast itself is
     * skipped once the fragment has no context.
     */
    public void showToast(String msg) {
        setButtonsEnabled(true);
        if (getContext() != null) ToastUtils.showToast(msg);
    }

    /**
     * Staggers item animations by column with a 0.2 delay fraction; scheduleLayoutAnimation makes
     * it run on the next layout after new data.
     */
    private void initLayoutAnimation() {
        GridLayoutAnimationController controller = new GridLayoutAnimationController(AnimUtils.getGiftItemAnimation());
        controller.setColumnDelay(0.2f);
        controller.setOrder(GridLayoutAnimationController.ORDER_NORMAL);
        rvLotteryDialog.setLayoutAnimation(controller);
        rvLotteryDialog.scheduleLayoutAnimation();
    }

    /**
     * Starts an async wallet request and shows the cached balance right away; the request's result
     * replaces the label again through onGetWalletInfo.
     */
    private void refreshWalletInfo() {
        CoreManager.getCore(IPayCore.class).getWalletInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        WalletInfo walletInfo = CoreManager.getCore(IPayCore.class).getCurrentWalletInfo();
        if (walletInfo != null) {
            walletGoldNum = walletInfo.getGoldNum();
            CallSiteLogger.info("PoundEggDialog", ":walletInfo=1= " + walletGoldNum);
            tvGameNum.setText(getResources().getString(R.string.remain_coin) + NumberFormatUtils.format(walletGoldNum));
        }
    }

    /**
     * Every draw result comes back through lotteryCallback; drawCount sets the quantity and
     * clawSize selects the pool.
     */
    private void requestLottery() {
        CallSiteLogger.info("PoundEggDialog", ": doLottery");
        lotteryBoxCore.lotteryRequest(drawCount, clawSize, lotteryCallback);
    }

    /**
     * Handles a draw response: checks success, shows a provisional balance for the big claw,
     * stores the gifts and prize text in fields, then either reveals at once or plays the loading
     * animation so the reveal waits for it.
     */
    HttpClient.ResultCallback<ServiceResult<NewEggGiftInfo>> lotteryCallback = new HttpClient.ResultCallback<ServiceResult<NewEggGiftInfo>>() {
        @Override
        public void onResponse(ServiceResult<NewEggGiftInfo> response) {
            // The dialog may be gone by the time the request returns; getResources on a detached
            // fragment throws.
            if (!isAdded()) return;
            // A null response, a failed result, or any code other than 200 all end here.
            if (response == null || !response.isSuccess() || response.getCode() != 200 || !isAdded()) {
                // Shows the server message when there is a response, otherwise a generic network
                // text; showToast also re-enables the tiers.
                if (response != null) {
                    showToast(response.getMessage());
                } else {
                    showToast(getResources().getString(R.string.toask_network_tips));
                }
                return;
            }
            // Example: balance 50000 and the 2000 tier shows 48000 at once; the real balance
            // replaces it after the wallet request made later.
            if (clawSize == 2) {
                tvGameNum.setText(getResources().getString(R.string.remain_coin) + NumberFormatUtils.format(walletGoldNum - costAmount));
            }
            setButtonsEnabled(true);
            // Stored for the animation callback, which reveals these gifts when the loading
            // animation starts.
            drawGiftList = response.getData().getDrawGift();
            List<EggGiftInfo> drawGift = response.getData().getDrawGift();
            if (null != drawGift && 0 < response.getData().getDrawGift().size()) {
                Log.e("giftName====>>", response.getData().getDrawGift().get(0).getGiftName());
                CoreManager.getCore(IGiftCore.class).requestGiftInfos();
            }
            latestEggResult = response.getData();
            // Each car prize appends a line to resultText and overwrites the single giftName,
            // dressUpName and remainDate fields, so with several prizes the award dialog gets the
            // last one; resultType 1 marks cars.
            if (response.getData().getGiftcars() != null && response.getData().getGiftcars().size() > 0) {
                for (DressUpBean dressUpBean : response.getData().getGiftcars()) {
                    resultText = resultText + getString(R.string.draw_01) + dressUpBean.getGiftName()
                            + getString(R.string.draw_02) + dressUpBean.getDressUpName() + " x(" + dressUpBean.getRemainDate() + getString(R.string.draw_03);
                    giftName = dressUpBean.getGiftName();
                    dressUpName = dressUpBean.getDressUpName();
                    remainDate = dressUpBean.getRemainDate();
                    resultType = 1;
                }
            }
            // Same pattern with resultType 2; when both lists have entries, the headwear values
            // win because this loop runs second.
            if (response.getData().getHearwears() != null && response.getData().getHearwears().size() > 0) {
                for (DressUpBean dressUpBean : response.getData().getHearwears()) {
                    resultText = resultText + getString(R.string.draw_01) + dressUpBean.getGiftName()
                            + dressUpBean.getGiftName() + getString(R.string.draw_04)
                            + dressUpBean.getDressUpName() + " x(" + dressUpBean.getRemainDate() + getString(R.string.draw_03);
                    giftName = dressUpBean.getGiftName();
                    dressUpName = dressUpBean.getDressUpName();
                    remainDate = dressUpBean.getRemainDate();
                    resultType = 2;
                }
            }
            if (response.getData().getMedalGifts() != null && response.getData().getMedalGifts().size() > 0) {
                // medalGiftName ends up holding the last medal gift's name, which is passed to the
                // medal dialog.
                for (DressUpBean dressUpBean : response.getData().getMedalGifts()) {
                    medalGiftName = dressUpBean.getGiftName();
                }
            }
            CallSiteLogger.debug("PoundEggDialog", ":svgaUtils " + resultText + ",-VISIBLE--"
                    + (clGiftResult.getVisibility() == View.VISIBLE));
            // With the result panel already open (a play-again draw), the new gifts replace the
            // grid directly and no loading animation plays.
            if (clGiftResult.getVisibility() == View.VISIBLE) {
                giftAdapter.setNewData(drawGiftList);
                if (gGiftResultContainer != null && rvLotteryDialog != null) {
                    initLayoutAnimation();
                }
                // The award dialog clears the dress-up fields after showing them.
                if (!TextUtils.isEmpty(resultText)) {
                    GiftAwardDialog.newInstance(giftName, dressUpName, remainDate, resultType).show(getChildFragmentManager(), "gifttoast");
                    resultText = null;
                    giftName = null;
                    dressUpName = null;
                    remainDate = null;
                }
                // A medal dialog follows only when both the medal name and the medal day text are
                // non-empty.
                if (response.getData().getMedal() != null && !StringCheckUtils.isEmpty(response.getData().getMedal().getName()) && !StringCheckUtils.isEmpty(response.getData().getMedalDay())) {
                    MedalAwardDialog.newInstance(medalGiftName == null ? "" : medalGiftName
                            , response.getData().getMedal(), response.getData().getMedalDay()).show(getChildFragmentManager(), "MedalWinningPopupDialog");
                }
                tvGameGoOn.setEnabled(true);
            } else {
                // Otherwise the loading animation plays with a count of 9999, and the reveal
                // happens in the callback set up by initSvga.
                tvGameGoOn.setEnabled(true);
                // Loops until its start (repeat) event in initSvga reveals the result.
                svgaPlayer.playUrlAnimation(svgNomal, clawSize == 1 ? "PrizeClawSmallLoadding.svga" : "PrizeClawBigLoadding.svga", 9999);
            }
            // Play-again draws take the panel path, which never calls showGiftResult and its
            // wallet request, so the balance is requested here instead.
            if (goOnPressed) {
                CoreManager.getCore(IPayCore.class).getWalletInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
            }
        }

        @Override
        public void onError(Exception e) {
            // Network failure re-enables the tiers through showToast and the play-again button
            // directly.
            if (!isAdded()) return;
            showToast(getResources().getString(R.string.toask_network_tips));
            tvGameGoOn.setEnabled(true);
        }
    };

    /**
     * Starts the idle claw animation and installs a callback that drives the reveal: when this
     * size's loading file starts and a draw result exists, it returns to the idle animation and
     * shows the stored prizes and award dialogs.
     */
    private void initSvga() {
        svgaPlayer = SvgaHelper.getInstance(getActivity());
        svgaPlayer.playUrlAnimation(svgNomal, clawSize == 1 ? "PrizeClawSmallStart.svga" : "PrizeClawBigStart.svga", 9999);
        svgaPlayer.setCallback(new SvgaHelper.SvgaCallback() {
            @Override
            public void onAnimationStart(String svgaUrl) {
                if (getContext() == null) return;
                if (svgaUrl.equals(clawSize == 1 ? "PrizeClawSmallLoadding.svga" : "PrizeClawBigLoadding.svga")) {
                    // No stored gifts means no successful draw yet, so the loading animation keeps
                    // playing.
                    if (null == drawGiftList) return;
                    SvgaHelper.stopAnimation(svgNomal);
                    svgaPlayer.playUrlAnimation(svgNomal, clawSize == 1 ? "PrizeClawSmallStart.svga" : "PrizeClawBigStart.svga", 9999);
                    // showGiftResult also updates cached gift counts for the big claw and requests
                    // the wallet balance.
                    showGiftResult(drawGiftList);
                    if (!TextUtils.isEmpty(resultText)) {
                        GiftAwardDialog.newInstance(giftName, dressUpName, remainDate, resultType).show(getChildFragmentManager(), "gifttoast");
                        resultText = null;
                        giftName = null;
                        dressUpName = null;
                        remainDate = null;
                    }
                    // Uses latestEggResult because this callback has no response object; a missing
                    // medalGiftName is passed as an empty string.
                    if (null != latestEggResult && latestEggResult.getMedal() != null && !StringCheckUtils.isEmpty(latestEggResult.getMedal().getName()) && !StringCheckUtils.isEmpty(latestEggResult.getMedalDay())) {
                        MedalAwardDialog.newInstance(medalGiftName == null ? "" : medalGiftName
                                , latestEggResult.getMedal(), latestEggResult.getMedalDay()).show(getChildFragmentManager(), "MedalWinningPopupDialog");
                    }
                }
            }
            // End events are ignored; only the loading animation's start triggers anything.
            @Override
            public void onAnimationEnd(String svgaUrl) {

            }
        });

    }

    /**
     * Requests the latest batch of draw records for the current user, claw size and room, to fill
     * the scrolling notice line.
     */
    private void loadGiftNotices() {
        Map<String, String> params = CommonParams.getDefaultParams();
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        params.put("uid", authCore.getCurrentUid() + "");
        params.put("ticket", authCore.getTicket());
        params.put("doDrawType", clawSize == 1 ? "1" : "2");
        // An empty roomId is sent when there is no current room.
        params.put("roomId", AvRoomDataManager.get().mCurrentRoomInfo != null ? AvRoomDataManager.get().mCurrentRoomInfo.getRoomId() + "" : "");

        HttpClient.getInstance()
                .doRequest(UriProvider.lastBatchUserDrawRecord(), params, new HttpClient.ResultCallback<ServiceResult<List<GiftNoticeInfo>>>() {
                    @Override
                    public void onResponse(ServiceResult<List<GiftNoticeInfo>> response) {
                        // The view may be gone by the time the response arrives, so the bound
                        // TextView is checked too.
                        if (!isAdded() || mTvFetchGiftNote == null) return;
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            List<GiftNoticeInfo> giftNoticeInfos = response.getData();
                            String result = "";
                            // At most 20 records are joined, each prefixed with four spaces as a
                            // separator; e.g. 35 records give 20 entries.
                            int showCount = Math.min(giftNoticeInfos.size(), 20);
                            for (int i = 0; i < showCount; i++) {
                                result += "    " + getString(R.string.prize_claw_fetch01) +
                                        " " + giftNoticeInfos.get(i).getName() +
                                        " " + getString(R.string.prize_claw_fetch)
                                        + " " + giftNoticeInfos.get(i).getGiftName();

                            }

                            mTvFetchGiftNote.setText(result);
                            // Selection is what lets a TextView with marquee ellipsizing scroll
                            // its text.
                            mTvFetchGiftNote.setSelected(true);
                        } else {
                            // An empty or missing record list shows the fixed tips text.
                            mTvFetchGiftNote.setText(getString(R.string.prize_claw_tips));
                            mTvFetchGiftNote.setSelected(true);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed request shows the same tips text as an empty list.
                        if (!isAdded() || mTvFetchGiftNote == null) return;
                        mTvFetchGiftNote.setText(getString(R.string.prize_claw_tips));
                        mTvFetchGiftNote.setSelected(true);
                    }
                });
    }
}
