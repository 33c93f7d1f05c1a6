/*
 * Serializable record identified by the pair of String id and cid: equals and hashCode both use
 * exactly these two. seq, ruleLevel, createRule and the timestamps never affect equality. All
 * other members only read or write a field, and toString reports id, cid, createRule and seq.
 */
package com.lannolio.live.data.bean.mall;

import java.io.Serializable;
import java.util.Objects;

public class ErbanNoLevelBean implements Serializable {
    private long createTime;
    private String id;
    private int createOperator;
    private Object createName;
    private String cid;
    private int seq;
    private int ruleLevel;
    private int updateOperator;
    private Object updateName;
    private long updateTime;
    private String createRule;
    /**
     * createName, updateName and classifyName are declared as Object, so their runtime type is
     * whatever was stored into them.
     */
    private Object classifyName;

    /**
     * Both keys must match. id "1" with cid "a" is not equal to id "1" with cid "b", while two
     * beans whose id and cid are both null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {return true;}
        if (!(o instanceof ErbanNoLevelBean)) {return false;}
        ErbanNoLevelBean that = (ErbanNoLevelBean) o;
        return Objects.equals(getId(), that.getId()) &&
               Objects.equals(getCid(), that.getCid());
    }

    public String getCid() {
        return cid;
    }

    public Object getClassifyName() {
        return classifyName;
    }

    public Object getCreateName() {
        return createName;
    }

    public int getCreateOperator() {
        return createOperator;
    }

    public String getCreateRule() {
        return createRule;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getRuleLevel() {
        return ruleLevel;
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
     * Objects.hash(id, cid) covers the same fields that equals compares, so equal beans hash
     * alike. Calling setId or setCid on a bean already used as a hash key gives it a new hash, and
     * lookups for it then miss.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId(), getCid());
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setClassifyName(Object classifyName) {
        this.classifyName = classifyName;
    }

    public void setCreateName(Object createName) {
        this.createName = createName;
    }

    public void setCreateOperator(int createOperator) {
        this.createOperator = createOperator;
    }

    public void setCreateRule(String createRule) {
        this.createRule = createRule;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRuleLevel(int ruleLevel) {
        this.ruleLevel = ruleLevel;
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

    /**
     * id and createRule are printed inside quotes but cid is not, so a null cid prints as
     * cid=null.
     */
    @Override
    public String toString() {
        return "ErbanNoLevelBean{" +
                "id='" + id + '\'' +
                ", cid=" + cid +
                ", createRule='" + createRule + '\'' +
                ", seq=" + seq +
                '}';
    }
}
