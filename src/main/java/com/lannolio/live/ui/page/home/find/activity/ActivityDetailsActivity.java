/*
 * Shows one event's details with a paged list of its subscribers. From here the user can subscribe
 * or unsubscribe, open the event's room, invite friends or open a subscriber's profile. The event
 * id comes from the aid extra. onCreate loads page 1, load-more moves the page counter forward,
 * and requestDetail replaces the list on page 1 or appends to it on later pages. Both requests
 * store their Disposable in the shared disposable field, and requestDetail disposes a
 * still-running one before it starts. A successful subscription toggle flips the attention flag,
 * broadcasts it through EventBus and reloads from page 1.
 */
package com.lannolio.live.ui.page.home.find.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.lannolio.live.R;
import com.lannolio.live.event2.ActivityAttentionEvent;
import com.lannolio.live.find.viewmodel.FindViewModel;
import com.lannolio.live.ui.base.BaseActivity;
import com.lannolio.live.ui.base.BaseBindingAdapter;
import com.lannolio.live.ui.base.BindingConfig;
import com.lannolio.live.ui.page.home.find.adapter.SupporterListAdapter;
import com.lannolio.live.ui.page.home.find.bean.FindAttentionBean;
import com.lannolio.live.ui.page.me.UserInfoActivity;
import com.lannolio.live.ui.page.room.event.AttentionToggledEvent;
import com.lannolio.live.utils.RoomRouter;
import com.pelridor.erban.BR;
import com.vellador.xxm.utils.ToastUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelridor.erban.binding.ActivityDetailBinding;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.DateUtil;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityDetailsActivity extends BaseActivity {
   private ActivityDetailBinding detailBinding;

    /**
     * 0 when the aid extra is missing; onSubscribeClick refuses to act on 0.
     */
    private int activityId;
    /**
     * 1-based page of the subscriber list. requestDetail's success path reads this field, not its
     * pageNo argument, to decide between replacing and appending.
     */
    private int page = 1;
    /**
     * Set back to 0 by every success, error and retry. onError shows the retry view only while it
     * is 0.
     */
    private int pendingRetry = 0;
    FindViewModel viewModel;
    private SupporterListAdapter attentionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailBinding= (ActivityDetailBinding) getBinding2();
        // The banner is made square, with each side equal to the screen width minus 20dp: a
        // 1080px-wide screen at density 3 gives a 1020px square.
        int screenWidth = ScreenUtil.getScreenWidth(this);
        int contentWidth = screenWidth - ScreenUtil.dip2px(20);
        ViewGroup.LayoutParams bannerLayoutParams = detailBinding.bannerImage.getLayoutParams();
        bannerLayoutParams.width = contentWidth;
        bannerLayoutParams.height = contentWidth;
        detailBinding.bannerImage.setLayoutParams(bannerLayoutParams);
        activityId = getIntent().getIntExtra("aid", 0);
        page = 1;
        requestDetail(activityId, page);
    }

    @Override
    protected void beforeBinding() {
        viewModel = getViewModel(FindViewModel.class);

    }

    @Override
    protected BindingConfig createBindingConfig() {
        // Tapping a subscriber opens that user's profile by uid.
        attentionAdapter = new SupporterListAdapter(this);
        attentionAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<FindAttentionBean.AttentionInfo2.AttentionUser>() {
            @Override
            public void onItemClick(FindAttentionBean.AttentionInfo2.AttentionUser item, int position) {
                UserInfoActivity.start(ActivityDetailsActivity.this, item.getUid());
            }
        });
        BindingConfig bindingConfig = new BindingConfig(R.layout.activity_activity_details, viewModel);
        // data binding variable ids of the click handler and the adapter
        bindingConfig.addBindingParam(BR.click, new ActivityDetailsListener());
        bindingConfig.addBindingParam(BR.listAdapter, attentionAdapter);
        return bindingConfig;
    }

    public class ActivityDetailsListener {
        public void onBackClick() {
            finish();
        }

        public void onLoadMore() {
            // page moves forward before the request, so the success path sees page != 1 and
            // appends.
            page++;
            requestDetail(activityId, page);

        }

        public String formatStartTime(long startTime) {
            return DateUtil.format(startTime, "yyyy-MM-dd HH:mm:ss");
        }

        public void onShareClick() {

            // Does nothing while the loaded detail has no event. Otherwise it opens the event's
            // room using the room uid and image.
            if (viewModel.activityInfo.getValue().getActivity() == null) {
                return;
            }
            RoomRouter.INSTANCE.openRoom(ActivityDetailsActivity.this, viewModel.activityInfo.getValue().getActivity().getRoomUid(), viewModel.activityInfo.getValue().getActivity().getRoomImage());

        }

        public void onInviteClick() {
            // Without the event, its image or its title, a retry toast is shown instead. Otherwise
            // image, title, start time, number and id are handed to the friend list for inviting.
            if (viewModel.activityInfo.getValue().getActivity() != null
                    && viewModel.activityInfo.getValue().getActivity().getImage() != null
                    && viewModel.activityInfo.getValue().getActivity().getTitle() != null
                    && formatStartTime(viewModel.activityInfo.getValue().getActivity().getStartTime()) != null
                    && viewModel.activityInfo.getValue().getActivity().getErbanNo() + "" != null
                    && viewModel.activityInfo.getValue().getActivity().getId() + "" != null) {

                String image = viewModel.activityInfo.getValue().getActivity().getImage();

                String title = viewModel.activityInfo.getValue().getActivity().getTitle();

                long startTiem = viewModel.activityInfo.getValue().getActivity().getStartTime();

                int erbanNo = viewModel.activityInfo.getValue().getActivity().getErbanNo();

                int activityId = viewModel.activityInfo.getValue().getActivity().getId();

                FriendListActivity.start(ActivityDetailsActivity.this, image, title, startTiem, erbanNo, activityId);

            } else {
                ToastUtils.show(getString(R.string.room_fail_and_retry_toast));
            }
        }

        public void onSubscribeClick() {
            // selectedTab holds the attention flag of the last loaded detail, where 1 means
            // subscribed and 2 means not, so null means no detail has loaded yet.
            if (activityId == 0 || viewModel.selectedTab.getValue() == null) {
                ToastUtils.show(getString(R.string.load_failed));
                return;
            }
            // Sends the opposite of the current flag: a current 2 sends 1, and anything else sends
            // 2.
            viewModel.repository.fetchActivityInfo(activityId, viewModel.selectedTab.getValue() == 2 ? 1 : 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ServiceResult<FindAttentionBean.AttentionInfo2>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            CallSiteLogger.info("ActivityDetailsActivity", ":onSubscribe ");
                            // Stored in the shared field, so a requestDetail started before this
                            // request finishes disposes it and the toggle result is dropped.
                            disposable = d;
                        }

                        @Override
                        public void onSuccess(ServiceResult<FindAttentionBean.AttentionInfo2> result) {
                            if (result.isSuccess()) {

                                // Tells other listeners that an attention state changed, before
                                // the local state flips.
                                EventBus.getDefault().post(new AttentionToggledEvent());

                                // Flips locally to the state just requested, so 2 becomes 1. The
                                // icon and toast follow the new value: 1 shows the subscribed icon
                                // and the success text, 2 shows the unsubscribed ones.
                                viewModel.selectedTab.setValue(viewModel.selectedTab.getValue() == 2 ? 1 : 2);  //  1： 订阅活动 2：取消订阅
                                detailBinding.firstImage.setBackgroundResource(viewModel.selectedTab.getValue() == 1 ? R.mipmap.ic_subscriptioned : R.mipmap.ic_subscription);

                                // selectedPosition holds the subscriber count, and the server's
                                // new count replaces the old one.
                                int userNum = result.getData().getUserNum();
                                viewModel.selectedPosition.setValue(userNum);
                                ToastUtils.show(getString(viewModel.selectedTab.getValue() == 2 ? R.string.unsubscribe : R.string.subscription_success));

                                // Posted sticky, so a screen that registers later still receives
                                // the latest flag and count for this event id.
                                EventBus.getDefault().postSticky(new ActivityAttentionEvent(activityId, viewModel.selectedTab.getValue(), userNum));

                                // Reloads from page 1 so the list and counts match the server
                                // after the toggle.
                                page = 1;
                                requestDetail(activityId, page);
                            } else {
                                ToastUtils.show(result.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.show(getString(R.string.load_failed));
                        }
                    });


        }
    }


    public static void start(Context context, int aid) {
        Intent intent = new Intent(context, ActivityDetailsActivity.class);
        intent.putExtra("aid", aid);
        context.startActivity(intent);
    }

    /**
     * 请求活动详情
     */
    public void requestDetail(int aid, int pageNo) {

        // Cancels whichever request is still running, an older page load or a subscription toggle,
        // so its callbacks cannot overwrite the newer result.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        viewModel.repository.fetchActivityRooms(aid, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<FindAttentionBean>>() {
                    // Keeps this request's own handle, because the shared field may already point
                    // to a newer request by the time this one finishes.
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        CallSiteLogger.info("ActivityDetailsActivity", ":onSubscribe ");
                        own = d;
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult<FindAttentionBean> result) {
                        CallSiteLogger.info("ActivityDetailsActivity", ":roomList ");
                        // The loading UI is cleared before the result is checked, so it also goes
                        // away on failure.
                        getDialogManager().dismissDialog();
                        hideLoading();
                        if (result.isSuccess()) {
                            // A successful response with no data or no event is shown as the empty
                            // view, with no further pages.
                            if (result == null || result.getData() == null || result.getData().getActivity() == null) {
                                viewModel.noMoreData.setValue(true);
                                showEmptyView();
                                viewModel.errorVisible.setValue(false);
                                return;
                            }
                            viewModel.activityInfo.setValue(result.getData());
                            List<FindAttentionBean.AttentionInfo2.AttentionUser> records = result.getData().getAttentionInfo().getRecord();
                            // Uses the page field rather than pageNo; after a retry or a toggle
                            // both are 1.
                            if (page != 1) {
                                viewModel.loadMoreDone.setValue(true);
                            }
                            // Fewer than 10 records is taken as the last page: 4 records on page 3
                            // stop further loading.
                            if (records.size() < 10) {
                                viewModel.noMoreData.setValue(true);

                            }
                            List<FindAttentionBean.AttentionInfo2.AttentionUser> tags = viewModel.tags.getValue();
                            // Later pages add to the existing list in place and then set it again
                            // so observers fire. On page 1, or when no list exists yet, the new
                            // records replace it.
                            if (tags != null && page != 1) {
                                tags.addAll(records);
                                viewModel.tags.setValue(tags);
                            } else {
                                viewModel.tags.setValue(records);
                                viewModel.emptyVisible.setValue(true);
                            }
                            viewModel.selectedTab.setValue(result.getData().getAttentionFlag()); //  1： 订阅活动 2：取消订阅
                            viewModel.selectedPosition.setValue(result.getData().getActivity().getUserNum());
                            detailBinding.firstImage.setBackgroundResource(result.getData().getAttentionFlag() == 1 ? R.mipmap.ic_subscriptioned : R.mipmap.ic_subscription);
                            viewModel.errorVisible.setValue(true);
                            pendingRetry = 0;
                            own.dispose();
                        } else {
                            ToastUtils.show(result.getMessage());
                            // Code 5107 closes the screen after the toast. Any other failure shows
                            // the empty view and stops paging.
                            if (result.getCode() == 5107) {
                                finish();
                            } else {
                                viewModel.noMoreData.setValue(true);
                                showEmptyView();
                                viewModel.errorVisible.setValue(false);

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CallSiteLogger.info("ActivityDetailsActivity", ": e");
                        hideLoading();

                        // The retry view's action resets to page 1 and reloads the same event, so
                        // the list is rebuilt from its first page.
                        if (pendingRetry == 0) {
                            showErrorView(v -> {
                                pendingRetry = 0;
                                showLoading();
                                page = 1;
                                requestDetail(aid, page);
                            });
                            viewModel.errorVisible.setValue(false);
                        }
                        pendingRetry = 0;
                        getDialogManager().dismissDialog();
                        own.dispose();
                    }
                });
    }


}
