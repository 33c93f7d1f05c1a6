/*
 * Shows the turntable game dialog, a wheel with one slice for each player in TurntableManager's
 * list. Once the wheel image is ready it either asks the server to start the round (organizer) or
 * offers a paid join (everyone else). Other code drives the round through rotateWheel, refresh and
 * showWinner, and the wheel listener shows who went out. scheduleCountdown later resets the bottom
 * bar, or closes the dialog after a win. Round state (player list, status text, pond, result
 * state) is read from the TurntableManager singleton. Views exist only between ButterKnife binding
 * in onCreateView and unbind in onDestroyView, so later callbacks check the views or isAdded().
 */
package com.vellador.xxm.room.game.Turntable;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.room.event.OpenGiftDialogEvent;
import com.vellador.xxm.api.ServiceRepository;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.bean.response.TurntableBean;
import com.vellador.xxm.bean.response.TurntableState;
import com.google.gson.Gson;
import com.vellador.xxm.room.game.Turntable.view.TurntableWheelListener;
import com.vellador.xxm.room.game.Turntable.view.WheelSurfView;
import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.lannolio.live.http.LogUtils;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.zalbevia.room.bean.RoomInfo;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class TurntableDialog extends BaseDialog {
    WheelSurfView wsvTurntable;
    TextView tvTurntableTotal;
    CircleImageView ivWinUserAvatar;
    CircleImageView ivFailUserAvatar;
    TextView tvWinUsername;
    RelativeLayout layoutFail;
    LinearLayout layoutBottomMsg;
    ImageView ivClose;
    ImageView ivMini;
    ConstraintLayout layoutGame;
    ConstraintLayout layoutWin;
    TextView tvWinGift;
    TextView tvWinGold;
    TextView tvTurntablePersonNum;
    TextView tvFailTips;
    /**
     * Read from the "joinState" argument in onCreateView and passed to the wheel; it stays false
     * when there are no arguments.
     */
    private boolean joinState;
    /**
     * The default of true is always replaced in onCreateView by TurntableManager.isOwner(). It
     * picks between startTurntable and joinTurntable and decides who may close or enable the
     * wheel.
     */
    private boolean isOrganizer = true;
    /**
     * The last result kind: "time" or "relive" from the wheel callback, or "win" set in
     * showWinner.
     */
    private String resultType;
    /**
     * Kept so onDestroyView can cancel a start request that is still running.
     */
    Disposable startDisposable;
    /**
     * Holds the single running countdown. scheduleCountdown disposes the old one before it starts
     * a new one.
     */
    private Disposable timerDisposable;
    private Unbinder unbinder;


    /**
     * Needs the bound views, so it runs only after ButterKnife.bind in onCreateView. The slice
     * count is the list size at this moment, capped at 9 slices, which matches the 9-player limit
     * in joinTurntable and the "/9" label.
     */
    private void initTurntable() {
        List<TurntableBean> turntableBeans = TurntableManager.getInstance().getTurntableList();
        CallSiteLogger.info("TurntableDialog", ":initTurntable ");
        int size = turntableBeans.size();
        wsvTurntable.setJoinState(joinState);

        WheelSurfView.WheelConfigBuilder builder = new WheelSurfView.WheelConfigBuilder();
        builder.setType(1);
        builder.setSliceCount(size);
        builder.setMaxSliceCount(9);
        builder.build();

        wsvTurntable.setConfig(builder);
        wsvTurntable.setRotateListener(new TurntableWheelListener() {
            @Override
            public void onWheelSizeChanged(int w, int h) {
                // resultState must be non-null here, because a switch on a null String throws
                // NullPointerException. getCurrentTurntable() must also be non-null, because its
                // nick and avatar are read below.
                resultType = TurntableManager.getInstance().resultState;
                TurntableBean lastTurntableBean = TurntableManager.getInstance().getCurrentTurntable();

                LogUtils.d("turntableState ------> " + TurntableManager.getInstance().statusText);
                LogUtils.d("isLast ------> " + TurntableManager.getInstance().finished);
                LogUtils.d("TYPE_RESULT_DIALOG ------> " + TurntableManager.getInstance().resultState);
                LogUtils.d("nick ------> " + lastTurntableBean.getNick());
                LogUtils.d("getTurntableList ------> " + TurntableManager.getInstance().getTurntableList().size());

                // Only "time" and "relive" show the out banner. Any other value, such as "win",
                // does nothing here because showWinner handles the win.
                switch (resultType) {
                    case "time"://倒计时
                    case "relive"://重生
                        tvFailTips.setText(lastTurntableBean.getNick() + getString(R.string.is_out));
                        tvFailTips.setVisibility(View.VISIBLE);
                        layoutFail.setVisibility(View.VISIBLE);
                        layoutBottomMsg.setVisibility(View.GONE);
                        ImageLoader.loadAvatar(getContext(), lastTurntableBean.getAvatar(), ivFailUserAvatar);
                        // Announces the player who went out to the room as a non-win message
                        // (second argument false).
                        SocketHandleMsgManager.get()
                                .sendTurntableMsg(lastTurntableBean.getNick() + getString(R.string.is_out),
                                        false);
                        // The 4-second countdown runs only when the list holds exactly 2 entries.
                        // With any other size the banner stays until the next wheel animation
                        // frame calls resetBottomMsg.
                        if (TurntableManager.getInstance().getTurntableList().size() == 2) {
                            scheduleCountdown(4, resultType);
                        }

                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onWheelAnimationUpdate(ValueAnimator animator) {
                // Each animation frame hides the out banner and shows the bottom bar again, so a
                // spin clears the previous result.
                resetBottomMsg();
            }

            @Override
            public void onWheelImageReady(ImageView centerImage) {
                // The organizer starts the round; any other user is offered to join.
                if (isOrganizer) {
                    startTurntable();
                } else {
                    joinTurntable();
                }
            }
        });
    }

    /**
     * Stops early if there is no current room or no list, or if the game is full. Otherwise it
     * shows a confirm dialog whose price is taken from the first player entry. On confirm it sends
     * the join request for the room owner's uid.
     */
    private void joinTurntable() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null || TurntableManager.getInstance().getTurntableList() == null) {
            CallSiteLogger.error("TurntableDialog", "fetchTurntableState() roomInfo==null");
            return;
        }

        // A full list of 9 players cannot be joined, which matches the wheel's maximum of 9
        // slices.
        if (TurntableManager.getInstance().getTurntableList().size() == 9) {
            ToastUtils.show(getString(R.string.cannot_join_tb_tips));
            return;
        }
        List<TurntableBean> turntableBeans = TurntableManager.getInstance().getTurntableList();

        ChargeEnterRoom chargeEnterRoom = ChargeEnterRoom.newInstance();
        chargeEnterRoom.show(getActivity().getSupportFragmentManager(), "chargeEnterRoom");
        // Reads index 0, so the list must hold at least one entry here. The text is tip01, then
        // that entry's gold number, then tip02.
        chargeEnterRoom.setTexts(
                getString(R.string.join_tb_tips01) + turntableBeans.get(0).getGoldNum() + getString(
                        R.string.join_tb_tips02), getString(R.string.join));
        chargeEnterRoom.setConfirmListener(() -> {
            if (wsvTurntable != null) {
                // Disables the start button while the join request runs, so a second tap cannot
                // send it twice.
                wsvTurntable.setStartEnabled(false);
            }

            // roomInfo is the value captured when the join tap happened. The request runs on the
            // io scheduler, and TurntableJoinCallback receives the result on the main thread.
            ServiceRepository.getInstance().joinTurntable(roomInfo.getUid()).subscribeOn(Schedulers.io()).observeOn(
                            AndroidSchedulers.mainThread()).
                    subscribe(new TurntableJoinCallback(this, chargeEnterRoom));
        });
    }

    /**
     * Views are nulled by unbind. The null check lets late timer ticks or animation frames call
     * this safely after the view is gone.
     */
    private void resetBottomMsg() {
        if (layoutBottomMsg != null) {
            tvFailTips.setVisibility(View.GONE);
            layoutFail.setVisibility(View.GONE);
            layoutBottomMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs at least 2 players: with 1 player it only shows a toast. The start button is disabled
     * during the request and enabled again on any failure. On success the server data feeds
     * TurntableManager.restoreTurntable.
     */
    private void startTurntable() {
        if (TurntableManager.getInstance().getTurntableList().size() < 2) {
            ToastUtils.showToast(getString(R.string.start_tb_tips));
            return;
        }
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            CallSiteLogger.error("TurntableDialog", "fetchTurntableState() roomInfo==null");
            return;
        }
        wsvTurntable.setStartEnabled(false);
        ServiceRepository.getInstance().startTurntable(roomInfo.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        startDisposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult result) {
                        // The answer can arrive after the dialog is detached. Returning here
                        // avoids getString and view access on a detached fragment.
                        if (!isAdded()) {
                            return;
                        }
                        if (!result.isSuccess()) {
                            wsvTurntable.setStartEnabled(true);
                            // Uses the server's message when there is one, and the generic
                            // start-failed text otherwise.
                            if (TextUtils.isEmpty(result.getMessage())) {
                                ToastUtils.showToast(getString(R.string.start_turntable_fail));
                            } else {
                                ToastUtils.showToast(result.getMessage());
                            }
                        } else {
                            // the answer holds the round's start and the order the players go out
                            // in: the countdown here steps the wheel (its steps reach the room)
                            TurntableState round = new Gson().fromJson(new Gson().toJsonTree(result.getData()), TurntableState.class);
                            TurntableManager.getInstance().restoreTurntable(round.getTbStartTime(), round.getTurntableList(),
                                    TurntableManager.getInstance().ownerUid);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isAdded()) {
                            return;
                        }
                        CallSiteLogger.info("TurntableDialog", "e: " + e);
                        ToastUtils.showToast(getString(R.string.start_turntable_fail));
                        wsvTurntable.setStartEnabled(true);
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Taps outside the window do not close the dialog. Only the buttons in onViewClicked do.
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.turntable_dialog,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Full width and content height, centred, with no window animation.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.NoAnimationDialog);
        //设置显示的位置
        window.setGravity(Gravity.CENTER);
        // Binding must come before initTurntable and updateTurntableView, because both use the
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        isOrganizer = TurntableManager.getInstance().isOwner();
        if (arguments != null) {
            joinState = arguments.getBoolean("joinState");

        }
        CallSiteLogger.info("TurntableDialog",
                "TurntableDialog:joinState= " + joinState);
        CallSiteLogger.info("TurntableDialog", ": isOrganizer=" + isOrganizer);
        AvRoomDataManager.get().isRoomOwner();
        initTurntable();
        // Passing true also writes the pond total, so the label is set both here and on the next
        // line.
        updateTurntableView(true);
        tvTurntableTotal.setText(String.valueOf(TurntableManager.getInstance().turntablePond));
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clear the listener while the bound view is still available; unbind() nulls it.
        if (wsvTurntable != null) {
            wsvTurntable.setRotateListener(null);
        }
        // unbind throws IllegalStateException if called twice, so this must run only once for each
        // binding made in onCreateView.
        unbinder.unbind();
        LogUtils.d("-----> " + TurntableManager.getInstance().statusText);
        // Cancelling the start request means its onSuccess and onError never run once the views
        // are gone.
        if (startDisposable != null && !startDisposable.isDisposed()) {
            startDisposable.dispose();
        }

        // Disposing stops a pending countdown from calling resetBottomMsg or dismiss later. The
        // field is not nulled, so the isDisposed check inside accept still applies.
        if (timerDisposable != null) {
            timerDisposable.dispose();

        }
    }

    /**
     * Receives every click from the binder's debouncing listeners. The switch picks the action by
     * view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_dialog:
            case R.id.iv_turntable_mini:
                dismiss();
                break;
            case R.id.iv_turntable_close: {
                boolean isRoomOwner = AvRoomDataManager.get().isRoomOwner();
                // Reads as (not organizer and not room owner) or status not "create". For example,
                // an organizer while the status is "start" just closes the dialog. The close-game
                // confirm appears only for the organizer or room owner while the status is
                // "create".
                if (!isOrganizer && !isRoomOwner
                        || !"create".equals(TurntableManager.getInstance().statusText)) {
                    dismiss();
                    break;
                }
                ChargeEnterRoom chargeEnterRoom = ChargeEnterRoom.newInstance();
                chargeEnterRoom.show(getActivity().getSupportFragmentManager(), "chargeEnterRoom");
                chargeEnterRoom.setTexts(getString(R.string.close_turntable_tips),
                        getString(R.string.close_text));
                chargeEnterRoom.setConfirmListener(() -> {
                    RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                    if (roomInfo == null) {
                        CallSiteLogger.error("TurntableDialog", "fetchTurntableState() roomInfo==null");
                        return;
                    }
                    // Closes the game for the current room's uid and then the dialog. Without a
                    // room the confirm does nothing.
                    TurntableManager.getInstance().closeTurntable(roomInfo.getUid());
                    dismiss();
                });
                break;
            }
            case R.id.layout_task:

                // Posts an event asking for the gift dialog and closes this one.
                EventBus.getDefault().post(new OpenGiftDialogEvent());
                dismiss();
                break;
            case R.id.iv_turntable_rule:
            case R.id.iv_disc_q:
                // The rule icon and the question icon open the same rule dialog with argument 1,
                // as a child fragment.
                TurnRuleDialog.newInstance(1).show(getChildFragmentManager(), null);
                break;
            case R.id.lay_rank:
                TurntableRankDialog.newInstance().show(getChildFragmentManager(), null);
                break;
            default:
                break;
        }
    }

    /**
     * joinState travels in the fragment arguments, so the framework restores it when it recreates
     * the fragment.
     */
    public static TurntableDialog newInstance(boolean joinState) {
        Bundle args = new Bundle();
        args.putBoolean("joinState", joinState);
        TurntableDialog fragment = new TurntableDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the player count against the cap: 4 players gives "4/9". The pond total is written
     * only when asked.
     */
    private void updateTurntableView(boolean updateTurntableTotal) {
        if (wsvTurntable != null) {
            int size = TurntableManager.getInstance().getTurntableList().size();
            wsvTurntable.setPlayerCount(size);
            tvTurntablePersonNum.setText(size + "/9");
            if (updateTurntableTotal) {
                tvTurntableTotal.setText(String.valueOf(TurntableManager.getInstance().turntablePond));
            }
        }
    }

    /**
     * Passes straight to the wheel without a null check, so it must only be called while the view
     * is bound.
     */
    public void rotateWheel(int id, int size) {
        wsvTurntable.startRotate(id, size);
    }

    /**
     * Swaps the game layout for the win layout and fills in the winner's avatar, nick, gift count
     * (as "x" plus the count) and gold. It then marks the round over, starts a 4-second countdown
     * that closes the dialog, announces the win to the room and reloads gift info.
     */
    public void showWinner(TurntableBean lastTurntableBean) {
        tvFailTips.setVisibility(View.VISIBLE);
        layoutFail.setVisibility(View.VISIBLE);
        layoutBottomMsg.setVisibility(View.GONE);

        layoutGame.setVisibility(View.GONE);
        layoutWin.setVisibility(View.VISIBLE);

        ImageLoader.loadAvatar(getContext(), lastTurntableBean.getAvatar(), ivWinUserAvatar);
        tvWinGift.setText("x" + TurntableManager.getInstance().winGiftCount);
        tvWinGold.setText(String.valueOf(TurntableManager.getInstance().winnerGoldNum));
        if (lastTurntableBean.getNick() != null) {
            tvWinUsername.setText(lastTurntableBean.getNick());
        }

        // With status "over", refresh keeps the wheel disabled, because it enables the wheel only
        // for "create".
        TurntableManager.getInstance().statusText = "over";
        resultType = "win";
        scheduleCountdown(4, resultType);
        SocketHandleMsgManager.get()
                .sendTurntableMsg(lastTurntableBean.getNick() + getString(R.string.win_the_game), true);
        CoreManager.getCore(IGiftCore.class).requestGiftInfos();

    }

    /**
     * interval(0, 1s).take(time) emits 0 to time-1, and s = time - aLong - 1 counts down to 0.
     * With time 4 the ticks give s values 3, 2, 1 and 0, so the action runs about 3 seconds after
     * the call.
     */
    public void scheduleCountdown(int time, String type) {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        timerDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // A tick already queued on the main thread can arrive after dispose. This
                        // check drops it.
                        if (timerDisposable == null || timerDisposable.isDisposed()) {
                            return;
                        }
                        CallSiteLogger.info("TurntableDialog", ": type=" + type);
                        // "relive" and "time" both just restore the bottom bar on the last tick.
                        // "win" also closes the dialog, and any other type does nothing.
                        if ("relive".equals(type)) {
                            int s = (int) (time - aLong - 1);
                            if (s == 0) {
                                resetBottomMsg();
                            }
                        } else if ("time".equals(type)) {
                            CallSiteLogger.info("TurntableDialog",
                                    ":time= " + time + ",aLong=" + aLong);
                            int s = (int) (time - aLong - 1);
                            if (s == 0) {
                                resetBottomMsg();
                            }
                        } else if ("win".equals(type)) {
                            int s = (int) (time - aLong - 1);
                            if (s == 0) {
                                resetBottomMsg();
                                dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Runs only while the view is bound and the fragment is added. The wheel is disabled first and
     * re-enabled only for the organizer or room owner while the status is "create", so other
     * viewers never get an enabled wheel from here.
     */
    public void refresh(boolean updateTurntableTotal) {
        if (wsvTurntable != null && isAdded()) {
            updateTurntableView(updateTurntableTotal);
            wsvTurntable.requestLayout();
            wsvTurntable.setEnabled(false);

            boolean isRoomOwner = AvRoomDataManager.get().isRoomOwner();
            if (isOrganizer || isRoomOwner) {
                wsvTurntable.setEnabled("create".equals(TurntableManager.getInstance().statusText));
            }
        }
    }
}
