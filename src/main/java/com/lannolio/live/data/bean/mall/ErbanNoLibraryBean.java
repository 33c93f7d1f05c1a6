/*
 * Serializable record in which the int id, the String erbanNo and the boolean isSelect together
 * decide equality and hashing. Prices, flags, rule data and audit fields are carried along but
 * never compared. isSelect is the only boolean, and it is written through setSelect. Apart from
 * equals, hashCode and toString, every method reads or writes a single field.
 */
package com.lannolio.live.data.bean.mall;

import java.io.Serializable;
import java.util.Objects;

public class ErbanNoLibraryBean implements Serializable {
    private int id;
    private String erbanNo;
    private int pid;
    /**
     * createRule, createName and updateName are typed Object, so no specific type is promised to
     * callers.
     */
    private Object createRule;
    private int ruleLevel;
    private long createTime;
    private int createOperator;
    private Object createName;
    private int updateOperator;
    private Object updateName;
    private long updateTime;
    /**
     * gold and discountGold are independent ints; nothing here derives one from the other or
     * checks discountFlag when they are read.
     */
    private int gold;
    private int discountGold;
    /**
     * 是否打折  0：否  1：是
     */
    private int discountFlag;

    /**
     * hasLimit and hasUse are plain ints with no range check, and both default to 0.
     */
    private int hasLimit;
    private int hasUse;

    /**
     * Unlike the other non-key fields, isSelect takes part in equals and hashCode, so flipping it
     * changes the bean's identity.
     */
    private boolean isSelect;

    public Object getCreateName() {
        return createName;
    }

    public int getCreateOperator() {
        return createOperator;
    }

    public Object getCreateRule() {
        return createRule;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDiscountFlag() {
        return discountFlag;
    }

    public int getDiscountGold() {
        return discountGold;
    }

    public String getErbanNo() {
        return erbanNo;
    }

    public int getGold() {
        return gold;
    }

    public int getHasLimit() {
        return hasLimit;
    }

    public int getHasUse() {
        return hasUse;
    }

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public int getRuleLevel() {
        return ruleLevel;
    }

    public Object getUpdateName() {
        return updateName;
    }

    public int getUpdateOperator() {
        return updateOperator;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Hashes the same three values that equals compares. Because setSelect changes one of them, a
     * bean that is toggled while stored in a HashSet or used as a HashMap key gets a new hash and
     * can no longer be found there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId(), getErbanNo(), isSelect());
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCreateName(Object createName) {
        this.createName = createName;
    }

    public void setCreateOperator(int createOperator) {
        this.createOperator = createOperator;
    }

    public void setCreateRule(Object createRule) {
        this.createRule = createRule;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDiscountFlag(int discountFlag) {
        this.discountFlag = discountFlag;
    }

    public void setDiscountGold(int discountGold) {
        this.discountGold = discountGold;
    }

    public void setErbanNo(String erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setHasLimit(int hasLimit) {
        this.hasLimit = hasLimit;
    }

    public void setHasUse(int hasUse) {
        this.hasUse = hasUse;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setRuleLevel(int ruleLevel) {
        this.ruleLevel = ruleLevel;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUpdateName(Object updateName) {
        this.updateName = updateName;
    }

    public void setUpdateOperator(int updateOperator) {
        this.updateOperator = updateOperator;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Prints a subset of the fields and leaves out the audit and discount fields. gold is rendered
     * between quotes, so an int 120 appears as gold='120'.
     */
    @Override
    public String toString() {
        return "ErbanNoLibraryBean{" +
                "id=" + id +
                ", erbanNo='" + erbanNo + '\'' +
                ", pid=" + pid +
                ", createRule=" + createRule +
                ", ruleLevel=" + ruleLevel +
                ", gold='" + gold + '\'' +
                ",isSelect=" + isSelect +
                '}';
    }

    /**
     * Compares id and isSelect first and short-circuits, so erbanNo is compared only when both
     * match. At that point a null erbanNo equals only another null erbanNo.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {return true;}
        if (!(o instanceof ErbanNoLibraryBean)) {return false;}
        ErbanNoLibraryBean that = (ErbanNoLibraryBean) o;
        return getId() == that.getId() &&
                isSelect() == that.isSelect()
                && Objects.equals(getErbanNo(), that.getErbanNo());
    }
}
