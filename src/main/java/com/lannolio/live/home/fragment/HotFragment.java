/*
 * Shows the home feed of rooms fetched page by page through RecommendViewModel's repository.
 * onViewCreated loads page 1, and the HotListHandler bound to the layout loads the next page or
 * refreshes. Each response is handled on the main thread. A successful page 1 replaces rooms and
 * later pages are appended, and flags on the view model tell the layout to stop refreshing or
 * loading and whether the last page was short. Subscriptions are collected in one
 * CompositeDisposable and cleared when the view is destroyed.
 */
package com.lannolio.live.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.lannolio.live.R;
import com.lannolio.live.home.viewmodel.RecommendViewModel;
import com.lannolio.live.ui.base.BaseFragment;
import com.lannolio.live.ui.base.BindingConfig;
import com.lannolio.live.ui.page.home.adapter.HotListAdapter;
import com.pelridor.erban.BR;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.home.HomeInfo;
import com.zalbevia.home.HomeRoom;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class HotFragment extends BaseFragment {

    private RecommendViewModel hotModel;
    /**
     * Holds the page most recently requested; onError rolls it back when that page fails.
     */
    private int page;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private void loadRooms(int page) {
        // Recorded before the request starts, so a second call made before the response arrives
        // already builds on this page.
        this.page = page;
        hotModel.repository.fetchHomeInfo(page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<HomeInfo>>() {
                    @Override
                    public void onSuccess(ServiceResult<HomeInfo> result) {
                        CallSiteLogger.debug("HotFragment", "onSuccess: size="
                                + (result.getData() != null && result.getData().listRoom != null
                                ? result.getData().listRoom.size() : 0)
                                + ",page=" + page);
                        // Rooms change only for a successful result with a non-null list; an
                        // unsuccessful result still reaches the flags below.
                        if (result.isSuccess() && result.getData() != null && result.getData().listRoom != null) {
                            List<HomeRoom> data = hotModel.rooms.getValue();
                            // Page 1, or no current list, replaces the rooms and sets showMore to
                            // false; later pages are appended in place, and the same list is set
                            // again to notify observers.
                            if (data == null || page == 1) {
                                hotModel.rooms.setValue(result.getData().listRoom);
                                hotModel.showMore.setValue(false);
                            } else {
                                data.addAll(result.getData().listRoom);
                                hotModel.rooms.setValue(data);
                            }
                            CallSiteLogger.info("HotFragment", ":size= " + result.getData().listRoom.size());
                            // Fewer than 12 rooms sets showError, e.g. a page of 7.
                            if (result.getData().listRoom.size() < 12) {
                                CallSiteLogger.info("HotFragment", "fffff: ");
                                hotModel.showError.setValue(true);
                            }
                        }
                        // Page 1 sets showRefresh and later pages set showEmpty, whether or not
                        // the result succeeded.
                        if (page == 1) {
                            hotModel.showRefresh.setValue(true);
                        } else {
                            hotModel.showEmpty.setValue(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CallSiteLogger.debug("HotFragment", "Throwable: e=" + e);
                        // Rolls back only if this page is still the latest request. If page 3
                        // fails while page is 3, page becomes 2; if a refresh has since set page
                        // to 1, it is left alone.
                        if (page > 1 && HotFragment.this.page == page) {
                            HotFragment.this.page = page - 1;
                        }
                        if (page == 1) {
                            hotModel.showRefresh.setValue(true);
                        } else {
                            hotModel.showEmpty.setValue(true);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is kept so the request is cancelled when the view is destroyed.
                        disposables.add(d);
                        CallSiteLogger.info("HotFragment", ": onSubscribe");
                    }
                });
    }

    @Override
    protected void initData() {
        hotModel = getFragmentViewModel(RecommendViewModel.class);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the first page as soon as the view exists.
        loadRooms(1);
    }

    @Override
    public void onDestroyView() {
        // clear disposes every pending request but leaves the CompositeDisposable usable, so loads
        // after a recreated view can still be added.
        disposables.clear();
        super.onDestroyView();
    }


    @Override
    protected BindingConfig getLayoutConfig() {
        BindingConfig bindingConf = new BindingConfig(R.layout.fragment_hot, hotModel);
        bindingConf.addBindingParam(BR.click, new HotListHandler());
        bindingConf.addBindingParam(BR.adapter, new HotListAdapter(getContext()));
        return bindingConf;
    }


    public class HotListHandler {
        public void loadNextPage() {
            // page holds the last requested page, less a next page that failed, so this asks for
            // the next one and retries a failed next page.
            loadRooms(page + 1);
        }

        public void refresh() {
            // Page 1 replaces the whole list and resets page to 1.
            loadRooms(1);
        }
    }
}
