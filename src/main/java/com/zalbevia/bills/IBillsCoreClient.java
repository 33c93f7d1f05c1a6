/*
 * Receives bill pages as one pair per kind: a method taking the parsed page and an Error method
 * taking a message. BillsCoreImpl names these methods as strings, so renaming one here means
 * changing that string too.
 */
package com.zalbevia.bills;

import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.zalbevia.bills.bean.ExpendListInfo;
import com.zalbevia.bills.bean.IncomeListInfo;
import com.zalbevia.bills.bean.RedBagListInfo;

/** Events of {@link IBillsCore}: pages of the user's bills. */
public interface IBillsCoreClient extends CoreClient {
    void onGetChargeBills(ExpendListInfo info);

    void onGetChargeBillsError(String error);

    void onGetExpendBills(ExpendListInfo info);

    void onGetExpendBillsError(String error);

    void onGetIncomeBills(IncomeListInfo info);

    void onGetIncomeBillsError(String error);

    void onGetRedBagBills(RedBagListInfo info);

    void onGetRedBagBillsError(String error);

    void onGetWithdrawBills(IncomeListInfo info);

    void onGetWithdrawBillsError(String error);
}
