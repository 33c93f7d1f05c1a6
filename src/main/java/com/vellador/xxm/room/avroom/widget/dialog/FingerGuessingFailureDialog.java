/*
 * After a lost game, the player can close this dialog or start another round. The start button
 * opens a new StartFingerGuessingGameDialog through this fragment's manager and then dismisses
 * itself, so the replay dialog replaces the failure dialog.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import android.widget.ImageView;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.ViewHolder;
import com.hncxco.library_ui.widget.dialog.DialogFragmentBase;

/**
 * 石头剪刀布游戏失败弹框
 */

public class FingerGuessingFailureDialog extends DialogFragmentBase {

    @Override
    public void bindView(ViewHolder holder) {
        ImageView ivClose = (ImageView) holder.getView(R.id.iv_close);
        ImageView ivStartGame = (ImageView) holder.getView(R.id.iv_start_finger_guessing_game);

        ivClose.setOnClickListener(v -> dismiss());

        ivStartGame.setOnClickListener(v -> {
            // When the fragment manager is null, tapping start does nothing and this dialog stays
            // open.
            if (null != getFragmentManager()) {
                StartFingerGuessingGameDialog dialog = new StartFingerGuessingGameDialog();
                dialog.show(getFragmentManager(), "");
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_finger_guessing_game_failure;
    }
}
