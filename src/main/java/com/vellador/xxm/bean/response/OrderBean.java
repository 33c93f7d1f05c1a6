package com.vellador.xxm.bean.response;

/** A recharge order the backend created: its record id and the amount to pay. */
public class OrderBean {
    private String chargeRecordId;
    private double amount2;

    public String getChargeRecordId() { return chargeRecordId; }
    public double getAmount2() { return amount2; }
}
