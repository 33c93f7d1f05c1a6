/*
 * Shows one of three ranking lists in a paged grid, fifteen entries per page, with the kind chosen
 * by the rankType extra that start puts on the intent. onCreate reads the type, sets up the
 * toolbar title and list, and loads page 1 without a progress dialog. Page 1 responses rebuild the
 * shared entities list, and later pages are appended through the adapter. Unlike the other lists,
 * refresh keeps the old rows on screen until the new page 1 arrives.
 */
package com.vellador.xxm.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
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
import com.zalbevia.home.HomeHotRankBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜行
 */
public class HomeHotRankActivity extends BaseActivity {

    RecyclerView recyclerView;

    SmartRefreshLayout srlBaseRefresh;
    AppToolBar toolbar;
    private HomeModel model;
    /**
     * The page number starts at 1. It is raised by onLoadMore, and onError lowers it again for
     * later pages.
     */
    private int pageIndex = 1;
    /**
     * Read once in onCreate, with a default of 1. It picks both the toolbar title and the list
     * requested from the model.
     */
    private int rankType;
    private ArrayList<AppEntity> entities = new ArrayList<>();
    private AppAdapter adapter;

    private void initData() {
        // Requests page pageIndex of the chosen rank type with a page size of 15.
        model.getHotRankList(rankType, pageIndex, 15, new HttpClient.ResultCallback<ServiceResult<List<HomeHotRankBean>>>() {
            @Override
            public void onError(Exception e) {
                srlBaseRefresh.finishRefresh();
                srlBaseRefresh.finishLoadMore();
                // When the very first load fails with nothing shown, one AppEntity(9996) entry is
                // shown instead. A failed refresh with rows already present leaves them as they
                // are.
                if (entities.size() == 0 && pageIndex == 1) {
                    entities.add(new AppEntity(9996));
                    adapter.replaceItems(entities);
                }
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onResponse(ServiceResult<List<HomeHotRankBean>> result) {
                srlBaseRefresh.finishRefresh();
                srlBaseRefresh.finishLoadMore();
                if (result.isSuccess() && result.getData() != null) {
                    // Despite its name, the flag is true when the page is short, which means the
                    // last page. For example, 9 entries give true and turn load more off.
                    boolean isLoadMore = result.getData().size() < 15;
                    srlBaseRefresh.setEnableLoadMore(!isLoadMore);
                    if (pageIndex == 1) {
                        // The list is cleared here rather than in onRefresh, so the old ranking
                        // stays visible until the new page 1 has arrived.
                        entities.clear();
                        for (int i = 0; i < result.getData().size(); i++) {
                            AppEntity entity = new AppEntity(23);
                            entity.setHomeHotRankBean(result.getData().get(i));
                            entities.add(entity);
                        }

                        // An empty first page is replaced by one AppEntity(9998) entry, so the
                        // adapter always gets at least one item.
                        if (entities.size() == 0) {
                            entities.add(new AppEntity(9998));
                        }

                        adapter.replaceItems(entities);
                    } else {
                        // This shadows the field: only the new entries go to appendItems, and the
                        // adapter adds them to the list it already holds.
                        ArrayList<AppEntity> entities = new ArrayList<>();
                        for (int i = 0; i < result.getData().size(); i++) {
                            AppEntity entity = new AppEntity(23);
                            entity.setHomeHotRankBean(result.getData().get(i));
                            entities.add(entity);
                        }

                        adapter.appendItems(entities);
                    }
                } else {
                    // Shows the server message both for a failed result and for a successful one
                    // with no data. The list is left unchanged.
                    ToastUtils.show(result.getMessage());
                }
            }
        });
    }

    private void setupViews() {
        // A rank type of 1 gives the hot title and 2 the newcome title. Any other value, including
        // 3, gives the local title.
        toolbar.setTitle(getString(rankType == 1 ? R.string.title_rank_hot : (rankType == 2 ? R.string.title_rank_newcome
                : R.string.title_rank_local)));
        toolbar.setOnBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeHotRankActivity.this.finish();
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 10);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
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
                // Only the page number is reset here. The list is cleared later, in onResponse,
                // once page 1 succeeds.
                pageIndex = 1;
                initData();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_room_today_rank);
        ButterKnife.bind(this);
        rankType = getIntent().getIntExtra("rankType", 1);
        model = new HomeModel();
        setupViews();
        initData();
    }

    /**
     * The rankType passed here is what onCreate reads back. Leaving it out makes the screen fall
     * back to type 1.
     */
    public static void start(Context context, int rankType) {
        Intent intent = new Intent(context, HomeHotRankActivity.class);
        intent.putExtra("rankType", rankType);
        context.startActivity(intent);
    }
}
