/*
 * Shows a result popup after a number or shop purchase, renewal or gift, filling the
 * activity-scoped ErbanNoDetailViewModel that the layout binds to. The two factories store their
 * inputs as arguments, onViewCreated copies them into that shared state, and onResume chooses
 * which views to show from the "from" value. "number" shows a level badge, and "car" shows either
 * a frame with an avatar (type 0) or a cover image (type 1). Any other source, including null when
 * the dialog is built with the plain constructor, shows a badge if a caller preset count, or
 * otherwise the room detail item from LiveRoomViewModel. onDestroyView resets count to -1, and the
 * click handler the layout calls dismisses the dialog.
 */
package com.lannolio.live.approach;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.lannolio.live.HawaApplication;
import com.lannolio.live.R;
import com.lannolio.live.shop.LiveRoomViewModel;
import com.lannolio.live.mall.viewmodel.ErbanNoDetailViewModel;
import com.lannolio.live.ui.base.BaseBindingDialogFragment;
import com.lannolio.live.ui.base.BindingConfig;
import com.lannolio.live.utils.SvgaUtil;
import com.lannolio.live.utils.ImageLoader;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.erban.BR;
import com.pelridor.erban.binding.MemberCardBinding;
import com.zalbevia.UriProvider;

public class BuyNumberSuccessDialog extends BaseBindingDialogFragment {
    /**
     * Activity-scoped model from the application's provider, read only in the last fallback branch
     * of onResume.
     */
    private LiveRoomViewModel shopModel;
    /**
     * Activity-scoped state shared with whoever opens the dialog, and also the layout's binding
     * variable.
     */
    private ErbanNoDetailViewModel numberState;
    private MemberCardBinding mBinding;
    /**
     * The "from" argument; it stays null when no arguments were set, which sends onResume to its
     * fallback branch.
     */
    private String source;

    /**
     * Number variant; numLevel later picks the badge drawable and erbanNo becomes the title.
     */
    public static BuyNumberSuccessDialog newInstance(String erbanNo, int numLevel, String from) {
        BuyNumberSuccessDialog instance = new BuyNumberSuccessDialog();
        Bundle args = new Bundle();
        args.putString("erbanNo", erbanNo);
        args.putInt("numLevel", numLevel);
        args.putString("from", from);
        instance.setArguments(args);
        return instance;
    }

