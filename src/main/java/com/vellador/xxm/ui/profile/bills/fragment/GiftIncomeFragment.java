/*
 * Lists gift income bills by calling getGiftIncomeBills with page, a page size of 50 and
 * queryTime, then rendering the IncomeListInfo delivered to onGetIncomeBills. The list of
 * time-keyed maps is flattened into BillItemEntity rows carrying the time key and mGiftInComeInfo.
 * Page 1 replaces the shared list and returns to the top; later pages append. Failures show a
 * network error on page 1 or undo the page increment otherwise.
 */
package com.vellador.xxm.ui.profile.bills.fragment;

import com.lannolio.live.R;
import com.vellador.xxm.ui.me.bills.adapter.GiftIncomeAdapter;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.bills.IBillsCore;
import com.zalbevia.bills.IBillsCoreClient;
import com.zalbevia.bills.bean.BillItemEntity;
import com.zalbevia.bills.bean.IncomeInfo;
import com.zalbevia.bills.bean.IncomeListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 礼物收益
 */

public class GiftIncomeFragment extends BillRecordFragment {
    private GiftIncomeAdapter giftIncomeAdapter;

    @Override
    protected void loadData() {
        // The page size of 50 is what the `< 50` test in onGetIncomeBills compares against.
        CoreManager.getCore(IBillsCore.class).getGiftIncomeBills(page, 50, queryTime);
    }


    @Override
    public void initiate() {
        super.initiate();
        // Clears the shared base list before wrapping it, so adapter rows and header lookups use
        // one list.
        billItems.clear();
        giftIncomeAdapter = new GiftIncomeAdapter(billItems);
        // Requests the next page; on error, onGetIncomeBillsError decrements page again.
        giftIncomeAdapter.setOnLoadMoreListener(() -> {
            page++;
            loadData();
        }, recyclerView);

        recyclerView.setAdapter(giftIncomeAdapter);

    }

    @CoreEvent(coreClientClass = IBillsCoreClient.class)
    public void onGetIncomeBills(IncomeListInfo info) {
        refreshLayout.setRefreshing(false);

        // A null info only stops the refresh spinner.
        if (info != null) {
            // Page 1 clears and rebinds the list and scrolls to the first row; later pages finish
            // the load-more footer.
            if (page == 1) {
                hideStatus();
                billItems.clear();
                giftIncomeAdapter.setNewData(billItems);
                recyclerView.smoothScrollToPosition(0);
            }else{
                giftIncomeAdapter.loadMoreComplete();
            }
            List<Map<String, List<IncomeInfo>>> incomeList = info.getBillList();

            if (!incomeList.isEmpty()) {
                List<BillItemEntity> resultList = new ArrayList<>();
                for (int i = 0; i < incomeList.size(); i++) {
                    Map<String, List<IncomeInfo>> map = incomeList.get(i);
                    // Key order comes from the map's iteration order; entries under a key keep
                    // their list order.
                    for (String time : map.keySet()) {
                        List<IncomeInfo> itemList = map.get(time);
                        // Null or empty entry lists are skipped.
                        if (CollectionUtils.isEmpty(itemList)) {
                            continue;
                        }
                        for (IncomeInfo item : itemList) {
                            BillItemEntity itemEntity = new BillItemEntity(2);
                            itemEntity.mGiftInComeInfo = item;
                            itemEntity.time = time;
                            resultList.add(itemEntity);
                        }

                    }

                }
                // A short first page, for example 12 rows, disables load-more; exactly 50 leaves
                // it enabled.
                if (resultList.size() < 50 && page == 1) {
                    giftIncomeAdapter.setEnableLoadMore(false);
                }
                giftIncomeAdapter.addData(resultList);

            } else {
                // An empty response shows no-data on page 1 and ends paging on later pages.
                if (page == 1) {
                    showNoData(getResources().getString(R.string.bill_no_data_text));
                } else {
                    giftIncomeAdapter.loadMoreEnd(true);
                }
            }

        }
    }

    @CoreEvent(coreClientClass = IBillsCoreClient.class)
    public void onGetIncomeBillsError(String error) {
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            // Undoes the increment from the load-more listener, so a retry requests the failed
            // page.
            page--;
            giftIncomeAdapter.loadMoreFail();
        }
    }
}
