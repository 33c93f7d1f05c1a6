/*
 * Shows a room's consumption ranking for the rank type passed in the fragment arguments, with day,
 * week and total tabs. initiate sets up the list and its header, then fetches the first ranking
 * with period 1. A tab click goes through loadRank with 1, 2 or 3. Both paths fetch only when
 * rankType is positive and a current room was captured, and showConsumeList replaces the rows and
 * toggles the empty placeholder.
 */
package com.vellador.xxm.room.avroom.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.vellador.xxm.base.BaseMvpFragment;
import com.vellador.xxm.room.ui.RoomConsumeView;
import com.vellador.xxm.room.avroom.activity.presenter.RoomRankPresenter;
import com.vellador.xxm.room.avroom.adapter.RoomConsumeListAdapter;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.queue.bean.RoomConsumeInfo;

import java.util.List;

/**
 *
 * <p>房间排行</p>
 */

@RequiresPresenter(RoomRankPresenter.class)
public class RoomRankFragment extends BaseMvpFragment<RoomConsumeView, RoomRankPresenter> implements RoomConsumeView {

    /**
     * This period is used only by the first fetch in initiate; tab choices are passed to loadRank
     * directly.
     */
    private int period = 1;
    private RoomConsumeListAdapter rankAdapter;
    RecyclerView mRecyclerView;
    RelativeLayout rl_no_medal;
    private View headerView;
    private int rankType;
    private RoomInfo roomInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rich_man_room_rank;
    }

    @Override
    public void initiate() {
        // getArguments() must be set, and a missing "type" gives 0, which turns off every fetch.
        rankType = getArguments().getInt("type", 0);
        // The room is read once here, so later loads keep using this room's uid.
        roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rankAdapter = new RoomConsumeListAdapter(getContext());
        headerView = View.inflate(getActivity(), R.layout.layout_room_ranking_list_header, null);
        rankAdapter.setHeaderView(headerView);
        mRecyclerView.setAdapter(rankAdapter);
        rankAdapter.rankType = rankType;
        if (rankType > 0 && roomInfo != null) {
            showLoading();
            getMvpPresenter().fetchRoomRank(roomInfo.getUid(), rankType, period);
        }
        // Opens the tapped entry's user info; an empty list does nothing.
        rankAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<RoomConsumeInfo> roomConsumeInfos = rankAdapter.getData();
            if (CollectionUtils.isEmpty(roomConsumeInfos)) {
                return;
            }
            rankAdapter.openUserInfo(roomConsumeInfos.get(position));

        });

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_tab_day:
                // 日榜
                loadRank(1);
                break;
            case R.id.rb_tab_week:
                // 周榜
                loadRank(2);
                break;
            case R.id.rb_tab_all:
                // 总榜
                loadRank(3);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getMvpPresenter().attachMvpView(this);
    }

    private void loadRank(int period) {
        if (rankAdapter != null) {
            // sortIndex is updated even when no fetch follows.
            rankAdapter.sortIndex = period;
        }
        if (rankType > 0 && roomInfo != null) {
            showLoading();
            getMvpPresenter().fetchRoomRank(roomInfo.getUid(), rankType, period);
        }
    }

    @Override
    public void showConsumeList(ServiceResult<List<RoomConsumeInfo>> data) {
        hideLoading();

        // A failed result or null data leaves the current rows and the placeholder as they were.
        if (data.isSuccess()) {
            if (data.getData() != null) {
                // The placeholder is shown only for an empty successful list.
                rl_no_medal.setVisibility(data.getData().size() > 0 ? View.GONE : View.VISIBLE);
                List<RoomConsumeInfo> roomConsumeInfos = data.getData();
                rankAdapter.setNewData(roomConsumeInfos);
            }
        }
    }

    /**
     * Only the loading indicator is cleared; the existing rows remain.
     */
    @Override
    public void showError(String error) {
        hideLoading();
    }
}
