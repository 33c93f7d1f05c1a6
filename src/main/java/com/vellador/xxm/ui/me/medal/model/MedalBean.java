/*
 * Holds medal records in three lists: achievementMedal, activityMedal and roomMedal. Each
 * AchievementMedalBean entry carries a gearsParams list of GearsParamsBeanX. Each
 * ActivityMedalBean entry, used by both activityMedal and roomMedal, carries a gearsParams list of
 * GearsParamsBean. Every field is filled and read only through plain setters and getters, except
 * the public isSelected flags and the computed getName and getDesc methods, which pass three name
 * or description variants to UiUtils.pickLocalizedText. No state is shared between instances, and
 * no call order is enforced; every list and object field stays null until its setter runs.
 */
package com.vellador.xxm.ui.me.medal.model;

import com.lannolio.live.utils.UiUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so Java computes a default
 * identifier from the class structure; adding, removing or retyping fields changes it, and
 * previously serialized forms then fail to read back. Serializing the graph also throws
 * NotSerializableException if any Object-typed field holds a runtime value that does not implement
 * Serializable.
 */
public class MedalBean implements Serializable {

    /**
     * Null until setAchievementMedal is called, because no empty list is created by default;
     * callers iterating it must check for null first.
     */
    private List<AchievementMedalBean> achievementMedal;

    /**
     * Its elements are ActivityMedalBean, whose gear entries are GearsParamsBean, not the
     * GearsParamsBeanX type used under achievementMedal.
     */
    private List<ActivityMedalBean> activityMedal;

    /**
     * Shares its element type with activityMedal, so room entries also carry activityStatus and
     * skipUrl; the nested RoomMedalBean is not the element type used here.
     */
    private List<ActivityMedalBean> roomMedal;

    /**
     * Returns the held list reference itself, so adding to or removing from the returned list
     * changes this bean's contents directly; the result is null if no list was set.
     */
    public List<AchievementMedalBean> getAchievementMedal() {
        return achievementMedal;
    }

    /**
     * Same as the other list getters: returns the stored reference, or null when unset.
     */
    public List<ActivityMedalBean> getActivityMedal() {
        return activityMedal;
    }

    /**
     * Returns the stored list of ActivityMedalBean for rooms, or null when unset.
     */
    public List<ActivityMedalBean> getRoomMedal() {
        return roomMedal;
    }

    /**
     * Stores the caller's list without copying it, so later changes the caller makes to that list
     * show through getAchievementMedal; null is accepted and simply clears the field.
     */
    public void setAchievementMedal(List<AchievementMedalBean> achievementMedal) {
        this.achievementMedal = achievementMedal;
    }

    /**
     * Keeps the given reference as is, with no copy and no null check.
     */
    public void setActivityMedal(List<ActivityMedalBean> activityMedal) {
        this.activityMedal = activityMedal;
    }

    /**
     * Keeps the given reference as is; passing the same list to setActivityMedal makes both
     * getters return one shared list.
     */
    public void setRoomMedal(List<ActivityMedalBean> roomMedal) {
        this.roomMedal = roomMedal;
    }


