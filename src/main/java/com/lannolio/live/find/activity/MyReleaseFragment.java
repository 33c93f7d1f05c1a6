/*
 * Shows a paged list of items fetched with fetchHotRooms from FindViewModel's repository and keeps
 * it in releaseItems. Each onResume shows loading and requests page 1. The bound
 * ReleaseListActions can refresh or ask for the next page. The loadType field is set by those
 * actions and read and reset by the response callbacks, which decide whether the result replaces
 * or extends the list. Disposables are cleared only in onDestroyView, so a request started before
 * a pause can still deliver its result.
 */
package com.lannolio.live.find.activity;

import android.os.Bundle;

import com.lannolio.live.R;
import com.lannolio.live.find.viewmodel.FindViewModel;
import com.lannolio.live.ui.base.BaseBindingAdapter;
import com.lannolio.live.ui.base.BaseFragment;
import com.lannolio.live.ui.base.BindingConfig;
import com.lannolio.live.ui.page.home.find.activity.ActivityDetailsActivity;
import com.lannolio.live.ui.page.home.find.adapter.RoomActivityAdapter;
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.pelridor.erban.BR;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyReleaseFragment extends BaseFragment {
    /**
     * Advances only after a load-more returns items; first load and refresh request page 1 and
     * set it back to 1 when they return items.
     */
    private int currentPage = 1;
    // 加载类型：0 初次加载，1 刷新，2 加载更多
    private int loadType = 0;
    /**
     * Assigned in initData; loadReleases and the click listener use it without a null check.
     */
    FindViewModel viewModel;
    /**
     * Holds each request's Disposable from onSubscribe until onDestroyView clears them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Inner class so setting loadType before the request reaches the observer that merges the
     * result.
     */
    public class ReleaseListActions {

        public void loadNextPage() {
            loadType = 2; // 加载更多
            // Example: with currentPage 1 this requests page 2, and currentPage becomes 2 only if
            // that page returns items.
            loadReleases(currentPage + 1); // 下一页
        }

        public void refresh() {
            loadType = 1; // 刷新
            loadReleases(1); // 重置为第一页
        }
    }

    @Override
    protected void initData() {
        viewModel = getFragmentViewModel(FindViewModel.class);
    }

    // 加载数据
    protected void loadReleases(int index) {
        // The network call runs on the io scheduler and callbacks on the main thread, as setValue
        // on LiveData requires.
        viewModel.repository.fetchHotRooms(index)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<List<ActivityDetail>>>() {
                    @Override public void onSuccess(ServiceResult<List<ActivityDetail>> result) {
                        hideProgressBar();
                        // Unsuccessful results, null data and empty pages all go to the else
                        // branch.
                        if (result.isSuccess() && result.getData() != null && result.getData().size() > 0) {
                            List<ActivityDetail> itemList = result.getData();
                            // 没有更多数据的处理
                            if (itemList.size() < 10) {
                                viewModel.noMoreData.setValue(true);
                            } else if (loadType != 2) {
                                viewModel.noMoreData.setValue(false);
                            }
                            if (loadType == 2) {
                                viewModel.loadMoreDone.setValue(true);

                                // Extends the list already held and sets it again to notify
                                // observers; a first load or refresh must have stored a list
                                // first.
                                List<ActivityDetail> list = viewModel.releaseItems.getValue();
                                list.addAll(itemList);

                                viewModel.releaseItems.setValue(list);
                                currentPage++;
                                CallSiteLogger.debug("MyAttentionActivityFragment",": "+currentPage);
                            } else {
                                // First load and refresh replace the list and put paging back at
                                // page 1.
                                viewModel.releaseItems.setValue(itemList);
                                currentPage = 1;
                                viewModel.refreshDone.setValue(true);

                            }
                        } else {
                            // 初始化加载处理
                            if (loadType == 0 || loadType == 1) {
                                // An empty first page shows the no-data view but keeps any list
                                // already in releaseItems.
                                showNoDataContent();
                                viewModel.refreshDone.setValue(true);
                            } else {
                                // An empty load-more stops both indicators and leaves currentPage
                                // where it was.
                                viewModel.refreshDone.setValue(true);
                                viewModel.loadMoreDone.setValue(true);
                            }
                        }
                        loadType = 0; // 重置加载类型
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressBar();
                        // Only a failed first load shows the error view; its retry reloads page 1
                        // as a first load, because loadType is already 0.
                        if (loadType == 0) {
                            showNetworkErrorContent(v -> {
                                showLoading();
                                loadReleases(1);
                            });
                        } else {
                            viewModel.refreshDone.setValue(true);
                            viewModel.loadMoreDone.setValue(true);
                        }
                        // Reset so the next response is treated as a first load unless an action
                        // sets it again.
                        loadType = 0; // 重置加载类型
                    }
                });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoading();
        // Each resume reloads page 1, replacing the list held in releaseItems.
        loadReleases(1);
    }

    @Override
    protected BindingConfig getLayoutConfig() {

        BaseBindingAdapter myRoomAdapter = new RoomActivityAdapter(getContext(), false);
        // Reads the item from releaseItems by position; review status 2 opens its details, status
        // 1 shows the first tip string and any other status the second.
        myRoomAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<ActivityDetail>() {
            @Override
            public void onItemClick(ActivityDetail item, int position) {
                // 审核状态为2时打开详情，否则按审核状态提示
                if (viewModel.releaseItems.getValue().get(position).getReviewStatus() == 2) {
                    ActivityDetailsActivity.start(getContext(), viewModel.releaseItems.getValue().get(position).getId());

                } else {
                    showToast(getString(
                            viewModel.releaseItems.getValue().get(position).getReviewStatus() == 1 ?
                            R.string.room_bg_cus_tips_01:
                            R.string.room_bg_cus_tips_02
                    ));
                }
            }
        });

        BindingConfig bindingConfig = new BindingConfig(R.layout.fragment_activity_release_item, viewModel);
        // 数据绑定变量ID：5 点击处理，13 列表适配器
        bindingConfig.addBindingParam(BR.click, new ReleaseListActions());
        bindingConfig.addBindingParam(BR.listAdapter, myRoomAdapter);
        return bindingConfig;
    }

}
