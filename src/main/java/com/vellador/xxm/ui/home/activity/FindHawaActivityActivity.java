/*
 * Shows a paged grid of activity entries loaded from HomeModel ten at a time, with pull to refresh
 * and load more. onCreate binds the views, shows a progress dialog, wires the list in setupViews
 * and then asks for the first page through initData. Both response callbacks close the dialog and
 * the refresh indicators. Page 1 fills the shared entities list, which the adapter was built on,
 * and later pages are appended. Tapping an entry hands its skip type and URI to handleSkipType,
 * which opens a room, a web page or a game dialog.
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
import com.lannolio.live.game.dialog.GameDialog;
import com.lannolio.live.utils.RoomRouter;
import com.vellador.xxm.adapter.AppAdapter;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.model.home.HomeModel;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.utils.ToastUtils;
import com.hncxco.library_ui.widget.AppToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.lannolio.live.http.LogUtils;
import com.pelridor.xchat_framework.util.util.StringCheckUtils;
import com.pelridor.xchat_framework.util.util.TextUtil;
import com.zalbevia.AppEntity;
import com.zalbevia.home.HawaActivityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找哇哇活动
 */
public class FindHawaActivityActivity extends BaseActivity {

    RecyclerView recyclerView;
    SmartRefreshLayout srlBaseRefresh;
    AppToolBar toolbar;

    private AppAdapter adapter;

    private GridLayoutManager layoutManager;

    private HomeModel model;

    /**
     * The page is counted from 1. onLoadMore raises it before the request, and a failed request
     * lowers it again so that the next load more asks for the same page.
     */
    private int pageIndex = 1;

    /**
     * This is the same list instance given to the adapter. Page 1 results are added to it, and
     * onRefresh clears it.
     */
    private List<AppEntity> entities = new ArrayList<>();

    /**
     * Requests page pageIndex with a page size of 10. The result goes into the list according to
     * whether this is the first page or a later one.
     */
    private void initData() {
        model.getHawaActivityList(pageIndex, 10, new HttpClient.ResultCallback<ServiceResult<List<HawaActivityBean>>>() {
            @Override
            public void onError(Exception e) {
                ToastUtils.show(e.getMessage());
                getDialogManager().dismissDialog();
                // Both indicators are finished because the callback cannot tell whether a refresh
                // or a load more started the request.
                srlBaseRefresh.finishRefresh(0);
                srlBaseRefresh.finishLoadMore(0);
                // This undoes the increment from onLoadMore. Page 1 is never lowered, so the count
                // cannot go below 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onResponse(ServiceResult<List<HawaActivityBean>> data) {
                getDialogManager().dismissDialog();
                srlBaseRefresh.finishRefresh(0);
                srlBaseRefresh.finishLoadMore(0);
                if (!data.isSuccess() && pageIndex > 1) {
                    pageIndex--;
                }
                if (data.isSuccess()) {
                    // A short page is taken as the last one. For example, 7 items disable load
                    // more, while exactly 10 leave it on, so the next request may come back empty.
                    boolean empty = (data.getData().size()) < 10;
                    srlBaseRefresh.setEnableLoadMore(!empty);
                    // Page 1 adds onto entities without clearing it. This relies on onRefresh
                    // having cleared the list, and on the list starting empty at launch.
                    if (pageIndex == 1) {
                        for (int i = 0; i < data.getData().size(); i++) {
                            AppEntity entity = new AppEntity(13);
                            entity.setHawaActivityBean(data.getData().get(i));
                            entities.add(entity);
                        }

                        // When page 1 yields nothing, one AppEntity(9998) goes into the list, so
                        // the adapter receives one entry instead of none.
                        if (entities.size() == 0) {
                            entities.add(new AppEntity(9998));
                        }

                        adapter.replaceItems(entities);
                    } else {
                        // This local list shadows the field, so only the new page's items are
                        // appended.
                        List<AppEntity> entities = new ArrayList<>();
                        for (int i = 0; i < data.getData().size(); i++) {
                            AppEntity entity = new AppEntity(13);
                            entity.setHawaActivityBean(data.getData().get(i));
                            entities.add(entity);
                        }

                        adapter.appendItems(entities);
                    }
                }
            }
        });
    }

    private void setupViews() {
        srlBaseRefresh.setEnableLoadMore(true);
        srlBaseRefresh.setEnableRefresh(true);
        recyclerView.setNestedScrollingEnabled(true);
        // The grid has 10 spans, and each row's width comes from adapter.getItemSpan in the lookup
        // below.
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
        toolbar.setOnBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindHawaActivityActivity.this.finish();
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
                // The list is cleared and the adapter notified before the request, so old rows
                // disappear at once rather than mixing with the new page 1.
                pageIndex = 1;
                entities.clear();
                adapter.notifyDataSetChanged();
                initData();
            }
        });

        adapter.setActivityListener(new AppAdapter.ActivityClickListener() {
            @Override
            public void onActivityClick(HawaActivityBean hawaActivityBean, int position) {
                handleSkipType(hawaActivityBean.getSkipType(), hawaActivityBean.getSkipUri());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_hawa_activity);
        ButterKnife.bind(this);
        model = new HomeModel();
        getDialogManager().showProgressDialog(this);
        setupViews();
        initData();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FindHawaActivityActivity.class);
        context.startActivity(intent);
    }

    /**
     * Type 2 parses the URI as a number and opens that room, and type 3 opens it as a web page;
     * both do nothing if the URI is empty. Type 9 opens GameDialog with the URI without checking
     * it, and any other type is ignored.
     */
    private void handleSkipType(int skipType, String url) {
        LogUtils.debug("skipType-----> " + skipType);
        switch (skipType) {
            case 2:// 跳房间
                if (StringCheckUtils.isNotEmpty(url)) {
                    RoomRouter.INSTANCE.openRoom(this, TextUtil.parseNumber(url), null);
                }
                break;
            case 3: // 跳H5
                if (StringCheckUtils.isNotEmpty(url)) {
                    CommonWebViewActivity.start(this, url);
                }
                break;
            case 9: // 游戏
                GameDialog.newInstance(url, true).show(getSupportFragmentManager(), "GameWebDialog");
                break;
            default:
                break;
        }
    }

}
