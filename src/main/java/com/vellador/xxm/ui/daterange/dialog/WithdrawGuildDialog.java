/*
 * Shows a confirm-or-cancel dialog using the same dialog_apply_anchor layout as the anchor
 * application dialog, but titled with the withdraw-guild text, on a transparent full-width window.
 * Button taps call onConfirm or onCancel on the listener given to setListener. Neither handler
 * dismisses the dialog, and taps are ignored while no listener is set.
 */
package com.vellador.xxm.ui.daterange.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lannolio.live.R;

public class WithdrawGuildDialog extends Dialog {

    private TextView positiveButton, negativeButton;
    public WithdrawGuildListener listener;

    public WithdrawGuildDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_apply_anchor);

        Window window = getWindow();
        // A color of 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        positiveButton = findViewById(R.id.positive);
        negativeButton = findViewById(R.id.negtive);
        TextView tvTopicTitle = findViewById(R.id.tv_topic_title);

        // The title is the only difference from the shared layout's use in the anchor application
        // dialog.
        tvTopicTitle.setText(getContext().getString(R.string.withdraw_guild_tips));
        // 绑定点击事件
        bindClickListeners();
    }

    private void bindClickListeners() {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Returns this for chaining; the listener is read at tap time, so setting it after show also
     * works.
     */
    public WithdrawGuildDialog setListener(WithdrawGuildListener listener) {
        this.listener = listener;
        return this;
    }

    public interface WithdrawGuildListener {
        void onCancel();
        void onConfirm();
    }
}
