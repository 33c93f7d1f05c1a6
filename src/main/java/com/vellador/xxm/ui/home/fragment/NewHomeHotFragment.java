/*
 * Builds the hot home feed as a 10-span grid RecyclerView inside a SmartRefreshLayout, and pages
 * rooms ten at a time from HomeModel. The first page fills one shared entities list with typed
 * AppEntity rows: banners, an anchor strip, featured rooms, and room rows with two link
 * placeholders. Later pages only append room rows. pageIndex and anchorPageIndex drive
 * pull-to-refresh, load-more and horizontal anchor paging, and each is rolled back when its
 * request fails. Adapter click callbacks route to room screens, ranking, web pages, a game dialog,
 * or an Activity resolved by class name.
 */
package com.vellador.xxm.ui.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.lannolio.live.game.dialog.GameDialog;
import com.lannolio.live.utils.RoomRouter;
import com.vellador.xxm.adapter.AppAdapter;
import com.vellador.xxm.base.BaseKeyEventFragment;
import com.vellador.xxm.model.home.HomeModel;
import com.vellador.xxm.ui.home.activity.HomeHotNewRoomActivity;
import com.vellador.xxm.ui.home.activity.HomeRankActivity;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.utils.ToastUtils;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.lannolio.live.http.LogUtils;
import com.pelridor.xchat_framework.util.util.StringCheckUtils;
import com.pelridor.xchat_framework.util.util.TextUtil;
import com.zalbevia.AppEntity;
import com.zalbevia.home.BannerInfo;
import com.zalbevia.home.HomeAnchorBean;
import com.zalbevia.home.HomeInfo;
import com.zalbevia.home.HomeRoom;

import java.util.ArrayList;
import java.util.List;

public class NewHomeHotFragment extends BaseKeyEventFragment {
    RecyclerView recyclerView;
    SmartRefreshLayout srlBaseRefresh;

