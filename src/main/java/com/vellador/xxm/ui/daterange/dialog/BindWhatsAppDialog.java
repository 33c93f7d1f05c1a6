/*
 * Asks for a WhatsApp number in the dialog_bind_whatsapp layout on a transparent full-width
 * window. The positive button trims the input and passes it to the listener's onSubmit, or shows a
 * toast when it is empty. The negative button calls onCancel. Neither handler dismisses the
 * dialog, and nothing happens while no listener is set.
 */
package com.vellador.xxm.ui.daterange.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lannolio.live.R;
import com.vellador.xxm.utils.ToastUtils;
import com.netease.nim.uikit.common.util.string.StringUtil;

public class BindWhatsAppDialog extends Dialog {

    private TextView positiveButton, negativeButton;
    public BindWhatsAppListener listener;
    private EditText whatsappInput;  // 输入框
    /**
     * Holds the trimmed input from the most recent positive tap that had a listener, including
     * empty input.
     */
    private String whatsappNumber;

    public BindWhatsAppDialog(Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_whatsapp);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        positiveButton = findViewById(R.id.positive);
        negativeButton = findViewById(R.id.negtive);
        whatsappInput = findViewById(R.id.whatsapp_number);  // 输入框
        // 绑定点击事件
        bindClickListeners();
    }

    private void bindClickListeners() {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is read only when a listener is set. Input that is empty after
                // trimming, such as only spaces, shows the please-enter toast and skips onSubmit.
                if (listener != null) {
                    whatsappNumber=whatsappInput.getText().toString().trim();

                    if (StringUtil.isEmpty(whatsappNumber)) {
                        ToastUtils.showToast(getContext().getResources().getString(R.string.please_enter_whatsapp));

                        return;
                    }
                    listener.onSubmit(whatsappNumber);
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
     * Returns this for chaining; the listener is checked at tap time, so it can also be set after
     * show.
     */
    public BindWhatsAppDialog setListener(BindWhatsAppListener listener) {
        this.listener = listener;
        return this;
    }

    public interface BindWhatsAppListener {
        void onCancel();
        void onSubmit(String whatsappNumber);  // 提交手机号
    }
}
