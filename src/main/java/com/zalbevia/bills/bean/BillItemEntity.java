package com.zalbevia.bills.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/** One row of a bills list: a day header or one record of that day, keyed by the day's time (epoch ms as text). */
public class BillItemEntity implements MultiItemEntity, Serializable {
    public String time;
    public RedBagInfo mRedBagInfo;
    public ExpendInfo mChargeExpendInfo;
    public IncomeInfo mGiftInComeInfo;
    public IncomeInfo mWithdrawInfo;
    public ExpendInfo mGiftExpendInfo;
    private int itemType;

    public BillItemEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() { return itemType; }
}
