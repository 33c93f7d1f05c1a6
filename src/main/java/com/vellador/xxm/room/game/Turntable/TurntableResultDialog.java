/*
 * Shows the end-of-round result of a turntable game as a full-screen dialog in one of three modes:
 * relive, win or time. The mode comes from TurntableManager's resultState when the view is
 * created. onCreateView binds the views through ButterKnife and then calls showResult, which sets
 * visibility and text for the mode and starts a three-second countdown. For a win it also plays an
 * SVGA animation with the player's avatar. Countdown ticks and button clicks report back through
 * the CloseListener with "countdown" or "close", and onDestroyView unbinds the views, disposes
 * both subscriptions and drops the listener.
 */
package com.vellador.xxm.room.game.Turntable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.bean.response.TurntableBean;
import com.vellador.xxm.model.TurntableModel;
import com.lannolio.live.utils.ImageLoader;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.lannolio.live.http.LogUtils;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.auth.IAuthCore;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TurntableResultDialog extends BaseDialog {


    /**
     * Assigned by TurntableResultDialog_ViewBinding when ButterKnife.bind runs in onCreateView and
     * set back to null by unbind in onDestroyView, so these views are only usable between those
     * two calls.
     */
    ImageView ivResultHeader;
    TextView tvResultName;
    TextView tvResultTips;
    TextView tvResultWinGold;
    TextView tvResultReliveGold;
    TextView tvResultTime;
    TextView tvResultRelive;
    TextView tvResultClose;
    TextView tvWinNick;
    ImageView ivResultBg;
    SVGAImageView svgaTurntableWin;

    /**
     * Holds relive, win or time. onCreate reads it from the "type" argument, but showResult
     * overwrites it with TurntableManager's resultState before switching on it.
     */
    private String dialogType;

    /**
     * Receives "countdown" when the time mode ends, and "close" when the win mode ends or the
     * close button is tapped. It is set to null in onDestroyView.
     */
    private CloseListener closeListener;
    /**
     * Shared parser obtained in showResult and used later by playWinAnimation.
     */
    private SVGAParser svgaParser;
    /**
     * Kept so onDestroyView can stop the countdown and so each tick can check whether it has been
     * disposed.
     */
    private Disposable countdownDisposable;
    /**
     * Subscription of the pending relive request, disposed in onDestroyView.
     */
    private Disposable reliveDisposable;
    private Unbinder unbinder;

    public static TurntableResultDialog newInstance() {
        return new TurntableResultDialog();
    }

    /**
     * Runs `time` one-second ticks on the main thread, and tick n (counting from 0) shows time -
     * n. The type picks which views change and whether the listener is called. With time 3 the
     * texts read 3, 2, 1, and the last tick, n = 2, triggers the end action.
     */
    public void startCountdown(final int time, final String type) {
        // ticks once per second, limited to `time` ticks
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Skips a tick once onDestroyView has disposed the subscription, since the
                        // bound views are cleared at that point.
                        if (countdownDisposable == null || countdownDisposable.isDisposed()) {
                            return;
                        }
                        LogUtils.log("TurntableResultDialog", ": type=" + type);
                        if ("relive".equals(type)) {
                            // Appends the remaining seconds and a closing "s)" to the relive
                            // label. On the last tick the button is disabled and given the timeout
                            // style, the same look a successful relive leaves.
                            tvResultRelive.setText(getString(R.string.relive_with_gold) + (time - aLong) + "s)");
                            if (time - aLong == 1) {
                                tvResultRelive.setEnabled(false);
                                tvResultRelive.setTextColor(getResources().getColor(R.color.white));
                                tvResultRelive.setBackgroundResource(R.drawable.shape_turn_table_result_timeout_btn);
                            }
                        } else if ("time".equals(type)) {
                            LogUtils.log("TurntableResultDialog", ":time= " + time + ",aLong=" + aLong);
                            tvResultTime.setText(time - aLong + "");
                            // The countdown finish is reported on the last tick, where the time
                            // text reads 1s. For time 3 that is aLong 2.
                            if ((int) (time - aLong - 1) == 0) {
                                closeListener.onFinish("countdown");
                            }
                        } else if ("win".equals(type)) {
                            // The close label counts one lower than the time text: with time 3 it
                            // reads 2, 1, 0 while the time text reads 3, 2, 1. The last tick
                            // reports "close" through the listener, exactly as tapping the close
                            // button does.
                            tvResultClose.setText(getString(R.string.close_game) + (time - 1 - aLong) + "s)");
                            tvResultTime.setText(time - aLong + "");
                            LogUtils.log("TurntableResultDialog", ":time= " + time + ",aLong=" + aLong);
                            if ((int) (time - aLong - 1) == 0) {
                                closeListener.onFinish("close");
                            }
                        }
                    }
                });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional. Without them dialogType stays null until showResult assigns it.
        if (getArguments() != null) {
            dialogType = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window is made transparent and full-screen with no animation, so the layout itself
        // draws the whole result screen.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.NoAnimationDialog);
        ViewGroup v = (ViewGroup) window.findViewById(android.R.id.content);
        // The content view is passed as parent so the layout's params resolve. attachToRoot is
        // false because the dialog attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_turntable_result_dialog, v, false);
        // Binding must come before showResult, which writes to the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        showResult();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Disposing both subscriptions stops further ticks and relive callbacks that would
        // otherwise write to the views unbind has just nulled.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        if (reliveDisposable != null) {
            reliveDisposable.dispose();
        }
        setCloseListener(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Click handler wired by the view binding for the relive and close buttons.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_result_relive:
                //复活
                tvResultRelive.setEnabled(false);
                TurntableBean turntableBean = TurntableManager.getInstance().getCurrentTurntable();
                // The relive request uses the room uid and gold amount from the current turntable
                // bean. The button stays disabled unless a failure or error comes back.
                TurntableModel.getInstance().relive(turntableBean.getRoomUid(), turntableBean.getResurgenceGoldNum())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<ServiceResult<TurntableBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                reliveDisposable = d;
                            }

                            @Override
                            public void onSuccess(ServiceResult<TurntableBean> o) {
                                // On success the button keeps the disabled timeout look. On any
                                // failure it is re-enabled for another try, and only failure code
                                // 2103 also shows the no_enough_gold toast.
                                if (o.isSuccess()) {
                                    tvResultRelive.setEnabled(false);
                                    tvResultRelive.setTextColor(getResources().getColor(R.color.white));
                                    tvResultRelive.setBackgroundResource(R.drawable.shape_turn_table_result_timeout_btn);
                                } else {
                                    if (o.getCode() == 2103) {
                                        ToastUtils.show(getContext().getString(R.string.no_enough_gold));
                                    }
                                    tvResultRelive.setEnabled(true);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A network or other error also re-enables the button.
                                tvResultRelive.setEnabled(true);
                            }
                        });
                break;
            case R.id.tv_result_close:
                //关闭
                closeListener.onFinish("close");
                break;
        }
    }

    /**
     * Configures the views for the current mode and starts its countdown. It reads the current
     * turntable from TurntableManager, so that state must be set before the view is created. A
     * dialogType other than the three cases leaves the layout as inflated and starts no countdown.
     */
    public void showResult() {
        svgaParser = SVGAParser.Companion.shareParser();
        svgaParser.init(getContext());
        TurntableBean turntableBean = TurntableManager.getInstance().getCurrentTurntable();
        dialogType = TurntableManager.getInstance().resultState;
        LogUtils.log("TurntableResultDialog", ":mDialogType= " + dialogType);
        switch (dialogType) {
            case "relive":
                //复活
                ivResultBg.setBackground(getResources().getDrawable(R.mipmap.ic_turntable_out));
                tvResultReliveGold.setText(turntableBean.getResurgenceGoldNum() + "");
                Long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
                tvResultRelive.setEnabled(true);
                //如果是自己,什么时候显示复活多少钻石按钮
                if (turntableBean.getUid().longValue() == currentUid.longValue()) {
                    tvResultRelive.setVisibility(View.VISIBLE);
                } else {
                    //如果不是自己
                    tvResultRelive.setVisibility(View.GONE);
                }

                tvResultWinGold.setVisibility(View.GONE);
                tvResultTips.setVisibility(View.GONE);
                tvResultClose.setVisibility(View.GONE);
                tvResultTime.setVisibility(View.GONE);
                // Three ticks, after which the relive button is disabled. This mode never calls
                // the close listener.
                startCountdown(3, "relive");
                tvResultName.setText(turntableBean.getNick());
                break;
            case "win":
                ivResultBg.setBackground(getResources().getDrawable(R.mipmap.ic_turntable_win));

                tvResultTips.setVisibility(View.GONE);
                tvResultWinGold.setVisibility(View.VISIBLE);
                // The win amount comes from TurntableManager rather than from the turntable bean.
                tvResultWinGold.setText(String.valueOf(TurntableManager.getInstance().winnerGoldNum));
                tvResultClose.setVisibility(View.VISIBLE);
                tvResultReliveGold.setVisibility(View.GONE);
                tvResultRelive.setVisibility(View.GONE);
                Long sId = CoreManager.getCore(IAuthCore.class).getCurrentUid();
                // Both branches hide the name and time views. They differ only in the close
                // button, which only the user matching the bean's uid gets.
                if (turntableBean.getUid().longValue() == sId.longValue()) {
                    tvResultClose.setVisibility(View.VISIBLE);
                    tvResultName.setVisibility(View.GONE);
                    tvResultTime.setVisibility(View.GONE);
                } else {
                    tvResultClose.setVisibility(View.GONE);
                    tvResultName.setVisibility(View.GONE);
                    tvResultTime.setVisibility(View.GONE);
                }
                // Every viewer is closed with "close" on the third tick, whether or not they have
                // the button.
                startCountdown(3, "win");
                svgaTurntableWin.setVisibility(View.VISIBLE);
                ivResultHeader.setVisibility(View.GONE);
                //svga
                playWinAnimation(turntableBean.getAvatar(), turntableBean.getNick());
                break;
            case "time":
                tvResultTips.setVisibility(View.VISIBLE);
                ivResultBg.setBackground(getResources().getDrawable(R.mipmap.ic_turntable_out));
                tvResultTips.setText(getString(R.string.regret));
                tvResultTime.setVisibility(View.VISIBLE);
                tvResultReliveGold.setVisibility(View.GONE);
                tvResultRelive.setVisibility(View.GONE);
                tvResultClose.setVisibility(View.GONE);
                tvResultWinGold.setVisibility(View.GONE);
                // On the third tick the listener gets "countdown".
                startCountdown(3, "time");
                tvResultName.setText(turntableBean.getNick());
                svgaTurntableWin.setVisibility(View.GONE);
                ivResultHeader.setVisibility(View.VISIBLE);
                // Only this mode loads the avatar into the static header. Win mode shows it inside
                // the animation instead.
                ImageLoader.loadAvatar(getContext(), turntableBean.getAvatar(), ivResultHeader, true);
                break;
        }
    }

    /**
     * Decodes the asset asynchronously, then draws the avatar into the image slot named in
     * setDynamicImage and shows the nick. A decode failure is ignored, leaving the animation view
     * empty and tvWinNick unfilled.
     */
    public void playWinAnimation(String avatar, String nick) {
        svgaParser.decodeFromAssets("turntable_win.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {
            }

            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                dynamicEntity.setDynamicImage(avatar, "touxiang");
                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                svgaTurntableWin.setImageDrawable(drawable);

                svgaTurntableWin.setVisibility(View.VISIBLE);
                svgaTurntableWin.startAnimation();
                tvWinNick.setVisibility(View.VISIBLE);
                tvWinNick.setText(nick);
            }
        });
    }

    /**
     * Passing null clears the listener, as onDestroyView does.
     */
    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * Callback to the dialog's owner. The type passed is "countdown" or "close".
     */
    public interface CloseListener {
        /**
         * 关闭回调
         */
        void onFinish(String type);
    }
}
