/*
 * Shows a paged list of items fetched with fetchFindRooms from FindViewModel's repository, marks
 * each one with attention 1 and stores the list in attentionItems. Each onResume shows loading and
 * requests page 1. The layout's bound AttentionListActions can refresh or ask for the next page.
 * The loadType field is written by those actions and read by the response callbacks, which decide
 * whether to replace or append, then reset it to 0. The callbacks report completion through
 * refreshDone, loadMoreDone and noMoreData. onPause clears disposables, disposing any request
 * still in flight so its callbacks never run.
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
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.StringCheckUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyAttentionFragment extends BaseFragment {
    /**
     * Advances only after a load-more returns items; first load and refresh request page 1 and set
     * this value back to 1 when their items arrive.
     */
    private int currentPage = 1;
    /**
     * Each request's Disposable is added in onSubscribe; clear() disposes them but leaves the
     * container usable for the requests started on the next resume.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    // 加载类型：0 初次加载，1 刷新，2 加载更多
    private int loadType = 0;
    /**
     * Assigned in initData; loadActivities and the item click listener dereference it without a
     * null check.
     */
    FindViewModel viewModel;

    /**
     * Inner class so its methods can write the fragment's loadType before the request starts; the
     * observer reads that value when the response arrives.
     */
    public class AttentionListActions {
        public void loadNextPage() {
            loadType = 2; // 加载更多
            // Example: after two successful load-mores currentPage is 3, so this requests page 4;
            // currentPage moves to 4 only if that page returns items.
            loadActivities(currentPage + 1); // 下一页
        }

        public void refresh() {
            loadType = 1; // 刷新
            loadActivities(1); // 重置为第一页
        }
    }

    @Override
    protected void initData() {
        viewModel = getFragmentViewModel(FindViewModel.class);
    }

    // 加载数据
    protected void loadActivities(int index) {
        // The request runs on the io scheduler and its callbacks on the main thread, which
        // setValue on the LiveData fields requires.
        viewModel.repository.fetchFindRooms(index)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<List<ActivityDetail>>>() {
                    @Override public void onSuccess(ServiceResult<List<ActivityDetail>> result) {
                        hideProgressBar();
                        // A failed result, null data or an empty list all take the else branch
                        // below.
                        if (result.isSuccess() && result.getData() != null && result.getData().size() > 0) {
                            List<ActivityDetail> itemList = result.getData();
                            for (int i = 0; i < itemList.size(); i++) {
                                itemList.get(i).setAttention(1);
                            }
                            // 没有更多数据的处理
                            if (itemList.size() < 10) {
                                viewModel.noMoreData.setValue(true);
                            } else if (loadType != 2) {
                                viewModel.noMoreData.setValue(false);
                            }
                            if (loadType == 2) {
                                viewModel.loadMoreDone.setValue(true);

                                // Appends to the list already stored and sets the same object
                                // again so observers are notified; an earlier first load or
                                // refresh must have stored a list here.
                                List<ActivityDetail> list = viewModel.attentionItems.getValue();
                                list.addAll(itemList);

                                viewModel.attentionItems.setValue(list);
                                currentPage++;
                                CallSiteLogger.debug("MyAttentionActivityFragment",": "+currentPage);
                            } else {
                                // First load and refresh replace the whole list, so stale items
                                // from later pages are dropped.
                                viewModel.attentionItems.setValue(itemList);
                                currentPage = 1;
                                viewModel.refreshDone.setValue(true);

                            }
                        } else {
                            // 初始化加载处理
                            if (loadType == 0 || loadType == 1) {
                                // The list already in attentionItems stays as it was; only the
                                // empty-content view is shown.
                                showNoDataContent();
                                viewModel.refreshDone.setValue(true);
                            } else {
                                // On an empty load-more both flags stop their indicators and
                                // currentPage is not advanced.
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
                        // Only a failed first load shows the error view; its retry runs with
                        // loadType already reset to 0, so it is treated as a first load again.
                        if (loadType == 0) {
                            showNetworkErrorContent(v -> {
                                showLoading();
                                loadActivities(1);
                            });
                        } else {
                            viewModel.refreshDone.setValue(true);
                            viewModel.loadMoreDone.setValue(true);
                        }

                        loadType = 0; // 重置加载类型
                    }
                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // loadType is 0 here (reset in onPause), so every resume replaces the list with page 1.
        showLoading();
        loadActivities(1);
    }

    @Override
    public void onPause() {
        disposables.clear();
        // Resetting here means an action whose response was disposed does not affect the reload on
        // the next resume.
        loadType = 0; // 重置加载类型
        super.onPause();
    }

    @Override
    protected BindingConfig getLayoutConfig() {
        BaseBindingAdapter attentionAdapter = new RoomActivityAdapter(getContext(), false);
        // The item is looked up in attentionItems by position instead of using the item argument;
        // type 1 opens the details page by id, any other type opens its url in a web view, and an
        // empty url does nothing.
        attentionAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<ActivityDetail>() {
            @Override
            public void onItemClick(ActivityDetail item, int position) {
                // 根据不同的条件（1、非1）来决定行为
                if (viewModel.attentionItems.getValue().get(position).getType()== 1) {
                    ActivityDetailsActivity.start(getContext(), viewModel.attentionItems.getValue().get(position).getId());

                } else {
                    if (StringCheckUtils.isNotEmpty(viewModel.attentionItems.getValue().get(position).getUrl()))
                        // 打开WebView
                        CommonWebViewActivity.start(getContext(), viewModel.attentionItems.getValue().get(position).getUrl());
                }
            }
        });
        BindingConfig bindingConfig = new BindingConfig(R.layout.fragment_activity_item, viewModel);
        // 数据绑定变量ID：5 点击处理，13 列表适配器
        bindingConfig.addBindingParam(BR.click, new AttentionListActions());
        bindingConfig.addBindingParam(BR.listAdapter, attentionAdapter);
        return bindingConfig;
    }

}
