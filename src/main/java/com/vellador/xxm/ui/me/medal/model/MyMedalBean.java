/*
 * Describes the current user's medal data: the MedalBean state plus a list of worn medals, each
 * with its own list of level entries. The data is three nested holders of getters and setters,
 * with no computed values. UserAdornMedalBean repeats most fields of ActivateModel.DataBean with
 * some types changed. GearsParamsBean repeats them again but keeps nearly all values as untyped
 * Object, so readers must check runtime types. The whole graph is Serializable, so serializing a
 * MyMedalBean also serializes its list and every element in it.
 */
package com.vellador.xxm.ui.me.medal.model;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only userAdornMedal to what MedalBean provides. No serialVersionUID is declared, so the JVM
 * derives one from the class shape, and a field change makes earlier serialized instances fail to
 * load with InvalidClassException.
 */
public class MyMedalBean extends MedalBean implements Serializable{

    /**
     * Null until set, and possibly empty, so callers must check both before indexing. Serializing
     * the bean needs the list implementation and every element to be Serializable.
     */
    private List<UserAdornMedalBean> userAdornMedal;

    public List<UserAdornMedalBean> getUserAdornMedal() {
        return userAdornMedal;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes
     * through that list show up in getUserAdornMedal.
     */
    public void setUserAdornMedal(List<UserAdornMedalBean> userAdornMedal) {
        this.userAdornMedal = userAdornMedal;
    }

    /**
     * The field set largely matches ActivateModel.DataBean, but adornSeq is an int here, not an
     * Object, and gearsParams is a typed list, not an Object. Copying values between the two
     * classes therefore needs conversion. There is no getName or getDesc here, so callers must
     * choose among medalName, medalNameEn and medalNameAr themselves.
     */
    public static class UserAdornMedalBean implements Serializable{

        private int uid;
        private int medalId;
        /**
         * Being a primitive int, adornSeq is 0 when never set, so a real sequence value of 0 looks
         * the same as a missing one.
         */
        private int adornSeq;
        /**
         * expireState is an int flag kept apart from the long expireTime. Nothing here keeps the
         * two consistent with each other.
         */
        private int expireState;
        private long expireTime;
        private String imageUrl;
        private String medalDesc;
        /**
         * medalVggurlArray is a String while vggUrl below is an Object. The two are independent
         * fields and neither is derived from the other.
         */
        private String medalVggurlArray;
        private String medalName;
        private Object invalidDay;
        private String medalDescEn;
        private String medalDescAr;
        private String medalNameEn;
        private String medalNameAr;
        private String medalImageArray;
        /**
         * invalidImage is an Object and invalidImageArray a String. GearsParamsBean reverses these
         * types, so code that copies between the two must convert or check types.
         */
        private Object invalidImage;
        private String invalidImageArray;
        private Object validDay;
        private int gross;
        private int gears;
        private int nextGears;
        private Object vggUrl;
        private int medalType;
        /**
         * upgradeConditions is a String and upgradeCondition an Object. Both types are reversed in
         * GearsParamsBean.
         */
        private String upgradeConditions;
        private Object upgradeCondition;
        private int medalSource;
        private Object medalImage;
        private Object skipType;
        private Object skipUrl;
        private int activationState;
        private Object date;
        private Object createTime;
        private Object medalDate;
        private Object activityStatus;
        /**
         * updateTime is a long, like expireTime, so it stays correct beyond the int range of
         * 2147483647.
         */
        private long updateTime;
        /**
         * Null until set and possibly empty. Each element is a GearsParamsBean whose own
         * gearsParams field is an untyped Object, not a list.
         */
        private List<GearsParamsBean> gearsParams;

        public int getUid() {
            return uid;
        }

        public int getMedalId() {
            return medalId;
        }

        public int getAdornSeq() {
            return adornSeq;
        }

        public int getExpireState() {
            return expireState;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getMedalDesc() {
            return medalDesc;
        }

        public String getMedalVggurlArray() {
            return medalVggurlArray;
        }

        public String getMedalName() {
            return medalName;
        }

        public Object getInvalidDay() {
            return invalidDay;
        }

        public String getMedalDescEn() {
            return medalDescEn;
        }

        public String getMedalDescAr() {
            return medalDescAr;
        }

        public String getMedalNameEn() {
            return medalNameEn;
        }

        public String getMedalNameAr() {
            return medalNameAr;
        }

        public String getMedalImageArray() {
            return medalImageArray;
        }

        public Object getInvalidImage() {
            return invalidImage;
        }

        public String getInvalidImageArray() {
            return invalidImageArray;
        }

        public Object getValidDay() {
            return validDay;
        }

        public int getGross() {
            return gross;
        }

        public int getGears() {
            return gears;
        }

        public int getNextGears() {
            return nextGears;
        }

        public Object getVggUrl() {
            return vggUrl;
        }

        public int getMedalType() {
            return medalType;
        }

        public String getUpgradeConditions() {
            return upgradeConditions;
        }

        public Object getUpgradeCondition() {
            return upgradeCondition;
        }

        public int getMedalSource() {
            return medalSource;
        }

        public Object getMedalImage() {
            return medalImage;
        }

        public Object getSkipType() {
            return skipType;
        }

        public Object getSkipUrl() {
            return skipUrl;
        }

        public int getActivationState() {
            return activationState;
        }

        public Object getDate() {
            return date;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public Object getMedalDate() {
            return medalDate;
        }

        public Object getActivityStatus() {
            return activityStatus;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public List<GearsParamsBean> getGearsParams() {
            return gearsParams;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setMedalId(int medalId) {
            this.medalId = medalId;
        }

        public void setAdornSeq(int adornSeq) {
            this.adornSeq = adornSeq;
        }

        public void setExpireState(int expireState) {
            this.expireState = expireState;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMedalDesc(String medalDesc) {
            this.medalDesc = medalDesc;
        }

        public void setMedalVggurlArray(String medalVggurlArray) {
            this.medalVggurlArray = medalVggurlArray;
        }

        public void setMedalName(String medalName) {
            this.medalName = medalName;
        }

        public void setInvalidDay(Object invalidDay) {
            this.invalidDay = invalidDay;
        }

        public void setMedalDescEn(String medalDescEn) {
            this.medalDescEn = medalDescEn;
        }

        public void setMedalDescAr(String medalDescAr) {
            this.medalDescAr = medalDescAr;
        }

        public void setMedalNameEn(String medalNameEn) {
            this.medalNameEn = medalNameEn;
        }

        public void setMedalNameAr(String medalNameAr) {
            this.medalNameAr = medalNameAr;
        }

        public void setMedalImageArray(String medalImageArray) {
            this.medalImageArray = medalImageArray;
        }

        public void setInvalidImage(Object invalidImage) {
            this.invalidImage = invalidImage;
        }

        public void setInvalidImageArray(String invalidImageArray) {
            this.invalidImageArray = invalidImageArray;
        }

        public void setValidDay(Object validDay) {
            this.validDay = validDay;
        }

        public void setGross(int gross) {
            this.gross = gross;
        }

        public void setGears(int gears) {
            this.gears = gears;
        }

        public void setNextGears(int nextGears) {
            this.nextGears = nextGears;
        }

        public void setVggUrl(Object vggUrl) {
            this.vggUrl = vggUrl;
        }

        public void setMedalType(int medalType) {
            this.medalType = medalType;
        }

        public void setUpgradeConditions(String upgradeConditions) {
            this.upgradeConditions = upgradeConditions;
        }

        public void setUpgradeCondition(Object upgradeCondition) {
            this.upgradeCondition = upgradeCondition;
        }

        public void setMedalSource(int medalSource) {
            this.medalSource = medalSource;
        }

        public void setMedalImage(Object medalImage) {
            this.medalImage = medalImage;
        }

        public void setSkipType(Object skipType) {
            this.skipType = skipType;
        }

        public void setSkipUrl(Object skipUrl) {
            this.skipUrl = skipUrl;
        }

        public void setActivationState(int activationState) {
            this.activationState = activationState;
        }

        public void setDate(Object date) {
            this.date = date;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setMedalDate(Object medalDate) {
            this.medalDate = medalDate;
        }

        public void setActivityStatus(Object activityStatus) {
            this.activityStatus = activityStatus;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Stores the reference as given, with no copy and no null check.
         */
        public void setGearsParams(List<GearsParamsBean> gearsParams) {
            this.gearsParams = gearsParams;
        }

        /**
         * All but seven fields are Object; medalDesc, medalDescEn, medalDescAr, imageUrl,
         * invalidImage, vggUrl and upgradeCondition are String. Numeric-sounding values such as
         * gears, gross or expireTime must be tested before use. For example, if gears holds a
         * Double of 3.0, then ((Number) getGears()).intValue() gives 3, while a String or null
         * would need separate handling.
         */
        public static class GearsParamsBean implements Serializable{

            private Object nextGears;
            private Object activationState;
            private Object updateTime;
            private Object adornSeq;
            private Object medalId;
            private String medalDesc;
            private Object uid;
            private Object gears;
            private Object activityStatus;
            private Object medalDate;
            private Object gross;
            private Object date;
            private Object expireTime;
            private Object invalidDay;
            private String medalDescEn;
            private String medalDescAr;
            private Object medalNameEn;
            /**
             * gearsParams is typed Object here, not a list, so nested entries carry no element
             * type, and readers must test the runtime type before iterating.
             */
            private Object gearsParams;
            private Object medalNameAr;
            private String imageUrl;
            private Object medalImageArray;
            private Object medalVggurlArray;
            private Object createTime;
            /**
             * invalidImage is a String here but an Object in UserAdornMedalBean, so values copied
             * from there may need a type check first.
             */
            private String invalidImage;
            private Object invalidImageArray;
            private Object validDay;
            /**
             * vggUrl is a String here but an Object in UserAdornMedalBean and
             * ActivateModel.DataBean.
             */
            private String vggUrl;
            private String upgradeCondition;
            private Object skipUrl;
            private Object medalImage;
            /**
             * upgradeConditions is an Object here while upgradeCondition above is a String, the
             * reverse of UserAdornMedalBean.
             */
            private Object upgradeConditions;
            private Object medalType;
            private Object medalName;
            private Object medalSource;
            private Object skipType;

            /**
             * The Object getters return the stored value unconverted, so casting it to a specific
             * type without checking can throw ClassCastException.
             */
            public Object getNextGears() {
                return nextGears;
            }

            public Object getActivationState() {
                return activationState;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public Object getAdornSeq() {
                return adornSeq;
            }

            public Object getMedalId() {
                return medalId;
            }

            public String getMedalDesc() {
                return medalDesc;
            }

            public Object getUid() {
                return uid;
            }

            public Object getGears() {
                return gears;
            }

            public Object getActivityStatus() {
                return activityStatus;
            }

            public Object getMedalDate() {
                return medalDate;
            }

            public Object getGross() {
                return gross;
            }

            public Object getDate() {
                return date;
            }

            public Object getExpireTime() {
                return expireTime;
            }

            public Object getInvalidDay() {
                return invalidDay;
            }

            public String getMedalDescEn() {
                return medalDescEn;
            }

            public String getMedalDescAr() {
                return medalDescAr;
            }

            public Object getMedalNameEn() {
                return medalNameEn;
            }

            public Object getGearsParams() {
                return gearsParams;
            }

            public Object getMedalNameAr() {
                return medalNameAr;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public Object getMedalImageArray() {
                return medalImageArray;
            }

            public Object getMedalVggurlArray() {
                return medalVggurlArray;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public String getInvalidImage() {
                return invalidImage;
            }

            public Object getInvalidImageArray() {
                return invalidImageArray;
            }

            public Object getValidDay() {
                return validDay;
            }

            public String getVggUrl() {
                return vggUrl;
            }

            public String getUpgradeCondition() {
                return upgradeCondition;
            }

            public Object getSkipUrl() {
                return skipUrl;
            }

            public Object getMedalImage() {
                return medalImage;
            }

            public Object getUpgradeConditions() {
                return upgradeConditions;
            }

            public Object getMedalType() {
                return medalType;
            }

            public Object getMedalName() {
                return medalName;
            }

            public Object getMedalSource() {
                return medalSource;
            }

            public Object getSkipType() {
                return skipType;
            }

            /**
             * The Object setters accept any value. Serializing this bean, or any MyMedalBean that
             * holds it, throws NotSerializableException if a stored value is not Serializable.
             */
            public void setNextGears(Object nextGears) {
                this.nextGears = nextGears;
            }

            public void setActivationState(Object activationState) {
                this.activationState = activationState;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setAdornSeq(Object adornSeq) {
                this.adornSeq = adornSeq;
            }

            public void setMedalId(Object medalId) {
                this.medalId = medalId;
            }

            public void setMedalDesc(String medalDesc) {
                this.medalDesc = medalDesc;
            }

            public void setUid(Object uid) {
                this.uid = uid;
            }

            public void setGears(Object gears) {
                this.gears = gears;
            }

            public void setActivityStatus(Object activityStatus) {
                this.activityStatus = activityStatus;
            }

            public void setMedalDate(Object medalDate) {
                this.medalDate = medalDate;
            }

            public void setGross(Object gross) {
                this.gross = gross;
            }

            public void setDate(Object date) {
                this.date = date;
            }

            public void setExpireTime(Object expireTime) {
                this.expireTime = expireTime;
            }

            public void setInvalidDay(Object invalidDay) {
                this.invalidDay = invalidDay;
            }

            public void setMedalDescEn(String medalDescEn) {
                this.medalDescEn = medalDescEn;
            }

            public void setMedalDescAr(String medalDescAr) {
                this.medalDescAr = medalDescAr;
            }

            public void setMedalNameEn(Object medalNameEn) {
                this.medalNameEn = medalNameEn;
            }

            /**
             * Accepts any value, including another GearsParamsBean. Java serialization tracks
             * object identity, so a value that refers back to this bean is written once rather
             * than looping.
             */
            public void setGearsParams(Object gearsParams) {
                this.gearsParams = gearsParams;
            }

            public void setMedalNameAr(Object medalNameAr) {
                this.medalNameAr = medalNameAr;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setMedalImageArray(Object medalImageArray) {
                this.medalImageArray = medalImageArray;
            }

            public void setMedalVggurlArray(Object medalVggurlArray) {
                this.medalVggurlArray = medalVggurlArray;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public void setInvalidImage(String invalidImage) {
                this.invalidImage = invalidImage;
            }

            public void setInvalidImageArray(Object invalidImageArray) {
                this.invalidImageArray = invalidImageArray;
            }

            public void setValidDay(Object validDay) {
                this.validDay = validDay;
            }

            public void setVggUrl(String vggUrl) {
                this.vggUrl = vggUrl;
            }

            public void setUpgradeCondition(String upgradeCondition) {
                this.upgradeCondition = upgradeCondition;
            }

            public void setSkipUrl(Object skipUrl) {
                this.skipUrl = skipUrl;
            }

            public void setMedalImage(Object medalImage) {
                this.medalImage = medalImage;
            }

            public void setUpgradeConditions(Object upgradeConditions) {
                this.upgradeConditions = upgradeConditions;
            }

            public void setMedalType(Object medalType) {
                this.medalType = medalType;
            }

            public void setMedalName(Object medalName) {
                this.medalName = medalName;
            }

            public void setMedalSource(Object medalSource) {
                this.medalSource = medalSource;
            }

            public void setSkipType(Object skipType) {
                this.skipType = skipType;
            }
        }
    }
}
