/*
 * Shows a confirm-or-cancel dialog from the dialog_bind_phone layout on a transparent full-width
 * window, with the layout's own text. Button taps go to onConfirm or onCancel on the listener
 * given to setListener. Neither handler dismisses the dialog, and taps are ignored while no
 * listener is set.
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

public class BindPhoneDialog extends Dialog {

    private TextView positiveButton, negativeButton;
    public BindPhoneListener listener;

    public BindPhoneDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_phone);

        Window window = getWindow();
        // A color of 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        positiveButton = findViewById(R.id.positive);
        negativeButton = findViewById(R.id.negtive);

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
    public BindPhoneDialog setListener(BindPhoneListener listener) {
        this.listener = listener;
        return this;
    }

    public interface BindPhoneListener {
        void onCancel();
        void onConfirm();
    }
}