    /**
     * One achievement medal record. Its int fields default to 0 and its String, Object and List
     * fields to null when no setter has run. Per-gear details sit in gearsParams as
     * GearsParamsBeanX entries.
     */
    public static class AchievementMedalBean implements Serializable{
        /**
         * Public and mutable, with no getter or setter; it defaults to false and is written only
         * by direct field assignment. It is not transient, so its value is carried along when the
         * bean is serialized.
         */
        public boolean isSelected;
        /**
         * An int here but Object in GearsParamsBeanX, so code copying a value between a medal and
         * one of its gears has to convert between the two types.
         */
        private int activationState;
        /**
         * Object-typed fields like this one carry no type constraint; their runtime class depends
         * entirely on whatever was passed to the setter, so readers must test with instanceof
         * before casting.
         */
        private Object adornSeq;
        private Object createTime;
        private Object date;
        private Object expireTime;
        /**
         * Defaults to 0 when unset. nextGears is also an int in this class, unlike
         * ActivityMedalBean, where nextGears is an Object that defaults to null.
         */
        private int gears;
        /**
         * Holds GearsParamsBeanX entries. Those entries have their own gearsParams typed as Object
         * rather than a list, so the typed nesting goes only one level deep.
         */
        private List<GearsParamsBeanX> gearsParams;
        private int gross;
        private String imageUrl;
        private Object invalidDay;
        /**
         * Typed Object here, but String in both gear classes.
         */
        private Object invalidImage;
        /**
         * Typed String here, but Object in both gear classes; medalImageArray and medalVggurlArray
         * differ in the same way.
         */
        private String invalidImageArray;
        private Object medalDate;
        /**
         * medalDesc, medalDescEn and medalDescAr are the three inputs to getDesc; each one can
         * also be read raw through its own getter.
         */
        private String medalDesc;
        private String medalDescAr;
        private String medalDescEn;
        private int medalId;
        private Object medalImage;
        private String medalImageArray;
        /**
         * medalName, medalNameEn and medalNameAr are the three inputs to getName, passed in that
         * order.
         */
        private String medalName;
        private String medalNameAr;
        private String medalNameEn;
        private int medalSource;
        private Object medalType;
        private String medalVggurlArray;
        private int nextGears;
        private Object uid;
        private Object updateTime;
        private Object upgradeCondition;
        /**
         * upgradeCondition is Object and upgradeConditions is String in this class; both gear
         * classes reverse these two types.
         */
        private String upgradeConditions;
        private Object validDay;
        /**
         * Typed Object here, but String in both gear classes.
         */
        private Object vggUrl;

        public int getActivationState() {
            return activationState;
        }

