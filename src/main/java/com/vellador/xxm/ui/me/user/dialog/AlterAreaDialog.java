/*
 * A centered, cancelable dialog that inflates the area-change layout and passes a tap on its
 * confirm view to a registered AreaConfirmListener. onCreateView binds the layout through
 * ButterKnife and keeps the returned Unbinder, and onDestroyView releases it, so the binding
 * exists only while the view does.
 */
package com.vellador.xxm.ui.me.user.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.dialog.BaseDialog;

public class AlterAreaDialog extends BaseDialog{
    private AreaConfirmListener confirmListener;

    public void setConfirmListener(AreaConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View layout = inflater.inflate(R.layout.dialog_alter_area,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background is
        // drawn around the content.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);

        // Binding here routes clicks on ll_determine to onViewClicked through
        // AlterAreaDialog_ViewBinding.
        unbinder=ButterKnife.bind(this, layout);
        initViews();
        return layout;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onCreateView, and a second unbind on the same binding
        // throws IllegalStateException.
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_determine:
                // With no listener set the tap does nothing, and the dialog is not dismissed here
                // in either case.
                if (confirmListener != null) {
                    confirmListener.onClick();
                }
                break;
            default:
                break;
        }
    }

    private void initViews() {
    }


    public interface AreaConfirmListener {
        void onClick();
    }

}
