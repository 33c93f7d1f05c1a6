/*
 * Shows a centred, full-width confirmation dialog whose tip text, confirm label and cancel
 * visibility come from values the setter methods store before the view exists. onCreateView
 * applies those values once ButterKnife has filled the view fields. onViewClicked, reached through
 * the generated binding's click listeners, handles cancel, confirm and the optional select toggle.
 * The select row appears only after setGiftTips, and each toggle of it passes the choice to
 * PrefsUtil under the key select_type. When the view is destroyed the bindings are released and
 * the confirm listener is dropped.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.vellador.xxm.XChatApplication;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.pelridor.xchat_framework.util.util.PrefsUtil;

/**
 * <p> 冲值弹窗
 */

public class ChargeEnterRoom extends BaseDialog {

    /**
     * Package-private so the generated binding in this package can assign them; they are null
     * before onCreateView binds them and after onDestroyView unbinds them.
     */
    ImageView ivSelectBtn;
    LinearLayout llSelectTipsContainer;
    TextView tvChargeTips;
    TextView btOkText;
    TextView btCancel;

    private ConfirmListener confirmListener;
    private Unbinder unbinder;

    private String tipsText;
    private String okText;
    private boolean cancelHidden;
    private boolean showTips; // 下方选择栏
    private boolean selected; // 下方选择栏是否选择

    public static ChargeEnterRoom newInstance() {
        return new ChargeEnterRoom();
    }

    /**
     * Only stores the strings; they reach the views in onCreateView, so a call made after the view
     * is built does not change what is shown.
     */
    public void setTexts(String tipsText, String okText) {
        this.tipsText = tipsText;
        this.okText = okText;
    }

    public void setTextsWithCancel(String tipsText, String okText, boolean cancelHidden) {
        this.tipsText = tipsText;
        this.okText = okText;
        this.cancelHidden = cancelHidden;
    }

    /**
     * Turns on the select row for good on this instance, since nothing resets showTips, and
     * replaces any earlier okText with a fixed string resource.
     */
    public void setGiftTips(String tipsText, boolean selected) {
        this.tipsText = tipsText;
        this.selected = selected;
        showTips = true;
        this.okText = XChatApplication.getAppContext().getString(R.string.room_send_gift_tips_011);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_charge_enter_room, (ViewGroup) window.findViewById(android.R.id.content), false);

        /***********去除Android 系统原生Dialog自带的背景**************/
        ColorDrawable drawable = new ColorDrawable(0);
        window.setBackgroundDrawable(drawable);

        //设置屏幕宽高
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //窗口的动画，这里使用一个不显示的动画，相当于禁用系统动画
        window.setWindowAnimations(R.style.NoAnimationDialog);
        //使界面居中显示
        window.setGravity(Gravity.CENTER);
        // Binding has to happen before the setText calls below, because the view fields stay null
        // until ButterKnife assigns them.
        unbinder = ButterKnife.bind(this, view);

        tvChargeTips.setText(tipsText);
        btOkText.setText(okText);
        btCancel.setVisibility(cancelHidden ? View.GONE : View.VISIBLE);
        updateSelectTips();
        return view;
    }

    private void updateSelectTips() {
        if (showTips) {
            llSelectTipsContainer.setVisibility(View.VISIBLE);
            ivSelectBtn.setImageResource(selected? R.mipmap.ic_chat_with_money_select:R.mipmap.ic_chat_with_money);
        } else {
            llSelectTipsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Because the listener is cleared here, a dialog that is shown again needs
        // setConfirmListener called again.
        setConfirmListener(null);
    }

    //按钮点击
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_chager_cancel:
                if (getDialog() != null && getShowsDialog()) {
                    getDialog().dismiss();
                }
                break;
            case R.id.btn_chager_ok:
                // The listener runs before the dialog is dismissed, so it still fires even though
                // onDestroyView later clears it.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                if (getDialog() != null && getShowsDialog()) {
                    dismiss();
                }
                break;
            case R.id.iv_select_btn:
                // Flips the state and passes it on: starting from selected false, one tap shows
                // the selected icon and puts "select"; a second tap restores the plain icon and
                // puts "no_select".
                selected = !selected;
                ivSelectBtn.setImageResource(selected? R.mipmap.ic_chat_with_money_select:R.mipmap.ic_chat_with_money);
                PrefsUtil.put(getContext(), "select_type", selected ? "select" : "no_select");
                break;
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removing this fragment in its own transaction, queued ahead of the one super.show
        // commits, lets an instance that is still attached be shown again instead of being added
        // twice; commitAllowingStateLoss lets the removal go through even after state has been
        // saved.
        FragmentTransaction ft = manager.beginTransaction();
        ft.remove(this);
        ft.commitAllowingStateLoss();
        super.show(manager, tag);
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
