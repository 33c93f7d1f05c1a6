/*
 * Holds one record pairing a left side and a right side, each with its own uid, ErbanNo, name and
 * avatar, plus shared level, experience, remark, dateDiff and countdown values, as a Realm model
 * that can also be Java-serialized. Every public getter and setter forwards to a matching
 * realmGet$ or realmSet$ method instead of touching the field. On a plain instance those methods
 * just read and write the private fields below. A subclass that overrides the realmGet$ and
 * realmSet$ methods, as a Realm proxy does, therefore changes where every property is read and
 * written, with no change to the public accessors.
 */
package com.lannolio.live.data.bean;

import io.realm.com_lannolio_live_data_bean_CPInfoBeanReqRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

import java.io.Serializable;

public class CPInfoBeanReq extends RealmObject implements Serializable, com_lannolio_live_data_bean_CPInfoBeanReqRealmProxyInterface {

    /**
     * Kept as a String rather than a number or date, so its format is whatever the setter was
     * given; null until set.
     */
    private String coupleLiftTime;
    /**
     * Held as int while diffExperience is long, so the two do not share a range: 3000000000 fits
     * in diffExperience but not in this field.
     */
    private int cpExperience;
    private int id;
    /**
     * Each side of the pair has its own set of left and right fields, so code that swaps or
     * compares the two sides has to move uid, ErbanNo, name and avatar together.
     */
    private String leftAvatar;
    private String leftName;
    private String rightAvatar;
    private String rightName;
    private int level;
    /**
     * ErbanNo and uid are separate ints for each side; nothing in this class links them or checks
     * one against the other.
     */
    private int rightErbanNo;
    private int leftErbanNo;
    private int rightUid;
    private int leftUid;
    private String remark;
    private int dateDiff;//日期
    private String countDownDesc;
    private long diffExperience;//当前差值经验

    /**
     * realm$injectObjectContext runs only when this instance is also a RealmObjectProxy. A plain CPInfoBeanReq
     * skips it and starts with null strings and zero numbers.
     */
    public CPInfoBeanReq() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters and setters pass values through unchanged, with no trimming, defaulting or range
     * check on either path, so a null name or a negative uid comes back exactly as stored.
     */
    public int getRightErbanNo() {
        return realmGet$rightErbanNo();
    }

    public void setRightErbanNo(int rightErbanNo) {
        realmSet$rightErbanNo(rightErbanNo);
    }

    public String getRightName() {
        return realmGet$rightName();
    }

    public void setRightName(String rightName) {
        realmSet$rightName(rightName);
    }

    public String getRightAvatar() {
        return realmGet$rightAvatar();
    }

    public void setRightAvatar(String rightAvatar) {
        realmSet$rightAvatar(rightAvatar);
    }

    public String getCountDownDesc() {
        return realmGet$countDownDesc();
    }

    public void setCountDownDesc(String countDownDesc) {
        realmSet$countDownDesc(countDownDesc);
    }

    public int getCpExperience() {
        return realmGet$cpExperience();
    }

    public void setCpExperience(int cpExperience) {
        realmSet$cpExperience(cpExperience);
    }

    public long getDiffExperience() {
        return realmGet$diffExperience();
    }

    public void setDiffExperience(long diffExperience) {
        realmSet$diffExperience(diffExperience);
    }

