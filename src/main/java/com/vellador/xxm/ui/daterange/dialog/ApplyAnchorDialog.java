/*
 * Shows a confirm-or-cancel dialog from the dialog_apply_anchor layout, titled with the anchor
 * application text, on a transparent full-width window. Each button tap calls onConfirm or
 * onCancel on the listener given to setListener. Neither handler dismisses the dialog, and taps do
 * nothing while no listener is set.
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

public class ApplyAnchorDialog extends Dialog {

    private TextView positiveButton, negativeButton;
    public ApplyAnchorListener listener;

    public ApplyAnchorDialog(Context context) {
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

        // These views exist only after setContentView above, which runs in onCreate when the
        // dialog is first created.
        positiveButton = findViewById(R.id.positive);
        negativeButton = findViewById(R.id.negtive);
        TextView tvTopicTitle = findViewById(R.id.tv_topic_title);

        tvTopicTitle.setText(getContext().getString(R.string.anchor_application_01));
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
     * Returns this so calls can be chained; the listener is read at tap time, so it can be set
     * after the dialog is shown.
     */
    public ApplyAnchorDialog setListener(ApplyAnchorListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ApplyAnchorListener {
        void onCancel();
        void onConfirm();
    }
}
