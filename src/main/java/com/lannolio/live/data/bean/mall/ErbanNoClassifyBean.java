/*
 * Serializable record whose identity is its String id alone: equals and hashCode both read only
 * getId(). Two instances with the same id therefore compare equal whatever their rule, seq or
 * timestamps. The other members only read or write a field, and toString shows just id and rule.
 */
package com.lannolio.live.data.bean.mall;

import java.io.Serializable;
import java.util.Objects;

public class ErbanNoClassifyBean implements Serializable {
    private long createTime;
    private String id;
    private int createOperator;
    /**
     * createName and updateName are typed Object, so callers must check the runtime type before
     * treating them as anything specific.
     */
    private Object createName;
    private int seq;
    private int updateOperator;
    private Object updateName;
    private long updateTime;
    private String rule;

    /**
     * Uses instanceof rather than a class comparison, so a subclass instance with the same id also
     * counts as equal. Two instances whose ids are both null are equal too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {return true;}
        if (!(o instanceof ErbanNoClassifyBean)) {return false;}
        ErbanNoClassifyBean that = (ErbanNoClassifyBean) o;
        return Objects.equals(getId(), that.getId());
    }

    public Object getCreateName() {
        return createName;
    }

    public int getCreateOperator() {
        return createOperator;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getRule() {
        return rule;
    }

    public int getSeq() {
        return seq;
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
     * Objects.hash over the same single id keeps the hash consistent with equals. Changing id with
     * setId while the bean is in a HashSet or used as a HashMap key changes its hash, so later
     * lookups for it miss.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    public void setCreateName(Object createName) {
        this.createName = createName;
    }

    public void setCreateOperator(int createOperator) {
        this.createOperator = createOperator;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setSeq(int seq) {
        this.seq = seq;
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

    @Override
    public String toString() {
        return "ErbanNoClassifyBean{" +
                "id='" + id + '\'' +
                ", rule='" + rule + '\'' +
                '}';
    }
}
