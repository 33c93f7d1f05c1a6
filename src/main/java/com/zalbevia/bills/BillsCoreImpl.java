/*
 * Fetches paged bill lists for the current user from one endpoint. Each public method builds the
 * same query through params, differing only in the type constant, and enqueues a GET whose typed
 * callback parses the answer into that kind's list class. A parsed answer goes through answer,
 * which sends the page to IBillsCoreClient observers on success or an Error event with a message
 * otherwise. A transport error skips answer and sends the exception's message. Uid and ticket are
 * read from IAuthCore at each call, so every request carries whatever account that core reports at
 * that moment.
 */
package com.zalbevia.bills;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bills.bean.ExpendListInfo;
import com.zalbevia.bills.bean.IncomeListInfo;
import com.zalbevia.bills.bean.RedBagListInfo;

import java.util.Map;

/** Fetches the bills (bills/list with the kind) and hands each page to the clients. */
public class BillsCoreImpl extends BaseCoreImpl implements IBillsCore {

    /**
     * Builds the query on top of CommonParams' defaults: the current uid and ticket, the bill
     * type, the page number and size, and queryTime under the key "date". For example, type 5,
     * page 1, size 20 and time t give type=5, pageNo=1, pageSize=20, date=t. Values are passed as
     * given, with no range check.
     */
    private static Map<String, String> params(int type, int pageNo, int pageSize, long queryTime) {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(auth.getCurrentUid()));
        params.put("ticket", auth.getTicket());
        params.put("type", String.valueOf(type));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("date", String.valueOf(queryTime));
        return params;
    }

    @Override
    public void getGiftIncomeBills(int pageNo, int pageSize, long queryTime) {
        // Gift income pages are parsed as IncomeListInfo.
        HttpClient.getInstance().get(UriProvider.getBills(), params(TYPE_GIFT_INCOME, pageNo, pageSize, queryTime),
                new HttpClient.ResultCallback<ServiceResult<IncomeListInfo>>() {
                    @Override
                    public void onResponse(ServiceResult<IncomeListInfo> r) {
                        answer(r, "onGetIncomeBills");
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed request bypasses answer, so the client gets the exception's
                        // message directly instead of a server message.
                        notifyClients(IBillsCoreClient.class, "onGetIncomeBillsError", e.getMessage());
                    }
                });
    }

    @Override
    public void getGiftExpendBills(int pageNo, int pageSize, long queryTime) {
        // Gift spending pages are parsed as ExpendListInfo.
        HttpClient.getInstance().get(UriProvider.getBills(), params(TYPE_GIFT_EXPEND, pageNo, pageSize, queryTime),
                new HttpClient.ResultCallback<ServiceResult<ExpendListInfo>>() {
                    @Override
                    public void onResponse(ServiceResult<ExpendListInfo> r) {
                        answer(r, "onGetExpendBills");
                    }

                    @Override
                    public void onError(Exception e) {
                        notifyClients(IBillsCoreClient.class, "onGetExpendBillsError", e.getMessage());
                    }
                });
    }

    @Override
    public void getChargeBills(int pageNo, int pageSize, long queryTime) {
        // Charge pages share ExpendListInfo with gift spending, so they reach clients as
        // ExpendInfo records.
        HttpClient.getInstance().get(UriProvider.getBills(), params(TYPE_CHARGE, pageNo, pageSize, queryTime),
                new HttpClient.ResultCallback<ServiceResult<ExpendListInfo>>() {
                    @Override
                    public void onResponse(ServiceResult<ExpendListInfo> r) {
                        answer(r, "onGetChargeBills");
                    }

                    @Override
                    public void onError(Exception e) {
                        notifyClients(IBillsCoreClient.class, "onGetChargeBillsError", e.getMessage());
                    }
                });
    }

    @Override
    public void getWithdrawBills(int pageNo, int pageSize, long queryTime) {
        // Withdrawal pages share IncomeListInfo with gift income.
        HttpClient.getInstance().get(UriProvider.getBills(), params(TYPE_WITHDRAW, pageNo, pageSize, queryTime),
                new HttpClient.ResultCallback<ServiceResult<IncomeListInfo>>() {
                    @Override
                    public void onResponse(ServiceResult<IncomeListInfo> r) {
                        answer(r, "onGetWithdrawBills");
                    }

                    @Override
                    public void onError(Exception e) {
                        notifyClients(IBillsCoreClient.class, "onGetWithdrawBillsError", e.getMessage());
                    }
                });
    }

    @Override
    public void getRedBagBills(int pageNo, int pageSize, long queryTime) {
        HttpClient.getInstance().get(UriProvider.getBills(), params(TYPE_RED_BAG, pageNo, pageSize, queryTime),
                new HttpClient.ResultCallback<ServiceResult<RedBagListInfo>>() {
                    @Override
                    public void onResponse(ServiceResult<RedBagListInfo> r) {
                        answer(r, "onGetRedBagBills");
                    }

                    @Override
                    public void onError(Exception e) {
                        notifyClients(IBillsCoreClient.class, "onGetRedBagBillsError", e.getMessage());
                    }
                });
    }

    /** Hands a page to event, or its message to event + "Error". */
    private void answer(ServiceResult<?> r, String event) {
        // Success needs all three: a non-null result, a success flag and non-null data; data
        // holding an empty list still counts as success.
        if (r != null && r.isSuccess() && r.getData() != null) {
            notifyClients(IBillsCoreClient.class, event, r.getData());
        } else {
            // The failure event name is the success name plus "Error", e.g. "onGetChargeBills"
            // becomes "onGetChargeBillsError", so each success method in IBillsCoreClient needs a
            // matching Error method; a null result sends an empty message.
            notifyClients(IBillsCoreClient.class, event + "Error", r == null ? "" : r.getMessage());
        }
    }
}
