/*
 * Lists red-packet bills by calling getRedBagBills with page, 50 and queryTime, and rendering the
 * RedBagListInfo that arrives in onGetRedBagBills. Each time-keyed map in the response is
 * flattened into BillItemEntity rows holding the time key and mRedBagInfo. Page 1 replaces the
 * shared list and scrolls to the top, while later pages append to it. On error, page 1 shows a
 * network error, and later pages roll page back and mark load-more as failed.
 */
package com.vellador.xxm.ui.profile.bills.fragment;

import com.lannolio.live.R;
import com.vellador.xxm.ui.me.bills.adapter.RedBagBillsAdapter;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.bills.IBillsCore;
import com.zalbevia.bills.IBillsCoreClient;
import com.zalbevia.bills.bean.BillItemEntity;
import com.zalbevia.bills.bean.RedBagInfo;
import com.zalbevia.bills.bean.RedBagListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 红包账单
 */

public class RedBagBillsFragment extends BillRecordFragment {

    private RedBagBillsAdapter redBagAdapter;

    @Override
    protected void loadData() {
        // Fifty rows per page; onGetRedBagBills disables load-more when page 1 returns fewer.
        CoreManager.getCore(IBillsCore.class).getRedBagBills(page, 50, queryTime);

    }

    @Override
    public void initiate() {
        super.initiate();

        // The adapter is built on the shared base list that the sticky header also reads.
        redBagAdapter = new RedBagBillsAdapter(billItems);
        // Moves to the next page; onGetRedBagBillsError steps back if that request fails.
        redBagAdapter.setOnLoadMoreListener(() -> {
            page++;
            loadData();
        }, recyclerView);
        recyclerView.setAdapter(redBagAdapter);

    }


    @Override
    public void onFindViews() {
        super.onFindViews();

    }

    @Override
    public void onSetListener() {
        super.onSetListener();

    }

    @CoreEvent(coreClientClass = IBillsCoreClient.class)
    public void onGetRedBagBills(RedBagListInfo info) {
        refreshLayout.setRefreshing(false);

        // Nothing changes for a null info apart from stopping the spinner.
        if (info != null) {
            // On page 1 the list is emptied, rebound and scrolled to the top before new rows
            // arrive.
            if (page == 1) {
                hideStatus();
                billItems.clear();
                redBagAdapter.setNewData(billItems);
                recyclerView.smoothScrollToPosition(0);
            }else{
                redBagAdapter.loadMoreComplete();
            }
            List<Map<String, List<RedBagInfo>>> incomeList = info.getBillList();
            if (!incomeList.isEmpty()) {
                List<BillItemEntity> resultList = new ArrayList<>();

                for (int i = 0; i < incomeList.size(); i++) {
                    Map<String, List<RedBagInfo>> map = incomeList.get(i);
                    // Entries under one time key stay in order; the key order is set by the map.
                    for (String time : map.keySet()) {
                        List<RedBagInfo> itemList = map.get(time);
                        // Groups with no entries produce no rows.
                        if (CollectionUtils.isEmpty(itemList)) {
                            continue;
                        }
                        for (RedBagInfo item : itemList) {
                            BillItemEntity itemEntity = new BillItemEntity(2);
                            itemEntity.mRedBagInfo = item;
                            itemEntity.time = time;
                            resultList.add(itemEntity);
                        }
                    }
                }
                // Only the first page can switch load-more off: 20 rows means the whole result fit
                // on one page.
                if (resultList.size() < 50 && page == 1) {
                    redBagAdapter.setEnableLoadMore(false);
                }
                redBagAdapter.addData(resultList);
            } else {
                // An empty result shows the no-data view for page 1 and ends load-more after that.
                if (page == 1) {
                    showNoData(getResources().getString(R.string.bill_no_data_text));
                } else {
                    redBagAdapter.loadMoreEnd(true);
                }
            }

        }
    }

    @CoreEvent(coreClientClass = IBillsCoreClient.class)
    public void onGetRedBagBillsError(String error) {
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            // Restores the previous page number so the next load-more repeats the failed request.
            page--;
            redBagAdapter.loadMoreFail();
        }
    }

}
