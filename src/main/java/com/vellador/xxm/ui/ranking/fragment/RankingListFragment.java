/*
 * Shows one ranking list for a given type, date range and country code in a pull-to-refresh
 * RecyclerView with a header image. loadData fetches the list through ServiceRepository on the io
 * scheduler and handles the reply on the main thread. On success it stops the refresh spinner and
 * replaces the adapter data; on failure it stops the spinner and clears the list. The disposable
 * is shared by loadData and onDestroyView, so only the newest request stays live and none outlives
 * the view. Taps on rows or avatars open a room when type is 2 and a user profile otherwise, with
 * quick repeat taps dropped.
 */
package com.vellador.xxm.ui.ranking.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.me.UserInfoActivity;
import com.lannolio.live.utils.RoomRouter;
import com.vellador.xxm.XChatApplication;
import com.vellador.xxm.api.ServiceRepository;
import com.vellador.xxm.base.BaseMvpFragment;
import com.vellador.xxm.presenter.rankinglist.IRankingListView;
import com.vellador.xxm.presenter.rankinglist.RankingListPresenter;
import com.vellador.xxm.ui.rank.adapter.RankingListAdapter;
import com.jph.takephoto.uitl.FastDoubleClickUtil;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.bean.RankingInfo;
import com.zalbevia.bean.RankingResultInfo;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

@RequiresPresenter(RankingListPresenter.class)
public class RankingListFragment extends BaseMvpFragment<IRankingListView, RankingListPresenter> implements
        IRankingListView {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private RankingListAdapter adapter;
    /**
     * Inflated in onFindViews with a background that depends on type, then attached to the adapter
     * in initiate.
     */
    private View headerView;
    /**
     * Subscription of the latest request, set in onSubscribe and cancelled by the next loadData or
     * by onDestroyView.
     */
    private Disposable disposable;
    /**
     * Shared by the row and avatar listeners, so a fast second tap on either one is ignored; it is
     * built in the constructor so it exists before any listener runs.
     */
    private FastDoubleClickUtil doubleClickUtil;
    /**
     * 0-魅力榜 1-财富榜
     */
    private int type = 0;
    /**
     * 0-今日 1-本周 2-本月
     */
    private int dateType;

    /**
     * Passed unchanged to getRankingH5; it is null if the arguments did not contain it.
     */
    private String countryCode;

    /**
     * 初始化魅力榜与财富榜
     */
    public static Fragment newInstance(int type, int dateType, String countryCode) {
        // The keys "type", "dateType" and "countryCode" match the ones read in onInitArguments.
        Bundle bundle = new Bundle();
        Fragment fragment = new RankingListFragment();
        bundle.putInt("type", type);
        bundle.putInt("dateType", dateType);
        bundle.putString("countryCode", countryCode);
        fragment.setArguments(bundle);

        return fragment;
    }

    public RankingListFragment() {
        doubleClickUtil = new FastDoubleClickUtil();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking_item;
    }

    @Override
    protected void onInitArguments(Bundle savedInstanceState) {
        // A null bundle leaves type 0, dateType 0 and countryCode null.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
            dateType = savedInstanceState.getInt("dateType");
            countryCode = savedInstanceState.getString("countryCode");
        }
    }

    protected void onLoadData() {
        loadData();
    }

    protected void loadData() {
        // Cancels a request that is still pending, so a refresh replaces it and an older reply
        // cannot overwrite newer data.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        ServiceRepository.getInstance()
                .getRankingH5(type, dateType, countryCode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<RankingResultInfo>>() {

                    @Override
                    public void onSuccess(ServiceResult<RankingResultInfo> rankingListInfoServiceResult) {
                        // Success needs both the success flag and non-null data; rankVoList itself
                        // goes to the adapter as it is.
                        if (rankingListInfoServiceResult.isSuccess() && rankingListInfoServiceResult.getData() != null) {
                            List<RankingInfo> rankingInfoList = rankingListInfoServiceResult.getData().rankVoList;
                            refreshLayout.setRefreshing(false);
                            adapter.setNewData(rankingInfoList);
                        } else {
                            // Shows the server message, or the generic retry text if the result is
                            // missing, then clears the list.
                            toast(rankingListInfoServiceResult != null ? rankingListInfoServiceResult.getMessage() : XChatApplication.getAppContext().getString(R.string.room_fail_and_retry_toast));
                            refreshLayout.setRefreshing(false);
                            adapter.setNewData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(XChatApplication.getAppContext().getString(R.string.room_fail_and_retry_toast));
                        refreshLayout.setRefreshing(false);
                        adapter.setNewData(null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the disposable lets a later loadData or onDestroyView cancel
                        // this request.
                        disposable = d;
                    }
                });
    }

    @Override
    public void initiate() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives type and dateType so its rows can render for this particular list.
        adapter = new RankingListAdapter(R.layout.item_ranking_list, mContext, type, dateType);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (doubleClickUtil.isFastDoubleClick()) {
                return;
            }
            RankingInfo rankingInfo = (RankingInfo) adapter.getItem(position);
            // A type 2 row opens the room using the entry's uid and avatar; any other type opens
            // the user profile, but only when the item is not null.
            if (type == 2) {
                RoomRouter.INSTANCE.openRoom(getContext(), rankingInfo.getUid(), rankingInfo.getAvatar());
            } else {
                if (rankingInfo != null)
                    UserInfoActivity.start(getContext(), rankingInfo.getUid());
            }
        });
        // headerView comes from onFindViews, so onFindViews must run before initiate.
        adapter.setHeaderView(headerView);

        adapter.setAvatarClickListener(view -> {
            if (doubleClickUtil.isFastDoubleClick()) {
                return;
            }
            // Avatar views carry the uid as their tag; a tag that is not a number throws
            // NumberFormatException here. The room is opened with an empty avatar.
            Long uId = Long.valueOf(view.getTag().toString());
            if (type == 2) {
                RoomRouter.INSTANCE.openRoom(getContext(), uId, "");
            } else {
                UserInfoActivity.start(getContext(), uId);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onFindViews() {
        refreshLayout = mView.findViewById(R.id.refresh_layout);
        recyclerView = mView.findViewById(R.id.recycler_view);

        // headView
        headerView = View.inflate(mContext, R.layout.layout_ranking_list_header, null);
        ImageView viewBg = headerView.findViewById(R.id.view_bg);
        // Type 0 gets the charm background, type 1 the wealth background, and any other value the
        // room background.
        if (type == 0) {
            viewBg.setImageDrawable(getResources().getDrawable(R.mipmap.ranking_charmbg));
        } else if (this.type == 1) {
            viewBg.setImageDrawable(getResources().getDrawable(R.mipmap.ranking_wealthbg));
        } else {
            viewBg.setImageDrawable(getResources().getDrawable(R.mipmap.ranking_roombg));
        }

        // Registers this fragment as the presenter's view so setupSuccessView and setupFailView
        // can be called back.
        getMvpPresenter().attachMvpView(this);
    }

    @Override
    public void onSetListener() {
        // A pull runs loadData, which cancels any request still pending.
        refreshLayout.setOnRefreshListener(() -> loadData());
    }

    @Override
    public void setupSuccessView(List<RankingInfo> rankingInfoList) {
        refreshLayout.setRefreshing(false);
        adapter.setNewData(rankingInfoList);
    }

    @Override
    public void setupFailView(String error) {
        toast(error);
        refreshLayout.setRefreshing(false);
        adapter.setNewData(null);
    }

    @Override
    public void onDestroyView() {
        // Disposing before super stops the callbacks, which touch refreshLayout and adapter, from
        // running after the view is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

}
