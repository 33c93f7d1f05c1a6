/*
 * Answers a rock-paper-scissors challenge. The game info is read from the "key" argument. bindView
 * binds the views, fills in both players' avatars and nicks, the stake gift's picture and its
 * count, then wires the three choice frames, close and confirm. Confirm does nothing until a
 * choice is made. It then sends the record id and the choice, and closes on any response. If the
 * request fails, the dialog stays open with a toast.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hncxco.library_ui.widget.ViewHolder;
import com.hncxco.library_ui.widget.dialog.DialogFragmentBase;
import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.room.bean.PkFingerGuessingGameInfo;
import com.zalbevia.room.model.FingerGuessingGameModel;

import butterknife.ButterKnife;

/**
 * Accepting a rock-paper-scissors challenge from the room's chat: shows the challenger and the
 * stake (the game info under "key"), lets the user pick rock, scissors or paper and answers the
 * challenge with it.
 */
public class PkFingerGuessingGameDialog extends DialogFragmentBase {
    /**
     * These codes are what gets sent as the choice, and 0 means nothing has been picked yet.
     */
    private static final int ROCK = 1;
    private static final int SCISSORS = 2;
    private static final int PAPER = 3;

    ImageView ivUserHead1;
    ImageView ivUserHead2;
    TextView tvName1;
    TextView tvName2;
    ImageView ivGift;
    TextView tvConfirm;
    FrameLayout flRock;
    FrameLayout flScissors;
    FrameLayout flPaper;
    ImageView ivClose;
    TextView tvCount;

    /**
     * Stays 0 until choose runs, and confirm checks this.
     */
    private int choice;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pk_finger_guessing_game;
    }

    @Override
    public void bindView(ViewHolder holder) {
        ButterKnife.bind(this, getView());
        // Missing arguments are treated like missing info, and the dialog closes before any view
        // is filled.
        PkFingerGuessingGameInfo info = getArguments() == null ? null : getArguments().getParcelable("key");
        if (info == null) {
            dismiss();
            return;
        }
        ImageLoader.loadAvatar(getContext(), info.getAvatar(), ivUserHead1, true, -1);
        tvName1.setText(info.getNick());
        ImageLoader.loadAvatar(getContext(), info.getOpponentAvatar(), ivUserHead2, true, -1);
        tvName2.setText(info.getOpponentNick());
        ImageLoader.loadAvatar(getContext(), info.getGiftUrl(), ivGift, false, -1);
        // For example, a gift count of 5 reads "x5".
        tvCount.setText("x" + info.getGiftNum());
        flRock.setOnClickListener(v -> choose(ROCK, v));
        flScissors.setOnClickListener(v -> choose(SCISSORS, v));
        flPaper.setOnClickListener(v -> choose(PAPER, v));
        ivClose.setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> {
            // A tap before any pick is ignored silently.
            if (choice == 0) {
                return;
            }
            new FingerGuessingGameModel().pkFingerGuessingGame(info.getRecordId(), choice,
                    new HttpClient.ResultCallback<ServiceResult<PkFingerGuessingGameInfo>>() {
                        @Override
                        public void onResponse(ServiceResult<PkFingerGuessingGameInfo> result) {
                            // A failed result shows its message. A null result shows nothing. Both
                            // then close the dialog.
                            if (result != null && !result.isSuccess()) {
                                ToastUtils.show(result.getMessage());
                            }
                            dismiss();
                        }

                        @Override
                        public void onError(Exception e) {
                            // On error the dialog stays open with the same choice, so confirm can
                            // be tapped again.
                            ToastUtils.show(e.getMessage());
                        }
                    });
        });
    }

    /**
     * Stores the code and marks as selected only the frame that is the clicked view, clearing the
     * other two.
     */
    private void choose(int choice, View picked) {
        this.choice = choice;
        flRock.setSelected(picked == flRock);
        flScissors.setSelected(picked == flScissors);
        flPaper.setSelected(picked == flPaper);
    }
}
