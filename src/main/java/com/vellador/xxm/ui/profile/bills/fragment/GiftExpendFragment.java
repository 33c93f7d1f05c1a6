/*
 * Lists gift expenditure bills with getGiftExpendBills, using 50 items per page and the base
 * class's page and queryTime. Results come back in the onGetExpendBills event as ExpendListInfo, a
 * list of maps from time string to entries. Each entry becomes a BillItemEntity holding the time
 * key and mGiftExpendInfo. Page 1 resets the shared list and scrolls to the top; later pages
 * append. The error handler shows a network error on page 1 and otherwise steps page back for
 * retry.
 */
package com.vellador.xxm.ui.profile.bills.fragment;

import com.lannolio.live.R;
import com.vellador.xxm.ui.me.bills.adapter.GiftExpendAdapter;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.bills.IBillsCore;
import com.zalbevia.bills.IBillsCoreClient;
import com.zalbevia.bills.bean.BillItemEntity;
import com.zalbevia.bills.bean.ExpendInfo;
import com.zalbevia.bills.bean.ExpendListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 礼物支出
 */

public class GiftExpendFragment extends BillRecordFragment {
    private GiftExpendAdapter giftExpendAdapter;

    @Override
    protected void loadData() {
        // The size 50 here and the `< 50` threshold in onGetExpendBills have to change together.
        CoreManager.getCore(IBillsCore.class).getGiftExpendBills(page, 50, queryTime);
    }

    @Override
    public void initiate() {
        super.initiate();

        // The adapter takes the shared base list, so clearing it first keeps adapter rows and
        // sticky headers in step.
        billItems.clear();
        giftExpendAdapter = new GiftExpendAdapter(billItems);
        // Load-more bumps page; onGetExpendBillsError decrements it if the request fails.
        giftExpendAdapter.setOnLoadMoreListener(() -> {
            page++;
            loadData();
        }, recyclerView);

        recyclerView.setAdapter(giftExpendAdapter);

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
    public void onGetExpendBills(ExpendListInfo info) {
        refreshLayout.setRefreshing(false);

        // When info is null, the only effect is that the refresh spinner stops.
        if (info != null) {
            // First page: empty the list and rebind it, then scroll to the top before adding rows.
            if (page == 1) {
                hideStatus();
                billItems.clear();
                giftExpendAdapter.setNewData(billItems);
                recyclerView.smoothScrollToPosition(0);
            }else{
                giftExpendAdapter.loadMoreComplete();
            }
            List<Map<String, List<ExpendInfo>>> incomeList = info.getBillList();
            if (!incomeList.isEmpty()) {
                List<BillItemEntity> resultList = new ArrayList<>();
                int lastIndex = billItems.size();
                for (int i = 0; i < incomeList.size(); i++) {
                    Map<String, List<ExpendInfo>> map = incomeList.get(i);
                    // Rows from one key stay in their list order; how the keys are ordered depends
                    // on the map implementation.
                    for (String time : map.keySet()) {
                        List<ExpendInfo> itemList = map.get(time);
                        // Skips keys whose entry list is null or empty.
                        if (CollectionUtils.isEmpty(itemList)) {
                            continue;
                        }
                        for (ExpendInfo item : itemList) {
                            BillItemEntity itemEntity = new BillItemEntity(2);
                            itemEntity.time = time;
                            itemEntity.mGiftExpendInfo = item;
                            resultList.add(itemEntity);
                        }
                    }
                }

                // Fewer than 50 rows on page 1 means there is nothing more to fetch, so load-more
                // is turned off; a full page leaves it on.
                if (resultList.size() < 50 && page == 1) {
                    giftExpendAdapter.setEnableLoadMore(false);
                }
                giftExpendAdapter.addData(resultList);
            } else {
                // No rows: show the no-data state on page 1, or end load-more on later pages.
                if (page == 1) {
                    showNoData(getResources().getString(R.string.bill_no_data_text));
                } else {
                    giftExpendAdapter.loadMoreEnd(true);
                }
            }

        }
    }

    @CoreEvent(coreClientClass = IBillsCoreClient.class)
    public void onGetExpendBillsError(String error) {
        if (page == 1) {
            showNetworkErr();
        } else {
            // Rolls page back so the next load-more asks for the same page again.
            page--;
            giftExpendAdapter.loadMoreFail();
        }
    }

}
