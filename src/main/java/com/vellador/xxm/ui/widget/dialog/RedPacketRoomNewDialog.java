/*
 * Bottom sheet for sending a red packet in the current room. onCreateView binds the views, then
 * starts loadRedPacketConfig, which fetches a comma-separated list of four amounts into the gold
 * tiles and preselects the first. It then runs initDisplay, which plays the banner animation,
 * shows the user's avatar, nickname, gold balance, medals and level, and counts down on the send
 * button until the packet start time. onViewClicked lets the user pick a tile, open the details,
 * go to the wallet or send; sendRedPacket posts selectedAmount and closes the sheet on success.
 * The countdown and config subscriptions are stored so onDestroyView can dispose of them.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.lannolio.live.data.bean.RedenvelopeInfo;
import com.lannolio.live.utils.UiUtils;
import com.vellador.xxm.api.ServiceRepository;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.room.game.RedEnvelopeManager;
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;
import com.vellador.xxm.ui.me.wallet.activity.WalletActivity;
import com.vellador.xxm.ui.widget.LevelView;
import com.lannolio.live.utils.ImageLoader;
import com.vellador.xxm.utils.NumberFormatUtils;
import com.vellador.xxm.utils.ToastUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.lannolio.live.http.LogUtils;
import com.pelridor.xchat_framework.drawable.SvgaHelper;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.pay.bean.WalletInfo;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RedPacketRoomNewDialog extends BaseDialog {

    Unbinder binding;
    ImageView ivClose;
    ImageView ivHeader;
    TextView tvNick;
    LevelView lvMonkey;
    TextView tvUserMonkey;
    TextView llSend;
    TextView tvDetails;
    SVGAImageView svgaRed;
    TextView tvRedTips;
    TextView tvRedTips03;
    TextView tvGold01;
    TextView tvGold02;
    TextView tvGold03;
    TextView tvGold04;
    TextView svgaMedalType;
    TextView tvRedCharge;
    TextView tvSendRedMonkey;
    private ConfirmDialog loadingDialog;
    private Disposable countdownDisposable;
    private Disposable configDisposable;
    /**
     * Gold amount that sending uses; it stays 0 until loadRedPacketConfig finishes, then takes the
     * text of the chosen tile.
     */
    private int selectedAmount = 0;

    public static RedPacketRoomNewDialog newInstance(String type) {
        RedPacketRoomNewDialog dialog = new RedPacketRoomNewDialog();
        Bundle args = new Bundle();
        args.putString("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    private void initDisplay() {
        SvgaHelper svgaHelper = SvgaHelper.getInstance(getActivity());
        // The "ar" language selects a separate animation file; every other language uses the
        // default one.
        if(LanguageUtils.getLanguage().equals("ar")){
            svgaHelper.playUrlAnimation(svgaRed,"redpcket_ar.svga",9999);
        }else{
            svgaHelper.playUrlAnimation(svgaRed,"redpcket.svga",9999);
        }
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // With a zero uid, or with no cached profile below, the method stops here, leaving the
        // header blank and starting no countdown.
        if (uid == 0) {
            return;
        }
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(uid, true);
        if (userInfo == null) {
            return;
        }
        ImageLoader.loadRoundAvatar(getContext(), userInfo.getAvatar(), ivHeader, true);
        tvNick.setText(userInfo.getNick());
        WalletInfo walletInfo = CoreManager.getCore(IPayCore.class).getCurrentWalletInfo();
        // The balance is shown only when a wallet is already cached; otherwise the layout's text
        // stays.
        if (walletInfo != null) {
            tvUserMonkey.setText(NumberFormatUtils.format(walletInfo.getGoldNum()));
        }

        UiUtils.setMedalIcons(svgaMedalType, userInfo.getMedalImgStr());
        //　设置等级　
        lvMonkey.setExperLevel(userInfo.getExperLevel());

        RedEnvelopeManager manager = RedEnvelopeManager.getInstance();
        RedenvelopeInfo redenvelopeInfo = manager.redEnvelopeInfo;
        // When the manager reports the packet as not receivable, no countdown runs.
        if (!manager.isReceivable()) {
            return;
        }
        // The cast applies to the millisecond difference before dividing, so the remainder is
        // dropped: a start time 5500 ms away gives 5, and a start time in the past gives zero or
        // less, which skips the countdown.
        int second = (int) (redenvelopeInfo.getReceiveStartTime() - System.currentTimeMillis()) / 1000;
        if (second > 0) {
            // Emits 0, 1, 2 and so on once a second, starting now; take(second) stops after that
            // many ticks, for example ticks 0 to 4 when second is 5.
            countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(second)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long integer) {
                            // Shows the remaining seconds in the pressed style: with second at 5,
                            // the label reads 5s, 4s, 3s, 2s, then 1s.
                            llSend.setText("Send (" + (int) (second - integer) + "s)");
                            llSend.setBackground(getResources().getDrawable(R.drawable.shape_send_red_packet_pressed));
                            llSend.setTextColor(getResources().getColor(R.color.color_80ffffff));
                            // On the last tick, one second before the start time, the label
                            // switches to the active style and plain Send, which it keeps after
                            // the stream ends.
                            if ((int) (second - integer) == 1) {
                                llSend.setBackground(getResources().getDrawable(R.drawable.shape_white_box_confirm));
                                llSend.setTextColor(getResources().getColor(R.color.color_7960FE));
                                llSend.setText("Send");
                            }
                        }
                    });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View viewContent = inflater.inflate(R.layout.dialog_new_red_packet, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(0x000000));
        // Full width, content height, pinned to the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        // Binding must come before the two calls below, which both write to bound views.
        binding = ButterKnife.bind(this, viewContent);
        loadRedPacketConfig();
        llSend.setEnabled(true);
        initDisplay();
        return viewContent;
    }

    private void loadRedPacketConfig() {
        // One loading dialog is created lazily and reused; onDestroyView also hides it in case the
        // view dies before a reply arrives.
        if (loadingDialog == null) {
            loadingDialog = new ConfirmDialog(getContext());
        }
        loadingDialog.showLoading(getContext(), getString(R.string.loading_toast_02));
        Map<String, String> params = CommonParams.getCommonParams();
        Single<ServiceResult<String>> redPacketConfig = ServiceRepository.getInstance().getApi().getRedEnvelopeMoney(params);
        redPacketConfig.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved so onDestroyView can cancel the request and stop callbacks from
                        // reaching unbound views.
                        configDisposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult<String> stringServiceResult) {
                        if (stringServiceResult.isSuccess()) {
                            if (!TextUtils.isEmpty(stringServiceResult.getData())) {
                                // The data must hold at least four comma-separated numbers; for
                                // example, "10,50,100,500" fills the tiles in order, and any
                                // further parts are ignored.
                                String[] goldNum = stringServiceResult.getData().split(",");
                                tvGold01.setText(goldNum[0]);
                                tvGold02.setText(goldNum[1]);
                                tvGold03.setText(goldNum[2]);
                                tvGold04.setText(goldNum[3]);
                            }
                        }
                        // Runs even when the reply reports failure or empty data, so whatever the
                        // first tile shows becomes the default amount; that text must parse as an
                        // int.
                        selectedAmount = Integer.parseInt(tvGold01.getText().toString());
                        tvSendRedMonkey.setText(selectedAmount + "");
                        if (loadingDialog != null) {
                            loadingDialog.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure falls back the same way, using whatever the first tile
                        // already shows.
                        selectedAmount = Integer.parseInt(tvGold01.getText().toString());
                        tvSendRedMonkey.setText(selectedAmount + "");
                        if (loadingDialog != null) {
                            loadingDialog.hideLoading();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing before unbind keeps the countdown and config callbacks from writing to views
        // that are being nulled.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        if (configDisposable != null) {
            configDisposable.dispose();
        }
        binding.unbind();
        // Hides the loading dialog if the config reply never arrived.
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_send:
                // Disabled before sending so a second tap cannot post a duplicate packet;
                // sendRedPacket re-enables it only when the server refuses.
                llSend.setEnabled(false);
                sendRedPacket();
                break;
            case R.id.tv_details:
                RedPacketDetailsDialog redPacketDetailsDialog = RedPacketDetailsDialog.newInstance();
                redPacketDetailsDialog.show(getFragmentManager(), "redPacketDetailsDialog");
                break;
            case R.id.tv_gold_01:
                // After each tile case exactly one tile is highlighted, and selectedAmount and the
                // total label follow that tile's text.
                setGoldSelected(tvGold01, true);
                setGoldSelected(tvGold02, false);
                setGoldSelected(tvGold03, false);
                setGoldSelected(tvGold04, false);
                selectedAmount = Integer.parseInt(tvGold01.getText().toString());
                tvSendRedMonkey.setText(selectedAmount + "");
                break;
            case R.id.tv_gold_02:
                setGoldSelected(tvGold01, false);
                setGoldSelected(tvGold02, true);
                setGoldSelected(tvGold03, false);
                setGoldSelected(tvGold04, false);
                selectedAmount = Integer.parseInt(tvGold02.getText().toString());
                tvSendRedMonkey.setText(selectedAmount + "");
                break;
            case R.id.tv_gold_03:
                setGoldSelected(tvGold01, false);
                setGoldSelected(tvGold02, false);
                setGoldSelected(tvGold03, true);
                setGoldSelected(tvGold04, false);
                selectedAmount = Integer.parseInt(tvGold03.getText().toString());
                tvSendRedMonkey.setText(selectedAmount + "");
                break;
            case R.id.tv_gold_04:
                setGoldSelected(tvGold01, false);
                setGoldSelected(tvGold02, false);
                setGoldSelected(tvGold03, false);
                setGoldSelected(tvGold04, true);
                selectedAmount = Integer.parseInt(tvGold04.getText().toString());
                tvSendRedMonkey.setText(selectedAmount + "");
                break;
            case R.id.tv_red_charge:
                WalletActivity.start(getContext());
                break;
        }
    }

    /**
     * Selected tiles get the confirm box and color_7960FE text, the same pair the countdown gives
     * the send button; other tiles get the plain box and white text.
     */
    public void setGoldSelected(TextView tv, boolean selected) {
        if (selected) {
            tv.setBackground(getResources().getDrawable(R.drawable.shape_white_box_confirm));
            tv.setTextColor(getResources().getColor(R.color.color_7960FE));
        } else {
            tv.setBackground(getResources().getDrawable(R.drawable.shape_white_box));
            tv.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void sendRedPacket() {
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // Requires the current room info to be set, since it is dereferenced without a null check.
        long roomId = AvRoomDataManager.get().mCurrentRoomInfo.getRoomId();
        Map<String, String> params = CommonParams.getCommonParams();
        LogUtils.info("RedPacketRoomNewDialog", "sendredenvelope: " + selectedAmount);
        params.put("sendUid", currentUid + "");
        params.put("goldNum", selectedAmount + "");
        // sendNum and type are fixed, so only goldNum varies with the chosen tile.
        params.put("sendNum", "20");
        params.put("roomId", roomId + "");
        params.put("type", "1");
        params.put("remark", getString(R.string.red_packet_tips_09));
        Single<ServiceResult> redPacket = ServiceRepository.getInstance().getApi().sendRedEnvelope(params);
        redPacket.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ServiceResult serviceResult) {
                        LogUtils.info("RedPacketRoomNewDialog", ": " + serviceResult);
                        if (serviceResult.isSuccess()) {
                            ToastUtils.show(getString(R.string.red_packet_tips_10));
                            // Success closes the sheet; a refusal shows the server's message and
                            // re-enables Send so the user can change the amount and retry.
                            dismiss();
                        } else {
                            ToastUtils.show(serviceResult.getErrorMessage());
                            llSend.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error shows a generic failure toast and closes the sheet
                        // instead of re-enabling Send.
                        ToastUtils.show(getString(R.string.red_send_fail));
                        RedPacketRoomNewDialog.this.dismiss();
                    }

                });
    }
}
