/*
 * Shows one VIP level page, chosen by the "tab" argument, and lets the user buy or give that
 * level. When the view is created, it fetches member data for the page level and fills
 * MemberViewModel's labels and right lists. It then calls updateBuyState with the user's level,
 * which picks the visible layout group and the buyType a purchase will send. The activity-scoped
 * ExchangeViewModel is shared with other MemberFragment pages and with the dialogs: amount holds
 * the user's level, total the page level, and the text and label fields carry text to the dialogs.
 * MemberClickHandler turns a buy click into a confirm dialog and a validity request, whose result
 * updates both models and reapplies updateBuyState.
 */
package com.lannolio.live.ui.page.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lannolio.live.R;
import com.lannolio.live.viewmodel.member.ExchangeViewModel;
import com.lannolio.live.data.bean.member.MemberBean;
import com.lannolio.live.data.bean.member.UserMemberBean;
import com.lannolio.live.data.bean.member.ValidityInfoBen;
import com.lannolio.live.ui.base.BaseFragment;
import com.lannolio.live.ui.base.BindingConfig;
import com.lannolio.live.viewmodel.member.MemberViewModel;
import com.pelridor.erban.BR;
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;
import com.vellador.xxm.ui.me.shopping.activity.GiveGoodsActivity;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.UriProvider;
import com.vellador.xxm.utils.UserRouter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.pelridor.erban.binding.MemberListBinding;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.drawable.SvgaHelper;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MemberFragment extends BaseFragment {

    /**
     * Fragment-scoped model holding the labels, the two right lists and the repository used for
     * both requests.
     */
    private MemberViewModel memberViewModel;

    private MemberListBinding binding15;

    /**
     * Page level read from the "tab" argument in onViewCreated. It is used in resource names, as
     * the level sent in the load request and as the page side of every updateBuyState comparison.
     */
    private int tabLevel;

    // 购买请求的类型，由 updateBuyState 设置
    public int buyType = 1;

    private SvgaHelper svgaLoader;

    /**
     * Localized buy verb chosen by updateBuyState. It is shown as the content title and
     * lower-cased into the buy confirmation text.
     */
    private String buyTipText;

    /**
     * Taken from the activity, so its values outlive this page and are read by the dialogs it
     * opens.
     */
    private ExchangeViewModel exchangeViewModel;

    @Override
    protected void initData() {
        // The member model is scoped to this fragment, so each level page keeps its own data.
        memberViewModel = getFragmentViewModel(MemberViewModel.class);
        exchangeViewModel = getActivityViewModel(ExchangeViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes this page as the current one first, because another level page may have stored
        // its own level here while it was visible.
        exchangeViewModel.total.setValue(tabLevel);

        // amount is the user's level saved by the last load or purchase on any page, and 0 means
        // none is known yet. Example: level 3 saved by page 4, then returning to page 2, reruns
        // updateBuyState(3, 2) and shows the header layout.
        int currentLevel = exchangeViewModel.amount.getValue();
        if (currentLevel != 0 && exchangeViewModel.total.getValue() != 0) {
            updateBuyState(currentLevel, tabLevel);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // Expects non-null arguments; newInstance is the shown way to supply "tab".
        tabLevel = bundle.getInt("tab");
        svgaLoader = SvgaHelper.getInstance(getActivity());

        binding15 = (MemberListBinding) getBinding();

        // Picks a mipmap by name, e.g. page 3 uses "ic_vip_page_line3".
        setViewBg(binding15.badgeImage, "ic_vip_page_line" + tabLevel);

        loadMemberInfo(tabLevel);

        if (tabLevel != 6) {// 6级不播放特效
            // The effect file is named by level, e.g. "Hawa_VIP2.svga" for page 2.
            svgaLoader.playUrlAnimation(binding15.effectView, "Hawa_VIP" + tabLevel + ".svga", 999);
        }

    }

    public void setViewBg(ImageView imageView, String data) {
        // Resolves the drawable id by name at runtime; getIdentifier returns 0 when no mipmap has
        // that name.
        imageView.setImageResource(getResources().getIdentifier(data, "mipmap", getContext()
                .getPackageName()));
    }


    @Override
    protected BindingConfig getLayoutConfig() {

        // Both adapters open the same detail dialog through the shared model. count records the
        // source list: 1 for this identity adapter, 2 for the right adapter below.
        MemberIdentRightAdapter identAdapter = new MemberIdentRightAdapter(getContext());
        identAdapter.setItemClickListener((memberRightBean, position) -> {
            // Items with hasRight 2 open nothing; the identity adapter also draws them greyed out.
            if (memberRightBean.getHasRight() == 2) {
                return;
            }
            // The detail values travel through the shared model rather than dialog arguments, and
            // are written before show is called.
            exchangeViewModel.label1.setValue(memberRightBean.getRemark());
            exchangeViewModel.label2.setValue(memberRightBean.getRightDesc());
            exchangeViewModel.label3.setValue(memberRightBean.getNewRightImage());
            exchangeViewModel.label4.setValue(memberRightBean.getHeadwearSvgg());
            exchangeViewModel.count.setValue(1);
            new VipRightDetailDialog().show(getChildFragmentManager(), "vipitem");
        });

        MemberRightAdapter rightAdapter = new MemberRightAdapter(getContext());
        rightAdapter.setClickListener((memberRightBean, position) -> {
            if (memberRightBean.getHasRight() == 2) {
                return;
            }
            exchangeViewModel.label1.setValue(memberRightBean.getRemark());
            exchangeViewModel.label2.setValue(memberRightBean.getRightDesc());
            exchangeViewModel.label3.setValue(memberRightBean.getNewRightImage());
            exchangeViewModel.label4.setValue(memberRightBean.getHeadwearSvgg());
            exchangeViewModel.count.setValue(2);
            new VipRightDetailDialog().show(getChildFragmentManager(), "vipitem");
        });

        // memberViewModel is the layout's data. The handler and both adapters are passed as extra
        // binding variables, with rightAdapter bound under the memberHandler name.
        BindingConfig config = new BindingConfig(R.layout.fragment_member, memberViewModel);
        config.addBindingParam(BR.click, new MemberClickHandler());
        config.addBindingParam(BR.listAdapter, identAdapter);
        config.addBindingParam(BR.memberHandler, rightAdapter);
        return config;
    }


    /**
     * Stores the level under "tab", the key onViewCreated reads back.
     */
    public static MemberFragment newInstance(int tab) {
        MemberFragment fragment = new MemberFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 加载vip信息
     */
    public void loadMemberInfo(int langCode) {
        // emptyGroup stays hidden until a successful response calls setProgressVisible(true).
        setProgressVisible(false);
        showLoading();
        // The level is sent as a string, e.g. 4 becomes "4", along with the current user's id.
        memberViewModel.repository.fetchMemberLevel(langCode + "", CoreManager.getCore(IAuthCore.class)
                .getCurrentUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<MemberBean>>() {
                    @Override
                    public void onSuccess(ServiceResult<MemberBean> serviceResult) {
                        // A successful result with no data is treated like a failure and shows the
                        // no-data view.
                        if (serviceResult.isSuccess() && serviceResult.getData() != null) {
                            if (serviceResult.getData()
                                    .getMemberGetRecord() != null) {
                                // The expiry date only changes when a get record exists; otherwise
                                // label3 keeps its earlier value.
                                String time = TimeUtil.getDateFormat(serviceResult.getData()
                                        .getMemberGetRecord()
                                        .getValidTime());
                                memberViewModel.label3.setValue(time);
                            }
                            memberViewModel.email.setValue(serviceResult.getData()
                                    .getRightCount() + "");
                            // Rights are shown as received over total, e.g. 3 identity rights out
                            // of 8 gives "(3/8)".
                            memberViewModel.name.setValue("(" + serviceResult.getData()
                                    .memberIdentRight.size() + "/" + serviceResult.getData()
                                    .getIdentRightCount() + ")");
                            memberViewModel.phone.setValue("(" + serviceResult.getData()
                                    .memberExcRight.size() + "/" + serviceResult.getData()
                                    .getExcRightCount() + ")");
                            // The right lists are appended to, not replaced.
                            memberViewModel.extraRights.addAll(serviceResult.getData().memberIdentRight);
                            memberViewModel.rights.addAll(serviceResult.getData()
                                    .memberExcRight);

                            UserMemberBean userMember = serviceResult.getData()
                                    .getUserMember();
                            if (userMember != null) {
                                memberViewModel.userMember.setValue(userMember);
                                memberViewModel.label1.setValue(userMember.getGold() + "/");
                                memberViewModel.label2.setValue(userMember.getValidTime() + getString(R.string.vip_buy_tips_05));
                            }
                            // The content is revealed before the layout group is chosen. The user
                            // level is saved after that, so other pages can recompute their state
                            // in onResume.
                            setProgressVisible(true);
                            int userLevel = serviceResult.getData().getUserLevel();
                            updateBuyState(userLevel, langCode);
                            // 保存当前用户等级
                            exchangeViewModel.amount.setValue(userLevel);

                        } else {
                            showNoDataContent();
                        }
                        // Runs for both the data and the no-data branch.
                        hideProgressBar();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressBar();
                        // Retry reruns the whole load with the same level.
                        showNetworkErrorContent(view -> loadMemberInfo(langCode));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is collected in the fragment's composite disposable.
                        getCompositeDisposable().add(d);
                    }
                });

    }

    // amount: 用户等级, total: 页面等级
    private void updateBuyState(int amount, int total) {
        // Resets to the plain buy case, buyType 1 with tips_01, so a branch that leaves them alone
        // keeps these values.
        CallSiteLogger.debug("MemberFragment", ": userLevel=" + amount + ",pageLevel=" + total);
        buyTipText = getString(R.string.vip_buy_tips_01);
        buyType = 1;

        // Level 5 pages show only topLayout and keep buyType 1, whatever the user's level.
        if (total == 5) {
            binding15.bottomLayout.setVisibility(View.GONE);
            binding15.contentLayout.setVisibility(View.GONE);
            binding15.headerLayout.setVisibility(View.GONE);
            binding15.topLayout.setVisibility(View.VISIBLE);
            return;
        }

        // The user holds exactly this level, e.g. user 4 on page 4: buyType 2 and only the bottom
        // layout.
        if (amount > 0 && amount == total) {
            buyTipText = getString(R.string.vip_buy_tips_02);
            buyType = 2;

            binding15.bottomLayout.setVisibility(View.VISIBLE);
            binding15.contentLayout.setVisibility(View.GONE);
            binding15.headerLayout.setVisibility(View.GONE);
            return;
        }
        // A lower but nonzero level, e.g. user 2 on page 4, gives buyType 3 with tips_03 and falls
        // through to the content layout.
        if (amount < total && amount > 0) {
            buyTipText = getString(R.string.vip_buy_tips_03);
            buyType = 3;
        } else if (amount > total) { // 用户等级高于页面等级
            // text1 holds the validity text written after a purchase. If it is empty, the tip view
            // keeps its current text. buyType stays 1 on this path.
            String data = exchangeViewModel.text1.getValue();
            buyTipText = getString(R.string.vip_buy_tips_07);
            if (!TextUtils.isEmpty(data)) {
                binding15.tipText.setText(data);
            }
            binding15.bottomLayout.setVisibility(View.GONE);
            binding15.contentLayout.setVisibility(View.GONE);
            binding15.headerLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Reached with buyType 3, or with buyType 1 when the user level is 0 or below. Only
        // contentLayout is shown, titled with the chosen verb.
        binding15.bottomLayout.setVisibility(View.GONE);
        binding15.contentLayout.setVisibility(View.VISIBLE);
        binding15.headerLayout.setVisibility(View.GONE);
        binding15.titleText.setText(buyTipText);
    }


    /**
     * 点击事件
     */
    public class MemberClickHandler {
        // 买
        public void onBuyClick() {
            // Needs the member loaded on success, since its id is the target of the validity
            // request.
            UserMemberBean userMemberBean = memberViewModel.userMember.getValue();
            if (userMemberBean == null) return;

            // Builds the prompt as buy_vips_01, the lower-cased verb, "VIP" plus the page level,
            // then send_vip_tips.
            String tip = getString(R.string.buy_vips_01) + " " + buyTipText.toLowerCase() + " VIP" + tabLevel + " " + getString(R.string.send_vip_tips);
            getDialogManager().showOkCancelDialog(tip, true, 2, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    getDialogManager().showProgressDialog(getContext(), getString(R.string.loading_toast_02));
                    // Sends the buyType last chosen by updateBuyState as a string, e.g. "3" for an
                    // upgrade.
                    memberViewModel.repository.fetchMemberValidity("" + userMemberBean.getId(), "" + buyType, null)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<ServiceResult<ValidityInfoBen>>() {
                                @Override
                                public void onSuccess(ServiceResult<ValidityInfoBen> serviceResult) {
                                    if (serviceResult.isSuccess()) {
                                        int newVipLevel = serviceResult.getData().getMemberLevelNew();
                                        // 更新购买成功页面的文案
                                        exchangeViewModel.amount.setValue(newVipLevel);
                                        // Sets total back to this page's level so the success
                                        // dialog reads the right level.
                                        exchangeViewModel.total.setValue(tabLevel);
                                        String time = TimeUtil.getDateFormat(serviceResult.getData().getValidTime());
                                        exchangeViewModel.text1.setValue(getString(R.string.buy_vips_03) + time);
                                        memberViewModel.label3.setValue(time);
                                        exchangeViewModel.text2.setValue(memberViewModel.email.getValue());
                                        // label2 is built from the title currently shown plus
                                        // buy_vips_04; the success dialog's layout is bound to
                                        // this model.
                                        exchangeViewModel.label2.setValue(binding15.titleText.getText().toString() + getString(R.string.buy_vips_04));

                                        // 购买成功
                                        VipBuySuccessFragment vipBuySuccessFragment = new VipBuySuccessFragment();
                                        // Created without arguments, so the dialog shows the
                                        // values just written to the shared model.
                                        vipBuySuccessFragment.show(getChildFragmentManager(), "buy");
                                        // The layout is recomputed only when the new level is at
                                        // most the page level. Example: buying level 3 on page 3
                                        // runs updateBuyState(3, 3), which switches to the bottom
                                        // layout with buyType 2.
                                        if (newVipLevel <= tabLevel) {
                                            updateBuyState(newVipLevel, tabLevel);
                                        }
                                        // 更新 UserInfo 中的vip 等级
                                        UserInfo userInfo = getSharedViewModel().userInfo.getValue();
                                        // The shared user info is updated with the page level.
                                        if (userInfo != null) userInfo.setMemberLevelNew(tabLevel);
                                    } else {
                                        // Result code 2103 opens a ChargeEnterRoom dialog whose
                                        // confirm opens recharge. This happens only while the
                                        // fragment is added to an activity.
                                        if (serviceResult.getCode() == 2103 && getActivity() != null && isAdded()) {
                                            ChargeEnterRoom chargeEnterRoom = ChargeEnterRoom.newInstance();
                                            chargeEnterRoom.show(getActivity().getSupportFragmentManager(),
                                                    "chargeEnterRoom");
                                            chargeEnterRoom.setTexts(getString(R.string.charm_gold_tips), getString(R.string.recharge));
                                            chargeEnterRoom.setConfirmListener(() -> UserRouter.openRecharge(getContext()));
                                        } else {
                                            if (!TextUtils.isEmpty(serviceResult.getMessage())) {
                                                ToastUtils.showToast(serviceResult.getMessage());
                                                // For code 1340, after the toast, the page is reset
                                                // as if the user had no level, which gives the
                                                // buyType 1 layout.
                                                if (serviceResult.getCode() == 1340) {
                                                    updateBuyState(0, tabLevel);
                                                }
                                            }
                                        }
                                    }
                                    // The progress dialog is dismissed after every success-path
                                    // outcome.
                                    getDialogManager().dismissDialog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    getDialogManager().dismissDialog();
                                    // Any request error gives the generic buy_fail toast.
                                    ToastUtils.showToast(getString(R.string.buy_fail));
                                }

                                @Override
                                public void onSubscribe(Disposable d) {
                                    getCompositeDisposable().add(d);
                                }
                            });
                }

                @Override
                public void onCancel() {
                    ConfirmDialog.ConfirmListener.super.onCancel();
                }
            });
        }

        // 仅5级打开网页
        public void onRightsClick() {
            if (tabLevel == 5) {
                CommonWebViewActivity.start(getContext(), UriProvider.getVipUrl());
            }

        }

        // 赠送
        public void onGiveClick() {
            // The gift screen needs the loaded member. Its extras carry a display name such as the
            // VIP text for level 3, the member id as goodsId, the level as type, the rights count
            // from the email field, and "vip" as the source.
            UserMemberBean userMember = memberViewModel.userMember.getValue();
            if (userMember == null) return;
            Intent intent = new Intent(getContext(), GiveGoodsActivity.class);
            intent.putExtra("carName",getString(R.string.ensure_vip_member)+"VIP"+tabLevel+getString(R.string.member));
            intent.putExtra("goodsId", "" + userMember.getId());
            intent.putExtra("type", tabLevel);
            intent.putExtra("rightNum", memberViewModel.email.getValue());
            intent.putExtra("from", "vip");
            getContext().startActivity(intent);

        }
    }

    /**
     * 设置 emptyGroup 的显示
     *
     * @param show true显示 false 不显示
     */
    private void setProgressVisible(boolean show) {
        // Toggles GONE rather than INVISIBLE, so the hidden group takes no layout space.
        binding15.emptyGroup.setVisibility(show ? View.VISIBLE : View.GONE);
    }


}
