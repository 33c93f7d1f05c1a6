package com.lannolio.live.ui.page.member;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.lannolio.live.R;
import com.lannolio.live.ui.base.BaseBindingDialogFragment;
import com.lannolio.live.ui.base.BindingConfig;
import com.lannolio.live.ui.page.member.item.MemberItemClickProxy;
import com.lannolio.live.viewmodel.member.ExchangeViewModel;
import com.pelridor.erban.BR;

/**
 * The detail card of one VIP right: its name, description and image, read from the screen's shared
 * ExchangeViewModel (label1..label4, count 1 for an identity right, 2 for an exclusive one), which
 * MemberFragment fills in before showing it. The action button closes it.
 */
public class VipRightDetailDialog extends BaseBindingDialogFragment {

    private ExchangeViewModel exchangeViewModel;

    @Override
    protected void initViews() {
        exchangeViewModel = getActivityViewModel(ExchangeViewModel.class);
    }

    @Override
    protected void loadData() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    protected BindingConfig getBindingConfig() {
        // 32: the view model (liveInfo), 5: the click proxy
        BindingConfig config = new BindingConfig(R.layout.fragment_vip_item, exchangeViewModel);
        config.addBindingParam(BR.click, (MemberItemClickProxy) this::dismiss);
        return config;
    }
}