    /**
     * type becomes sortOrder (0 for frame and avatar, 1 for cover image); daysRemaining goes into
     * url, which decides whether nameText is visible.
     */
    public static BuyNumberSuccessDialog newCarInstance(String title, String svgaUrl, String picUrl, String icon
            , String daysRemaining, String from, int type) {
        BuyNumberSuccessDialog instance = new BuyNumberSuccessDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("headWearSvgaUrl", svgaUrl);
        args.putString("headWearPicUrl", picUrl);
        args.putString("headUrl", icon);
        args.putString("day", daysRemaining);
        args.putString("from", from);
        args.putInt("type", type);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected void loadData() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background means only the layout's own drawing shows,
                // without the default dialog frame behind it.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    protected void initViews() {
        shopModel = ((HawaApplication) getContext().getApplicationContext()).createViewModelProvider(getActivity())
                .get(LiveRoomViewModel.class);
        // Being activity-scoped, this instance holds the values the opening fragment wrote;
        // onViewCreated and getBindingConfig dereference numberState, so they need this to have
        // run.
        numberState = getActivityViewModel(ErbanNoDetailViewModel.class);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // -1 is the marker the fallback branch of onResume tests; since the state outlives the
        // dialog, a later dialog would otherwise reuse this badge level.
        numberState.count.setValue(-1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is decided here, after onViewCreated has written the arguments into
        // numberState.
        if ("number".equals(source)) {
            mBinding.contentGroup.setVisibility(View.VISIBLE);
            int i = numberState.count.getValue();
            // The drawable name is built from the level, e.g. level 3 gives
            // "ic_erban_no_level_03"; getIdentifier returns 0 when no drawable has that name.
            int level = getResources().getIdentifier("ic_erban_no_level_0" + i, "drawable", getContext().getPackageName());
            mBinding.badgeImage.setImageResource(level);
            mBinding.effectView.setVisibility(View.GONE);
            mBinding.avatarImage.setVisibility(View.GONE);
            mBinding.frameImage.setVisibility(View.GONE);
            mBinding.nameText.setVisibility(View.GONE);
            mBinding.coverImage.setVisibility(View.GONE);

        } else if ("car".equals(source)) {
            mBinding.contentGroup.setVisibility(View.GONE);
            // With type 0 the SVGA URL takes priority over the static picture; if both are empty,
            // neither frame view is changed.
            if (numberState.sortOrder.getValue() == 0) {
                String svgaUrl = numberState.code.getValue();
                String picUrl = numberState.description.getValue();
                if (!TextUtils.isEmpty(svgaUrl)) {
                    mBinding.frameImage.setVisibility(View.GONE);
                    SvgaUtil.INSTANCE.play(mBinding.effectView, svgaUrl, null, 0, 999, null, false);
                } else if (!StringUtil.isEmpty(picUrl)) {
                    mBinding.frameImage.setVisibility(View.VISIBLE);
                    mBinding.effectView.setVisibility(View.GONE);
                    ImageLoader.loadImage(mBinding.frameImage.getContext(), picUrl, mBinding.frameImage);
                }
                ImageLoader.loadAvatar(mBinding.avatarImage.getContext(), numberState.icon.getValue(), mBinding.avatarImage, true);
                mBinding.avatarImage.setVisibility(View.VISIBLE);
                mBinding.coverImage.setVisibility(View.GONE);
                // nameText is shown only when the day string stored in url is non-empty.
                if (TextUtils.isEmpty(numberState.url.getValue())) {
                    mBinding.nameText.setVisibility(View.GONE);
                } else {
                    mBinding.nameText.setVisibility(View.VISIBLE);
                }

            } else if (numberState.sortOrder.getValue() == 1) {
                mBinding.coverImage.setVisibility(View.VISIBLE);
                // Every occurrence of DATA_IMG_URL in the picture URL is swapped for
                // DATA_IMG_URL_NEW before loading, with a placeholder while it loads.
                Glide.with(mBinding.coverImage.getContext())
                        .load(numberState.description.getValue().replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW))
                        .placeholder(R.drawable.ic_home_banner_placeholder)
                        .into(mBinding.coverImage);
                mBinding.effectView.setVisibility(View.GONE);
                mBinding.avatarImage.setVisibility(View.GONE);
                mBinding.frameImage.setVisibility(View.GONE);
                if (TextUtils.isEmpty(numberState.url.getValue())) {
                    mBinding.nameText.setVisibility(View.GONE);
                } else {
                    mBinding.nameText.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // A caller preset count, as the mall fragment does with the rule level before showing
            // this dialog, so a badge is shown as in the "number" branch.
            if (numberState.count.getValue() != -1) {
                mBinding.contentGroup.setVisibility(View.VISIBLE);
                int i = numberState.count.getValue();
                int level = getResources().getIdentifier("ic_erban_no_level_0" + i, "drawable", getContext().getPackageName());
                mBinding.badgeImage.setImageResource(level);
                mBinding.effectView.setVisibility(View.GONE);
                mBinding.avatarImage.setVisibility(View.GONE);
                mBinding.frameImage.setVisibility(View.GONE);
                mBinding.nameText.setVisibility(View.GONE);
                mBinding.coverImage.setVisibility(View.GONE);
            } else {
                // count is -1 here, so the dialog describes the room detail item: its days
                // remaining go into url and its discount picks the title (2 send, 0 buy, any other
                // value renew).
                ApproachItem item = shopModel.roomDetail.getValue();
                mBinding.contentGroup.setVisibility(View.GONE);
                mBinding.effectView.setVisibility(View.GONE);
                mBinding.avatarImage.setVisibility(View.GONE);
                mBinding.frameImage.setVisibility(View.GONE);
                mBinding.coverImage.setVisibility(View.VISIBLE);
                numberState.url.setValue(item.getDaysRemaining());

                Glide.with(mBinding.coverImage.getContext())
                        .load(item.getPicUrl().replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW))
                        .placeholder(R.drawable.ic_home_banner_placeholder)
                        .into(mBinding.coverImage);
                if (item.getDiscount() == 2) {
                    numberState.name.setValue(getString(R.string.send_success));
                } else if (item.getDiscount() == 0) {
                    numberState.name.setValue(getString(R.string.shop_buy_success));
                } else {
                    numberState.name.setValue(getString(R.string.shop_renew_success));
                }
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding is kept here for onResume, which the fragment lifecycle runs after
        // onViewCreated.
        mBinding = (MemberCardBinding) getBinding();
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            source = bundle.getString("from");
            if ("number".equals(source)) {
                int numLevel = bundle.getInt("numLevel");
                numberState.count.setValue(numLevel);
                String erbanNo = bundle.getString("erbanNo");
                numberState.title.setValue(erbanNo);
                // In the number path the title string is always the send-success text.
                numberState.name.setValue(getString(R.string.send_success));
            } else if ("car".equals(source)) {
                // Argument to state mapping: title to name, picture to description, SVGA to code,
                // head icon to icon, day to url, type to sortOrder.
                numberState.name.setValue(bundle.getString("title"));
                numberState.description.setValue(bundle.getString("headWearPicUrl"));
                numberState.code.setValue(bundle.getString("headWearSvgaUrl"));
                numberState.icon.setValue(bundle.getString("headUrl"));
                numberState.url.setValue(bundle.getString("day"));
                numberState.sortOrder.setValue(bundle.getInt("type"));
            }
        }
    }

    @Override
    protected BindingConfig getBindingConfig() {
        // numberState is passed as the layout variable, so the values written above appear through
        // data binding.
        BindingConfig config = new BindingConfig(R.layout.dialog_buy_number_success, numberState);
        config.addBindingParam(BR.click, new DismissHandler());
        return config;
    }

    public class DismissHandler {
        /**
         * Bound to the layout as click; closing simply dismisses the dialog.
         */
        public void close() {
            dismiss();
        }
    }
}
