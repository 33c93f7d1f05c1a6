/*
 * Shows a bottom dialog listing the signed-in user's egg-draw prize records in pages of 10, with
 * pull-to-refresh and load-more. type comes from "KEY_TYPE" and picks the background, the adapter
 * style and the doDrawType parameter. loadRecords(page) fetches one page: page 1 counts as a
 * refresh and replaces the list, any other page appends. currentPage advances only on success, so
 * a failed load-more asks for the same page again, and a page shorter than 10 turns load-more off.
 */
package com.vellador.xxm.room.egg.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.room.egg.adapter.PoundEggWinPrizeRecordAdapter;
import com.hncxco.library_ui.widget.NestedScrollSwipeRefreshLayout;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.gift.EggGiftInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PoundEggWinPrizeRecordDialog extends BaseDialog {
    Unbinder unbinder;
    RecyclerView rvPayIncomeList;
    /**
     * 用户点击关闭返回上一页
     */
    ImageView ivClose;
    LinearLayout recordContainer;
    /**
     * 1 selects the small draw styling and request value, any other value the big one; 0 when no
     * arguments were set.
     */
    private int type;

    private PoundEggWinPrizeRecordAdapter adapter;

    NestedScrollSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Page number of the last request that loaded successfully. Load-more
     * asks for currentPage + 1.
     */
    private int currentPage = 1;

    /**
     * Builds default params plus uid, ticket, page number, a page size of 10 and the draw type,
     * then routes the result by whether page is 1.
     */
    private void loadRecords(final int page) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("ticket", "" + CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(10));
        /**
         * 1，小砸蛋 2，大砸蛋
         */
        params.put("doDrawType", type == 1 ? "1" : "2");
        HttpClient.getInstance().doRequest(UriProvider.getPoundEggRewordRecord(), params, new HttpClient.ResultCallback<ServiceResult<List<EggGiftInfo>>>() {
            @Override
            public void onError(Exception e) {
                // The binding nulls this field on unbind, so a callback arriving after the view is
                // destroyed returns without touching views.
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                onLoadFailed(page == 1);
            }

            @Override
            public void onResponse(ServiceResult<List<EggGiftInfo>> response) {
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                if (response.isSuccess()) {
                    // Example: with currentPage 2, load-more asks for 3; if page 3 fails,
                    // currentPage stays 2 and the next load-more retries 3.
                    currentPage = page;
                    onRecordsLoaded(response.getData(), page == 1);
                } else {
                    onLoadFailed(page == 1);
                }
            }
        });
    }

    /**
     * Must run after initList, because it registers on the adapter created there.
     */
    private void bindListeners() {
        ivClose.setOnClickListener(v -> dismiss());
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadRecords(1));
        adapter.setOnLoadMoreListener(() -> loadRecords(currentPage + 1),rvPayIncomeList);
    }

    /**
     * Reads type before building the adapter so the adapter and background match the draw kind.
     */
    private void initList() {
        if (getArguments() != null) {
            type = getArguments().getInt("KEY_TYPE");
            recordContainer.setBackground(getResources().getDrawable(type == 1 ? R.drawable.ic_prize_records_small_bg : R.drawable.ic_prize_records_big_bg));
        }
        // A grid with a span count of 1 lays records out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rvPayIncomeList.setLayoutManager(gridLayoutManager);
        adapter = new PoundEggWinPrizeRecordAdapter(type);
        rvPayIncomeList.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_pound_egg_win_prize_record, (ViewGroup) window.findViewById(android.R.id.content), false);
        unbinder = ButterKnife.bind(this, view);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.NoAnimationDialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        // Order matters: the adapter exists before listeners attach to it, and listeners are in
        // place before the first page loads.
        initList();
        bindListeners();
        loadRecords(1);
        ivClose.setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * Unbinding nulls mSwipeRefreshLayout, which the request callbacks check before using views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int show(FragmentTransaction supportFragmentTransaction, String s) {
        supportFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        supportFragmentTransaction.add(this, s);
        supportFragmentTransaction.addToBackStack((String) null);
        return supportFragmentTransaction.commit();
    }

    public void showDialog(FragmentManager supportFragmentManager) {
        show(supportFragmentManager, null);
    }

    /**
     * Stores the title under "KEY_TITLE" and the draw type under "KEY_TYPE".
     */
    public static PoundEggWinPrizeRecordDialog newInstance(String sureName, int type) {
        PoundEggWinPrizeRecordDialog dialog = new PoundEggWinPrizeRecordDialog();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_TITLE", sureName);
        bundle.putInt("KEY_TYPE", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * A failed refresh just stops the spinner; a failed load-more marks the adapter's footer as
     * failed.
     */
    public void onLoadFailed(boolean refresh) {
        if (refresh) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }
    }

    /**
     * A refresh stops the spinner and replaces the data, a null or empty result becoming an empty
     * list; a load-more ends the footer state and appends only non-empty pages.
     */
    public void onRecordsLoaded(List<EggGiftInfo> records, boolean refresh) {
        if (refresh) {
            mSwipeRefreshLayout.setRefreshing(false);
            if (CollectionUtils.isEmpty(records)) {
                records = new ArrayList<>();
            }
            adapter.setNewData(records);
        } else {
            adapter.loadMoreComplete();
            if (!CollectionUtils.isEmpty(records)) {
                adapter.addData(records);
            }
        }
        // A short page means there is nothing more to load
        if (records == null || records.size() < 10) {
            adapter.setEnableLoadMore(false);
        }
    }
}
