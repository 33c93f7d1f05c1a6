/*
 * Lists rooms for the country code kept in the activity-scoped CountryViewModel, 25 per page.
 * initView reads the code and loads page 1, and the RoomListHandler bound to the layout triggers
 * refresh and load-more. loadRooms cancels any request still running, fetches off the main thread
 * and, on the main thread, sets view-model state flags and replaces or appends the room list.
 * loadState records which kind of load started the request and decides whether an empty or failed
 * result shows a full-page placeholder. Hiding the fragment clears the list, and showing it again
 * reloads page 1.
 */
package com.lannolio.live.home.fragment;

import android.text.TextUtils;

import com.lannolio.live.R;
import com.lannolio.live.home.viewmodel.CountryViewModel;
import com.lannolio.live.home.viewmodel.HomeViewModel;
import com.lannolio.live.ui.base.BaseBindingAdapter;
import com.lannolio.live.ui.base.BaseFragment;
import com.lannolio.live.ui.base.BindingConfig;
import com.lannolio.live.ui.page.home.adapter.FindListAdapter;
import com.lannolio.live.utils.RoomRouter;
import com.pelridor.erban.BR;
import com.vellador.xxm.model.CountryInfo;
import com.vellador.xxm.model.CountryManager;
import com.vellador.xxm.ui.MainActivity;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.zalbevia.home.HomeRoom;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CountryRoomListFragment extends BaseFragment {

    /**
     * Last page that loaded successfully, written only in onSuccess, so loadMore requests the page
     * after it.
     */
    private int page;
    private String mCountryCode;
    private HomeViewModel countryRoomModel;
    private CountryViewModel homeModel;

    private int loadState = 0; //0表示首次加载，1表示刷新加载，2表示加载更多
    /**
     * Subscription of the request in flight, kept so a new load or onDestroy can cancel it.
     */
    private Disposable disposable;


    @Override
    protected void initData() {
        countryRoomModel = getFragmentViewModel(HomeViewModel.class);
        homeModel = getActivityViewModel(CountryViewModel.class);

    }

    @Override
    protected void initView() {
        // An empty or null keyword skips loading entirely, leaving the screen without a request or
        // progress dialog.
        mCountryCode = homeModel.keyword.get();
        CallSiteLogger.info("CountryRoomListFragment", ":loadInitData,mCountryCode= " + mCountryCode);
        if (!TextUtils.isEmpty(mCountryCode)) {
            @SuppressWarnings("ConstantConditions") CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(mCountryCode);
            countryRoomModel.countryInfo.set(countryInfo);
            // The progress dialog is closed in onSuccess or onError of the request started below.
            getDialogManager().showProgressDialog(getActivity(), getString(R.string.loading_toast_02));
            hideStatusViews();
            loadRooms(1);
        }
    }



    public void loadRooms(final int page) {
        // Stored only when the request succeeds, so loadMore builds on the page last loaded.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Asks for 25 rooms per page; the success path compares the result size against this same
        // 25.
        countryRoomModel.repository
                .fetchRoomsByCountry(page, mCountryCode, 25)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<HomeRoom>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        CallSiteLogger.info("CountryRoomListFragment", ":onSubscribe ");
                        // Stored as soon as the request starts, so a later loadRooms or onDestroy
                        // can dispose it.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(List<HomeRoom> homeRoomList) {
                        CallSiteLogger.info("CountryRoomListFragment", ":roomList ");
                        CountryRoomListFragment.this.page = page;
                        getDialogManager().dismissDialog();
                        hideProgressBar();
                        // Page 1 answers set followState and later pages set refreshState,
                        // whatever the list contains.
                        if (page == 1) {
                            countryRoomModel.followState.setValue(true);
                        } else {
                            countryRoomModel.refreshState.setValue(true);
                        }
                        // A short page sets emptyState, e.g. 10 rooms, while the 10 rooms are
                        // still shown below.
                        if (homeRoomList == null || homeRoomList.size() < 25) {
                            countryRoomModel.emptyState.setValue(true);
                        }
                        //表示第一次加载没有数据
                        if (loadState == 0 && (homeRoomList == null || homeRoomList.size() == 0)) {
                            // Only the first load shows the no-data view, and returning here skips
                            // notifyUiChange, so the list is left as it was.
                            showNoDataContent();
                            //表示data没数据
                            countryRoomModel.moreState.setValue(false);
                            return;
                        }
                        notifyUiChange(homeRoomList, page);
                        // Resetting loadState means any later load counts as a first load until
                        // refresh or loadMore sets it again.
                        loadState = 0;
                        disposable.dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        CallSiteLogger.info("CountryRoomListFragment", ": e");
                        hideProgressBar();
                        if (page == 1) {
                            countryRoomModel.followState.setValue(true);
                        } else {
                            countryRoomModel.refreshState.setValue(true);
                        }
                        // Only a first load replaces the screen with the network-error view; after
                        // a refresh or load-more failure the current list stays, and page is
                        // unchanged, so the next loadMore asks for the same page again.
                        if (loadState == 0) {
                            showNetworkErrorContent(v -> {
                                // The retry handler loads page 1 again as a first load.
                                loadState = 0;
                                showLoading();
                                loadRooms(1);
                            });
                            //表示错误，data没数据
                            countryRoomModel.moreState.setValue(false);
                        }
                        loadState = 0;
                        getDialogManager().dismissDialog();
                        disposable.dispose();
                    }
                });
    }

    /**
     * Page 1, or no current list, replaces the data and sets errorState; later pages are appended
     * to the existing list in place, e.g. 25 rooms plus a second page of 25 gives 50. Setting the
     * same list object again makes observers see the change.
     */
    private void notifyUiChange(List<HomeRoom> list, int page) {
        List<HomeRoom> data = countryRoomModel.homeRooms.getValue();
        if (data == null || page == 1) {
            countryRoomModel.homeRooms.setValue(list);
            countryRoomModel.errorState.setValue(true);
        } else {
            data.addAll(list);
            countryRoomModel.homeRooms.setValue(data);
        }
        countryRoomModel.moreState.setValue(true);
    }


    @Override
    public void onDestroy() {
        // Cancels a request still running, so its callbacks do not touch a fragment that is being
        // destroyed.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        CallSiteLogger.info("CountryRoomListFragment", ":hidden= " + hidden);
        if (!hidden) {
            initView();
        } else {
            List<HomeRoom> list = countryRoomModel.homeRooms.getValue();
            if (list != null) {
                list.clear();
                countryRoomModel.homeRooms.setValue(list);
                countryRoomModel.loadingState.setValue(true);
            }
            getDialogManager().dismissDialog();
        }
    }

    @Override
    protected BindingConfig getLayoutConfig() {
        // Tapping a room opens it through RoomRouter with the room's uid and avatar.
        BaseBindingAdapter mAdapter = new FindListAdapter(this.getContext());
        mAdapter.setOnItemClickListener((BaseBindingAdapter.OnItemClickListener<HomeRoom>) (item, pos) -> {
            RoomRouter.INSTANCE.openRoom(getContext(), item.getUid(), item.getAvatar());
        });
        BindingConfig bindingConfig = new BindingConfig(R.layout.country_room_list_fragment, countryRoomModel);
        // The layout calls refresh and loadMore on this handler through the BR.click variable.
        bindingConfig.addBindingParam(BR.click, new RoomListHandler());
        bindingConfig.addBindingParam(BR.listAdapter, mAdapter);
        return bindingConfig;
    }


    //回调类
    public class RoomListHandler {

        public void onBackPressed() {
            MainActivity activity = (MainActivity) getActivity();
        }

        /**
         * Marks the load as load-more, so an empty or failed result does not replace the current
         * list with a placeholder.
         */
        public void loadMore() {
            loadState = 2;
            loadRooms(page + 1);
        }

        /**
         * Marks the load as a refresh, which replaces the list with page 1 without showing the
         * first-load placeholders.
         */
        public void refresh() {
            loadState = 1;
            loadRooms(1);
        }
    }
}
