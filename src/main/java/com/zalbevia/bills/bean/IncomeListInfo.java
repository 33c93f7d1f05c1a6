/*
 * One page of income records, as a list of maps from a string key to the IncomeInfo records under
 * it; billList reads null when unset.
 */
package com.zalbevia.bills.bean;

import java.util.Map;
import java.util.List;
import java.io.Serializable;

/** IncomeListInfo as the backend returns it. */
public class IncomeListInfo implements Serializable {
    private List<Map<String, List<IncomeInfo>>> billList;

    public List<Map<String, List<IncomeInfo>>> getBillList() { return billList; }
    public void setBillList(List<Map<String, List<IncomeInfo>>> billList) { this.billList = billList; }
}
