/*
 * Loads the user's daily sign-in state and shows it either as a list of mission rewards or, for
 * member level 5, as pages of eight days with a dot indicator. The user can sign once and then
 * sees the awarded gift. onViewCreated takes the binding and starts loadSignData, which refills
 * the shared view model lists and the status field that the layout and adapters read. onSignClick
 * in the inner click handler sends the sign request and swaps the lists for a result panel. It
 * reuses memberLevel from the earlier load and adds one to the status count. Both requests keep
 * their Disposable in fields, so onDestroyView can cancel them before the binding is released.
 */
package com.lannolio.live.daysign;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lannolio.live.R;
import com.lannolio.live.data.bean.DaySignBean;
import com.lannolio.live.data.bean.DaySignResultBean;
import com.lannolio.live.data.bean.V5SignInfo;
import com.lannolio.live.event.StateEvent;
import com.lannolio.live.viewmodel.sign.SignPageAdapter;
import com.lannolio.live.viewmodel.sign.SignViewModel;
import com.lannolio.live.ui.base.BaseBindingDialogFragment;
import com.lannolio.live.ui.base.BindingConfig;
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter;
import com.lannolio.live.utils.SvgaUtil;
import com.pelridor.erban.BR;
import com.vellador.xxm.ui.sign.TaskCenterActivity;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.lannolio.live.utils.ImageLoader;
import com.vellador.xxm.utils.ToastUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.erban.binding.HomeFragmentBinding;
import com.pelridor.erban.binding.MengCoinBinding;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.mengcoin.MengCoinBean;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.net.URL;
import java.util.List;

public class DaySignDialog extends BaseBindingDialogFragment {

    /**
     * Shared with the layout through getBindingConfig and with both network callbacks; its lists,
     * status and text fields carry the loaded sign data.
     */
    private SignViewModel viewModel;
    /**
     * Subscription of the sign request; onSignClick sends nothing while it is live, so a second
     * tap during a pending request is ignored.
     */
    private Disposable signDisposable;
    /**
     * Subscription of the sign-info load, kept only so onDestroyView can cancel it.
     */
    private Disposable signInfoDisposable;
    /**
     * Non-null only between onViewCreated and onDestroyView; every callback below writes to it.
     */
    private HomeFragmentBinding signBinding;
    /**
     * Set by a successful load and read by the sign result. It stays 0 until then, so a sign
     * result before any load uses the banner layout.
     */
    private int memberLevel;

