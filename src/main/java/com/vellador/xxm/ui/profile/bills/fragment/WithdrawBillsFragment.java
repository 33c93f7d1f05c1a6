/*
 * Lists withdrawal bills by requesting 50 rows per page through getWithdrawBills, using the base
 * class's page and queryTime. The IncomeListInfo received in onGetWithdrawBills is a list of
 * time-keyed maps, and each entry becomes a BillItemEntity with the time key and mWithdrawInfo.
 * Page 1 replaces the shared list and scrolls up; later pages append. The error handler stops the
 * spinner and either shows the network error or rolls page back.
 */
package com.vellador.xxm.ui.profile.bills.fragment;

import com.lannolio.live.R;
import com.vellador.xxm.ui.me.bills.adapter.WithdrawBillsAdapter;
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
 * 提现账单
 */

public class WithdrawBillsFragment extends BillRecordFragment {
    private WithdrawBillsAdapter withdrawAdapter;

    @Override
    protected void loadData() {
        // The 50 here pairs with the `< 50` first-page check in onGetWithdrawBills.
        CoreManager.getCore(IBillsCore.class).getWithdrawBills(page, 50, queryTime);
    }

    @Override
    public void initiate() {
        super.initiate();

        // Clears the shared list first, since the adapter and the sticky header both read it.
        billItems.clear();
        withdrawAdapter = new WithdrawBillsAdapter(billItems);
        // Advances page for the next request; the error handler decrements it on failure.
        withdrawAdapter.setOnLoadMoreListener(() -> {
            page++;
            loadData();
        }, recyclerView);
        recyclerView.setAdapter(withdrawAdapter);

    }



    @CoreEvent(coreClientClass = IBillsCoreClient.class)
    public void onGetWithdrawBills(IncomeListInfo info) {
        refreshLayout.setRefreshing(false);

        // A null info only stops the spinner.
        if (info != null) {
            // First page: clear and rebind the list and scroll to the top; later pages complete
            // the load-more footer.
            if (page == 1) {
                hideStatus();
                billItems.clear();
                withdrawAdapter.setNewData(billItems);
                recyclerView.smoothScrollToPosition(0);
            }else{
                withdrawAdapter.loadMoreComplete();
            }
            List<Map<String, List<IncomeInfo>>> incomeList = info.getBillList();
            if (!incomeList.isEmpty()) {
                List<BillItemEntity> resultList = new ArrayList<>();
                for (int i = 0; i < incomeList.size(); i++) {
                    Map<String, List<IncomeInfo>> map = incomeList.get(i);
                    // Keys are visited in the map's own order; each key's entries keep their list
                    // order.
                    for (String time : map.keySet()) {
                        List<IncomeInfo> itemList = map.get(time);
                        // Empty or null groups contribute nothing.
                        if (CollectionUtils.isEmpty(itemList)) {
                            continue;
                        }
                        for (IncomeInfo item : itemList) {
                            BillItemEntity itemEntity = new BillItemEntity(2);
                            itemEntity.mWithdrawInfo = item;
                            itemEntity.time = time;
                            resultList.add(itemEntity);
                        }
                    }
                }
                // Page 1 with fewer than 50 rows, for example 7, disables load-more; a full page
                // keeps it on.
                if (resultList.size() < 50 && page == 1) {
                    withdrawAdapter.setEnableLoadMore(false);
                }
                withdrawAdapter.addData(resultList);
            } else {
                // No rows means the no-data state on page 1, or the end of load-more on later
                // pages.
                if (page == 1) {
                    showNoData(getResources().getString(R.string.bill_no_data_text));
                } else {
                    withdrawAdapter.loadMoreEnd(true);
                }
            }

        }
    }

    @CoreEvent(coreClientClass = IBillsCoreClient.class)
    public void onGetWithdrawBillsError(String error) {
        refreshLayout.setRefreshing(false);

        if (page == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            // Steps page back so the failed page is requested again on the next load-more.
            page--;
            withdrawAdapter.loadMoreFail();
        }
    }

}
