/*
 * Shows the current user's released activities page by page. Pages are fetched through
 * viewModel.repository.fetchHotRooms and merged into viewModel.releaseItems, which the data-bound
 * layout renders. pageIndex and loadState are shared between the binding handler, which starts
 * loads, and the request callbacks, which use them to decide whether to replace or append and
 * which done flag to raise. A sticky ReleaseSuccessEvent resets paging to page 1, and every
 * request is collected in disposables so onDestroy can cancel it.
 */
package com.lannolio.live.ui.page.home.find.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lannolio.live.R;
import com.lannolio.live.module.find.activity.model.event.ReleaseSuccessEvent;
import com.lannolio.live.find.viewmodel.FindViewModel;
import com.lannolio.live.ui.base.BaseActivity;
import com.lannolio.live.ui.base.BaseBindingAdapter;
import com.lannolio.live.ui.base.BindingConfig;
import com.lannolio.live.ui.page.home.allevent.ReleaseActivityActivity;
import com.lannolio.live.ui.page.home.find.adapter.MyRoomActivityAdapter;
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.pelridor.erban.BR;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyReleaseActivityActivity extends BaseActivity {

    FindViewModel viewModel;
    /**
     * pageIndex is the page last requested. loadState is 2 while a load-more is pending, and every
     * callback resets it to 0.
     */
    private int pageIndex = 1;
    private int loadState = 0;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Sticky, so a release event posted before registration is still delivered once register runs
     * in onCreate. The list is emptied before page 1 is requested.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ReleaseSuccessfulEven(ReleaseSuccessEvent event) {
        /*** 发布房间  返回刷新信息  ****/
        viewModel.releaseItems.setValue(new ArrayList<>());
        pageIndex = 1;
        loadReleaseList(pageIndex);
    }

    protected void loadReleaseList(int pageNumber) {
        viewModel.repository.fetchHotRooms(pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new SingleObserver<ServiceResult<List<ActivityDetail>>>() {

                    @Override
                    public void onSuccess(ServiceResult<List<ActivityDetail>> ret) {
                        hideLoading();
                        // Only a successful, non-empty page changes the list. A page with fewer
                        // than 10 items sets noMoreData; for example, 7 items ends paging.
                        if (ret.isSuccess() && ret.getData() != null && ret.getData().size() > 0) {
                            if (pageIndex == 1) {
                                viewModel.refreshDone.setValue(true);
                            } else {
                                viewModel.loadMoreDone.setValue(true);
                            }
                            List<ActivityDetail> roomList = ret.getData();
                            viewModel.noMoreData.setValue(roomList.size() < 10);


                            List<ActivityDetail> roomBeans = viewModel.releaseItems.getValue();
                            // Pages after the first are appended to the existing list and set
                            // again so observers see the change; page 1 replaces the list.
                            if (roomBeans != null && pageIndex != 1) {
                                roomBeans.addAll(roomList);
                                viewModel.releaseItems.setValue(roomBeans);

                            } else {
                                viewModel.releaseItems.setValue(roomList);
                                viewModel.emptyVisible.setValue(true);
                            }

                            viewModel.errorVisible.setValue(true);

                            loadState = 0;

                        } else if (loadState == 0 || loadState == 1) {
                            showEmptyView();
                        } else {
                            viewModel.refreshDone.setValue(true);
                            viewModel.loadMoreDone.setValue(true);
                        }
                        loadState = 0;
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // A failed normal load shows a full error view, whose retry reloads page 1
                        // behind a spinner.
                        if (loadState == 0) {
                            showErrorView(v -> {
                                showLoading();
                                loadReleaseList(1);
                            });

                        } else {
                            // A failed load-more steps pageIndex back: if page 3 fails it returns
                            // to 2, and the next load-more asks for 3 again.
                            if (loadState == 2) {
                                pageIndex--;
                            }
                            viewModel.refreshDone.setValue(true);
                            viewModel.loadMoreDone.setValue(true);
                        }
                        loadState = 0;

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Collected so onDestroy can dispose a pending request and stop its
                        // callbacks from touching the view model after the screen is gone.
                        disposables.add(d);
                    }
                });

    }

    /**
     * Bound into the layout as BR.click, so its methods run from view bindings.
     */
    public class ReleaseActionHandler {

        public void onBack() {
            finish();
        }

        public void onLoadMore() {
            // loadState is set before the request so the callbacks treat this load as a load-more.
            loadState = 2;
            pageIndex++;
            loadReleaseList(pageIndex);
        }


        /**
         * Resets to page 1 so onSuccess replaces the list instead of appending. loadState is left
         * as it is.
         */
        public void onRefresh() {
            pageIndex = 1;
            loadReleaseList(pageIndex);
        }


        public void onPublish() {
            ReleaseActivityActivity.start(MyReleaseActivityActivity.this);
        }

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyReleaseActivityActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        showLoading();
        loadReleaseList(1);

    }

    @Override
    protected void onDestroy() {
        // Disposing and unregistering pair with the subscriptions and the EventBus registration
        // made from onCreate.
        super.onDestroy();
        disposables.dispose();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    protected BindingConfig createBindingConfig() {
        BaseBindingAdapter adapter = new MyRoomActivityAdapter(this);
        // Item clicks read releaseItems at the tapped position. Review status 2 opens the details;
        // status 1 shows the first tip, and any other status shows the second.
        adapter.setOnItemClickListener((item, pos) -> {
            if (viewModel.releaseItems.getValue().get(pos).getReviewStatus() == 2) {
                ActivityDetailsActivity.start(MyReleaseActivityActivity.this, viewModel.releaseItems.getValue().get(pos).getId());
            } else {
                showToast(getString(
                        viewModel.releaseItems.getValue().get(pos).getReviewStatus() == 1 ? R.string.room_bg_cus_tips_01 : R.string.room_bg_cus_tips_02));
            }

        });
        BindingConfig bindingConfig = new BindingConfig(R.layout.activity_activity_release, viewModel);
        bindingConfig.addBindingParam(BR.click, new ReleaseActionHandler());
        bindingConfig.addBindingParam(BR.listAdapter, adapter);

        return bindingConfig;
    }

    @Override
    protected void beforeBinding() {
        viewModel = getViewModel(FindViewModel.class);
    }
}
