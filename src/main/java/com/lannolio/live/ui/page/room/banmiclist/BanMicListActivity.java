/*
 * Lists the users whose mic is banned in the current room, 25 per page, with refresh and load
 * more. onCreate reads the current room, registers for EventBus and calls loadData(1). The binding
 * handler calls loadData again, with page 1 for refresh or page + 1 for load more, after setting
 * requestType so the shared callbacks know which kind of request finished. Results go into
 * BanMicListViewModel's micList and state flags, which the layout receives through the binding
 * config. An unban posts BanMicRefreshMessage, which reloads page 1.
 */
package com.lannolio.live.ui.page.room.banmiclist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannolio.live.R;
import com.lannolio.live.ui.base.BaseActivity;
import com.lannolio.live.ui.base.BindingConfig;
import com.pelridor.erban.BR;
import com.vellador.xxm.event.room.BanMicRefreshMessage;
import com.pelridor.erban.binding.BanMicListBinding;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;

import io.reactivex.SingleObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class BanMicListActivity extends BaseActivity {

    BanMicListViewModel viewModel;
    private RoomInfo roomInfo;

    /**
     * 0 means a first load or an error-view retry, 1 a refresh and 2 a load more; it goes back to
     * 0 after an error or a successful result.
     */
    private int requestType = 0;
    /**
     * Holds the last page loaded, so load more asks for page + 1.
     */
    private int page;

    /**
     * LiveData.setValue must run on the main thread, so loadData is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BanMicRefreshEvent(BanMicRefreshMessage banMicRefreshMessage){
        loadData(1);
    }

    /**
     * type is the page number to fetch. Any request still in flight is disposed first, so only the
     * latest call's callbacks run.
     */
    public void loadData(final int type) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        viewModel.repository.fetchBanMicList("" + roomInfo.getRoomId(), type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<List<BanMicBean>>>() {

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.log("RoomActivityActivity", ": e");
                        hideLoading();
                        // A failure only stops the indicator: page 1 sets loadingState and any
                        // later page sets refreshState.
                        if (type == 1) {
                            viewModel.loadingState.setValue(true);

                        } else {
                            viewModel.refreshState.setValue(true);
                        }
                        // The error view with a retry button replaces the list only on a first
                        // load; a failed refresh or load more keeps the rows already shown.
                        if (requestType == 0) {
                            showErrorView(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestType = 0;
                                    showLoading();
                                    loadData(1);
                                }
                            });
                            viewModel.emptyState.setValue(false);
                        }
                        requestType = 0;
                        getDialogManager().dismissDialog();
                        disposable.dispose();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        LogUtils.log("RoomActivityActivity", ":onSubscribe ");
                        BanMicListActivity.this.disposable = disposable;
                    }

                    @Override
                    public void onSuccess(ServiceResult<List<BanMicBean>> serviceResult) {
                        LogUtils.log("RoomActivityActivity", ":roomList ");
                        getDialogManager().dismissDialog();
                        hideLoading();
                        if (serviceResult.isSuccess()) {
                            // page moves only on success, so a failed load more retries the same
                            // page: with page 3, load more asks for 4, and after a failure the
                            // next attempt asks for 4 again.
                            page = type;
                            if (type == 1) {
                                viewModel.loadingState.setValue(true);

                            } else {
                                viewModel.refreshState.setValue(true);
                            }
                            // A page shorter than the page size of 25 means there are no more
                            // rows; for example, page 2 returning 10 rows marks the end.
                            if (serviceResult == null || serviceResult.getData() == null || serviceResult.getData().size() < 25) {
                                viewModel.endState.setValue(true);
                            }
                            // On refresh, an empty result still replaces micList with an empty list.
                            // Load more adds its page after the rows shown.
                            if (requestType == 0 && (serviceResult == null || serviceResult.getData() == null || serviceResult.getData().size() == 0)) {
                                showEmptyView();
                                viewModel.emptyState.setValue(false);
                                return;
                            } else if (type != 1 && viewModel.micList.getValue() != null && serviceResult.getData() != null) {
                                List<BanMicBean> rows = new ArrayList<>(viewModel.micList.getValue());
                                rows.addAll(serviceResult.getData());
                                viewModel.micList.setValue(rows);
                                viewModel.emptyState.setValue(true);
                            } else {
                                viewModel.micList.setValue(serviceResult.getData());
                                viewModel.emptyState.setValue(true);
                            }
                            requestType = 0;
                            disposable.dispose();
                        } else {
                            // Only a toast: the indicators, page and requestType keep their
                            // values.
                            showToast(serviceResult.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BanMicListBinding binding = (BanMicListBinding) getBinding2();
        // Read once here; loadData calls roomInfo.getRoomId() without a null check, and start()
        // opens this page only while a current room exists.
        roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        loadData(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the destroyed activity receives no further refresh
        // events.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected BindingConfig createBindingConfig() {
        BanMicAdapter adapter = new BanMicAdapter(this);
        BindingConfig bindingConfig = new BindingConfig(R.layout.activity_ban_mic_list, viewModel);
        // binding variable ids of the layout
        bindingConfig.addBindingParam(BR.click, new BanMicListHandler());
        bindingConfig.addBindingParam(BR.adapter, adapter);
        return bindingConfig;
    }

    @Override
    protected void beforeBinding() {
        viewModel = getViewModel(BanMicListViewModel.class);
    }
    public class BanMicListHandler {

        public void onLoadMore() {
            // Set before loadData so the callbacks append rows and skip the empty view.
            requestType = 2;
            loadData(page+1);
        }

        public void onRefresh() {
            requestType = 1;
            loadData(1);
        }

        public void onBack() {
            finish();
        }

    }

    public static void start(Context context){
        // Without a current room the list would have no room id to request, so nothing opens.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) return;
        Intent intent = new Intent(context, BanMicListActivity.class);
        context.startActivity(intent);
    }
}
