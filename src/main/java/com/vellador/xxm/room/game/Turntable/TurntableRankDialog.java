/*
 * Shows a paged turntable ranking in a centered dialog: the first three rows of page one fill
 * three avatar images, and the remaining rows, plus every row of later pages, become items in a
 * ten-span grid. onCreateView binds the views, wires the grid and the pull-to-refresh layout, then
 * loads page one. Refresh and load-more change pageIndex and call loadRankList again, whose
 * callback fills entities and the adapter. pageIndex is shared state: load-more raises it before
 * the request, and failure paths lower it again so a retry asks for the same page. Tapping a
 * top-three avatar opens that user's page, using the bean saved when page one arrived.
 */
package com.vellador.xxm.room.game.Turntable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.vellador.xxm.adapter.AppAdapter;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.lannolio.live.utils.ImageLoader;
import com.vellador.xxm.utils.ToastUtils;
import com.vellador.xxm.utils.UserRouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.AppEntity;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.room.bean.TurntableRankBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TurntableRankDialog extends BaseDialog {

    /**
     * Left package-private so the binding class in this package can assign them; they are null
     * before binding and after unbind.
     */
    ImageView ivHead1;
    ImageView ivHead2;
    ImageView ivHead3;
    RecyclerView recyclerView;
    SmartRefreshLayout srlBaseRefresh;
    LinearLayout layNoData;

    private Unbinder unbinder;
    /**
     * Page number sent as pageNum, starting at 1; refresh resets it and load-more increments it.
     */
    private int pageIndex = 0x1;
    private AppAdapter adapter;
    /**
     * Backing list handed to the adapter; the page-one path clears and refills it, while later
     * pages are appended through the adapter instead.
     */
    private List<AppEntity> entities = new ArrayList<>();
    private GridLayoutManager layoutManager;
    /**
     * First three rows of the latest page-one response, kept for avatar clicks; each stays null
     * until page one has supplied that many rows.
     */
    private TurntableRankBean rankOneBean;
    private TurntableRankBean rankTwoBean;
    private TurntableRankBean rankThreeBean;

    public static TurntableRankDialog newInstance() {

        TurntableRankDialog turntableRankDialog = new TurntableRankDialog();
        return turntableRankDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_turntable_ranking, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.myMedalstyle);
        window.setGravity(Gravity.CENTER);

        // Binding must come first: setupViews and loadRankList both touch the bound views, and
        // loadRankList needs the adapter that setupViews creates.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        loadRankList();

        return view;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Guards against a view that was never bound, since unbind is only set in onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void setupViews() {

        srlBaseRefresh.setEnableLoadMore(true);
        srlBaseRefresh.setEnableRefresh(true);
        recyclerView.setNestedScrollingEnabled(true);
        // Grid of ten spans; each item's width in spans comes from the adapter's getItemSpan
        // through the lookup below.
        layoutManager = new GridLayoutManager(this.getContext(), 10);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AppAdapter(this.getContext(), entities);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {

                return TurntableRankDialog.this.adapter.getItemSpan(position);
            }
        });
        srlBaseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Advanced before the request; the error and failure paths step it back so the
                // next load-more asks for the same page.
                pageIndex++;
                loadRankList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Rows are cleared and the adapter notified before the request, so stale rows do
                // not stay on screen while page one reloads.
                pageIndex = 1;
                TurntableRankDialog.this.entities.clear();
                adapter.notifyDataSetChanged();
                loadRankList();
            }
        });
    }

    private void loadRankList() {

        Map<String, String> paramsMap2 = CommonParams.getDefaultParams();
        paramsMap2.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        paramsMap2.put("pageNum", String.valueOf(this.pageIndex));
        // Page size must stay equal to the 10 used below to decide whether another page exists.
        paramsMap2.put("pageSize", String.valueOf(10));
        HttpClient.getInstance().request(UriProvider.getTurntableRank(), paramsMap2, new HttpClient.ResultCallback<ServiceResult<List<TurntableRankBean>>>() {
            @Override
            public void onError(Exception error) {
                // Never drops below 1, so a failed first page still reloads page one.
                if (TurntableRankDialog.this.pageIndex > 1)
                    TurntableRankDialog.this.pageIndex--;
                // The callback can arrive after onDestroyView has unbound the views, which sets
                // srlBaseRefresh to null; returning here keeps it from touching released views.
                if (TurntableRankDialog.this.srlBaseRefresh == null)
                    return;
                TurntableRankDialog.this.srlBaseRefresh.finishLoadMore();
                TurntableRankDialog.this.srlBaseRefresh.finishRefresh();
            }

            @Override
            public void onResponse(ServiceResult<List<TurntableRankBean>> response) {
                if (TurntableRankDialog.this.srlBaseRefresh == null)
                    return;
                // Both spinners are stopped whatever the outcome, because the same request serves
                // either a refresh or a load-more.
                TurntableRankDialog.this.srlBaseRefresh.finishLoadMore();
                TurntableRankDialog.this.srlBaseRefresh.finishRefresh();

                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    if (response.isSuccess()) {
                        // A page shorter than the page size is taken as the last one: 7 rows turns
                        // load-more off, while 10 rows leaves it on.
                        boolean noMoreData = response.getData().size() < 10;
                        TurntableRankDialog.this.srlBaseRefresh.setEnableLoadMore(!noMoreData);
                        if (TurntableRankDialog.this.pageIndex == 1) {
                            TurntableRankDialog.this.entities.clear();
                            // The first three entries fill the top avatars, the rest go into the list.
                            for (int i = 0; i < response.getData().size(); i++) {
                                if (i == 0) {
                                    rankOneBean = response.getData().get(i);
                                    ImageLoader.loadImage(getContext(), response.getData().get(i).getAvatar(), ivHead1, true);
                                } else if (i == 1) {
                                    rankTwoBean = response.getData().get(i);
                                    ImageLoader.loadImage(getContext(), response.getData().get(i).getAvatar(), ivHead2, true);
                                } else if (i == 2) {
                                    rankThreeBean = response.getData().get(i);
                                    ImageLoader.loadImage(getContext(), response.getData().get(i).getAvatar(), ivHead3, true);
                                } else {
                                    // Rows from index 3 on become list entities built with 16; for
                                    // example, a page of 10 rows yields 3 avatars and 7 list
                                    // items.
                                    AppEntity entity = new AppEntity(16);
                                    entity.setTurntableRankBean(response.getData().get(i));
                                    TurntableRankDialog.this.entities.add(entity);
                                }
                            }
                            // With three or fewer rows the list stays empty, so the no-data layout
                            // shows even though the avatars were filled.
                            if (TurntableRankDialog.this.entities.size() == 0)
                                TurntableRankDialog.this.layNoData.setVisibility(View.VISIBLE);
                            else
                                TurntableRankDialog.this.layNoData.setVisibility(View.GONE);
                            TurntableRankDialog.this.adapter.replaceItems(TurntableRankDialog.this.entities);
                        } else {
                            // Later pages do not feed the avatars; every row is appended to the
                            // list.
                            List<AppEntity> list = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                AppEntity entity = new AppEntity(16);
                                entity.setTurntableRankBean(response.getData().get(i));
                                list.add(entity);
                            }
                            TurntableRankDialog.this.adapter.appendItems(list);
                        }
                    } else {
                        // A response with data but a failure flag rolls the page back and shows
                        // the server message.
                        if (TurntableRankDialog.this.pageIndex > 1)
                            TurntableRankDialog.this.pageIndex--;
                        ToastUtils.show(response.getMessage());
                    }
                } else {
                    // An empty or missing result on page one shows the no-data layout; on a later
                    // page, an empty result turns load-more off.
                    if (TurntableRankDialog.this.pageIndex == 1)
                        TurntableRankDialog.this.layNoData.setVisibility(View.VISIBLE);
                    else
                        TurntableRankDialog.this.layNoData.setVisibility(View.GONE);
                    TurntableRankDialog.this.srlBaseRefresh.setEnableLoadMore(TurntableRankDialog.this.pageIndex == 1);
                }
            }
        });
    }

    /**
     * Bound to the iv_disc_q view by the binding class; closes the dialog.
     */
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Bound to the three avatar views; a tap does nothing until page one has supplied that rank,
     * because the bean is still null.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head1:
                if (rankOneBean != null)
                    UserRouter.openUserPage(getContext(), rankOneBean.getUid());
                break;
            case R.id.iv_head2:
                if (rankTwoBean != null)
                    UserRouter.openUserPage(getContext(), rankTwoBean.getUid());
                break;
            case R.id.iv_head3:
                if (rankThreeBean != null)
                    UserRouter.openUserPage(getContext(), rankThreeBean.getUid());
                break;
        }
    }
}
