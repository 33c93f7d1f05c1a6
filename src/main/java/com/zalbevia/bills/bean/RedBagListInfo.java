/*
 * One page of red-bag records, as a list of maps from a string key to the RedBagInfo records under
 * it; billList reads null when unset.
 */
package com.zalbevia.bills.bean;

import java.util.Map;
import java.util.List;
import java.io.Serializable;

/** RedBagListInfo as the backend returns it. */
public class RedBagListInfo implements Serializable {
    private List<Map<String, List<RedBagInfo>>> billList;

    public List<Map<String, List<RedBagInfo>>> getBillList() { return billList; }
    public void setBillList(List<Map<String, List<RedBagInfo>>> billList) { this.billList = billList; }
}
