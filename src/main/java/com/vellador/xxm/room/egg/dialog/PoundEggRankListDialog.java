/*
 * Shows a bottom-anchored ranking dialog for the egg draw, with three tabs that send request types
 * 1, 2 and 3 (day, week and all tab views) and restyle the tab labels. onCreateView reads the
 * current room and the "KEY_TYPE" argument; type picks the background, the label color pair and
 * the doDrawType parameter ("1" when type is 1, otherwise "2"). rankType holds the selected tab:
 * loadRankList sends it, and a response is applied only if that tab is still selected when it
 * returns. Tapping a row opens a user info dialog for that entry's uid. Views must be bound before
 * initList and updateTabColors run, since both use them.
 */
package com.vellador.xxm.room.egg.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.lannolio.live.data.bean.UserDrawRankBean;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.room.egg.adapter.PoundEggRankListAdapter;
import com.vellador.xxm.room.widget.dialog.UserInfoDialog;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;

import java.util.List;
import java.util.Map;

/**
 * Registers itself as the adapter's item click listener so each ranking row opens that user's info
 * dialog.
 */
public class PoundEggRankListDialog extends BaseDialog implements  BaseQuickAdapter.OnItemClickListener{
    Unbinder unbinder;
    RecyclerView rvPayIncomeList;
    LinearLayout grTabDay;

    LinearLayout grTabWeek;

    LinearLayout grTabAll;

    TextView rbTabDay;
    TextView rbTabWeek;
    TextView rbTabAll;

    private PoundEggRankListAdapter adapter;
    private View noDataView;
    private io.reactivex.disposables.Disposable disposable;
    private long roomId;
    /**
     * Starts at 1, so the first load from initList asks for type 1 and the day label is the one
     * highlighted at creation.
     */
    public int rankType = 1;
    /**
     * 1 selects the small styling and draw type, any other value the big one; stays 0 when no
     * arguments were set.
     */
    private int type;

    LinearLayout llRankingList;

    /**
     * Combines the default params with room, ranking type, draw type and the signed-in user's
     * ticket and uid; roomId is still 0 if no room was current at creation.
     */
    private void loadRankList(final int requestType) {
        Map<String, String> param = CommonParams.getDefaultParams();
        param.put("roomId", roomId + "");
        param.put("type", "" + requestType);
        param.put("doDrawType",type == 1 ? "1" : "2");
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        HttpClient.getInstance().doRequest(UriProvider.getPoundEggRank(), param, new HttpClient.ResultCallback<ServiceResult<List<UserDrawRankBean>>>() {
            @Override
            public void onResponse(ServiceResult<List<UserDrawRankBean>> response) {
                // Skips the response once the fragment is detached, and leaves the list as it was
                // when the call fails or carries no data.
                if (response.isSuccess() && response.getData() != null && isAdded()) {
                    // Ignore responses for a tab that is no longer selected
                    if (requestType == rankType) {
                        // An empty list shows the no-data view; any rows hide it.
                        noDataView.setVisibility(response.getData().size() > 0 ? View.GONE : View.VISIBLE);
                        adapter.setNewData(response.getData());
                    }
                }
            }

            // Failures leave the current list and placeholder untouched.
            @Override
            public void onError(Exception e) {

            }
        });

    }

    /**
     * Tapping the already-selected tab sends no request; otherwise the new type is stored before
     * loading, so the stale-response check above compares against it.
     */
    private void selectRankType(int item) {
        if (item == rankType) {
            return;
        }
        rankType = item;
        loadRankList(rankType);
    }

    /**
     * Runs after type is read, so the adapter and the first request both see it.
     */
    private void initList() {
        rvPayIncomeList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PoundEggRankListAdapter(getContext(),type);
        adapter.setOnItemClickListener(this);
        rvPayIncomeList.setAdapter(adapter);
        loadRankList(rankType);
    }

