/*
 * Shows the rewards received from one box and then closes itself. The constructor stores the box
 * id. onCreate binds the views, sets up a transparent, centred, full-width window and builds a
 * horizontal list; building the list at once requests that box's rewards off the main thread. The
 * reply is handled on the main thread: it fills the list or shows the empty state, and on success
 * or error starts a 3000 ms timer whose task calls dismiss. dismiss releases the view bindings,
 * the timer objects and the pending request.
 */
package com.vellador.xxm.room.jewelbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.vellador.xxm.api.ServiceRepository;
import com.vellador.xxm.room.jewelbox.adapter.GetTreasureRewardAdapter;
import com.vellador.xxm.room.jewelbox.model.ReceiveTreasureRewardModel;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p> 领取奖励 </p>
 */

public class GetJewelBoxDialog extends Dialog {
    /**
     * These view fields are package-private so the binding class can assign and clear them; they
     * are null before onCreate binds them and after dismiss unbinds them.
     */
    ProgressBar loadingProgress;
    RecyclerView recyclerView;
    LinearLayout llEmpty;
    ImageView ivTop;
    private GetTreasureRewardAdapter rewardAdapter;
    private Context ownerContext;
    private Unbinder unbinder;
    private int boxId;
    /**
     * Handle to the in-flight request, kept so dismiss can stop a reply from reaching views that
     * unbind has already nulled.
     */
    private Disposable rewardDisposable;
    private Timer timer;

    public GetJewelBoxDialog(Context context, int id) {
        super(context, R.style.OpenJewelBoxDialogStyle);
        this.ownerContext = context;
        this.boxId = id;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (rewardDisposable != null) {
            rewardDisposable.dispose();
        }

    }

    /**
     * A TimerTask can be scheduled only once, so this single instance lets scheduleDismiss run at
     * most once per dialog.
     */
    TimerTask dismissTimer = new TimerTask() {
        @Override
        public void run() {
            dismiss();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_jewel_box);
        unbinder = ButterKnife.bind(this);
        // Without a window, setupRecycler is skipped, so no request is sent and no auto-dismiss is
        // scheduled.
        if (getWindow() == null) {
            return;
        }
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.NoAnimationDialog);
        window.setGravity(Gravity.CENTER);
        // An outside touch cancels the dialog, and Dialog's cancel calls dismiss, so the same
        // cleanup runs.
        setCanceledOnTouchOutside(true);
        setupRecycler();

    }

    /**
     * Wired by the binding class to the close button; any other view id is ignored.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close_box) {
            dismiss();
        }
    }

    private void loadRewards(int id) {
        // The spinner is shown and the empty view hidden before the request; each callback hides
        // the spinner again.
        loadingProgress.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        ServiceRepository.getInstance().receiveTreasureReward(boxId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<List<ReceiveTreasureRewardModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        rewardDisposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult<List<ReceiveTreasureRewardModel>> result) {
                        loadingProgress.setVisibility(View.GONE);
                        // A null result, a failure flag or null data shows the empty state and
                        // hides the top image. An empty but non-null list goes to the adapter as
                        // is, leaving the list blank without the empty view.
                        if (result != null && result.isSuccess() && result.getData() != null) {
                            List<ReceiveTreasureRewardModel> list = result.getData();
                            rewardAdapter.setNewData(list);
                        } else {
                            llEmpty.setVisibility(View.VISIBLE);
                            ivTop.setVisibility(View.GONE);
                        }
                        // Runs on success and on failure alike, so the dialog closes itself about
                        // three seconds after any reply.
                        scheduleDismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        loadingProgress.setVisibility(View.GONE);
                        ivTop.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                        // Shows the throwable's message, then schedules the close just as the
                        // success path does.
                        Toast.makeText(ownerContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        scheduleDismiss();
                    }
                });
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        rewardAdapter = new GetTreasureRewardAdapter();
        recyclerView.setAdapter(rewardAdapter);
        // Hidden here, but shown again at once by loadRewards, which this method calls next.
        loadingProgress.setVisibility(View.GONE);
        loadRewards(0);

    }

    public void scheduleDismiss() {
        // Each call makes a new Timer; the field keeps only the latest one for dismiss to cancel.
        timer = new Timer();
        timer.schedule(dismissTimer, 3000);
    }
}