    /**
     * id is an ordinary int field here; nothing in this class marks it as a key or keeps it
     * unique, so two records can carry the same id.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getRemark() {
        return realmGet$remark();
    }

    public void setRemark(String remark) {
        realmSet$remark(remark);
    }

    public int getRightUid() {
        return realmGet$rightUid();
    }

    public void setRightUid(int rightUid) {
        realmSet$rightUid(rightUid);
    }

    public int getLevel() {
        return realmGet$level();
    }

    public void setLevel(int level) {
        realmSet$level(level);
    }

    public int getDateDiff() {
        return realmGet$dateDiff();
    }

    public void setDateDiff(int dateDiff) {
        realmSet$dateDiff(dateDiff);
    }

    public int getLeftErbanNo() {
        return realmGet$leftErbanNo();
    }

    public void setLeftErbanNo(int leftErbanNo) {
        realmSet$leftErbanNo(leftErbanNo);
    }

    public int getLeftUid() {
        return realmGet$leftUid();
    }

    public void setLeftUid(int leftUid) {
        realmSet$leftUid(leftUid);
    }

    public String getLeftName() {
        return realmGet$leftName();
    }

    public void setLeftName(String leftName) {
        realmSet$leftName(leftName);
    }

    public String getLeftAvatar() {
        return realmGet$leftAvatar();
    }

    public void setLeftAvatar(String leftAvatar) {
        realmSet$leftAvatar(leftAvatar);
    }

    public String getCoupleLiftTime() {
        return realmGet$coupleLiftTime();
    }

    public void setCoupleLiftTime(String coupleLiftTime) {
        realmSet$coupleLiftTime(coupleLiftTime);
    }

    /**
     * The realmGet$ and realmSet$ methods implement the proxy interface and are the only code in
     * this class that reads or writes the private fields; on a plain instance they are direct
     * field access, so null strings and any int value are stored as given.
     */
    @Override
    public String realmGet$remark() {
        return remark;
    }

    @Override
    public void realmSet$remark(String remark) {
        this.remark = remark;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public int realmGet$leftErbanNo() {
        return leftErbanNo;
    }

    @Override
    public void realmSet$leftErbanNo(int leftErbanNo) {
        this.leftErbanNo = leftErbanNo;
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

    @Override
    public int realmGet$dateDiff() {
        return dateDiff;
    }

    @Override
    public void realmSet$dateDiff(int dateDiff) {
        this.dateDiff = dateDiff;
    }

    @Override
    public int realmGet$rightUid() {
        return rightUid;
    }

    @Override
    public void realmSet$rightUid(int rightUid) {
        this.rightUid = rightUid;
    }

    @Override
    public String realmGet$rightName() {
        return rightName;
    }

    @Override
    public void realmSet$rightName(String rightName) {
        this.rightName = rightName;
    }

    @Override
    public int realmGet$rightErbanNo() {
        return rightErbanNo;
    }

    @Override
    public void realmSet$rightErbanNo(int rightErbanNo) {
        this.rightErbanNo = rightErbanNo;
    }

    @Override
    public String realmGet$rightAvatar() {
        return rightAvatar;
    }

    @Override
    public void realmSet$rightAvatar(String rightAvatar) {
        this.rightAvatar = rightAvatar;
    }

    @Override
    public String realmGet$countDownDesc() {
        return countDownDesc;
    }

    @Override
    public void realmSet$countDownDesc(String countDownDesc) {
        this.countDownDesc = countDownDesc;
    }

    @Override
    public int realmGet$cpExperience() {
        return cpExperience;
    }

    @Override
    public void realmSet$cpExperience(int cpExperience) {
        this.cpExperience = cpExperience;
    }

    /**
     * diffExperience is the one long property, so its realmGet$ and realmSet$ pair uses long where
     * every other numeric property uses int.
     */
    @Override
    public long realmGet$diffExperience() {
        return diffExperience;
    }

    @Override
    public void realmSet$diffExperience(long diffExperience) {
        this.diffExperience = diffExperience;
    }

    @Override
    public String realmGet$coupleLiftTime() {
        return coupleLiftTime;
    }

    @Override
    public void realmSet$coupleLiftTime(String coupleLiftTime) {
        this.coupleLiftTime = coupleLiftTime;
    }

    @Override
    public String realmGet$leftName() {
        return leftName;
    }

    @Override
    public void realmSet$leftName(String leftName) {
        this.leftName = leftName;
    }

    @Override
    public String realmGet$leftAvatar() {
        return leftAvatar;
    }

    @Override
    public void realmSet$leftAvatar(String leftAvatar) {
        this.leftAvatar = leftAvatar;
    }

    @Override
    public int realmGet$leftUid() {
        return leftUid;
    }

    /**
     * A new property needs both a realmGet$ and realmSet$ pair like this one and public accessors
     * that call them; a public getter that read the field directly would bypass any override of
     * these methods.
     */
    @Override
    public void realmSet$leftUid(int leftUid) {
        this.leftUid = leftUid;
    }
}
