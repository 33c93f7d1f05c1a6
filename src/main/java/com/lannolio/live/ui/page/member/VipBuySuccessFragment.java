/*
 * Shows the purchase-success dialog with a transparent window, a level background image and an
 * SVGA effect. Its layout is bound to the activity-scoped ExchangeViewModel, where a buyer writes
 * total, text2 and label2 before showing it. When the dialog is created through newInstance,
 * onViewCreated copies the arguments into those same fields. onResume then reads total to pick the
 * effect and image, so one of these paths must set it before resume.
 */
package com.lannolio.live.ui.page.member;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lannolio.live.R;
import com.lannolio.live.ui.base.BaseBindingDialogFragment;
import com.lannolio.live.ui.base.BindingConfig;
import com.lannolio.live.viewmodel.member.ExchangeViewModel;
import com.pelridor.erban.BR;
import com.pelridor.erban.binding.GiftAnimBinding;
import com.pelridor.xchat_framework.drawable.SvgaHelper;

public class VipBuySuccessFragment extends BaseBindingDialogFragment{

    private GiftAnimBinding binding16;

    private ExchangeViewModel memberViewModel;

    /**
     * Argument keys match those read back in onViewCreated.
     */
    public static VipBuySuccessFragment newInstance(int vipLevel, String data, String title) {
        VipBuySuccessFragment vipuyGrantFragment = new VipBuySuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("vipLevel", vipLevel);
        bundle.putString("rightNum", data);
        bundle.putString("title", title);
        vipuyGrantFragment.setArguments(bundle);
        return vipuyGrantFragment;
    }

    @Override
    protected void loadData() {
        //设置对话框背景为透明
        Dialog dialog = getDialog();

        // Both the dialog and its window are checked, since either may be absent.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    protected void initViews() {
        // The same activity-scoped instance MemberFragment writes before showing this dialog.
        memberViewModel = getActivityViewModel(ExchangeViewModel.class);

    }

    @Override
    public void onResume() {
        super.onResume();

        // total must hold a value here. For level 3 this gives "Hawa_VIP3.svga" and the "ic_vip_3"
        // background.
        int total = memberViewModel.total.getValue();

        if (total != 5) {// 5级不播放特效
            svgaLoader.playUrlAnimation(binding16.svgaImage, "Hawa_VIP" + total + ".svga", 999);
        }

        setViewBg(binding16.imageBackground, "ic_vip_" + total);

    }

    public void setViewBg(ImageView imageView, String data) {
        imageView.setImageResource(getResources().getIdentifier(data, "mipmap", getContext()
                .getPackageName()));
    }

    SvgaHelper svgaLoader;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        svgaLoader = SvgaHelper.getInstance(getActivity());

        binding16 = (GiftAnimBinding) getBinding();


        Bundle arguments = getArguments();
        // Without arguments, as MemberFragment creates it, the values already in the shared model
        // stay unchanged.
        if (arguments != null) {
            memberViewModel.total.setValue(arguments.getInt("vipLevel"));
            memberViewModel.text2.setValue(arguments.getString("rightNum"));
            memberViewModel.label2.setValue(arguments.getString("title"));
        }

    }


    @Override
    protected BindingConfig getBindingConfig() {
        // The layout's data is the model assigned in initViews.
        BindingConfig config = new BindingConfig(R.layout.fragment_vip_buy_success, memberViewModel);
        config.addBindingParam(BR.click, new BuySuccessClickHandler());
        return config;
    }

    public class BuySuccessClickHandler {
        /**
         * Closing only dismisses; the shared model keeps its values.
         */
        public void onCloseClick() {
            dismiss();
        }
    }
}
