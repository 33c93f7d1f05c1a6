/*
 * Holds the reply to a medal activation request: a status code, a message and one DataBean with
 * the medal's state, names, descriptions, images and many loosely typed extras. Both classes are
 * plain holders whose getters return the stored value and whose setters store it without checks.
 * The only logic is in getName and getDesc, which pass the three stored name or description
 * variants to UiUtils.pickLocalizedText and return its result. Both classes are Serializable, so
 * the wrapper and its DataBean can be written and read as one object graph.
 */
package com.vellador.xxm.ui.me.medal.model;

import com.lannolio.live.utils.UiUtils;

import java.io.Serializable;

/**
 * The three fields do not depend on each other, so data can be null whatever code holds, and
 * callers must check it before reading medal fields. No serialVersionUID is declared, so the JVM
 * derives one from the class shape. Adding, removing or retyping a field therefore makes instances
 * serialized earlier fail to load with InvalidClassException.
 */
public class ActivateModel implements Serializable {

    /**
     * Being a primitive int, code is 0 until set, so a missing code cannot be told apart from a
     * code of 0.
     */
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Being static, DataBean keeps no hidden reference to an ActivateModel and can be serialized
     * alone. Because it is Serializable itself, serializing the wrapper also succeeds for the data
     * field.
     */
    public static class DataBean implements Serializable {

        /**
         * Every int and long field here starts at 0 and stays 0 unless its setter runs, so 0 also
         * stands for "not provided".
         */
        private int uid;
        private int medalId;
        /**
         * expireTime and updateTime are long, unlike the int counters around them. Narrowing them
         * to int would wrap any value above 2147483647 into a wrong or negative number.
         */
        private long expireTime;
        private int gears;
        private int nextGears;
        private int gross;
        private long updateTime;
        private int activationState;
        /**
         * Fields typed Object can hold any runtime type or null, so readers must test with
         * instanceof before casting. Serializing this bean throws NotSerializableException if one
         * of them holds a value that is not Serializable.
         */
        private Object upgradeCondition;
        /**
         * upgradeCondition (Object) and upgradeConditions (String) are separate fields with
         * separate accessors, and setting one leaves the other unchanged.
         */
        private String upgradeConditions;
        /**
         * medalName, medalNameEn and medalNameAr are the inputs that getName uses. The
         * plain-string *Array fields further down are not read by getName or getDesc.
         */
        private String medalName;
        private String medalDesc;
        private int medalType;
        private Object vggUrl;
        private String medalVggurlArray;
        private Object invalidImage;
        private String invalidImageArray;
        private String imageUrl;
        private String medalNameAr;
        private String medalNameEn;
        private String medalDescAr;
        private String medalDescEn;
        private String medalImageArray;
        private String medalNameArray;
        private String medalNameArArray;
        private String medalNameEnArray;
        private String medalDescArray;
        private String medalDescArArray;
        private String medalDescEnArray;
        private Object createTime;
        private int medalSource;
        private Object medalImage;
        private Object adornSeq;
        private Object date;
        private Object invalidDay;
        private Object medalDate;
        private Object skipType;
        private Object skipUrl;
        private Object activityStatus;
        private Object validDay;
        private Object gearsParams;

        public int getUid() {
            return uid;
        }

