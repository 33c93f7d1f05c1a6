/*
 * Shows one room's consumption ranking for a single category (type) and period (dateType) as a
 * pull-to-refresh list with a header image. newInstance stores both values in the arguments, and
 * onInitArguments reads them back. initViews finds the views, builds the header and attaches this
 * view to the presenter. initiate then wraps that header in an adapter, so initViews has to run
 * before initiate. loadData and each pull-to-refresh ask the presenter for the current room's
 * ranking, and the presenter answers through showConsumeList or showError, both of which stop the
 * refresh spinner.
 */
package com.vellador.xxm.room.avroom.fragment;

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
import com.vellador.xxm.base.BaseMvpFragment;
import com.vellador.xxm.room.ui.RoomConsumeView;
import com.vellador.xxm.room.avroom.activity.presenter.RoomRankPresenter;
import com.vellador.xxm.room.avroom.adapter.RoomRankingListAdapter;
import com.jph.takephoto.uitl.FastDoubleClickUtil;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.queue.bean.RoomConsumeInfo;

import java.util.List;

/**
 * 每天，每周，每月
 */
@RequiresPresenter(RoomRankPresenter.class)
public class RankingListFragment extends BaseMvpFragment<RoomConsumeView, RoomRankPresenter>
        implements RoomConsumeView {

    /**
     * Also handed to the adapter; any value other than 1 or 2, including the default 0, gets the
     * room background in the header.
     */
    private int type = 0; //1财富，2魅力
    private int dateType;
    private RecyclerView recyclerView;
    private io.reactivex.disposables.Disposable disposable;
    private SwipeRefreshLayout refreshLayout;
    private RoomRankingListAdapter rankingAdapter;
    /**
     * One guard is shared by the row and avatar click handlers, so both kinds of tap are throttled
     * together.
     */
    private FastDoubleClickUtil clickGuard = new FastDoubleClickUtil();
    private View headerView;

    /**
     * Used by pull-to-refresh; the room is read from AvRoomDataManager at call time, so the
     * request targets whichever room is current then.
     */
    private void requestRanking() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        getMvpPresenter().fetchRoomRank(roomInfo.getUid(), type, dateType);
    }

    /**
     * Values go into the arguments Bundle so they come back through onInitArguments when the
     * fragment is recreated. dateType 1, 2 and 3 are paired with the day, week and month titles in
     * RankingTabFragment.
     */
    public static Fragment newInstance(int type, int dateType, String countryCode) {
        Bundle args = new Bundle();
        Fragment fragment = new RankingListFragment();
        args.putInt("type", type);
        args.putInt("dateType", dateType);
        args.putString("countryCode", countryCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        // A null bundle leaves type and dateType at 0.
        if (bundle != null) {
            type = bundle.getInt("type");
            dateType = bundle.getInt("dateType");
            bundle.getString("countryCode");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking_item;
    }

    @Override
    protected void loadData() {
        // Initial load, the same presenter call that requestRanking makes.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        getMvpPresenter().fetchRoomRank(roomInfo.getUid(), type, dateType);
    }

    @Override
    public void showError(String error) {
        toast(error);
        refreshLayout.setRefreshing(false);
        // Replacing the data with null drops rows left from an earlier load, so a failed request
        // does not leave a stale ranking on screen.
        rankingAdapter.setNewData(null);
    }

    @Override
    public void initiate() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        rankingAdapter = new RoomRankingListAdapter(R.layout.item_ranking_list, mContext, type, dateType);
        rankingAdapter.setOnItemClickListener(((adapter, view, position) -> {
            if (clickGuard.isFastDoubleClick()) return;
            //点击条目进入用户个人资料
            RoomConsumeInfo consumeInfo = (RoomConsumeInfo) adapter.getItem(position);
            if (consumeInfo != null) {
                UserInfoActivity.start(getContext(), consumeInfo.getCtrbUid());
            }
        }));
        rankingAdapter.setHeaderView(headerView);
        rankingAdapter.setAvatarClickListener(view -> {
            if (clickGuard.isFastDoubleClick()) {
                return;
            }
            // The clicked view's tag must hold the user id as text: a non-numeric tag throws
            // NumberFormatException and a null tag throws NullPointerException.
            Long uid = Long.valueOf(view.getTag().toString());
            UserInfoActivity.start(getContext(), uid);
        });

        recyclerView.setAdapter(rankingAdapter);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        headerView = View.inflate(mContext, R.layout.layout_ranking_list_header, null);
        ImageView mBagImage = headerView.findViewById(R.id.view_bg);
        // Header background by category: 2 charm, 1 wealth, anything else the room image.
        if (type == 2) {
            mBagImage.setImageDrawable(getResources().getDrawable(R.mipmap.ranking_charmbg));
        } else if (type == 1) {
            mBagImage.setImageDrawable(getResources().getDrawable(R.mipmap.ranking_wealthbg));
        } else {
            mBagImage.setImageDrawable(getResources().getDrawable(R.mipmap.ranking_roombg));
        }
        // Registers this fragment with the presenter so showConsumeList and showError can reach
        // it.
        getMvpPresenter().attachMvpView(this);
    }

    @Override
    public void bindListeners() {
        refreshLayout.setOnRefreshListener(() -> {
            requestRanking();
        });
    }

    @Override
    public void showConsumeList(ServiceResult<List<RoomConsumeInfo>> result) {
        refreshLayout.setRefreshing(false);
        // The whole list is replaced by the result's data rather than appended to.
        rankingAdapter.setNewData(result.getData());
    }

}