    private AppAdapter adapter;
    /**
     * 1-based page of the main room list. A refresh resets it to 1, load-more increments it, and a
     * failed request decrements it again.
     */
    private int pageIndex = 1;
    /**
     * 1-based page of the horizontal anchor strip. It is advanced only by the strip's own refresh
     * callback.
     */
    private int anchorPageIndex = 1;
    /**
     * Holds every row shown in the feed. The view type of each row comes from the number passed to
     * AppEntity.
     */
    private List<AppEntity> entities = new ArrayList<>();
    private Unbinder unbinder;
    private HomeModel model;
    private GridLayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_new;
    }

    /**
     * Requests page pageIndex with a page size of 10. The callback's behaviour depends on
     * pageIndex at the moment the response arrives.
     */
    private void loadHomeData() {
        model.getHomeInfo(pageIndex, 10, new HttpClient.ResultCallback<ServiceResult<HomeInfo>>() {
            @Override
            public void onError(Exception e) {
                ToastUtils.showToast(e.getMessage());
                getDialogManager().dismissDialog();
                // The binding sets srlBaseRefresh to null in onDestroyView, so a response arriving
                // after the view is gone stops here before touching any views.
                if (srlBaseRefresh == null) {
                    return;
                }
                srlBaseRefresh.finishRefresh(0);
                srlBaseRefresh.finishLoadMore(0);

                // A failure on the first page with nothing shown puts a single type-9996 row into
                // the list so the feed is not blank.
                if (entities.size() == 0 && pageIndex == 1) {
                    entities.add(new AppEntity(9996));
                    adapter.replaceItems(entities);
                }
                // Rolling back means the next load-more asks for the same page again rather than
                // skipping it.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onResponse(ServiceResult<HomeInfo> response) {
                getDialogManager().dismissDialog();
                if (srlBaseRefresh == null) {
                    return;
                }
                srlBaseRefresh.finishRefresh(0);
                srlBaseRefresh.finishLoadMore(0);
                if (response.isSuccess()) {
                    // A short page ends paging. For example, 6 rooms is fewer than 10, so
                    // load-more is disabled, while a full page of 10 keeps it on.
                    boolean isLast = response.getData().listRoom.size() < 10;
                    srlBaseRefresh.setEnableLoadMore(!isLast);
                    // Only the first page rebuilds the header rows. Callers that start page 1
                    // clear entities first, so these rows are added to an empty list.
                    if (pageIndex == 1) {
                        if (response.getData().topBanner != null && response.getData().topBanner.size() != 0) {
                            AppEntity entity = new AppEntity(2);
                            entity.setBannerInfoList(response.getData().topBanner);
                            entities.add(entity);
                        }

                        if (response.getData().anchorRooms != null && response.getData().anchorRooms.size() != 0) {
                            AppEntity entity = new AppEntity(4);
                            entity.setHotUserList(response.getData().anchorRooms);
                            entities.add(entity);
                        }

                        if (response.getData().hotRooms != null && response.getData().hotRooms.size() != 0) {
                            for (int i = 0; i < response.getData().hotRooms.size(); i++) {
                                // Only the first four hot rooms become type-6 rows, and any beyond
                                // that are skipped.
                                if (i < 4) {
                                    AppEntity entity = new AppEntity(6);
                                    entity.setHotRoom(response.getData().hotRooms.get(i));
                                    LogUtils.logInfo(" -----> " + response.getData().hotRooms.get(i).getTitle());
                                    entities.add(entity);
                                }
                            }
                        }
                        if (response.getData().middelBanner != null && response.getData().middelBanner.size() != 0) {
                            AppEntity entity = new AppEntity(3);
                            entity.setBannerInfoList(response.getData().middelBanner);
                            entities.add(entity);
                        }

                        // On page 1 two placeholder rows are woven in: roomType 1 before room 0
                        // and roomType 2 before room 4. For example, 6 rooms produce P1, r0, r1,
                        // r2, r3, P2, r4, r5. The room click listener maps the two roomType values
                        // to the ranking and new-room screens.
                        for (int i = 0; i < response.getData().listRoom.size(); i++) {
                            if (pageIndex == 1) {
                                // Placeholder rows: room type 1 opens the ranking, type 2 the new rooms list
                                if (i == 0) {
                                    AppEntity entity = new AppEntity(7);
                                    HomeRoom homeRoom = new HomeRoom(0);
                                    homeRoom.setRoomType(1);
                                    entity.setListRoom(homeRoom);
                                    entities.add(entity);
                                }
                                if (i == 4) {
                                    AppEntity entity = new AppEntity(7);
                                    HomeRoom homeRoom = new HomeRoom(0);
                                    homeRoom.setRoomType(2);
                                    entity.setListRoom(homeRoom);
                                    entities.add(entity);
                                }
                            }

                            AppEntity entity = new AppEntity(7);
                            entity.setListRoom(response.getData().listRoom.get(i));
                            entities.add(entity);
                        }
                        // Type 9998 marks a first page that produced no rows at all.
                        if (entities.size() == 0) {
                            entities.add(new AppEntity(9998));
                        }
                        adapter.replaceItems(entities);
                    } else {
                        // Later pages append only plain type-7 room rows, with no banners or
                        // placeholders.
                        List<AppEntity> items = new ArrayList<>();
                        for (int i = 0; i < response.getData().listRoom.size(); i++) {
                            AppEntity entity = new AppEntity(7);
                            entity.setListRoom(response.getData().listRoom.get(i));
                            items.add(entity);
                        }
                        adapter.appendItems(items);
                    }
                }
            }
        });
    }

    private void initViews() {
        srlBaseRefresh.setEnableLoadMore(true);
        srlBaseRefresh.setEnableRefresh(true);
        recyclerView.setNestedScrollingEnabled(true);
        // The grid has 10 spans, and each row's width in spans comes from adapter.getItemSpan, so
        // row types can take different fractions of the width.
        layoutManager = new GridLayoutManager(context, 10);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new AppAdapter(context, entities);

        adapter.bindToRecyclerView(recyclerView);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return adapter.getItemSpan(position);
            }
        });

        adapter.setRetryListener(new AppAdapter.RetryListener() {
            @Override
            public void onRetry() {
                // The progress dialog is dismissed in both loadHomeData callbacks, so a retry
                // always ends with it closed.
                getDialogManager().showProgressDialog(getContext());
                pageIndex = 1;
                anchorPageIndex = 1;
                entities.clear();
                loadHomeData();
            }
        });
        adapter.setRoomClickListener(new AppAdapter.RoomClickListener() {
            @Override
            public void onRoomClick(HomeRoom roomInfo, int position) {
                // The values 1 and 2 match the placeholder rows built in loadHomeData. Any other
                // room opens by its uid.
                if (roomInfo.getRoomType() == 1) {
                    HomeRankActivity.start(getActivity(), "");
                } else if (roomInfo.getRoomType() == 2) {
                    HomeHotNewRoomActivity.start(getActivity());
                } else {
                    RoomRouter.INSTANCE.openRoom(getContext(), roomInfo.getUid(), roomInfo.getAvatar());
                }
            }
        });
        adapter.setBannerClickListener(new AppAdapter.BannerClickListener() {
            @Override
            public void onBannerClick(BannerInfo bannerInfo) {
                // skipUri is passed as both the URI and the activity name, and configData is null,
                // so a type-1 banner launches an Activity with no extras.
                handleSkip(bannerInfo.getSkipType(), bannerInfo.getSkipUri(), bannerInfo.getSkipUri(), null);
            }
        });
        adapter.setAnchorListener(new AppAdapter.AnchorListener() {

            @Override
            public void onAnchorClick(HomeAnchorBean hotUser, int position) {
                // Tapping an anchor first sends the collect request, and that request's success
                // opens the room.
                collectAnchor(hotUser, position);
            }

            @Override
            public void onAnchorFollow(HomeAnchorBean hotUser, int position) {
                RoomRouter.INSTANCE.openRoom(getContext(), hotUser.getUid(), hotUser.getUserAvatar());
            }

            @Override
            public void onRefresh(SmartRefreshHorizontal horizontal) {
                // The page is advanced before the request, and loadMoreAnchors rolls it back if
                // the request fails.
                anchorPageIndex++;
                loadMoreAnchors(horizontal);
            }
        });
        srlBaseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                loadHomeData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets both cursors and drops every row before reloading, so the response
                // rebuilds the header rows from scratch.
                pageIndex = 1;
                anchorPageIndex = 1;
                entities.clear();
                adapter.notifyDataSetChanged();
                loadHomeData();
            }
        });

        // On every touch of the outer refresh layout, the parent of the horizontal refresh view in
        // the adapter row at position 1 is allowed to intercept touch events again. Position 1
        // holds the anchor strip only when a top banner comes before it; otherwise the lookup
        // fails. Any exception from the lookup is ignored, and returning false leaves the touch
        // unconsumed.
        srlBaseRefresh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ResourceType")
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    View recyclerView = adapter.getViewByPosition(1, R.layout.item_layout_hot_user);
                    SmartRefreshHorizontal smartRefreshHorizontal = recyclerView.findViewById(R.id.smartRefreshHorizontal);
                    ViewParent parent = smartRefreshHorizontal.getParent();
                    parent.requestDisallowInterceptTouchEvent(false);
                } catch (Exception e) {
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // initViews needs the views bound just before it, and the model must exist before
        // loadHomeData calls it.
        initViews();
        model = new HomeModel();
        loadHomeData();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }

    private void loadMoreAnchors(final SmartRefreshHorizontal refreshLayout) {
        // Fetches page anchorPageIndex of anchors with a page size of 10 and adds the result to
        // the existing anchor-strip row.
        model.getHotAnchors(anchorPageIndex, 10, new HttpClient.ResultCallback<ServiceResult<List<HomeAnchorBean>>>() {
            @Override
            public void onResponse(ServiceResult<List<HomeAnchorBean>> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if (response.isSuccess()) {
                    LogUtils.logInfo("loadMoreHotAnchor ---------> " + response.getData().size());
                    // New anchors are appended once for each type-4 row in entities. Page 1 adds
                    // at most one such row, and the strip's own load-more stays enabled only while
                    // a full page of 10 comes back.
                    for (int i = 0; i < entities.size(); i++) {
                        if (entities.get(i).getItemType() == 4) {
                            adapter.appendHotUsers(response.getData());
                            if (refreshLayout != null) {
                                refreshLayout.setEnableLoadMore(response.getData().size() >= 10);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // The rollback mirrors the increment done in the strip's onRefresh callback, so
                // the next attempt asks for the same page.
                if (anchorPageIndex > 1) {
                    anchorPageIndex--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    private void collectAnchor(HomeAnchorBean hotUser, final int position) {
        // Sends a collect request with the value 1 for this anchor's uid.
        model.setAnchorCollect(1, hotUser.getUid(), new HttpClient.ResultCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response.isSuccess()) {
                    for (int i = 0; i < entities.size(); i++) {
                        if (entities.get(i).getItemType() == 4) {
                            ToastUtils.showToast(getString(R.string.collect_success));
                            // position indexes the anchor inside the strip's hot-user list. The
                            // local status is set to 1 so the redraw shows the new state without
                            // refetching.
                            entities.get(i).getHotUserList().get(position).setCollectStatus(1);
                            RoomRouter.INSTANCE.openRoom(getContext(), hotUser.getUid(), hotUser.getUserAvatar());
                            adapter.refreshItem(position);
                        }
                    }
                } else {
                    ToastUtils.showToast(response.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showToast(e.getMessage());
            }
        });
    }

    /**
     * Routes by skip type: 1 launches an Activity by name, 2 opens the room whose id is parsed
     * from skipUri, 3 opens skipUri in a web view, and 9 shows it in a game dialog. Any other type
     * does nothing.
     */
    private void handleSkip(int skipType, String skipUri, String skipActivity, ConfigData configData) {
        LogUtils.logInfo("skipType-----> " + skipType);
        switch (skipType) {
            case 1:
                startSkipActivity(skipActivity, configData);
                break;
            case 2:
                if (StringCheckUtils.isNotEmpty(skipUri)) {
                    RoomRouter.INSTANCE.openRoom(getActivity(), TextUtil.toLong(skipUri), null);
                }
                break;
            case 3:
                if (StringCheckUtils.isNotEmpty(skipUri)) {
                    CommonWebViewActivity.start(getActivity(), skipUri);
                }
                break;
            case 9:
                GameDialog gameWebDialog = GameDialog.newInstance(skipUri, true);
                gameWebDialog.show(getChildFragmentManager(), "GameWebDialog");
                break;
        }
    }

    private void startSkipActivity(String skipActivity, ConfigData configData) {
        if (StringCheckUtils.isNotEmpty(skipActivity)) {
            Intent intent;
            try {
                String rootPackage = getContext().getPackageName();
                // The class name is the app package plus ".ui." plus the given path. For example,
                // package "pkg" with "home.X" resolves to "pkg.ui.home.X".
                String activityPath = rootPackage + ".ui." + skipActivity;
                intent = new Intent(context, Class.forName(activityPath));
                if (null != configData && configData.getKeys().length > 0) {
                    for (String key : configData.getKeys()) {
                        intent.putExtra(key, configData.getValue(key));
                    }
                }
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
