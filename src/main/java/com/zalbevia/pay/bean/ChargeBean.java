/*
 * Holds one chargeable product: its id, its name, its price as a number and as text, and an icon
 * string.
 */
package com.zalbevia.pay.bean;

import java.io.Serializable;

/** ChargeBean as the backend returns it. */
public class ChargeBean implements Serializable {
    /**
     * Unlike money, these fields are public and can be read or set directly as well as through the
     * accessors; isSelected is a selection flag whose accessors keep the field's name.
     */
    public boolean isSelected;
    public String chargeProdId;
    private double money;
    public String prodName;
    public String money2;
    public String giveGoldIcon;

    public boolean getIsSelected() { return isSelected; }
    public void setIsSelected(boolean isSelected) { this.isSelected = isSelected; }
    public String getChargeProdId() { return chargeProdId; }
    public void setChargeProdId(String chargeProdId) { this.chargeProdId = chargeProdId; }
    public double getMoney() { return money; }
    public void setMoney(double money) { this.money = money; }
    public String getProdName() { return prodName; }
    public void setProdName(String prodName) { this.prodName = prodName; }
    public String getMoney2() { return money2; }
    public void setMoney2(String money2) { this.money2 = money2; }
    public String getGiveGoldIcon() { return giveGoldIcon; }
    public void setGiveGoldIcon(String giveGoldIcon) { this.giveGoldIcon = giveGoldIcon; }
}
