package com.zalbevia.bills.bean;

import java.io.Serializable;

/** BillItemEntity as the backend returns it. */
public class BillItemEntity implements Serializable {
    public long time;
    public String mRedBagInfo;
    public String mChargeExpendInfo;
    public String mGiftInComeInfo;
    public String mWithdrawInfo;
    public String mGiftExpendInfo;
    private int itemType;

    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getMRedBagInfo() { return mRedBagInfo; }
    public void setMRedBagInfo(String mRedBagInfo) { this.mRedBagInfo = mRedBagInfo; }
    public String getMChargeExpendInfo() { return mChargeExpendInfo; }
    public void setMChargeExpendInfo(String mChargeExpendInfo) { this.mChargeExpendInfo = mChargeExpendInfo; }
    public String getMGiftInComeInfo() { return mGiftInComeInfo; }
    public void setMGiftInComeInfo(String mGiftInComeInfo) { this.mGiftInComeInfo = mGiftInComeInfo; }
    public String getMWithdrawInfo() { return mWithdrawInfo; }
    public void setMWithdrawInfo(String mWithdrawInfo) { this.mWithdrawInfo = mWithdrawInfo; }
    public String getMGiftExpendInfo() { return mGiftExpendInfo; }
    public void setMGiftExpendInfo(String mGiftExpendInfo) { this.mGiftExpendInfo = mGiftExpendInfo; }
    public int getItemType() { return itemType; }
    public void setItemType(int itemType) { this.itemType = itemType; }
}
