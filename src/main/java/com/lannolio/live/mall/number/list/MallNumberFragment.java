/*
 * Lists buyable numbers page by page, filtered by a classify tab and a level tab, and drives buy,
 * gift, refresh and load-more through ActionHandler, which the layout calls. loadLibrary is the
 * one fetch path: it cancels the previous list request, fills or extends the list, and depending
 * on its item argument replaces the tab lists. loadType records which gesture started a load and
 * is reset to 0 after every response. Row selection lives in selectedIndex and each bean's select
 * flag. A successful buy writes into the activity-scoped ErbanNoDetailViewModel, shows
 * BuyNumberSuccessDialog and reloads page 1.
 */
package com.lannolio.live.mall.number.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.lannolio.live.R;
import com.lannolio.live.data.bean.ContentMessageBean;
import com.lannolio.live.data.bean.mall.ErbanNoClassifyBean;
import com.lannolio.live.data.bean.mall.ErbanNoLevelBean;
import com.lannolio.live.data.bean.mall.ErbanNoLibraryBean;
import com.lannolio.live.data.bean.mall.MallNumberLibBean;
import com.lannolio.live.approach.BuyNumberSuccessDialog;
import com.lannolio.live.mall.viewmodel.ErbanNoDetailViewModel;
import com.lannolio.live.mall.viewmodel.ErbanNoViewModel;
import com.lannolio.live.ui.base.BaseFragment;
import com.lannolio.live.ui.base.BindingConfig;
import com.lannolio.live.ui.page.member.MemberActivity;
import com.pelridor.erban.BR;
import com.vellador.xxm.ui.me.shopping.activity.GiveGoodsActivity;
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom;
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;
import com.vellador.xxm.utils.ToastUtils;
import com.vellador.xxm.utils.UserRouter;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MallNumberFragment extends BaseFragment {
    /**
     * Handle of the latest list request only; loadLibrary and onDestroyView dispose it.
     */
    private Disposable disposable;
    private int loadType = 0; /*0-init, 1-refresh,2-loadmore,*/
    /**
     * Last requested page; load more pre-increments it, and a failed load more decrements it back.
     */
    private int page;
    private ErbanNoViewModel mallModel;
    /**
     * Row last clicked; onBuyClick and onGiveGoods read it, so they need a prior selection.
     */
    private ErbanNoLibraryBean selectedLibrary;
    /**
     * Both tab selections start as the first entries of a response and are compared with the
     * clicked tab to ignore repeat clicks.
     */
    private ErbanNoClassifyBean selectedClassify;
    private ErbanNoLevelBean selectedLevel;
    private ErbanNoDetailViewModel stateModel;
    /**
     * -1 means no row is selected.
     */
    private int selectedIndex = -1;

    public static MallNumberFragment newInstance() {
        return new MallNumberFragment();
    }

    @Override
    protected void initData() {
        stateModel = getActivityViewModel(ErbanNoDetailViewModel.class);
        mallModel = getFragmentViewModel(ErbanNoViewModel.class);
    }

    /**
     * Empties the current list in place and posts the same list so observers see the change; a
     * null list is left alone.
     */
    public void clearLibraries() {
        List<ErbanNoLibraryBean> libraryBeans = mallModel.libraries.getValue();
        if (libraryBeans != null) {
            libraryBeans.clear();

            mallModel.libraries.setValue(libraryBeans);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops a late response from touching views that no longer exist.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CallSiteLogger.info("MallNumberFragment", "onViewCreated: ");
        // Page 1, no filters, item 0, so the response fills both tab rows and picks their first
        // entries.
        loadLibrary(1, null, null, 0);

        mallModel.selectedTab.set(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CallSiteLogger.info("MallNumberFragment", "ontTabSelectedListener: onTabSelected");
                loadType = 0;
                page = 1;
                ErbanNoClassifyBean clickTab = mallModel.classifies.getValue().get(tab.getPosition());
                // Skips while nothing is loaded yet (selectedClassify null) and when the clicked
                // classify is already current.
                if (selectedClassify != null && !clickTab.equals(selectedClassify)) {
                    selectedClassify = clickTab;
                    showLoading();
                    //这里还要将item选中状态进行改变
                    selectedIndex = -1;
                    // Clears the selection index and sets flag, which the layout reads, to false
                    // before the list is emptied.
                    mallModel.flag.setValue(false);
                    clearLibraries();

                    // item 1 makes the response replace the level tabs for the new classify and
                    // reset selectedLevel to its first level.
                    loadLibrary(1, selectedClassify.getId(), null, 1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mallModel.lastTab.set(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CallSiteLogger.info("MallNumberFragment", "twoTabSelectedListener: onTabSelected");
                loadType = 0;
                page = 1;
                ErbanNoLevelBean clickTab = mallModel.levels.getValue().get(tab.getPosition());
                // Same guard as the classify tabs: nothing before the first load, and nothing for
                // the current level.
                if (selectedLevel != null && !clickTab.equals(selectedLevel)) {
                    selectedLevel = clickTab;
                    showLoading();
                    //这里还要将item选中状态进行改变
                    selectedIndex = -1;
                    mallModel.flag.setValue(false);
                    clearLibraries();
                    // Filters by the level's cid and id; item 2 leaves both tab lists untouched.
                    loadLibrary(1, selectedLevel.getCid(), selectedLevel.getId(), 2);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected BindingConfig getLayoutConfig() {
        MallNumberAdapter adapter = new MallNumberAdapter(getContext());
        adapter.setOnItemClickListener((item, position) -> {
            // Clicking the row that is already selected does nothing.
            if (position == selectedIndex) {
                return;
            }
            List<ErbanNoLibraryBean> libraryBeanList = mallModel.libraries.getValue();
            if (libraryBeanList != null && position < libraryBeanList.size()) {
                // The old index is checked against the size because a reload may have shortened
                // the list since it was chosen.
                if (selectedIndex != -1 && selectedIndex < libraryBeanList.size()) {
                    ErbanNoLibraryBean oldBean = libraryBeanList.get(selectedIndex);
                    oldBean.setSelect(false);
                    libraryBeanList.set(selectedIndex, oldBean);
                }
                item.setSelect(true);
                libraryBeanList.set(position, item);
                mallModel.libraries.setValue(libraryBeanList);
                // Both the old and new positions are notified so each row rebinds its background.
                adapter.notifyItemChanged(selectedIndex);
                adapter.notifyItemChanged(position);
                selectedIndex = position;
                // message receives the item's discountGold, and flag true marks that a row is
                // selected.
                mallModel.message.setValue(item.getDiscountGold() + "");
                mallModel.flag.setValue(true);
                selectedLibrary = item;
            }
        });
        BindingConfig config = new BindingConfig(R.layout.fragment_mall_number, mallModel);
        config.addBindingParam(BR.click, new ActionHandler());
        config.addBindingParam(BR.listAdapter, adapter);
        return config;
    }

    /**
     * item controls the tab lists: 0 replaces classifies and levels, 1 replaces levels only, and 2
     * or 3 changes neither; page is stored before the request starts.
     */
    private void loadLibrary(int page, String showCid, String levelId, int item) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        this.page = page;
        // The request runs on the io scheduler and delivers on the main thread, where LiveData
        // setValue and view calls are made.
        mallModel.repository.fetchMallNumberLibs(page, showCid, levelId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<MallNumberLibBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult<MallNumberLibBean> serviceResult) {
                        // After any successful response, refresh sets showLoading and load more
                        // sets showRefresh, both to true.
                        if (loadType == 1) {
                            mallModel.showLoading.setValue(true);
                        } else if (loadType == 2) {
                            mallModel.showRefresh.setValue(true);
                        }
                        hideProgressBar();
                        MallNumberLibBean data = serviceResult.getData();
                        CallSiteLogger.debug("MallNumberFragment", "serviceResult: " + serviceResult.toString());
                        if (serviceResult.isSuccess() && data != null) {
                            if (data.getErbanNoLibrary() != null && data.getErbanNoLibrary().size() > 0) {
                                List<ErbanNoLibraryBean> libraries = data.getErbanNoLibrary();
                                // Load more appends the page to the current list; every other load
                                // type replaces the list.
                                if (loadType == 2) {
                                    List<ErbanNoLibraryBean> oldLibs = mallModel.libraries.getValue();
                                    oldLibs.addAll(libraries);
                                    mallModel.libraries.setValue(oldLibs);
                                } else {
                                    mallModel.libraries.setValue(libraries);
                                }
                                //没有更多数据
                                if (libraries == null || libraries.size() < 25) {
                                    mallModel.showEmpty.setValue(true);
                                }
                            } else {
                                // An empty page shows the no-content view only for initial and tab
                                // loads; an empty refresh or load more keeps the current list.
                                if (loadType == 0) {
                                    showNoContentView();
                                }
                            }
                            if (data.getErbanNoClassify() != null && data.getErbanNoClassify().size() > 0
                                    && item == 0) {
                                mallModel.classifies.setValue(data.getErbanNoClassify());
                                selectedClassify = data.getErbanNoClassify().get(0);
                            }

                            if (data.getErbanNoLevel() != null && data.getErbanNoLevel().size() > 0
                                    && (item == 0 || item == 1)) {
                                mallModel.levels.setValue(data.getErbanNoLevel());
                                selectedLevel = data.getErbanNoLevel().get(0);
                            }
                            // Reset so the next gesture starts from the default type.
                            loadType = 0;

                        } else {
                            // A failed result shows the no-data view, without retry, only for
                            // initial and tab loads.
                            if (loadType == 0) {
                                showLoadError(false);
                            }
                            loadType = 0;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        CallSiteLogger.info("MallNumberFragment", "e: " + e);
                        hideProgressBar();
                        if (loadType == 1) {
                            mallModel.showLoading.setValue(true);
                        } else if (loadType == 2) {
                            mallModel.showRefresh.setValue(true);
                        }
                        List<ErbanNoClassifyBean> classifies = mallModel.classifies.getValue();
                        // On a network error during an initial or tab load, tabs already present
                        // mean the no-content view, so the tabs stay usable; otherwise a retryable
                        // error view is shown.
                        if (loadType == 0 && classifies != null && classifies.size() > 0) {
                            showNoContentView();
                        } else {
                            if (loadType == 0) {
                                showLoadError(true);
                            }
                        }
                        if (loadType == 2) {
                            // Undoes the pre-increment from onLoadMore, e.g. a failed request for
                            // page 3 sets page back to 2, so the next load more asks for 3 again.
                            MallNumberFragment.this.page--;
                        }
                        loadType = 0;
                    }
                });
    }

    private void showLoadError(boolean needRefresh) {
        if (needRefresh) {
            // Retry restarts the full unfiltered load with item 0, which also rebuilds both tab
            // rows.
            showNetworkErrorContent(v -> {
                showLoading();
                loadLibrary(1, null, null, 0);
            });
        } else {
            showNoDataContent();
        }
    }

    public class ActionHandler {
        public void onBuyClick() {
            String title = getString(R.string.ensure_buy);
            // Asks for confirmation first; the purchase request is sent only from onOk.
            getDialogManager().showOkCancelDialog(title, true, 1, new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onOk() {
                    getDialogManager().showProgressDialog(getContext(), getString(R.string.loading_toast_02));
                    mallModel.repository.queryContentMessage(selectedLibrary.getErbanNo(), 1, null)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<ServiceResult<ContentMessageBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(ServiceResult<ContentMessageBean> serviceResult) {
                            getDialogManager().dismissDialog();
                            if (serviceResult.isSuccess()) {

                                // Code 1333 offers to open MemberActivity with the server's
                                // message, and 2103 shows the recharge prompt only while attached;
                                // any other code counts as a bought number.
                                if (serviceResult.getData().getCode() == 1333) {
                                    getDialogManager().showOkCancelDialog(serviceResult.getData().getMessage(), true, 1, new ConfirmDialog.ConfirmDialogListener() {
                                        @Override
                                        public void onOk() {
                                            Intent intent = new Intent(getActivity(), MemberActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                } else if (serviceResult.getData().getCode() == 2103 && getActivity() != null && isAdded()) {
                                    ChargeEnterRoom enterRoom = ChargeEnterRoom.newInstance();
                                    enterRoom.show(getActivity().getSupportFragmentManager(), "chargeEnterRoom");
                                    enterRoom.setTexts(getString(R.string.charm_gold_tips), getString(R.string.recharge));
                                    enterRoom.setConfirmListener(() -> UserRouter.openRecharge(getContext()));
                                } else {
                                    // The shared state is written before the dialog is created;
                                    // the dialog has no arguments, so its fallback branch sees
                                    // count is not -1 and shows this level's badge.
                                    stateModel.title.setValue(selectedLibrary.getErbanNo() + "");
                                    stateModel.count.setValue(selectedLibrary.getRuleLevel());
                                    stateModel.name.setValue(getString(R.string.shop_buy_success));

                                    BuyNumberSuccessDialog successDialog = new BuyNumberSuccessDialog();
                                    successDialog.show(getChildFragmentManager(), "numberBuy");
                                    // Reloads page 1 for the current level; item 3 keeps the tab
                                    // lists.
                                    loadLibrary(1, selectedLevel.getCid(), selectedLevel.getId(), 3);
                                }

                            } else {
                                // A failed result shows the server message as a toast only when it
                                // is not empty.
                                if (!TextUtils.isEmpty(serviceResult.getMessage())) {
                                    ToastUtils.show(serviceResult.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a network error only the progress dialog is dismissed.
                            getDialogManager().dismissDialog();
                        }
                    });
                }

                @Override
                public void onCancel() {
                    // Runs the interface's default cancel handling, then shows a toast.
                    ConfirmDialog.ConfirmDialogListener.super.onCancel();
                    ToastUtils.show(getString(R.string.vip_buy_tips_04));
                }
            });
        }

        public void onLoadMore() {
            // loadType is set before the null check, and nothing is fetched while no level has
            // been loaded.
            loadType = 2;
            if (selectedLevel == null) {
                return;
            }
            // Pre-increment requests the next page, e.g. page 1 becomes 2, with the current
            // level's filters.
            loadLibrary(++page, selectedLevel.getCid(), selectedLevel.getId(), 3);
        }

        public void onRefresh() {
            loadType = 1;
            if (selectedLevel == null) {
                return;
            }
            // Refresh reloads page 1 with the current filters and keeps the tabs.
            loadLibrary(1, selectedLevel.getCid(), selectedLevel.getId(), 3);

        }

        public void onGiveGoods() {
            Intent intent = new Intent(getContext(), GiveGoodsActivity.class);
            // The key "carName" carries the confirmation text built from the number; goodsId is
            // the number as a string and type is its rule level.
            String catName = getString(R.string.ensure_number) + selectedLibrary.getErbanNo() + "？";
            intent.putExtra("carName", catName);
            intent.putExtra("goodsId", selectedLibrary.getErbanNo() + "");
            intent.putExtra("type", selectedLibrary.getRuleLevel());
            intent.putExtra("from", "mall");
            getContext().startActivity(intent);
        }
    }
}
