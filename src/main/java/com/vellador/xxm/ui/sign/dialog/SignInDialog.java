/*
 * A dialog built on BaseDialog: ButterKnife binds the dialog_sign_in layout against the holder's
 * root view, and the dialog's height wraps its content. A tap routed to onClick closes the dialog
 * for any view id, and a tap on the task-center link first opens TaskCenterActivity.
 */
package com.vellador.xxm.ui.sign.dialog;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.hncxco.library_ui.widget.ViewHolder;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.lannolio.live.R;
import com.vellador.xxm.ui.sign.TaskCenterActivity;

/** The task centre's sign-in popup: the days list, the count and the coins added; it links to the task centre. */
public class SignInDialog extends BaseDialog {
    RecyclerView recyclerView;
    TextView tvSignInCount;
    TextView tvAddValue;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_in;
    }

    @Override
    public void bindView(ViewHolder holder) {
        ButterKnife.bind(this, holder.getConvertView());
    }

    @Override
    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.sign_in_task_center) {
            startActivity(new Intent(getContext(), TaskCenterActivity.class));
        }
        dismiss();
    }
}
