/*
 * Lists charge bills by requesting 50 items per page for the base class's page and queryTime
 * through IBillsCore, and receiving ExpendListInfo through the onGetChargeBills event. Each
 * response is flattened from a list of time-keyed maps into BillItemEntity rows that carry the
 * time key and mChargeExpendInfo. Page 1 replaces the list and scrolls to the top; later pages are
 * appended. A failed later page rolls page back so the next load-more retries it.
 */
package com.vellador.xxm.ui.profile.bills.fragment;

import com.lannolio.live.R;
import com.vellador.xxm.ui.me.bills.adapter.ChargeBillsAdapter;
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
 * 充值账单
 */

public class ChargeBillsFragment extends BillRecordFragment {

    private ChargeBillsAdapter chargeAdapter;

    @Override
    protected void loadData() {
        // The page size 50 must match the `< 50` check in onGetChargeBills.
        CoreManager.getCore(IBillsCore.class).getChargeBills(page, 50, queryTime);
    }

    @Override
    public void initiate() {
        super.initiate();

        // Cleared before the adapter wraps the same list, so the adapter and the sticky header
        // read identical data.
        billItems.clear();
        chargeAdapter = new ChargeBillsAdapter(billItems);
        // Advances page before requesting; onGetChargeBillsError undoes this on failure.
        chargeAdapter.setOnLoadMoreListener(() -> {
            page++;
            loadData();
        }, recyclerView);
        recyclerView.setAdapter(chargeAdapter);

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
    public void onGetChargeBills(ExpendListInfo info) {
        refreshLayout.setRefreshing(false);
        // A null info leaves the list untouched apart from stopping the spinner.
        if (info != null) {
            // On page 1 the shared list is emptied and handed back to the adapter before the new
            // rows are appended.
            if (page == 1) {
                hideStatus();
                billItems.clear();
                chargeAdapter.setNewData(billItems);
                recyclerView.smoothScrollToPosition(0);
            }else{
                chargeAdapter.loadMoreComplete();
            }
            List<Map<String, List<ExpendInfo>>> incomeList = info.getBillList();
            if (!incomeList.isEmpty()) {
                int lastIndex = billItems.size();
                List<BillItemEntity> resultList = new ArrayList<>();
                for (int i = 0; i < incomeList.size(); i++) {
                    Map<String, List<ExpendInfo>> map = incomeList.get(i);
                    // Items under one key keep their server order, but the order of keys follows
                    // the map's own iteration order.
                    for (String time : map.keySet()) {
                        List<ExpendInfo> itemList = map.get(time);
                        // Null or empty groups add no rows.
                        if (CollectionUtils.isEmpty(itemList)) {
                            continue;
                        }
                        for (ExpendInfo item : itemList) {
                            BillItemEntity itemEntity = new BillItemEntity(2);
                            itemEntity.mChargeExpendInfo = item;
                            itemEntity.time = time;
                            resultList.add(itemEntity);
                        }
                    }
                }

                // Only the first page can disable load-more: 30 rows means everything fit on one
                // page, while exactly 50 keeps it on and page 2 gets requested.
                if (resultList.size() < 50 && page == 1) {
                    chargeAdapter.setEnableLoadMore(false);
                }
                chargeAdapter.addData(resultList);
            } else {
                // An empty first page shows the no-data state; an empty later page ends load-more
                // instead.
                if (page == 1) {
                    showNoData(getResources().getString(R.string.bill_no_data_text));
                } else {
                    chargeAdapter.loadMoreEnd(true);
                }
            }

        }
    }

    @CoreEvent(coreClientClass = IBillsCoreClient.class)
    public void onGetChargeBillsError(String error) {
        // A first-page failure shows the network error, which also stops the swipe spinner through
        // the base override.
        if (page == 1) {
            showNetworkErr();
        } else {
            page--;
            chargeAdapter.loadMoreFail();
        }
    }

}
