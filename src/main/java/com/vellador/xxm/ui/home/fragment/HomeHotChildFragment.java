/*
 * Shows one grid of rooms for the queryType passed to newInstance, loaded from HomeModel with type
 * queryType + 1 in pages of 10. A first-page load rebuilds the shared entity list from hot rooms,
 * a banner, a ranking entry and list rooms, then replaces the adapter's items. Later pages, asked
 * for through PageRequestEvent, are appended as plain room entries. While the view exists, a
 * handler loop fires every two minutes and reloads page 1 unless a response or error arrived since
 * the previous tick. EventBus registration and the loop start in onViewCreated and stop in
 * onDestroyView.
 */
package com.vellador.xxm.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.lannolio.live.event.PageRequestEvent;
import com.lannolio.live.event.VisibilityEvent;
import com.lannolio.live.game.dialog.GameDialog;
import com.lannolio.live.utils.RoomRouter;
import com.vellador.xxm.adapter.AppAdapter;
import com.vellador.xxm.base.BaseKeyEventFragment;
import com.vellador.xxm.model.home.HomeModel;
import com.vellador.xxm.ui.home.activity.HomeHotRankActivity;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.utils.ToastUtils;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.pelridor.xchat_framework.util.util.StringCheckUtils;
import com.pelridor.xchat_framework.util.util.TextUtil;
import com.zalbevia.AppEntity;
import com.zalbevia.home.BannerInfo;
import com.zalbevia.home.HomeInfo;
import com.zalbevia.home.HomeRoom;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeHotChildFragment extends BaseKeyEventFragment {
    /**
     * Bound in onViewCreated and released by unbind in onDestroyView.
     */
    RecyclerView recyclerView;
    LinearLayout llEmptyContent;

    private AppAdapter adapter;
    private Unbinder unbinder;
    private HomeModel homeModel;
    /**
     * Shared with AppAdapter. First-page loads and retries clear and refill this same list, then
     * hand it to replaceItems.
     */
    private ArrayList<AppEntity> entities = new ArrayList<>();
    /**
     * Read from the arguments in onCreate and defaults to 0. Requests send queryType + 1, so type
     * 0 queries 1, and ranking entries carry that same value as their room type.
     */
    private int queryType;
    /**
     * Page to request next, set by the refresh tick, a retry or a PageRequestEvent. loadRooms
     * copies it into requestPage, so a later change does not affect how an earlier response is
     * applied.
     */
    private int pageIndex = 1;

    /**
     * Cleared by every response or error and set again after each tick. A tick reloads only if
     * nothing arrived since the last tick. Example: if a response lands 30 s after a tick, the
     * next tick skips the reload and the one after it reloads.
     */
    private boolean refreshAllowed = true;

    // two minutes
    private long refreshIntervalMs = 120000L;

    /**
     * Created with no Looper argument, so it uses the looper of the thread that builds the
     * fragment; loads and list changes run there.
     */
    private android.os.Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1 is the only message code; it is sent by refreshTask.
            if (msg.what == 1) {
                if (refreshAllowed) {
                    pageIndex = 1;
                    loadRooms();
                }
                refreshAllowed = true;
            }
        }
    };

    /**
     * The task schedules its next run before sending the message, so the loop repeats every
     * refreshIntervalMs until onDestroyView removes the pending task.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshHandler.postDelayed(refreshTask, refreshIntervalMs);
            Message msg = new Message();
            msg.what = 1;
            refreshHandler.sendMessage(msg);
        }
    };

    private void loadRooms() {
        final int requestPage = pageIndex;
        homeModel.getHomeRoomList(this.queryType + 1, requestPage, 10, new HttpClient.ResultCallback<ServiceResult<HomeInfo>>() {
            @Override
            public void onError(Exception e) {
                // Any error blocks the next tick's reload and hides load-more. The failure entry
                // (type 9996) is added only when the list is empty on page 1, so rooms already
                // shown stay in place.
                refreshAllowed = false;
                ToastUtils.show(e.getMessage());
                getDialogManager().dismissDialog();
                EventBus.getDefault().post(new VisibilityEvent(false));
                if (entities.size() == 0 && requestPage == 1) {
                    // placeholder shown when loading failed
                    AppEntity appEntity = new AppEntity(9996);
                    entities.add(appEntity);
                    adapter.replaceItems(entities);
                }
            }

            @Override
            public void onResponse(ServiceResult<HomeInfo> response) {
                AppEntity appEntity;
                getDialogManager().dismissDialog();
                refreshAllowed = false;
                // A response that is not a success changes nothing beyond the dialog and the
                // refresh flag; no visibility event is posted.
                if (response.isSuccess()) {

                    // A full page of 10 rooms suggests more may follow. For example, 7 rooms gives
                    // false and hides load-more.
                    boolean isShowLoadMore = response.getData().listRoom.size() >= 10;
                    EventBus.getDefault().post(new VisibilityEvent(isShowLoadMore));

                    if (requestPage == 1) {
                        entities.clear();
                        // At most the first four hot rooms are kept, each as its own type 6 entry.
                        if (response.getData().hotRooms != null && response.getData().hotRooms.size() != 0) {
                            for (int i = 0; i < response.getData().hotRooms.size(); i++) {
                                if (i < 4) {
                                    appEntity = new AppEntity(6);
                                    appEntity.setHotRoom(response.getData().hotRooms.get(i));
                                    entities.add(appEntity);
                                }
                            }
                        }
                        // The whole middle banner list goes into one type 3 entry.
                        if (response.getData().middelBanner != null && response.getData().middelBanner.size() != 0) {
                            appEntity = new AppEntity(3);
                            appEntity.setBannerInfoList(response.getData().middelBanner);
                            entities.add(appEntity);
                        }
                        for (int i = 0; i < response.getData().listRoom.size(); i++) {
                            if (requestPage == 1) {
                                // For type 0, a ranking entry comes first, then the first admin
                                // room if there is one, then every list room. Example with 3
                                // rooms: ranking, admin, r0, r1, r2. The ranking entry is a
                                // HomeRoom(0) whose room type is queryType + 1, which the click
                                // listener sends to the ranking screen.
                                if (queryType == 0) {
                                    if (i == 0) {
                                        // entry that opens the ranking list
                                        appEntity = new AppEntity(7);
                                        HomeRoom homeRoom = new HomeRoom(0);
                                        homeRoom.setRoomType(queryType + 1);
                                        appEntity.setListRoom(homeRoom);
                                        entities.add(appEntity);

                                        appEntity = new AppEntity(7);
                                        if (response.getData().adminRooms != null && response.getData().adminRooms.size() != 0) {
                                            appEntity.setListRoom(response.getData().adminRooms.get(0));
                                            entities.add(appEntity);
                                        }
                                    }
                                    appEntity = new AppEntity(7);
                                    appEntity.setListRoom(response.getData().listRoom.get(i));
                                    entities.add(appEntity);
                                } else {
                                    // With more than four rooms, the ranking entry goes before the
                                    // fifth room. Example with 6 rooms: r0, r1, r2, r3, ranking,
                                    // r4, r5. For types 1 and 2, the first room gets a top tag.
                                    if (response.getData().listRoom.size() > 4) {
                                        if (i == 4) {
                                            appEntity = new AppEntity(7);
                                            HomeRoom homeRoom = new HomeRoom(0);
                                            homeRoom.setRoomType(queryType + 1);
                                            appEntity.setListRoom(homeRoom);
                                            entities.add(appEntity);
                                        }
                                        appEntity = new AppEntity(7);
                                        HomeRoom roomInfo = response.getData().listRoom.get(i);
                                        if (queryType == 1 && i == 0) {
                                            roomInfo.setTopThreeTag("Newcomer Top1");
                                        } else if (queryType == 2 && i == 0) {
                                            roomInfo.setTopThreeTag("Local Top1");
                                        }
                                        appEntity.setListRoom(roomInfo);
                                        entities.add(appEntity);
                                    } else {
                                        // With four or fewer rooms, the ranking entry is appended
                                        // after the last room. Example with 3 rooms: r0, r1, r2,
                                        // ranking. An empty room list adds no ranking entry
                                        // because the loop never runs.
                                        appEntity = new AppEntity(7);
                                        HomeRoom roomInfo = response.getData().listRoom.get(i);
                                        if (queryType == 1 && i == 0) {
                                            roomInfo.setTopThreeTag("Newcomer Top1");
                                        } else if (queryType == 2 && i == 0) {
                                            roomInfo.setTopThreeTag("Local Top1");
                                        }
                                        appEntity.setListRoom(roomInfo);
                                        entities.add(appEntity);

                                        if (response.getData().listRoom.size() == 0 || i == response.getData().listRoom.size() - 1) {
                                            appEntity = new AppEntity(7);
                                            HomeRoom homeRoom = new HomeRoom(0);
                                            homeRoom.setRoomType(queryType + 1);
                                            appEntity.setListRoom(homeRoom);
                                            entities.add(appEntity);
                                        }
                                    }
                                }
                            }
                        }
                        // The empty entry (type 9998) appears only when hot rooms, the banner and
                        // the room list all added nothing.
                        if (entities.size() == 0) {
                            // placeholder shown when there is no data
                            appEntity = new AppEntity(9998);
                            entities.add(appEntity);
                        }
                        adapter.replaceItems(entities);
                    } else {
                        // Later pages add plain type 7 entries only, with no ranking entry or top
                        // tags, through appendItems.
                        List<AppEntity> roomList = new ArrayList<>();
                        for (int i = 0; i < response.getData().listRoom.size(); i++) {
                            appEntity = new AppEntity(7);
                            appEntity.setListRoom(response.getData().listRoom.get(i));
                            roomList.add(appEntity);
                        }
                        adapter.appendItems(roomList);
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(true);
        // The grid has 10 spans, and each item's width comes from adapter.getItemSpan; an item
        // returning 5 fills half a row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 10);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter holds the entities list itself, which is why loadRooms edits that list
        // before calling replaceItems.
        adapter = new AppAdapter(mContext, entities);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return adapter.getItemSpan(position);
            }
        });

        // Clearing entities before reloading lets onError show the failure entry again if the
        // retry also fails, since that path needs an empty list on page 1.
        adapter.setRetryListener(new AppAdapter.RetryListener() {
            @Override
            public void onRetry() {
                getDialogManager().showProgressDialog(getContext());
                pageIndex = 1;
                entities.clear();
                loadRooms();
            }
        });
        // A nonzero room type opens the ranking screen for that type; only rooms with type 0 are
        // opened directly.
        adapter.setRoomClickListener(new AppAdapter.RoomClickListener() {
            @Override
            public void onRoomClick(HomeRoom room, int position) {
                if (room.getRoomType() != 0) {
                    HomeHotRankActivity.start(getActivity(), room.getRoomType());
                } else {
                    RoomRouter.INSTANCE.openRoom(getContext(), room.getUid(), room.getAvatar());
                }
            }
        });

        adapter.setBannerClickListener(new AppAdapter.BannerClickListener() {
            @Override
            public void onBannerClick(BannerInfo bannerInfo) {
                // The banner's skip URI is passed both as the URI and as the in-app path, with no
                // config data.
                handleSkipAction(bannerInfo.getSkipType(), bannerInfo.getSkipUri(), bannerInfo.getSkipUri(), null);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_recycler_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            queryType = getArguments().getInt("queryType", 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onViewCreated. Removing refreshTask stops the two-minute
        // loop before the views are unbound.
        EventBus.getDefault().unregister(this);
        try {
            refreshHandler.removeCallbacks(refreshTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: the recycler view and adapter must exist before loadRooms, because its
        // callbacks write to the adapter. The refresh loop's first tick runs on the next pass of
        // the handler's queue.
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, mView);
        homeModel = new HomeModel();
        initRecyclerView();
        loadRooms();
        try {
            refreshHandler.post(refreshTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeHotPageEvent(PageRequestEvent pageRequestEvent) {
        // Only the child whose queryType matches reacts. Page 1 rebuilds the list; any other page
        // appends to it.
        if (pageRequestEvent.getQueryType() == queryType) {
            pageIndex = pageRequestEvent.getPage();
            loadRooms();
        }
    }

    /**
     * queryType is stored in the arguments so onCreate can read it back, including after the
     * fragment is recreated.
     */
    public static HomeHotChildFragment newInstance(int queryType) {
        HomeHotChildFragment homeHotChildFragment = new HomeHotChildFragment();
        Bundle args = new Bundle();
        args.putInt("queryType", queryType);
        homeHotChildFragment.setArguments(args);
        return homeHotChildFragment;
    }

    private void handleSkipAction(int skipType, String uri, String path, ConfigData configData) {
        // Types 1, 2, 3 and 9 are handled and any other value is ignored. Type 2 turns the URI
        // into a numeric room uid, and types 2 and 3 do nothing for an empty URI.
        switch (skipType) {
            case 1:
                // screen inside the app
                startAppActivity(path, configData);
                break;
            case 2:
                // room
                if (StringCheckUtils.isNotEmpty(uri)) {
                    RoomRouter.INSTANCE.openRoom(getActivity(), TextUtil.toLong(uri), null);
                }
                break;
            case 3:
                // web page
                if (StringCheckUtils.isNotEmpty(uri)) {
                    CommonWebViewActivity.start(getActivity(), uri);
                }
                break;
            case 9:
                // game dialog
                GameDialog.newInstance(uri, true).show(getChildFragmentManager(), "GameWebDialog");
                break;
            default:
                break;
        }
    }

    /**
     * The class name is the app package plus ".ui." plus the path. For example, path
     * "setting.AboutActivity" resolves to "<package>.ui.setting.AboutActivity". Each config key is
     * copied as an extra. An unknown class is caught, and nothing opens.
     */
    private void startAppActivity(String activityFullName, ConfigData configData) {
        if (StringCheckUtils.isNotEmpty(activityFullName)) {
            try {
                String className = getContext().getPackageName() + ".ui." + activityFullName;
                Intent intent = new Intent(mContext, Class.forName(className));
                if (configData != null && configData.keys().length > 0) {
                    for (String key : configData.keys()) {
                        intent.putExtra(key, configData.getValue(key));
                    }
                }
                mContext.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
