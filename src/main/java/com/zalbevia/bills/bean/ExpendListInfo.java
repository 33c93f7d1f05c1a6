/*
 * One page of spending records, as a list of maps from a string key to the ExpendInfo records
 * under it; billList reads null when unset.
 */
package com.zalbevia.bills.bean;

import java.util.Map;
import java.util.List;
import java.io.Serializable;

/** ExpendListInfo as the backend returns it. */
public class ExpendListInfo implements Serializable {
    private List<Map<String, List<ExpendInfo>>> billList;

    public List<Map<String, List<ExpendInfo>>> getBillList() { return billList; }
    public void setBillList(List<Map<String, List<ExpendInfo>>> billList) { this.billList = billList; }
}