        public int getMedalId() {
            return medalId;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public int getGears() {
            return gears;
        }

        public int getNextGears() {
            return nextGears;
        }

        public int getGross() {
            return gross;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getActivationState() {
            return activationState;
        }

        public Object getUpgradeCondition() {
            return upgradeCondition;
        }

        public String getUpgradeConditions() {
            return upgradeConditions;
        }

        public String getMedalName() {
            return medalName;
        }

        public String getMedalDesc() {
            return medalDesc;
        }

        public int getMedalType() {
            return medalType;
        }

        public Object getVggUrl() {
            return vggUrl;
        }

        public String getMedalVggurlArray() {
            return medalVggurlArray;
        }

        public Object getInvalidImage() {
            return invalidImage;
        }

        public String getInvalidImageArray() {
            return invalidImageArray;
        }

        public String getMedalNameAr() {
            return medalNameAr;
        }

        public String getMedalNameEn() {
            return medalNameEn;
        }

        public String getMedalDescAr() {
            return medalDescAr;
        }

        public String getMedalDescEn() {
            return medalDescEn;
        }

        public String getMedalImageArray() {
            return medalImageArray;
        }

        public String getMedalNameArray() {
            return medalNameArray;
        }

        public String getMedalNameArArray() {
            return medalNameArArray;
        }

        public String getMedalNameEnArray() {
            return medalNameEnArray;
        }

        public String getMedalDescArray() {
            return medalDescArray;
        }

        public String getMedalDescArArray() {
            return medalDescArArray;
        }

        public String getMedalDescEnArray() {
            return medalDescEnArray;
        }

        public int getMedalSource() {
            return medalSource;
        }

        public Object getMedalImage() {
            return medalImage;
        }

        public Object getAdornSeq() {
            return adornSeq;
        }

        public Object getDate() {
            return date;
        }

        public Object getInvalidDay() {
            return invalidDay;
        }

        public Object getMedalDate() {
            return medalDate;
        }

        public Object getSkipType() {
            return skipType;
        }

        public Object getSkipUrl() {
            return skipUrl;
        }

        public Object getActivityStatus() {
            return activityStatus;
        }

        public Object getValidDay() {
            return validDay;
        }

        public Object getGearsParams() {
            return gearsParams;
        }

        /**
         * Passes medalName, medalNameEn and medalNameAr in that order and returns whatever
         * UiUtils.pickLocalizedText chooses. The selection rule and the null handling live there,
         * and reordering the arguments changes which value is picked.
         */
        public String getName(){
            return UiUtils.pickLocalizedText(medalName, medalNameEn, medalNameAr);
        }

        /**
         * Works like getName, but on medalDesc, medalDescEn and medalDescAr in that order.
         */
        public String getDesc(){
            return UiUtils.pickLocalizedText(medalDesc, medalDescEn, medalDescAr);
        }

        public String getImageUrl(){
            return imageUrl;
        }

        /**
         * None of the setters validate anything, so negative numbers, empty strings and nulls are
         * stored exactly as given.
         */
        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setMedalId(int medalId) {
            this.medalId = medalId;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setGears(int gears) {
            this.gears = gears;
        }

        public void setNextGears(int nextGears) {
            this.nextGears = nextGears;
        }

        public void setGross(int gross) {
            this.gross = gross;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setActivationState(int activationState) {
            this.activationState = activationState;
        }

        public void setUpgradeCondition(Object upgradeCondition) {
            this.upgradeCondition = upgradeCondition;
        }

        public void setUpgradeConditions(String upgradeConditions) {
            this.upgradeConditions = upgradeConditions;
        }

        public void setMedalName(String medalName) {
            this.medalName = medalName;
        }

        public void setMedalDesc(String medalDesc) {
            this.medalDesc = medalDesc;
        }

        public void setMedalType(int medalType) {
            this.medalType = medalType;
        }

        public void setVggUrl(Object vggUrl) {
            this.vggUrl = vggUrl;
        }

        public void setMedalVggurlArray(String medalVggurlArray) {
            this.medalVggurlArray = medalVggurlArray;
        }

        public void setInvalidImage(Object invalidImage) {
            this.invalidImage = invalidImage;
        }

        public void setInvalidImageArray(String invalidImageArray) {
            this.invalidImageArray = invalidImageArray;
        }

        /**
         * imageUrl is the only field read by getImageUrl. It is not derived from medalImage or
         * medalImageArray.
         */
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMedalNameAr(String medalNameAr) {
            this.medalNameAr = medalNameAr;
        }

        public void setMedalNameEn(String medalNameEn) {
            this.medalNameEn = medalNameEn;
        }

        public void setMedalDescAr(String medalDescAr) {
            this.medalDescAr = medalDescAr;
        }

        public void setMedalDescEn(String medalDescEn) {
            this.medalDescEn = medalDescEn;
        }

        public void setMedalImageArray(String medalImageArray) {
            this.medalImageArray = medalImageArray;
        }

        public void setMedalNameArray(String medalNameArray) {
            this.medalNameArray = medalNameArray;
        }

        public void setMedalNameArArray(String medalNameArArray) {
            this.medalNameArArray = medalNameArArray;
        }

        public void setMedalNameEnArray(String medalNameEnArray) {
            this.medalNameEnArray = medalNameEnArray;
        }

        public void setMedalDescArray(String medalDescArray) {
            this.medalDescArray = medalDescArray;
        }

        public void setMedalDescArArray(String medalDescArArray) {
            this.medalDescArArray = medalDescArArray;
        }

        public void setMedalDescEnArray(String medalDescEnArray) {
            this.medalDescEnArray = medalDescEnArray;
        }

        public void setMedalSource(int medalSource) {
            this.medalSource = medalSource;
        }

        public void setMedalImage(Object medalImage) {
            this.medalImage = medalImage;
        }

        public void setAdornSeq(Object adornSeq) {
            this.adornSeq = adornSeq;
        }

        public void setDate(Object date) {
            this.date = date;
        }

        public void setInvalidDay(Object invalidDay) {
            this.invalidDay = invalidDay;
        }

        public void setMedalDate(Object medalDate) {
            this.medalDate = medalDate;
        }

        public void setSkipType(Object skipType) {
            this.skipType = skipType;
        }

        public void setSkipUrl(Object skipUrl) {
            this.skipUrl = skipUrl;
        }

        public void setActivityStatus(Object activityStatus) {
            this.activityStatus = activityStatus;
        }

        public void setValidDay(Object validDay) {
            this.validDay = validDay;
        }

        public void setGearsParams(Object gearsParams) {
            this.gearsParams = gearsParams;
        }
    }
}
