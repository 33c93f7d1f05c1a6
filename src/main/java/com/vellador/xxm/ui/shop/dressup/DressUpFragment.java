/*
 * Shows a two-column grid of dress-up items, loads them through the presenter, and lets the user
 * buy, renew or give the selected item; dressType 0 reads headwear fields and any other value
 * reads car fields. The presenter answers through the DressUpView callbacks: showDressUps fills
 * the list, showSelected sets the price text and buttons, and showProgress follows a purchase or
 * renewal. The other callbacks mostly dismiss the dialog and toast. selectedBean, dressUpList and
 * currentPage are shared state; the ShopActivity tab listener, registered in onResume and removed
 * in onStop, changes currentPage and refilters the cached list.
 */
package com.vellador.xxm.ui.shop.dressup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.lannolio.live.approach.BuyNumberSuccessDialog;
import com.lannolio.live.mall.viewmodel.ErbanNoDetailViewModel;
import com.vellador.xxm.base.BaseMvpFragment;
import com.vellador.xxm.presenter.shopping.DressUpFragmentPresenter;
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog.ConfirmListener;
import com.vellador.xxm.ui.me.shopping.activity.GiveGoodsActivity;
import com.vellador.xxm.ui.me.shopping.activity.ShopActivity;
import com.vellador.xxm.ui.me.shopping.adapter.CarAdapter;
import com.vellador.xxm.ui.user.dressup.DressUpPresenterKt;
import com.vellador.xxm.ui.user.dressup.DressUpView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.room.IRoomCoreClient;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.DressUpBean;
import com.zalbevia.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(DressUpFragmentPresenter.class)
public class DressUpFragment extends BaseMvpFragment<DressUpView, DressUpFragmentPresenter> implements CarAdapter.CarAdapterListener,
        DressUpView,
        View.OnClickListener {

    private DrawableTextView giveButton;
    private DrawableTextView buyButton;
    private RecyclerView recyclerView;
    private CarAdapter adapter;
    private TextView descText;
    private TextView tipsText;
    private View shopWithBuyLayout, sendBuyLayout;
    /**
     * Read from the "type" argument and sent with every presenter call; 0 means headwear getters
     * are used, anything else means car getters.
     */
    private int dressType;
    /**
     * Passed to the adapter, and also decides whether onStop submits the adapter's wear state.
     */
    private boolean isMySelf;
    private View vipTipsView;
    /**
     * Set only by showSelected; while it is null, the give and buy buttons do nothing.
     */
    private DressUpBean selectedBean;
    /**
     * Last non-empty list received, kept so a tab switch can refilter it without a new request.
     */
    private List<DressUpBean> dressUpList;
    /**
     * Starts at -1 but onInitArguments overwrites it with dressType; updateList only fills the
     * grid for 0, 1 and 4.
     */
    private int currentPage = -1;
    /**
     * Holds the time and remark values that decide which give path giveSelectedGoods takes.
     */
    private ErbanNoDetailViewModel dressUpDataHolder;

    /**
     * 初始化
     */
    private void initData() {
        // Created in onViewCreated, so giving depends on the view having been created first.
        dressUpDataHolder = getViewModel(ErbanNoDetailViewModel.class);
    }

    /**
     * The bundle keys must match the ones read in onInitArguments.
     */
    public static DressUpFragment newInstance(int type, boolean isMySelf, long targetUid) {
        Bundle bundle = new Bundle();
        DressUpFragment fragment = new DressUpFragment();
        bundle.putInt("type", type);
        bundle.putLong("targetUid", targetUid);
        bundle.putBoolean("isMySelf", isMySelf);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_fragment;
    }

    @Override
    protected void onInitArguments(Bundle arguments) {
        dressType = arguments.getInt("type", 0);
        // Starting equal to dressType makes a tab selection at that same position a no-op in
        // pageListener.
        currentPage = dressType;
        isMySelf = arguments.getBoolean("isMySelf", false);
    }

    @Override
    public void onFindViews() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.rv_shop);
        descText = mView.findViewById(butterknife.R.id.text);
        giveButton = mView.findViewById(R.id.give);
        buyButton = mView.findViewById(R.id.buy);
        shopWithBuyLayout = mView.findViewById(R.id.fl_shop_with_buy);
        vipTipsView = mView.findViewById(R.id.iv_vip_tips);
        tipsText = mView.findViewById(R.id.tv_shop_tips);
        sendBuyLayout = mView.findViewById(R.id.fl_send_buy);
    }

    @Override
    public void bindListeners() {
        giveButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void initRecyclerView() {
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new CarAdapter(dressType, isMySelf, getActivity());
        // The adapter hands a url here and it is broadcast to IRoomCoreClient listeners as
        // "showCarAnim" with 1; any exception is printed and swallowed.
        adapter.setCarAnimCallback((CarAdapter.CarAnimCallback) url -> {
            try {
                CoreManager.notifyClients(IRoomCoreClient.class, "showCarAnim", url, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // This progress dialog stays up until a presenter callback such as showDressUps dismisses
        // it.
        getDialogManager().showProgressDialog(getActivity(), getString(R.string.loading_toast_02));
        //获取数据
        requestDressUpData();
    }

    @Override
    public void selectItem(int selectIndex) {
        // The index is ignored; a selection only triggers a refresh of the current user's info.
        CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @Override
    public void onStop() {
        super.onStop();
        // When browsing one's own items, the adapter's current wear state is submitted as the
        // fragment stops.
        if (isMySelf && adapter != null) {
            changeDressUpState(adapter.dressUpState);
        }
        // Removes the listener that onResume adds, so tab changes are only handled between the two
        // calls.
        if (getActivity() != null && isAdded()) {
            ((ShopActivity) getActivity()).removeTabListener(pageListener);
        }
    }

    /**
     * 更新佩戴的装饰状态
     *
     * @param state 状态
     */
    public void changeDressUpState(int state) {
        // A state of -2 is skipped and no request is sent.
        if (state == -2) {
            return;
        }
        getMvpPresenter().onChangeDressUpState(dressType, state);
    }

    /**
     * 请求装饰列表
     */
    private void requestDressUpData() {
        getMvpPresenter().getDressUpData(dressType);
    }

    /**
     * 赠送已选装饰
     */
    private void giveSelectedGoods() {
        if (selectedBean == null) {
            return;
        }
        Long time = dressUpDataHolder.time.getValue();
        String remark = dressUpDataHolder.remark.getValue();
        // With a positive time and a non-empty remark, a confirm dialog opens straight away: the
        // remark is shown as the recipient text and the time is what giveGift2 sends as uid.
        if (time > 0 && !TextUtils.isEmpty(remark)) {
            confirmBuy(dressType == 0 ? selectedBean.getHeadwearName() :
                            selectedBean.getCarName(),
                    dressType == 0 ?
                            selectedBean.getHeadwearId() + "" : selectedBean.getCarId() + "",
                    remark, time);
        } else {
            // Otherwise GiveGoodsActivity opens with the item's name, id and images, which needs
            // the cached current user for the avatar; without it nothing happens.
            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(
                    CoreManager.getCore(IAuthCore.class).getCurrentUid(), true);
            if (userInfo == null) {
                return;
            }
            Intent intent = new Intent(mContext, GiveGoodsActivity.class);
            intent.putExtra("carName", dressType == 0 ? selectedBean.getHeadwearName() : selectedBean.getCarName());
            intent.putExtra("goodsId", dressType == 0 ? selectedBean.getHeadwearId() + "" : selectedBean.getCarId() + "");
            intent.putExtra("title", getString(R.string.send_success));
            intent.putExtra("headWearSvgaUrl", selectedBean.getVggUrl());
            intent.putExtra("headWearPicUrl", selectedBean.getPicUrl());
            intent.putExtra("headUrl", userInfo.getAvatar());
            intent.putExtra("from", "car");
            intent.putExtra("type", dressType);
            mContext.startActivity(intent);
        }
    }

    /**
     * 购买或者续费已选装扮
     */
    private void buyOrRenewSelected() {
        if (selectedBean == null) {
            return;
        }
        // isPurse 0 maps to buyType 1 (buy) and any other value to 2 (renew); for example, isPurse
        // 2 leads to a renew dialog.
        confirmPurseDressUp(selectedBean.getIsPurse() == 0 ? 1 : 2,
                dressType == 0 ? selectedBean.getHeadwearId() : selectedBean.getCarId(),
                dressType == 0 ? selectedBean.getHeadwearName() : selectedBean.getCarName());
    }

    @Override
    public void showException(Exception e) {
        DressUpPresenterKt.showError(this, e);
    }

    @Override
    public void showToast(String str) {
        getDialogManager().dismissDialog();
        toast(str);
    }

    @Override
    public void showWarning(String str) {
        ToastUtils.show(str);
    }

    @Override
    public void showTip(String tip) {
        // The tip argument is not shown; the user always sees the generic network error text.
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast(getString(R.string.toast_network_error));
    }

    @Override
    public void showNotice(String msg) {

        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast(msg);
    }

    @Override
    public void hideLoading() {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        // Besides dismissing, this always toasts the send-success text.
        toast(getString(R.string.shop_send_success));
    }

    @Override
    public void onResume() {
        super.onResume();
        CallSiteLogger.debug("ShopFragment", "onResume: ");
        if (getActivity() != null && isAdded()) {
            ((ShopActivity) getActivity()).addTabListener(pageListener);
        }
    }

    /**
     * Kept in a field so the same instance is added in onResume and removed in onStop.
     */
    ShopActivity.TabSelectListener pageListener = new ShopActivity.TabSelectListener() {
        @Override
        public void onTabSelected(int position) {
            CallSiteLogger.info("ShopFragment", "type=: " + position + ",currentPage=" + currentPage + ",drsstype==" + dressType);
            // Reselecting the current tab does nothing, which avoids clearing the selection for no
            // reason.
            if (position == currentPage) {
                return;
            }
            if (getActivity() != null && isAdded()) {
                // Both branches set currentPage and refilter the cached list without restoring an
                // initial selection.
                if (position == 4) {
                    currentPage = position;
                    updateList(dressUpList, false);
                } else {
                    currentPage = position;
                    updateList(dressUpList, false);
                }
            }
        }
    };

    @Override
    public void showDressUps(List<DressUpBean> dressUps) {
        try {
            if (getDialogManager() != null) {
                getDialogManager().dismissDialog();
            }
        } catch (Exception e) {
            // If dismissing throws, the incoming list is dropped and nothing is updated.
            return;
        }
        if (!CollectionUtils.isEmpty(dressUps)) {
            dressUpList = dressUps;
            updateList(dressUps, true);
        } else {
            // An empty or null result keeps the previous dressUpList and only toasts the failure.
            toast(getString(R.string.toast_fetch_data_fail));
        }
    }

    private void updateList(List<DressUpBean> dressUps, boolean initSelected) {
        CallSiteLogger.debug("ShopFragment", "initSelected:" + "currentPage ==" + currentPage + ",dressType==" + dressType);
        // Null happens when a tab is switched before any list has arrived.
        if (dressUps == null) return;
        // The send/buy bar is hidden because the selection is cleared below; showSelected makes it
        // visible again.
        sendBuyLayout.setVisibility(View.GONE);
        List<DressUpBean> list = new ArrayList<>();
        if (currentPage == 0 || currentPage == 1) {
            for (DressUpBean dressUpBean : dressUps) {
                // The shared beans themselves are changed, so the flag is also reset inside
                // dressUpList.
                dressUpBean.setIsSelect(0);
                list.add(dressUpBean);
            }
            adapter.clearSelected();
            adapter.setNewData(list);
            if (initSelected) {
                // Only fresh data from showDressUps asks the adapter for its initial selection;
                // tab switches do not.
                adapter.initSelected();
            }
            hideStatus();
        } else if (currentPage == 4) {
            // 只显示已购买的装扮
            for (DressUpBean dressUpBean : dressUps) {
                dressUpBean.setIsSelect(0);
                // Only isPurse 1 or 2 counts as owned; for example, items with isPurse 0, 1 and 2
                // leave two in the list.
                if (dressUpBean.getIsPurse() == 1 || dressUpBean.getIsPurse() == 2) {
                    list.add(dressUpBean);
                }
            }

            if (list.size() == 0) {
                // With nothing owned the no-data state is shown and the adapter keeps its previous
                // items.
                showNoData(null);
                return;
            }

            hideStatus();
            adapter.clearSelected();
            adapter.setNewData(list);

        }
    }

    @Override
    public void showSelected(DressUpBean dressUpBean) {
        if (dressUpBean == null) {
            return;
        }
        sendBuyLayout.setVisibility(View.VISIBLE);
        // Purchasable items show the buy layout and others show the generic tips text.
        if (dressUpBean.isAllowPurse()) {
            shopWithBuyLayout.setVisibility(View.VISIBLE);
            tipsText.setVisibility(View.GONE);
        } else {
            tipsText.setVisibility(View.VISIBLE);
            shopWithBuyLayout.setVisibility(View.GONE);
            tipsText.setText(R.string.shop_tips);

        }

        // Type 3 overrides the branch above, showing VIP tips and hiding buying even when the item
        // is purchasable.
        if (dressUpBean.getType() == 3) {
            tipsText.setVisibility(View.VISIBLE);
            shopWithBuyLayout.setVisibility(View.GONE);
            tipsText.setText(R.string.shop_vip_tips);
        }
        selectedBean = dressUpBean;
        String price;
        // A discountGold of 0 means no discount, so the gold price is used and the VIP badge is
        // hidden; for example, goldPrice 500 and effectiveTime 7 give "500 / 7" followed by the
        // day string.
        if (dressUpBean.getDiscountGold() == 0) {
            price = dressUpBean.getGoldPrice() + "";
            vipTipsView.setVisibility(View.GONE);
        } else {
            price = dressUpBean.getDiscountGold() + "";
            vipTipsView.setVisibility(View.VISIBLE);
        }
        LanguageUtils.getLanguage();
        String currentDesc = price + " / " + dressUpBean.getEffectiveTime() + getResources().getString(R.string.shop_day);

        descText.setText(currentDesc);

        // 设置按钮文案
        if (dressUpBean.getIsPurse() == 0) {
            buyButton.setText(R.string.shop_buy);
        } else {
            buyButton.setText(R.string.shop_renew);
        }
    }

    /**
     * 赠送前确认
     *
     * @param name 名称
     * @param id   id
     */
    private void confirmBuy(String name, String id, String uid, long niceno) {
        // The dialog text joins name and uid between two prefix strings; confirming sends niceno,
        // as a string, as the uid.
        getDialogManager().showOkCancelDialog(getString(R.string.shop_ensure_buy_01) + name + getString(R.string.shop_ensure_buy_02) + uid + " ？",
                true, 1, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        giveGift2(String.valueOf(niceno), id);
                    }
                });
    }

    private void giveGift2(String uid, String id) {
        // An empty uid or id gives an error toast and no request is made.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(id)) {
            toast(getString(R.string.toast_fetch_data_error));
            return;
        }
        // The dialog is shown before the request so that a later callback has something to
        // dismiss.
        getDialogManager().showProgressDialog(getActivity());
        getMvpPresenter().giveGift(dressType, uid, id);
    }

    /**
     * 确认装扮购买和续费
     *
     * @param buyType 1 购买；2 续费
     * @param headId  装扮id
     * @param name    装扮名称
     */
    private void confirmPurseDressUp(int buyType, int headId, String name) {
        // Built from the prefix, the buy or renew label, the item name and the headwear or car
        // label, joined with spaces.
        String tipString = getString(R.string.shop_ensure_buy_03) + " " + (buyType == 1 ?
                getString(R.string.shop_buy) : getString(R.string.shop_renew)) + " " + name + " " + (dressType == 0 ?
                getString(R.string.me_setting_headwear) : getString(R.string.me_setting_car));
        getDialogManager().showOkCancelDialog(tipString, true, 1, new ConfirmListener() {
            @Override
            public void onConfirm() {
                getDialogManager().showProgressDialog(getContext(), getString(R.string.loading_toast_02));
                // headId carries either the headwear id or the car id, and the presenter tells
                // them apart by dressType.
                getMvpPresenter().onPurseDressUp(dressType, buyType, headId);
            }
        });
    }

    @Override
    public void showProgress(int buyType, int gold) {
        getDialogManager().dismissDialog();
        // Refreshes the user info (for example the balance) and re-requests the list so that
        // ownership and labels update.
        CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        //刷新列表和状态
        requestDressUpData();
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(
                CoreManager.getCore(IAuthCore.class).getCurrentUid(), true);
        // If the user is not cached, the success dialog is skipped but the refreshes above have
        // already been requested.
        if (userInfo == null) {
            return;
        }
        // Uses selectedBean, which still points at the item that was bought; buyType 1 shows the
        // buy-success title and 2 shows the renew one.
        BuyNumberSuccessDialog.newCarInstance(getString(buyType == 1 ? R.string.shop_buy_success :
                R.string.shop_renew_success), selectedBean.getVggUrl(),
                selectedBean.getPicUrl(), userInfo.getAvatar(),
                gold + "", "car", dressType)
                .show(getChildFragmentManager(), "buy");
    }

    @Override
    public void onClick(View v) {
        // Only the give and buy buttons are registered in bindListeners.
        switch (v.getId()) {
            case R.id.give:
                giveSelectedGoods();
                break;
            case R.id.buy:
                buyOrRenewSelected();
                break;
        }
    }

    @Override
    public void showDressUpResult(ServiceResult<List<DressUpBean>> result) {
        // The result is handed to the shared Kotlin helper, which calls back into this view.
        DressUpPresenterKt.showResult(this, result);
    }
}
