/*
 * Shows a paged grid of new rooms, read from the listNewRoom field of a HomeInfo response, ten per
 * page, with pull to refresh and load more. onCreate binds the views, shows a progress dialog,
 * wires the list and toolbar in setupViews and then loads page 1. The first page fills the
 * entities list that the adapter shares, and later pages are appended through the adapter. Tapping
 * a room opens it through RoomRouter with that room's uid and avatar.
 */
package com.vellador.xxm.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.lannolio.live.utils.RoomRouter;
import com.vellador.xxm.adapter.AppAdapter;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.model.home.HomeModel;
import com.vellador.xxm.utils.ToastUtils;
import com.hncxco.library_ui.widget.AppToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.AppEntity;
import com.zalbevia.home.HomeInfo;
import com.zalbevia.home.HomeRoom;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人房
 */
public class HomeHotNewRoomActivity extends BaseActivity {

    RecyclerView recyclerView;

    SmartRefreshLayout srlBaseRefresh;
    AppToolBar toolbar;

    private AppAdapter adapter;

    private GridLayoutManager layoutManager;

    private HomeModel model;

    /**
     * The page number starts at 1. It is raised by onLoadMore, reset by onRefresh and lowered
     * again when a later page fails.
     */
    private int pageIndex = 1;

    /**
     * The adapter is built on this instance, so page 1 results added here, and the clear in
     * onRefresh, act on what the adapter shows.
     */
    private List<AppEntity> entities = new ArrayList<>();

    private void initData() {

        // Requests pageIndex with a page size of 10. The rooms are read from listNewRoom inside
        // the HomeInfo result.
        model.getNewRoomList(pageIndex, 10, new HttpClient.ResultCallback<ServiceResult<HomeInfo>>() {
            @Override
            public void onError(Exception e) {
                ToastUtils.show(e.getMessage());
                // Only pages after the first are rolled back, so a failed load more retries the
                // same page number next time.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                getDialogManager().dismissDialog();
                srlBaseRefresh.finishRefresh(0);
                srlBaseRefresh.finishLoadMore(0);
            }

            @Override
            public void onResponse(ServiceResult<HomeInfo> data) {
                getDialogManager().dismissDialog();
                srlBaseRefresh.finishRefresh(0);
                srlBaseRefresh.finishLoadMore(0);
                if (data.isSuccess()) {
                    // Fewer than 10 rooms marks the last page. For example, 4 rooms turn load more
                    // off, while a full page of 10 keeps it on.
                    boolean empty = (data.getData().listNewRoom.size()) < 10;
                    srlBaseRefresh.setEnableLoadMore(!empty);
                    // Page 1 appends to entities without clearing it first. It relies on
                    // onRefresh, or the empty start, having left the list empty.
                    if (pageIndex == 1) {
                        for (int i = 0; i < data.getData().listNewRoom.size(); i++) {
                            // Each room is wrapped in an AppEntity(8), and AppAdapter picks the
                            // row layout and span from that value.
                            AppEntity entity = new AppEntity(8);
                            entity.setListRoom(data.getData().listNewRoom.get(i));
                            entities.add(entity);
                        }

                        // An empty first page is replaced by one AppEntity(9998) entry, so the
                        // adapter never receives an empty list here.
                        if (entities.size() == 0) {
                            entities.add(new AppEntity(9998));
                        }

                        adapter.replaceItems(entities);
                    } else {
                        // This shadows the field: only this page's rooms are handed to
                        // appendItems, and the shared list is left as it is.
                        List<AppEntity> entities = new ArrayList<>();
                        for (int i = 0; i < data.getData().listNewRoom.size(); i++) {
                            AppEntity entity = new AppEntity(8);
                            entity.setListRoom(data.getData().listNewRoom.get(i));
                            entities.add(entity);
                        }

                        adapter.appendItems(entities);
                    }
                } else if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }

    private void setupViews() {
        toolbar.setOnBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeHotNewRoomActivity.this.finish();
            }
        });

        srlBaseRefresh.setEnableLoadMore(true);
        srlBaseRefresh.setEnableRefresh(true);
        recyclerView.setNestedScrollingEnabled(true);
        // The grid has 10 spans, and each item's share of them comes from adapter.getItemSpan.
        layoutManager = new GridLayoutManager(this, 10);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AppAdapter(this, entities);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return adapter.getItemSpan(position);
            }
        });

        srlBaseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared and the adapter notified before the request goes out, so
                // page 1 starts from an empty list.
                pageIndex = 1;
                entities.clear();
                adapter.notifyDataSetChanged();
                initData();
            }
        });
        adapter.setRoomClickListener(new AppAdapter.RoomClickListener() {
            @Override
            public void onRoomClick(HomeRoom roomInfo, int position) {
                // The room's uid is passed as the room to open, along with its avatar.
                RoomRouter.INSTANCE.openRoom(HomeHotNewRoomActivity.this, roomInfo.getUid(), roomInfo.getAvatar());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_hot_new_room);
        ButterKnife.bind(this);
        model = new HomeModel();
        getDialogManager().showProgressDialog(this);
        setupViews();
        initData();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeHotNewRoomActivity.class);
        context.startActivity(intent);
    }
}
