/*
 * One withdrawal option in a list: its product name and whether it is selected. Both fields are
 * public and also have accessors, so either way changes them.
 */
package com.zalbevia.withdraw.bean;

import java.io.Serializable;

/** WithdrwaListInfo as the backend returns it. */
public class WithdrwaListInfo implements Serializable {
    public String cashProdName;
    /**
     * False by default; each item holds its own flag, and nothing here clears the others when one
     * is set.
     */
    public boolean isSelected;

    public String getCashProdName() { return cashProdName; }
    public void setCashProdName(String cashProdName) { this.cashProdName = cashProdName; }
    public boolean getIsSelected() { return isSelected; }
    public void setIsSelected(boolean isSelected) { this.isSelected = isSelected; }
}
