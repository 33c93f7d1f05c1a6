/*
 * Shows finger-guessing game records in a fixed-size dialog with pull-to-refresh and load-more
 * paging. initView binds the views, wires the refresh layout to this dialog's own listeners,
 * installs the adapter and requests page 0. Every request goes through loadRecords, which asks the
 * model for the given page. On success it stores that page in pageIndex and either replaces the
 * list (page 0) or appends to it. Both callbacks stop the refresh and load-more spinners whatever
 * the outcome.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.room.avroom.adapter.FingerGuessingGameRecordAdapter;
import com.hncxco.library_ui.widget.DialogViewHelper;
import com.hncxco.library_ui.widget.dialog.DialogFragmentBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.room.bean.FingerGuessingGameRecordInfo;
import com.zalbevia.room.model.FingerGuessingGameModel;

import java.util.List;
import java.util.Objects;

public class FingerGuessingGameRecordDialog extends DialogFragmentBase implements OnRefreshListener, OnLoadMoreListener {

    private FingerGuessingGameModel model = new FingerGuessingGameModel();
    /**
     * Last page that loaded successfully; it starts at 0 and changes only in onResponse, so a
     * failed load-more leaves it alone and the next load-more asks for the same page again.
     */
    private int pageIndex = 0;
    private FingerGuessingGameRecordAdapter recordAdapter;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    ImageView ivClose;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_finger_guessing_game_record;
    }

    @Override
    protected int getDialogHeight() {
        // Height is fixed at 450dp converted to pixels, independent of how many records are
        // loaded.
        return DensityUtil.dip2px(getActivity(), 450.0F);
    }

    @Override
    protected int getDialogWidth() {
        // Width is the screen width minus 30dp; requireNonNull makes a detached dialog fail here
        // rather than later.
        return DensityUtil.getScreenWidth(Objects.requireNonNull(getActivity())) - DensityUtil.dip2px(getActivity(), 30.0F);
    }

    @Override
    public void initView(DialogViewHelper helper) {
        // Binding must come first: the view fields stay null until it runs, and the calls below
        // would throw.
        ButterKnife.bind(this, helper.getContentView());
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
        smartRefreshLayout.setEnableRefresh(true);

        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) this);//刷新监听
        smartRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);//加载更多
        recordAdapter = new FingerGuessingGameRecordAdapter(R.layout.item_finger_guessing_game_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(recordAdapter);
        // The first load uses page 0, so the adapter's data is set rather than appended.
        loadRecords(0);


    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout i) {
        // Refresh restarts from page 0, which replaces the list instead of adding to it.
        loadRecords(0);

    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout i) {
        // The next page is requested, and onResponse moves pageIndex to it once it loads.
        loadRecords(pageIndex + 1);


    }

    private void loadRecords(int page) {
        model.getFingerGuessingGameRecord(10L, page, new HttpClient.ResultCallback<ServiceResult<List<FingerGuessingGameRecordInfo>>>() {
            @Override
            public void onError(Exception e) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (e != null && !TextUtils.isEmpty(e.getMessage()))
                    ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<FingerGuessingGameRecordInfo>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // The non-short-circuit & evaluates getData() even when isSuccess() is false; both
                // must hold before anything changes.
                if (response.isSuccess() & response.getData() != null) {

                    // page is the argument captured from this call, so pageIndex moves only on
                    // success: with pageIndex 2, load-more asks for 3 and success sets 3, while an
                    // error keeps 2.
                    pageIndex = page;
                    // Page 0 replaces all rows; any later page is appended after the rows already
                    // shown.
                    if (pageIndex == 0) {
                        recordAdapter.setNewData(response.getData());
                    } else {
                        recordAdapter.addData(response.getData());
                    }
                }

            }


        });
    }

}