    /**
     * Highlights the day label and dims the other two, using the pink/purple pair when type is 1
     * and the yellow/orange pair otherwise.
     */
    private void updateTabColors() {
        rbTabDay.setTextColor(getResources().getColor(type == 1 ? R.color.color_F9B3FF : R.color.color_FEE89C));
        rbTabWeek.setTextColor(getResources().getColor(type == 1 ? R.color.color_AE76D9 : R.color.color_F04E0D));
        rbTabAll.setTextColor(getResources().getColor(type == 1 ? R.color.color_AE76D9 : R.color.color_F04E0D));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Transparent window background, full width, content height and bottom gravity make the
        // dialog sit as a sheet along the screen's lower edge.
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_pound_egg_list_data, (ViewGroup) window.findViewById(android.R.id.content), false);
        unbinder = ButterKnife.bind(this, view);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.NoAnimationDialog);
        setCancelable(true);
        // The room's uid is what is sent as roomId in every ranking request.
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo != null) {
            roomId = currentRoomInfo.getUid();
        }
        noDataView = view.findViewById(R.id.tv_no_data);
        unbinder = ButterKnife.bind(this, view);
        // type must be set here, before initList, because the adapter and the request parameters
        // read it.
        if (getArguments() != null) {
            type = getArguments().getInt("KEY_TYPE");
            llRankingList.setBackground(getResources().getDrawable(type == 1 ? R.drawable.ic_prize_ranking_list_small : R.drawable.ic_prize_ranking_list_big));
        }
        initList();
        updateTabColors();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Reads rows from the dialog's own adapter field; an empty list ignores the tap.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<UserDrawRankBean> rankBeanList = this.adapter.getData();
        if (CollectionUtils.isEmpty(rankBeanList)) {
            return;
        }
        UserDrawRankBean rankBean = rankBeanList.get(position);
        UserInfoDialog dialog = new UserInfoDialog(getContext(), rankBean.getUid());
        dialog.show();
    }

    /**
     * Each tab first selects and loads its ranking type, then recolors the labels so the tapped
     * one carries the highlight color and the other two the dim one.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gr_tab_day:
                CallSiteLogger.info("PoundEggRankListDialog", ":rb_tab_day ");
                selectRankType(1);
                updateTabColors();
                break;
            case R.id.gr_tab_week:
                CallSiteLogger.info("PoundEggRankListDialog", ":rb_tab_week ");
                selectRankType(2);
                rbTabWeek.setTextColor(getResources().getColor(type == 1 ? R.color.color_F9B3FF : R.color.color_FEE89C));
                rbTabDay.setTextColor(getResources().getColor(type == 1 ? R.color.color_AE76D9 : R.color.color_F04E0D));
                rbTabAll.setTextColor(getResources().getColor(type == 1 ? R.color.color_AE76D9 : R.color.color_F04E0D));

                break;
            case R.id.gr_tab_all:
                CallSiteLogger.info("PoundEggRankListDialog", ":rb_tab_all ");
                selectRankType(3);
                rbTabAll.setTextColor(getResources().getColor(type == 1 ? R.color.color_F9B3FF : R.color.color_FEE89C));
                rbTabWeek.setTextColor(getResources().getColor(type == 1 ? R.color.color_AE76D9 : R.color.color_F04E0D));
                rbTabDay.setTextColor(getResources().getColor(type == 1 ? R.color.color_AE76D9 : R.color.color_F04E0D));
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Adds the dialog through the given transaction with an open transition and a back-stack
     * entry, returning the commit id.
     */
    @Override
    public int show(FragmentTransaction supportFragmentTransaction, String s) {
        supportFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        supportFragmentTransaction.add(this, s);
        supportFragmentTransaction.addToBackStack((String) null);
        return supportFragmentTransaction.commit();
    }

    /**
     * Shows the dialog with no tag.
     */
    public void showDialog(FragmentManager supportFragmentManager) {
        show(supportFragmentManager, null);
    }

    /**
     * Stores type under "KEY_TYPE", which onCreateView reads to choose the background, colors and
     * draw type.
     */
    public static PoundEggRankListDialog newInstance(String sureName, int type) {
        PoundEggRankListDialog dialog = new PoundEggRankListDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", type);
        dialog.setArguments(bundle);
        return dialog;
    }
}
