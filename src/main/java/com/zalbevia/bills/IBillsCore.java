package com.zalbevia.bills;

import com.pelridor.xchat_framework.coremanager.BaseCore;

/** Pages of the user's bills by kind, up to a day (queryTime, ms). Results go to {@link IBillsCoreClient}s. */
public interface IBillsCore extends BaseCore {
    int TYPE_GIFT_INCOME = 1;
    int TYPE_GIFT_EXPEND = 2;
    int TYPE_CHARGE = 3;
    int TYPE_WITHDRAW = 4;
    int TYPE_RED_BAG = 5;

    void getGiftIncomeBills(int pageNo, int pageSize, long queryTime);

    void getGiftExpendBills(int pageNo, int pageSize, long queryTime);

    void getChargeBills(int pageNo, int pageSize, long queryTime);

    void getWithdrawBills(int pageNo, int pageSize, long queryTime);

    void getRedBagBills(int pageNo, int pageSize, long queryTime);
}