        public Object getAdornSeq() {
            return adornSeq;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public Object getDate() {
            return date;
        }

        /**
         * Has no backing field. Each call passes medalDesc, medalDescEn and medalDescAr, in that
         * order, to UiUtils.pickLocalizedText and returns its result unchanged. Nothing is cached,
         * so later setter calls are reflected on the very next call. The argument order matches
         * the one used in getName, and both must change together if the order changes.
         */
        public String getDesc() {
            return UiUtils.pickLocalizedText(medalDesc, medalDescEn, medalDescAr);
        }

        public Object getExpireTime() {
            return expireTime;
        }

        public int getGears() {
            return gears;
        }

        public List<GearsParamsBeanX> getGearsParams() {
            return gearsParams;
        }

        public int getGross() {
            return gross;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Object getInvalidDay() {
            return invalidDay;
        }

        public Object getInvalidImage() {
            return invalidImage;
        }

        public String getInvalidImageArray() {
            return invalidImageArray;
        }

        public Object getMedalDate() {
            return medalDate;
        }

        /**
         * Returns the raw medalDesc value and bypasses the selection that getDesc performs.
         */
        public String getMedalDesc() {
            return medalDesc;
        }

        public String getMedalDescAr() {
            return medalDescAr;
        }

        public String getMedalDescEn() {
            return medalDescEn;
        }

        public int getMedalId() {
            return medalId;
        }

        public Object getMedalImage() {
            return medalImage;
        }

        public String getMedalImageArray() {
            return medalImageArray;
        }

        /**
         * Returns the raw medalName value, unlike getName, which chooses among the three variants.
         */
        public String getMedalName() {
            return medalName;
        }

        public String getMedalNameAr() {
            return medalNameAr;
        }

        public String getMedalNameEn() {
            return medalNameEn;
        }

        public int getMedalSource() {
            return medalSource;
        }

        public Object getMedalType() {
            return medalType;
        }

        public String getMedalVggurlArray() {
            return medalVggurlArray;
        }

        /**
         * Computed the same way as getDesc, but from medalName, medalNameEn and medalNameAr; a
         * null or empty variant is handled however pickLocalizedText handles it, since this method
         * adds no check of its own.
         */
        public String getName() {
            return UiUtils.pickLocalizedText(medalName, medalNameEn, medalNameAr);
        }

        /**
         * Returns 0 both when no value was set and when 0 was set explicitly; the two cases cannot
         * be told apart.
         */
        public int getNextGears() {
            return nextGears;
        }

        public Object getUid() {
            return uid;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public Object getUpgradeCondition() {
            return upgradeCondition;
        }

        public String getUpgradeConditions() {
            return upgradeConditions;
        }

        public Object getValidDay() {
            return validDay;
        }

        public Object getVggUrl() {
            return vggUrl;
        }

        /**
         * Like the other setters in this class, stores its argument without any range check, so
         * negative ints are accepted as they are.
         */
        public void setActivationState(int activationState) {
            this.activationState = activationState;
        }

        public void setAdornSeq(Object adornSeq) {
            this.adornSeq = adornSeq;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setDate(Object date) {
            this.date = date;
        }

        public void setExpireTime(Object expireTime) {
            this.expireTime = expireTime;
        }

        public void setGears(int gears) {
            this.gears = gears;
        }

        /**
         * Stores the given list reference without copying; later changes to that list are seen
         * through getGearsParams.
         */
        public void setGearsParams(List<GearsParamsBeanX> gearsParams) {
            this.gearsParams = gearsParams;
        }

        public void setGross(int gross) {
            this.gross = gross;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setInvalidDay(Object invalidDay) {
            this.invalidDay = invalidDay;
        }

        public void setInvalidImage(Object invalidImage) {
            this.invalidImage = invalidImage;
        }

        public void setInvalidImageArray(String invalidImageArray) {
            this.invalidImageArray = invalidImageArray;
        }

        public void setMedalDate(Object medalDate) {
            this.medalDate = medalDate;
        }

        public void setMedalDesc(String medalDesc) {
            this.medalDesc = medalDesc;
        }

        public void setMedalDescAr(String medalDescAr) {
            this.medalDescAr = medalDescAr;
        }

        public void setMedalDescEn(String medalDescEn) {
            this.medalDescEn = medalDescEn;
        }

        public void setMedalId(int medalId) {
            this.medalId = medalId;
        }

        public void setMedalImage(Object medalImage) {
            this.medalImage = medalImage;
        }

        public void setMedalImageArray(String medalImageArray) {
            this.medalImageArray = medalImageArray;
        }

        public void setMedalName(String medalName) {
            this.medalName = medalName;
        }

        public void setMedalNameAr(String medalNameAr) {
            this.medalNameAr = medalNameAr;
        }

        public void setMedalNameEn(String medalNameEn) {
            this.medalNameEn = medalNameEn;
        }

        public void setMedalSource(int medalSource) {
            this.medalSource = medalSource;
        }

        public void setMedalType(Object medalType) {
            this.medalType = medalType;
        }

        public void setMedalVggurlArray(String medalVggurlArray) {
            this.medalVggurlArray = medalVggurlArray;
        }

        public void setNextGears(int nextGears) {
            this.nextGears = nextGears;
        }

        public void setUid(Object uid) {
            this.uid = uid;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpgradeCondition(Object upgradeCondition) {
            this.upgradeCondition = upgradeCondition;
        }

        public void setUpgradeConditions(String upgradeConditions) {
            this.upgradeConditions = upgradeConditions;
        }

        public void setValidDay(Object validDay) {
            this.validDay = validDay;
        }

        public void setVggUrl(Object vggUrl) {
            this.vggUrl = vggUrl;
        }

        /**
         * Static nested, so instances can exist without an enclosing AchievementMedalBean. It
         * shares most field names with its parent, but many of those fields are typed Object here,
         * so values cannot be copied across the two classes without casts.
         */
        public static class GearsParamsBeanX implements Serializable{

            /**
             * Typed Object here, whereas the parent's activationState is an int that defaults to
             * 0; this one defaults to null.
             */
            private Object activationState;
            private Object adornSeq;
            private Object createTime;
            private Object date;
            private Object expireTime;
            /**
             * gears and gross are Object here but int in GearsParamsBean, so the two gear classes
             * cannot be handled through the same typed accessors.
             */
            private Object gears;
            /**
             * A plain Object rather than a list, so any further nesting below this level is
             * untyped.
             */
            private Object gearsParams;
            private Object gross;
            private String imageUrl;
            private Object invalidDay;
            /**
             * invalidImage is String here, the reverse of the parent class, where it is Object.
             */
            private String invalidImage;
            private Object invalidImageArray;
            private Object medalDate;
            private String medalDesc;
            private String medalDescAr;
            private String medalDescEn;
            private Object medalId;
            private Object medalImage;
            private Object medalImageArray;
            private String medalName;
            private String medalNameAr;
            private String medalNameEn;
            private Object medalSource;
            private Object medalType;
            private Object medalVggurlArray;
            /**
             * The only int field in this class, so it defaults to 0 when unset, while every other
             * field defaults to null.
             */
            private int nextGears;
            private Object uid;
            private Object updateTime;
            /**
             * String here, while upgradeConditions below is Object; the parent class has these two
             * types the other way round.
             */
            private String upgradeCondition;
            private Object upgradeConditions;
            private Object validDay;
            /**
             * String here, but Object in the parent AchievementMedalBean.
             */
            private String vggUrl;

            public Object getActivationState() {
                return activationState;
            }

            public Object getAdornSeq() {
                return adornSeq;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public Object getDate() {
                return date;
            }

            /**
             * Computes its result exactly as the parent's getDesc does, from this gear's own three
             * description fields, and reads them again on every call.
             */
            public String getDesc() {
                return UiUtils.pickLocalizedText(medalDesc, medalDescEn, medalDescAr);
            }

            public Object getExpireTime() {
                return expireTime;
            }

            /**
             * Returns an Object that may be null; comparing it with the parent's int gears
             * requires a cast and an unboxing step that fails on null or on non-numeric values.
             */
            public Object getGears() {
                return gears;
            }

            public Object getGearsParams() {
                return gearsParams;
            }

            /**
             * Returns an Object, null when unset; GearsParamsBean returns an int 0 in the same
             * situation.
             */
            public Object getGross() {
                return gross;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public Object getInvalidDay() {
                return invalidDay;
            }

            public String getInvalidImage() {
                return invalidImage;
            }

            public Object getInvalidImageArray() {
                return invalidImageArray;
            }

            public Object getMedalDate() {
                return medalDate;
            }

            public String getMedalDesc() {
                return medalDesc;
            }

            public String getMedalDescAr() {
                return medalDescAr;
            }

            public String getMedalDescEn() {
                return medalDescEn;
            }

            public Object getMedalId() {
                return medalId;
            }

            public Object getMedalImage() {
                return medalImage;
            }

            public Object getMedalImageArray() {
                return medalImageArray;
            }

            public String getMedalName() {
                return medalName;
            }

            public String getMedalNameAr() {
                return medalNameAr;
            }

            public String getMedalNameEn() {
                return medalNameEn;
            }

            public Object getMedalSource() {
                return medalSource;
            }

            public Object getMedalType() {
                return medalType;
            }

            public Object getMedalVggurlArray() {
                return medalVggurlArray;
            }

            /**
             * Passes this gear's medalName, medalNameEn and medalNameAr to pickLocalizedText and
             * returns its result unchanged, with no caching.
             */
            public String getName() {
                return UiUtils.pickLocalizedText(medalName, medalNameEn, medalNameAr);
            }

            /**
             * Returns a primitive, so an absent value reads as 0.
             */
            public int getNextGears() {
                return nextGears;
            }

            public Object getUid() {
                return uid;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public String getUpgradeCondition() {
                return upgradeCondition;
            }

            public Object getUpgradeConditions() {
                return upgradeConditions;
            }

            public Object getValidDay() {
                return validDay;
            }

            public String getVggUrl() {
                return vggUrl;
            }

            public void setActivationState(Object activationState) {
                this.activationState = activationState;
            }

            public void setAdornSeq(Object adornSeq) {
                this.adornSeq = adornSeq;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public void setDate(Object date) {
                this.date = date;
            }

            public void setExpireTime(Object expireTime) {
                this.expireTime = expireTime;
            }

            /**
             * Accepts any Object, including a boxed number, a String or null, with no conversion.
             */
            public void setGears(Object gears) {
                this.gears = gears;
            }

            public void setGearsParams(Object gearsParams) {
                this.gearsParams = gearsParams;
            }

            public void setGross(Object gross) {
                this.gross = gross;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setInvalidDay(Object invalidDay) {
                this.invalidDay = invalidDay;
            }

            public void setInvalidImage(String invalidImage) {
                this.invalidImage = invalidImage;
            }

            public void setInvalidImageArray(Object invalidImageArray) {
                this.invalidImageArray = invalidImageArray;
            }

            public void setMedalDate(Object medalDate) {
                this.medalDate = medalDate;
            }

            public void setMedalDesc(String medalDesc) {
                this.medalDesc = medalDesc;
            }

            public void setMedalDescAr(String medalDescAr) {
                this.medalDescAr = medalDescAr;
            }

            public void setMedalDescEn(String medalDescEn) {
                this.medalDescEn = medalDescEn;
            }

            public void setMedalId(Object medalId) {
                this.medalId = medalId;
            }

            public void setMedalImage(Object medalImage) {
                this.medalImage = medalImage;
            }

            public void setMedalImageArray(Object medalImageArray) {
                this.medalImageArray = medalImageArray;
            }

            public void setMedalName(String medalName) {
                this.medalName = medalName;
            }

            public void setMedalNameAr(String medalNameAr) {
                this.medalNameAr = medalNameAr;
            }

            public void setMedalNameEn(String medalNameEn) {
                this.medalNameEn = medalNameEn;
            }

            public void setMedalSource(Object medalSource) {
                this.medalSource = medalSource;
            }

            public void setMedalType(Object medalType) {
                this.medalType = medalType;
            }

            public void setMedalVggurlArray(Object medalVggurlArray) {
                this.medalVggurlArray = medalVggurlArray;
            }

            /**
             * The only setter in this class that takes an int, matching the type of the nextGears
             * field.
             */
            public void setNextGears(int nextGears) {
                this.nextGears = nextGears;
            }

            public void setUid(Object uid) {
                this.uid = uid;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpgradeCondition(String upgradeCondition) {
                this.upgradeCondition = upgradeCondition;
            }

            public void setUpgradeConditions(Object upgradeConditions) {
                this.upgradeConditions = upgradeConditions;
            }

            public void setValidDay(Object validDay) {
                this.validDay = validDay;
            }

            /**
             * Stores the String as given, with no check on its format.
             */
            public void setVggUrl(String vggUrl) {
                this.vggUrl = vggUrl;
            }
        }
    }

    /**
     * Mirrors AchievementMedalBean's layout, adds activityStatus and skipUrl, and types nextGears
     * as Object. Both the activityMedal and roomMedal lists hold this type.
     */
    public static class ActivityMedalBean implements Serializable{
        /**
         * Public, defaults to false, is set only by direct assignment, and is serialized because
         * it is not transient.
         */
        public boolean isSelected;
        private int activationState;
        /**
         * Exists only in this class and defaults to 0 when unset; its values have no meaning
         * defined in this code.
         */
        private int activityStatus;
        private Object adornSeq;
        private Object createTime;
        private Object date;
        private Object expireTime;
        private int gears;
        /**
         * Holds GearsParamsBean entries, not the GearsParamsBeanX entries used by
         * AchievementMedalBean.
         */
        private List<GearsParamsBean> gearsParams;
        private int gross;
        private String imageUrl;
        private Object invalidDay;
        private Object invalidImage;
        private String invalidImageArray;
        private Object medalDate;
        private String medalDesc;
        private String medalDescAr;
        private String medalDescEn;
        private int medalId;
        private Object medalImage;
        private String medalImageArray;
        private String medalName;
        private String medalNameAr;
        private String medalNameEn;
        private int medalSource;
        private Object medalType;
        private String medalVggurlArray;
        /**
         * Typed Object and null when unset, unlike AchievementMedalBean's int nextGears, which
         * defaults to 0; shared logic for both medal kinds must handle null here.
         */
        private Object nextGears;
        /**
         * Stored as given; nothing here checks that it is well formed or non-empty.
         */
        private String skipUrl;
        private Object uid;
        private Object updateTime;
        private Object upgradeCondition;
        private String upgradeConditions;
        private Object validDay;
        private Object vggUrl;

        public int getActivationState() {
            return activationState;
        }

        public int getActivityStatus() {
            return activityStatus;
        }

        public Object getAdornSeq() {
            return adornSeq;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public Object getDate() {
            return date;
        }

        /**
         * Calls pickLocalizedText afresh with medalDesc, medalDescEn and medalDescAr, in that
         * order, on every call.
         */
        public String getDesc() {
            return UiUtils.pickLocalizedText(medalDesc, medalDescEn, medalDescAr);
        }

        public Object getExpireTime() {
            return expireTime;
        }

        public int getGears() {
            return gears;
        }

        public List<GearsParamsBean> getGearsParams() {
            return gearsParams;
        }

        public int getGross() {
            return gross;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Object getInvalidDay() {
            return invalidDay;
        }

        public Object getInvalidImage() {
            return invalidImage;
        }

        public String getInvalidImageArray() {
            return invalidImageArray;
        }

        public Object getMedalDate() {
            return medalDate;
        }

        public String getMedalDesc() {
            return medalDesc;
        }

        public String getMedalDescAr() {
            return medalDescAr;
        }

        public String getMedalDescEn() {
            return medalDescEn;
        }

        public int getMedalId() {
            return medalId;
        }

        public Object getMedalImage() {
            return medalImage;
        }

        public String getMedalImageArray() {
            return medalImageArray;
        }

        public String getMedalName() {
            return medalName;
        }

        public String getMedalNameAr() {
            return medalNameAr;
        }

        public String getMedalNameEn() {
            return medalNameEn;
        }

        public int getMedalSource() {
            return medalSource;
        }

        public Object getMedalType() {
            return medalType;
        }

        public String getMedalVggurlArray() {
            return medalVggurlArray;
        }

        /**
         * Uses the same argument order as getDesc, with the name fields in place of the
         * description fields.
         */
        public String getName() {
            return UiUtils.pickLocalizedText(medalName, medalNameEn, medalNameAr);
        }

        /**
         * Returns an Object that is null when unset, so callers must check for null before
         * converting it to a number.
         */
        public Object getNextGears() {
            return nextGears;
        }

        /**
         * Returns the raw stored value, or null if setSkipUrl was never called.
         */
        public String getSkipUrl() {
            return skipUrl;
        }

        public Object getUid() {
            return uid;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public Object getUpgradeCondition() {
            return upgradeCondition;
        }

        public String getUpgradeConditions() {
            return upgradeConditions;
        }

        public Object getValidDay() {
            return validDay;
        }

        public Object getVggUrl() {
            return vggUrl;
        }

        public void setActivationState(int activationState) {
            this.activationState = activationState;
        }

        /**
         * Accepts any int without a range check.
         */
        public void setActivityStatus(int activityStatus) {
            this.activityStatus = activityStatus;
        }

        public void setAdornSeq(Object adornSeq) {
            this.adornSeq = adornSeq;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setDate(Object date) {
            this.date = date;
        }

        public void setExpireTime(Object expireTime) {
            this.expireTime = expireTime;
        }

        public void setGears(int gears) {
            this.gears = gears;
        }

        public void setGearsParams(List<GearsParamsBean> gearsParams) {
            this.gearsParams = gearsParams;
        }

        public void setGross(int gross) {
            this.gross = gross;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setInvalidDay(Object invalidDay) {
            this.invalidDay = invalidDay;
        }

        public void setInvalidImage(Object invalidImage) {
            this.invalidImage = invalidImage;
        }

        public void setInvalidImageArray(String invalidImageArray) {
            this.invalidImageArray = invalidImageArray;
        }

        public void setMedalDate(Object medalDate) {
            this.medalDate = medalDate;
        }

        public void setMedalDesc(String medalDesc) {
            this.medalDesc = medalDesc;
        }

        public void setMedalDescAr(String medalDescAr) {
            this.medalDescAr = medalDescAr;
        }

        public void setMedalDescEn(String medalDescEn) {
            this.medalDescEn = medalDescEn;
        }

        public void setMedalId(int medalId) {
            this.medalId = medalId;
        }

        public void setMedalImage(Object medalImage) {
            this.medalImage = medalImage;
        }

        public void setMedalImageArray(String medalImageArray) {
            this.medalImageArray = medalImageArray;
        }

        public void setMedalName(String medalName) {
            this.medalName = medalName;
        }

        public void setMedalNameAr(String medalNameAr) {
            this.medalNameAr = medalNameAr;
        }

        public void setMedalNameEn(String medalNameEn) {
            this.medalNameEn = medalNameEn;
        }

        public void setMedalSource(int medalSource) {
            this.medalSource = medalSource;
        }

        public void setMedalType(Object medalType) {
            this.medalType = medalType;
        }

        public void setMedalVggurlArray(String medalVggurlArray) {
            this.medalVggurlArray = medalVggurlArray;
        }

        /**
         * Accepts any Object, so the caller decides the runtime type that getNextGears later
         * returns.
         */
        public void setNextGears(Object nextGears) {
            this.nextGears = nextGears;
        }

        /**
         * Overwrites the field with the given value, null included.
         */
        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }

        public void setUid(Object uid) {
            this.uid = uid;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpgradeCondition(Object upgradeCondition) {
            this.upgradeCondition = upgradeCondition;
        }

        public void setUpgradeConditions(String upgradeConditions) {
            this.upgradeConditions = upgradeConditions;
        }

        public void setValidDay(Object validDay) {
            this.validDay = validDay;
        }

        public void setVggUrl(Object vggUrl) {
            this.vggUrl = vggUrl;
        }

        /**
         * Gear entry type for ActivityMedalBean. It differs from GearsParamsBeanX in three field
         * types: gears and gross are int, and nextGears is Object.
         */
        public static class GearsParamsBean implements Serializable{

            private Object activationState;
            private Object adornSeq;
            private Object createTime;
            private Object date;
            private Object expireTime;
            /**
             * An int that defaults to 0, where GearsParamsBeanX uses an Object that defaults to
             * null.
             */
            private int gears;
            private Object gearsParams;
            /**
             * An int here, so an absent value reads as 0 and cannot be told apart from an explicit
             * 0.
             */
            private int gross;
            private String imageUrl;
            private Object invalidDay;
            private String invalidImage;
            private Object invalidImageArray;
            private Object medalDate;
            private String medalDesc;
            private String medalDescAr;
            private String medalDescEn;
            private Object medalId;
            private Object medalImage;
            private Object medalImageArray;
            private String medalName;
            private String medalNameAr;
            private String medalNameEn;
            private Object medalSource;
            private Object medalType;
            private Object medalVggurlArray;
            /**
             * Object here, but int in GearsParamsBeanX, the reverse of how gears is typed in the
             * two gear classes.
             */
            private Object nextGears;
            private Object uid;
            private Object updateTime;
            private String upgradeCondition;
            private Object upgradeConditions;
            private Object validDay;
            private String vggUrl;

            public Object getActivationState() {
                return activationState;
            }

            public Object getAdornSeq() {
                return adornSeq;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public Object getDate() {
                return date;
            }

            /**
             * Computes its result from this gear's medalDesc, medalDescEn and medalDescAr through
             * pickLocalizedText, with no caching.
             */
            public String getDesc() {
                return UiUtils.pickLocalizedText(medalDesc, medalDescEn, medalDescAr);
            }

            public Object getExpireTime() {
                return expireTime;
            }

            /**
             * Returns a primitive int, so no null check is needed, unlike
             * GearsParamsBeanX.getGears.
             */
            public int getGears() {
                return gears;
            }

            public Object getGearsParams() {
                return gearsParams;
            }

            public int getGross() {
                return gross;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public Object getInvalidDay() {
                return invalidDay;
            }

            public String getInvalidImage() {
                return invalidImage;
            }

            public Object getInvalidImageArray() {
                return invalidImageArray;
            }

            public Object getMedalDate() {
                return medalDate;
            }

            public String getMedalDesc() {
                return medalDesc;
            }

            public String getMedalDescAr() {
                return medalDescAr;
            }

            public String getMedalDescEn() {
                return medalDescEn;
            }

            public Object getMedalId() {
                return medalId;
            }

            public Object getMedalImage() {
                return medalImage;
            }

            public Object getMedalImageArray() {
                return medalImageArray;
            }

            public String getMedalName() {
                return medalName;
            }

            public String getMedalNameAr() {
                return medalNameAr;
            }

            public String getMedalNameEn() {
                return medalNameEn;
            }

            public Object getMedalSource() {
                return medalSource;
            }

            public Object getMedalType() {
                return medalType;
            }

            public Object getMedalVggurlArray() {
                return medalVggurlArray;
            }

            /**
             * Passes medalName, medalNameEn and medalNameAr, in that order, to pickLocalizedText.
             */
            public String getName() {
                return UiUtils.pickLocalizedText(medalName, medalNameEn, medalNameAr);
            }

            public Object getNextGears() {
                return nextGears;
            }

            public Object getUid() {
                return uid;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public String getUpgradeCondition() {
                return upgradeCondition;
            }

            public Object getUpgradeConditions() {
                return upgradeConditions;
            }

            public Object getValidDay() {
                return validDay;
            }

            public String getVggUrl() {
                return vggUrl;
            }

            public void setActivationState(Object activationState) {
                this.activationState = activationState;
            }

            public void setAdornSeq(Object adornSeq) {
                this.adornSeq = adornSeq;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public void setDate(Object date) {
                this.date = date;
            }

            public void setExpireTime(Object expireTime) {
                this.expireTime = expireTime;
            }

            /**
             * Takes an int, unlike GearsParamsBeanX.setGears, which takes an Object.
             */
            public void setGears(int gears) {
                this.gears = gears;
            }

            public void setGearsParams(Object gearsParams) {
                this.gearsParams = gearsParams;
            }

            public void setGross(int gross) {
                this.gross = gross;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setInvalidDay(Object invalidDay) {
                this.invalidDay = invalidDay;
            }

            public void setInvalidImage(String invalidImage) {
                this.invalidImage = invalidImage;
            }

            public void setInvalidImageArray(Object invalidImageArray) {
                this.invalidImageArray = invalidImageArray;
            }

            public void setMedalDate(Object medalDate) {
                this.medalDate = medalDate;
            }

            public void setMedalDesc(String medalDesc) {
                this.medalDesc = medalDesc;
            }

            public void setMedalDescAr(String medalDescAr) {
                this.medalDescAr = medalDescAr;
            }

            public void setMedalDescEn(String medalDescEn) {
                this.medalDescEn = medalDescEn;
            }

            public void setMedalId(Object medalId) {
                this.medalId = medalId;
            }

            public void setMedalImage(Object medalImage) {
                this.medalImage = medalImage;
            }

            public void setMedalImageArray(Object medalImageArray) {
                this.medalImageArray = medalImageArray;
            }

            public void setMedalName(String medalName) {
                this.medalName = medalName;
            }

            public void setMedalNameAr(String medalNameAr) {
                this.medalNameAr = medalNameAr;
            }

            public void setMedalNameEn(String medalNameEn) {
                this.medalNameEn = medalNameEn;
            }

            public void setMedalSource(Object medalSource) {
                this.medalSource = medalSource;
            }

            public void setMedalType(Object medalType) {
                this.medalType = medalType;
            }

            public void setMedalVggurlArray(Object medalVggurlArray) {
                this.medalVggurlArray = medalVggurlArray;
            }

            /**
             * Takes any Object, including null.
             */
            public void setNextGears(Object nextGears) {
                this.nextGears = nextGears;
            }

            public void setUid(Object uid) {
                this.uid = uid;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpgradeCondition(String upgradeCondition) {
                this.upgradeCondition = upgradeCondition;
            }

            public void setUpgradeConditions(Object upgradeConditions) {
                this.upgradeConditions = upgradeConditions;
            }

            public void setValidDay(Object validDay) {
                this.validDay = validDay;
            }

            /**
             * Stores the String as given, with no format check.
             */
            public void setVggUrl(String vggUrl) {
                this.vggUrl = vggUrl;
            }
        }
    }

    /**
     * Declares no fields or methods; the room entries in this bean are held as ActivityMedalBean
     * through roomMedal.
     */
    public static class RoomMedalBean implements Serializable{

    }
}