    /**
     * The action is stored under "from"; onViewCreated copies it into viewModel.text1, and
     * onTaskCenterClick reads it to decide whether to open the task center.
     */
    public static DaySignDialog newInstance(String action) {
        DaySignDialog fragment = new DaySignDialog();
        Bundle bundle = new Bundle();
        bundle.putString("from", action);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Gives the dialog window a transparent background so only the layout's own drawing shows, and
     * stops outside taps from closing it; both steps are skipped while the dialog or its window is
     * null.
     */
    @Override
    protected void loadData() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            dialog.setCanceledOnTouchOutside(false);
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    protected void initViews() {
        // The view model must exist before onViewCreated, which writes text1 and starts the load
        // through its repository.
        viewModel = getFragmentViewModel(SignViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the layout's hold on the view model and handlers; the field is then
        // nulled, which is why the pending requests are cancelled next.
        signBinding.unbind();
        signBinding = null;
        // The pending requests are cancelled so their callbacks don't write to the released
        // binding.
        if (signDisposable != null && !signDisposable.isDisposed()) {
            signDisposable.dispose();
        }
        if (signInfoDisposable != null && !signInfoDisposable.isDisposed()) {
            signInfoDisposable.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the layout given in getBindingConfig to generate a
        // HomeFragmentBinding.
        signBinding = (HomeFragmentBinding) getBinding();
        // The load starts only here, after the binding is taken, because its callbacks write
        // straight into signBinding.
        loadSignData();
        if (getArguments() != null) {
            String action = getArguments().getString("from");
            viewModel.text1.setValue(action);
        }
    }

    /**
     * Builds the page dots for the ViewPager2. It runs only after signInfos has been refilled,
     * because getCount derives the dot count from that list.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One dot per group of eight entries, rounded up: 20 entries give ceil(2.5) = 3
                // dots, 16 give 2, and an empty list gives 0.
                return (int) Math.ceil((viewModel.signInfos.size()) / 8D);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat
                        .getColor(getContext(), R.color.gray7));
                simplePagerTitleView.setSelectedColor(ContextCompat
                        .getColor(getContext(), R.color.color_FF900C));
                simplePagerTitleView.setText("\u25cf");
                // setPadding takes pixels, not dp, so the gap between dots changes with screen
                // density.
                simplePagerTitleView.setPadding(5, 0, 5, 0);
                simplePagerTitleView.setTextSize(8);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index captured for this dot is its page position, so a tap jumps the
                        // pager straight to that page.
                        signBinding.viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With zero height and width and a transparent colour, the line indicator draws
                // nothing visible; only the selected dot's colour marks the current page.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setYOffset(UIUtil.dipToPx(context, 0));
                linePagerIndicator.setLineHeight(UIUtil.dipToPx(context, 0));
                linePagerIndicator.setLineWidth(UIUtil.dipToPx(context, 0));
                linePagerIndicator.setColors(ContextCompat
                        .getColor(getContext(), R.color.transparent));
                return linePagerIndicator;
            }
        });
        signBinding.indicator.setNavigator(commonNavigator);
    }

    private void loadSignData() {
        // The loading overlay is hidden on every exit path of the callbacks: the end of onSuccess,
        // the early return inside it, and onError.
        showLoading();
        // The sign button stays hidden until data arrives, so it can't be pressed over empty
        // state.
        signBinding.tvLabel.setVisibility(View.GONE);
        viewModel.repository.getSignInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<DaySignBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        signInfoDisposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult<DaySignBean> daySignBeanServiceResult) {
                        // A failed result or null data leaves the views as they are and only hides
                        // the loading overlay; unlike onError, no retry is offered.
                        if (daySignBeanServiceResult.isSuccess() && daySignBeanServiceResult.getData() != null) {
                            // status holds the count as a string. onSignClick parses it back and
                            // adds one after a successful sign, and for member level 5 it is
                            // overwritten below with the consecutive count.
                            viewModel.status.set(daySignBeanServiceResult.getData().getSignNum() + "");
                            // These view model lists are cleared, then refilled.
                            viewModel.mengCoins.clear();
                            viewModel.signInfos.clear();
                            viewModel.mengCoins.addAll(daySignBeanServiceResult.getData().getListMissions());

                            // Every V5 entry gets the same overall sign status and consecutive
                            // count before the list goes to the page adapter.
                            if (daySignBeanServiceResult.getData().getV5SignInfo() != null) {
                                List<V5SignInfo> list = daySignBeanServiceResult.getData().getV5SignInfo();
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setType(daySignBeanServiceResult.getData().getSignStatus());
                                    list.get(i).setSignNum(daySignBeanServiceResult.getData().getV5ConSignCount());
                                }
                                viewModel.signInfos.addAll(list);
                            }

                            // Reopens signing for this load; a successful sign sets it back to
                            // false.
                            viewModel.enabled.setValue(true);
                            memberLevel = daySignBeanServiceResult.getData().getMemberLevelNew();
                            // Level 5 shows the pager and dots; any other level shows the mission
                            // list through listAdapter.
                            if (memberLevel == 5) {
                                signBinding.recyclerList.setVisibility(View.GONE);
                                signBinding.indicator.setVisibility(View.VISIBLE);
                                signBinding.viewPager.setVisibility(View.VISIBLE);

                                // With no V5 info the pager is shown without an adapter, and this
                                // return skips the button setup below, so tvLabel stays hidden.
                                if (daySignBeanServiceResult.getData().getV5SignInfo() == null) {
                                    hideLoading();
                                    return;
                                }

                                LogUtils.log("-----> " + viewModel.signInfos.size());
                                // The adapter is given the view model's own list, which was just
                                // filled above.
                                SignPageAdapter signPageAdapter = new SignPageAdapter(viewModel.signInfos, getContext());
                                signBinding.viewPager.setAdapter(signPageAdapter);
                                viewModel.status.set(daySignBeanServiceResult.getData().getV5ConSignCount() + "");
                                // Built after the adapter is set and the list is filled, so
                                // getCount sees the final size.
                                initIndicator();
                                // The pager has no built-in link to the dot navigator, so each
                                // scroll, selection and state change is forwarded to it by hand.
                                signBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                        signBinding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        signBinding.indicator.onPageSelected(position);
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                        signBinding.indicator.onPageScrollStateChanged(state);
                                    }
                                });

                                // 每页 8 天，切换到当前连续签到天数所在的页
                                try {
                                    int signDays = daySignBeanServiceResult.getData().getV5ConSignCount();
                                    if (signDays != 0) {
                                        if (signDays % 8 == 0) {
                                            // Pages hold 8 days each and are indexed from 0. A
                                            // count that is an exact multiple of 8 moves to the
                                            // page holding the next day. For example, 8 days
                                            // gives page 1, and 32 days gives page 4. Any other
                                            // count uses the integer quotient, so 13 days gives
                                            // page 1.
                                            int i = signDays / 8;
                                            signBinding.viewPager.setCurrentItem(i);
                                        } else {
                                            signBinding.viewPager.setCurrentItem(signDays / 8);
                                        }
                                    } else {
                                        // A count of zero opens the first page.
                                        signBinding.viewPager.setCurrentItem(0);
                                    }
                                } catch (Exception e) {
                                    LogUtils.log("Exception:" + e.getMessage());
                                }

                            } else {
                                // Other levels hide the pager and dots and show the mission list
                                // that listAdapter binds from mengCoins.
                                signBinding.recyclerList.setVisibility(View.VISIBLE);
                                signBinding.indicator.setVisibility(View.GONE);
                                signBinding.viewPager.setVisibility(View.GONE);
                            }

                            signBinding.tvLabel.setVisibility(View.VISIBLE);
                            // Only the unsigned state leaves the button enabled; the signed state
                            // shows the completed background and disables it.
                            if (daySignBeanServiceResult.getData().getSignStatus() == 0) { //打卡
                                signBinding.tvLabel.setBackground(getResources()
                                        .getDrawable(R.mipmap.ic_day_sign_btn));
                                signBinding.tvLabel.setText(R.string.day_sign_05);
                            } else { //已打卡
                                signBinding.tvLabel.setBackground(getResources()
                                        .getDrawable(R.mipmap.ic_day_sign__complete_btn));
                                signBinding.tvLabel.setEnabled(false);
                                signBinding.tvLabel.setText(R.string.day_sign_06);
                            }
                        }
                        // Reached after both a filled result and a failed one.
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The retry reruns the whole load, which shows loading again and replaces
                        // signInfoDisposable.
                        showErrorState(v -> loadSignData());
                        hideLoading();
                    }
                });
    }

    /**
     * Looks up a mipmap by name at runtime, so callers can build the name from a level number;
     * getIdentifier returns 0 when no mipmap has that name.
     */
    public void setViewBg(ImageView imageView, String image) {
        int imageResId = getResources().getIdentifier(image, "mipmap", getContext().getPackageName());
        imageView.setImageResource(imageResId);
    }

    @Override
    protected BindingConfig getBindingConfig() {
        // Binds three layout variables: the view model, the click handler and the mission list
        // adapter, which takes getContext() at this point.
        BindingConfig bindingConfig = new BindingConfig(R.layout.fragment_sign_dialog, viewModel);
        bindingConfig.addBindingParam(BR.click, new SignClickHandler());
        bindingConfig.addBindingParam(BR.listAdapter, new DaySignAdapter(getContext()));
        return bindingConfig;
    }

    /**
     * Its methods are reached from the layout through the click binding variable, so they run on
     * the main thread.
     */
    public class SignClickHandler {
        /**
         * 关闭按钮
         */
        public void onCloseClick() {
            // StateEvent is posted before dismiss on both close paths, so EventBus subscribers
            // hear of the close either way.
            EventBus.getDefault().post(new StateEvent());
            dismiss();
        }

        public void onTaskCenterClick() {
            // When the dialog was opened with "me", the task center is not started, but the event
            // and dismiss still happen.
            if (!"me".equals(viewModel.text1.getValue())) {
                TaskCenterActivity.start(getActivity());
            }
            EventBus.getDefault().post(new StateEvent());
            dismiss();
        }

        /**
         * 签到
         */
        public void onSignClick() {
            getDialogManager().showProgressDialog(getContext());
            // A live subscription means a sign request is pending, so a repeat tap sends nothing.
            if (signDisposable != null && !signDisposable.isDisposed()) {
                return;
            }
            viewModel.repository.sign().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ServiceResult<DaySignResultBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The progress dialog is closed as soon as the request is subscribed,
                            // before any reply arrives.
                            getDialogManager().dismissDialog();
                            signDisposable = d;
                        }

                        @Override
                        public void onSuccess(ServiceResult<DaySignResultBean> daySignResultBeanServiceResult) {
                            getDialogManager().dismissDialog();
                            if (daySignResultBeanServiceResult.isSuccess() && daySignResultBeanServiceResult.getData() != null) {
                                // A successful sign hides the button and turns off signing, then
                                // replaces the lists and pager with the result panel.
                                signBinding.tvLabel.setVisibility(View.GONE);
                                viewModel.enabled.setValue(false);
                                viewModel.result.setValue(daySignResultBeanServiceResult.getData());

                                DaySignResultBean data = daySignResultBeanServiceResult.getData();

                                String pic = data.getPic();

                                signBinding.tvPrice.setVisibility(View.GONE);
                                signBinding.tvCount.setVisibility(View.GONE);
                                signBinding.tvTag.setVisibility(View.GONE);

                                signBinding.layoutContainer.setVisibility(View.VISIBLE);
                                signBinding.recyclerList.setVisibility(View.GONE);
                                signBinding.indicator.setVisibility(View.GONE);
                                signBinding.viewPager.setVisibility(View.GONE);

                                // pic holds a type and a URL joined by an underscore; the limit of
                                // 2 keeps later underscores in the URL, so "1_a_b.png" splits into
                                // "1" and "a_b.png". Any other type fills neither ivLeft nor
                                // svgPlayer.
                                String[] picData = pic.split("_", 2);
                                if (picData[0].equals("1")) { //普通礼物
                                    ImageLoader.loadImage(getContext(), picData[1], signBinding.ivLeft, R.drawable.ic_default_circle_avatar);
                                } else if (picData[0].equals("2")) { //特效礼物
                                    SvgaUtil.INSTANCE.play(signBinding.svgPlayer, picData[1], null, 0, 999, null, false);
                                }

                                signBinding.tvDesc.setText(data.getAwardName());
                                // memberLevel comes from the last successful load.
                                if (memberLevel == 0) {  //非会员有banner
                                    setViewBg(signBinding.ivHead, "ic_hawa_vip_01");
                                    signBinding.ivRight.setImageResource(R.mipmap.ic_day_sign_result);
                                    signBinding.ivBanner.setVisibility(View.VISIBLE);
                                    signBinding.ivHead.setVisibility(View.VISIBLE);
                                } else {  //会员无banner
                                    // The head image name is built from the level, so level 3
                                    // looks up ic_hawa_vip_03.
                                    setViewBg(signBinding.ivHead, "ic_hawa_vip_0" + memberLevel);
                                    signBinding.ivRight.setImageResource(R.mipmap.ic_day_sign_result);
                                    signBinding.tvTime.setText(data.getVipGold() + " coin");
                                    signBinding.ivBanner.setVisibility(View.GONE);
                                }


                                signBinding.tvSubtitle.setText("" + data.getVipBuyGold());

                                // vipStatus picks the title and notice image: 1 shows the next
                                // level's image, so level 2 gives ic_vip_3; 2 shows the current
                                // level's; any other value leaves both unchanged.
                                if (data.getVipStatus() == 0) {
                                    signBinding.tvTitle.setText(R.string.day_sign_01);
                                    setViewBg(signBinding.ivNotice, "ic_vip_1");
                                } else if (data.getVipStatus() == 1) {
                                    signBinding.tvTitle.setText(R.string.day_sign_02);
                                    setViewBg(signBinding.ivNotice, "ic_vip_" + (memberLevel + 1));
                                } else if (data.getVipStatus() == 2) {
                                    signBinding.tvTitle.setText(R.string.day_sign_03);
                                    setViewBg(signBinding.ivNotice, "ic_vip_" + memberLevel);
                                }

                                // The count set by the load is parsed and raised by one, so "6"
                                // becomes "7" without a new request.
                                String signCount = viewModel.status.get();
                                viewModel.status.set("" + (Integer.valueOf(signCount) + 1));

                                // text2 joins the vipBuyGold amount with the tip string.
                                viewModel.text2.setValue(data.getVipBuyGold() + " " + getString(R.string.day_sign_tips));
                            } else {
                                // The server's message is shown when present; otherwise a generic
                                // failure string is shown.
                                if (daySignResultBeanServiceResult.getMessage() != null) {
                                    ToastUtils.show(daySignResultBeanServiceResult.getMessage());
                                } else {
                                    ToastUtils.show(getString(R.string.day_sign_04));
                                }
                            }
                            // Disposing after the reply makes the guard in onSignClick pass, so a
                            // later tap can send again.
                            if (signDisposable != null && !signDisposable.isDisposed()) {
                                signDisposable.dispose();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error path also disposes, so a failed sign can be retried with
                            // another tap.
                            ToastUtils.show(getString(R.string.day_sign_04));
                            if (signDisposable != null && !signDisposable.isDisposed()) {
                                signDisposable.dispose();
                            }
                        }
                    });
        }
    }

    /**
     * Binds each mission reward row in the list shown to members below level 5.
     */
    class DaySignAdapter extends SingleLayoutBindingAdapter<MengCoinBean, MengCoinBinding> {

        public DaySignAdapter(Context context) {
            // Both callbacks return false, so DiffUtil treats every item as new on each update and
            // rebinds all rows.
            super(context, R.layout.adapter_day_sign_item_layout, new DiffUtil.ItemCallback<MengCoinBean>() {
                @Override
                public boolean areItemsTheSame(MengCoinBean oldItem, MengCoinBean newItem) {
                    return false;
                }

                @Override
                public boolean areContentsTheSame(MengCoinBean oldItem, MengCoinBean newItem) {
                    return false;
                }
            });
        }

        @Override
        protected void bindItem(MengCoinBinding binding, MengCoinBean item, RecyclerView.ViewHolder holder) {
            binding.setCoinBean(item);

            // missionStatus 3 uses bg2 and shows the coin icon and background; 1 uses bg1 without
            // them; any other value uses bg2 without them.
            if (item.getMissionStatus() == 3) {
                binding.tagIcon.setBackgroundResource(R.mipmap.ic_sign_bg2);
                binding.coinIcon.setVisibility(View.VISIBLE);
                binding.coinBackground.setVisibility(View.VISIBLE);
            } else if (item.getMissionStatus() == 1) {
                binding.tagIcon.setBackgroundResource(R.mipmap.ic_sign_bg1);
                binding.coinIcon.setVisibility(View.GONE);
                binding.coinBackground.setVisibility(View.GONE);
            } else {
                binding.tagIcon.setBackgroundResource(R.mipmap.ic_sign_bg2);
                binding.coinIcon.setVisibility(View.GONE);
                binding.coinBackground.setVisibility(View.GONE);
            }

            // Only a freebiesType of 0 gives the mystery label; null or any other value gives the
            // normal label.
            if (item.getFreebiesType() != null) { //0 神秘礼物
                if (item.getFreebiesType() == 0) {
                    binding.coinText.setText(context.getResources().getString(R.string.sign_gift_mystery_type));
                } else {
                    binding.coinText.setText(context.getResources().getString(R.string.sign_gift_normal_type));
                }
            } else {
                binding.coinText.setText(context.getResources().getString(R.string.sign_gift_normal_type));
            }


            // 当前签到需要获取的礼物图片
            String[] picData = item.getPicUrl().split("_", 2);
            // Same type-and-URL scheme as the sign result. For type 2, svgaIcon becomes visible
            // only once the animation has decoded.
            if (picData[0].equals("1")) { //普通礼物
                ImageLoader.loadImage(DaySignDialog.this.getContext(), picData[1],
                        binding.badgeIcon, R.drawable.ic_default_circle_avatar);
                binding.badgeIcon.setVisibility(View.VISIBLE);
                binding.svgaIcon.setVisibility(View.GONE);
            } else if (picData[0].equals("2")) { //特效礼物
                binding.badgeIcon.setVisibility(View.GONE);
                playSvgaPic(picData[1], binding.svgaIcon);
            }

        }

        /**
         * Decodes an SVGA animation from the URL after swapping each occurrence of DATA_IMG_URL
         * for DATA_IMG_URL_NEW. A malformed URL is caught and printed, and the view is left
         * unchanged.
         */
        private void playSvgaPic(String it, final SVGAImageView svgaImageView) {
            SVGAParser parser = new SVGAParser(DaySignDialog.this.getContext());
            try {
                parser.decodeFromURL(new URL(it.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW)), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        // Once decoded, the animation is set, started and shown, then faded in
                        // from transparent over 800 ms.
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svgaImageView.setImageDrawable(drawable);
                        svgaImageView.startAnimation();
                        svgaImageView.setVisibility(View.VISIBLE);

                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(svgaImageView, "alpha", 0f, 1f)
                                .setDuration(800);
                        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        objectAnimator.start();
                    }

                    @Override
                    public void onError() {
                        // On a decode failure only the placeholder background is set; the view's
                        // visibility is not changed here.
                        svgaImageView.setBackgroundResource(R.drawable.ic_default_circle_avatar);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
