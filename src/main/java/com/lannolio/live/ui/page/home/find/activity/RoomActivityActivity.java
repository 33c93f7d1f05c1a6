/*
 * Lists activities ten at a time from viewModel.repository.fetchCountryRooms into
 * viewModel.recommendedItems for the data-bound layout. RoomActionHandler starts refreshes and
 * load-mores, and sets loadState so the callbacks know how to react to empty or failed results.
 * Only one request runs at a time, because loadRoomList disposes any pending subscription before
 * starting another. Tapping an item opens its detail page when its type is 1; otherwise it opens
 * the item's URL in a web view.
 */
package com.lannolio.live.ui.page.home.find.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lannolio.live.R;
import com.lannolio.live.find.viewmodel.FindViewModel;
import com.lannolio.live.ui.base.BaseActivity;
import com.lannolio.live.ui.base.BaseBindingAdapter;
import com.lannolio.live.ui.base.BindingConfig;
import com.lannolio.live.ui.page.home.allevent.ReleaseActivityActivity;
import com.lannolio.live.ui.page.home.allevent.RoomAllEventActivity;
import com.lannolio.live.ui.page.home.find.adapter.RoomActivityAdapter;
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.pelridor.erban.BR;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.pelridor.erban.binding.RoomActivityBinding;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.util.util.StringCheckUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RoomActivityActivity extends BaseActivity {

    FindViewModel viewModel;
    /**
     * page holds the page most recently loaded. loadState is 0 for a normal load, 1 for refresh
     * and 2 for load more.
     */
    private int page;
    private int loadState = 0;

    public class RoomActionHandler {

        public void onBack() {
            finish();
        }

        public void onLoadMore() {
            loadState = 2;
            // page only advances on success, so after a failed load-more this asks for the same
            // next page again. For example, with page 2 loaded it requests 3.
            loadRoomList(page + 1);
        }


        public void openAllEvents() {
            RoomAllEventActivity.Companion.start(RoomActivityActivity.this);
        }

        public void onRefresh() {
            // loadState 1 keeps an empty or failed refresh from replacing the screen with the
            // empty or error view.
            loadState = 1;
            loadRoomList(1);
        }

        public void openRelease() {
            ReleaseActivityActivity.start(RoomActivityActivity.this);
        }
    }

    public void loadRoomList(int pageNumber) {
        // Cancelling the earlier request first keeps a slow response for another page from landing
        // after this one, such as a pending load-more being overtaken by a refresh.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        viewModel.repository.fetchCountryRooms(pageNumber, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ActivityDetail>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        CallSiteLogger.info("RoomActivityActivity", ":onSubscribe ");
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(List<ActivityDetail> roomList) {
                        CallSiteLogger.info("RoomActivityActivity", ":roomList ");
                        // Recorded only here, so page reflects the last page that actually
                        // arrived.
                        page = pageNumber;
                        getDialogManager().dismissDialog();
                        hideLoading();
                        if (pageNumber == 1) {
                            viewModel.refreshDone.setValue(true);
                        } else {
                            viewModel.loadMoreDone.setValue(true);
                        }

                        //数据不够设置不能加载更多
                        if (roomList == null || roomList.size() < 10) {
                            viewModel.noMoreData.setValue(true);
                        } else {
                            viewModel.noMoreData.setValue(false);
                        }


                        // Only an empty normal load shows the empty view and returns early. An
                        // empty refresh or load-more falls through to the list update.
                        if (loadState == 0 && (roomList == null || roomList.size() == 0)) {
                            showEmptyView();
                            viewModel.errorVisible.setValue(false);
                            return;
                        } else {
                            List<ActivityDetail> roomBeans = viewModel.recommendedItems.getValue();
                            // Later pages are appended to the current list and set again; page 1
                            // replaces the list.
                            if (roomBeans != null && pageNumber != 1) {
                                roomBeans.addAll(roomList);
                                viewModel.recommendedItems.setValue(roomBeans);

                            } else {
                                viewModel.recommendedItems.setValue(roomList);
                                viewModel.emptyVisible.setValue(true);
                            }

                            viewModel.errorVisible.setValue(true);
                        }
                        loadState = 0;
                        disposable.dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        CallSiteLogger.info("RoomActivityActivity", ": e");
                        hideLoading();
                        if (pageNumber == 1) {
                            viewModel.refreshDone.setValue(true);
                        } else {
                            viewModel.loadMoreDone.setValue(true);
                        }
                        // Only a failed normal load shows the full error view, and its retry
                        // resets loadState and reloads page 1 behind a spinner. A failed refresh
                        // or load-more just ends its indicator above.
                        if (loadState == 0) {
                            showErrorView(v -> {
                                loadState = 0;
                                showLoading();
                                loadRoomList(1);
                            });
                            viewModel.errorVisible.setValue(false);
                        }

                        loadState = 0;
                        getDialogManager().dismissDialog();
                        disposable.dispose();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoomActivityBinding bindingActivity = (RoomActivityBinding) getBinding();


        // The first load runs with loadState 0, so an empty or failed result shows the full-page
        // empty or error view.
        loadRoomList(1);

        setStatusBar();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected BindingConfig createBindingConfig() {
        BaseBindingAdapter adapter = new RoomActivityAdapter(this, true);
        // Items of type 1 open their detail page by id. Any other type opens its URL in a web
        // view, or does nothing when the URL is empty.
        adapter.setOnItemClickListener((item, pos) -> {
            if (viewModel.recommendedItems.getValue().get(pos).getType() == 1) {
                ActivityDetailsActivity.start(RoomActivityActivity.this, viewModel.recommendedItems.getValue().get(pos).getId());
            } else {
                if (StringCheckUtils.isNotEmpty(viewModel.recommendedItems.getValue().get(pos).getUrl())) {
                    CommonWebViewActivity.start(RoomActivityActivity.this, viewModel.recommendedItems.getValue().get(pos).getUrl());
                }
            }
        });
        BindingConfig bindingConfig = new BindingConfig(R.layout.activity_room_activity, viewModel);
        bindingConfig.addBindingParam(BR.click, new RoomActionHandler());
        bindingConfig.addBindingParam(21, adapter);
        return bindingConfig;
    }

    @Override
    protected void beforeBinding() {
        viewModel = getViewModel(FindViewModel.class);
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, RoomActivityActivity.class);
        context.startActivity(intent);
    }
}
