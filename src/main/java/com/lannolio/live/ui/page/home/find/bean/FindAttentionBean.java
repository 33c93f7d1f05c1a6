/*
 * Models one entry of a list of activities and the users following them, made of three parts: a
 * RoomActivity, an int flag and an AttentionInfo2. AttentionInfo2 in turn holds a user count and a
 * list of AttentionUser records. Every type here is Parcelable. The outer bean writes its two
 * object parts with writeParcelable and reads them with readParcelable, so each nested class's own
 * writeToParcel and Parcel constructor handle its fields. In every class the read order in the
 * Parcel constructor must match the write order in writeToParcel, since a Parcel carries values by
 * position, not by name.
 */
package com.lannolio.live.ui.page.home.find.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FindAttentionBean implements Parcelable {

    /**
     * activity and attentionInfo may be null; writeParcelable writes a null marker for them and
     * readParcelable returns null on the way back.
     */
    private RoomActivity activity;
    private int attentionFlag;
    private AttentionInfo2 attentionInfo;

    public RoomActivity getActivity() {
        return activity;
    }

    public void setActivity(RoomActivity activity) {
        this.activity = activity;
    }

    public int getAttentionFlag() {
        return attentionFlag;
    }

    public void setAttentionFlag(int attentionFlag) {
        this.attentionFlag = attentionFlag;
    }

    public AttentionInfo2 getAttentionInfo() {
        return attentionInfo;
    }

    public void setAttentionInfo(AttentionInfo2 attentionInfo) {
        this.attentionInfo = attentionInfo;
    }



    /**
     * Pairs a user count with the list of user records; userNum is stored separately and is not
     * derived from the size of record.
     */
    public static class AttentionInfo2 implements Parcelable {

        private int userNum;
        /**
         * Holds AttentionUser elements; the setter stores the given list itself, so later changes
         * to it by the caller show up here.
         */
        private List<AttentionUser> record;

        public List<AttentionUser> getRecord() {
            return record;
        }

        public void setRecord(List<AttentionUser> record) {
            this.record = record;
        }

        public int getUserNum() {
            return userNum;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.userNum);
            // writeList writes the size and then each element with writeValue, which for an
            // AttentionUser writes its class name and its own writeToParcel output.
            dest.writeList(this.record);
        }

        public AttentionInfo2() {
        }

        protected AttentionInfo2(Parcel in) {
            this.userNum = in.readInt();
            // readList appends into an existing list rather than returning one, so the ArrayList
            // is created first; after unparceling record is therefore a fresh ArrayList, not the
            // list that was written.
            this.record = new ArrayList<AttentionUser>();
            // The AttentionUser class loader lets readList resolve the element class named in the
            // parcel and find its CREATOR.
            in.readList(this.record, AttentionUser.class.getClassLoader());
        }

        /**
         * Used when AttentionInfo2 is read back through readParcelable at 875.
         */
        public static final Creator<AttentionInfo2> CREATOR = new Creator<AttentionInfo2>() {
            @Override
            public AttentionInfo2 createFromParcel(Parcel source) {
                return new AttentionInfo2(source);
            }

            @Override
            public AttentionInfo2[] newArray(int size) {
                return new AttentionInfo2[size];
            }
        };

        /**
         * One user record in the list; all its fields are simple values, so it parcels without
         * nested objects.
         */
        public static class AttentionUser implements Parcelable {

            private int id;
            private int aid;
            private int uid;
            private String avatar;
            private int status;
            /**
             * createTime and updateTime are boxed so a missing time stays null; they go through
             * writeValue/readValue instead of writeLong, which would need a non-null value.
             */
            private Long createTime;
            private Long updateTime;
            private int gender;
            private int memberLevelNew;
            private String medalImgs;
            private int experienceLevel;
            private int charmLevel;
            private String nick;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getAid() {
                return aid;
            }

            public void setAid(int aid) {
                this.aid = aid;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public Long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Long updateTime) {
                this.updateTime = updateTime;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            // The member level is capped at 5.
            public int getMemberLevelNew() {
                // Examples: a stored 7 gives 5, a stored 3 gives 3; Math.min sets no lower limit,
                // so a negative stored value is returned unchanged.
                return Math.min(this.memberLevelNew, 5);
            }

            public void setMemberLevelNew(int memberLevelNew) {
                this.memberLevelNew = memberLevelNew;
            }

            public String getMedalImgs() {
                return medalImgs;
            }

            public void setMedalImgs(String medalImgs) {
                this.medalImgs = medalImgs;
            }

            public int getExperienceLevel() {
                return experienceLevel;
            }

            public void setExperienceLevel(int experienceLevel) {
                this.experienceLevel = experienceLevel;
            }

            public int getCharmLevel() {
                return charmLevel;
            }

            public void setCharmLevel(int charmLevel) {
                this.charmLevel = charmLevel;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Fields are written in declaration order; the Parcel constructor reads them in
                // the same order.
                dest.writeInt(this.id);
                dest.writeInt(this.aid);
                dest.writeInt(this.uid);
                dest.writeString(this.avatar);
                dest.writeInt(this.status);
                // writeValue tags the value with its type, so a null Long is kept as null.
                dest.writeValue(this.createTime);
                dest.writeValue(this.updateTime);
                dest.writeInt(this.gender);
                // The raw field is written, not the capped getter value, so a stored 7 is still 7
                // after a round trip and only getMemberLevelNew caps it.
                dest.writeInt(this.memberLevelNew);
                dest.writeString(this.medalImgs);
                dest.writeInt(this.experienceLevel);
                dest.writeInt(this.charmLevel);
                dest.writeString(this.nick);
            }

            public AttentionUser() {
            }

            /**
             * Reads mirror the writes at 514 to 526 one for one; a change in either list shifts
             * every later field.
             */
            protected AttentionUser(Parcel in) {
                this.id = in.readInt();
                this.aid = in.readInt();
                this.uid = in.readInt();
                this.avatar = in.readString();
                this.status = in.readInt();
                // The cast turns the Object from readValue back into Long; null stays null.
                this.createTime = (Long) in.readValue(Long.class.getClassLoader());
                this.updateTime = (Long) in.readValue(Long.class.getClassLoader());
                this.gender = in.readInt();
                this.memberLevelNew = in.readInt();
                this.medalImgs = in.readString();
                this.experienceLevel = in.readInt();
                this.charmLevel = in.readInt();
                this.nick = in.readString();
            }

            /**
             * readList finds this static field by reflection to build each AttentionUser element.
             */
            public static final Parcelable.Creator<AttentionUser> CREATOR = new Parcelable.Creator<AttentionUser>() {
                @Override
                public AttentionUser createFromParcel(Parcel source) {
                    return new AttentionUser(source);
                }

                @Override
                public AttentionUser[] newArray(int size) {
                    return new AttentionUser[size];
                }
            };
        }
    }


    /**
     * Activity data inside FindAttentionBean. The fields typed as Object carry values whose type
     * this class does not fix. The parcel code handles them as typed values.
     */
    public static class RoomActivity implements Parcelable {

        private int id;
        private Object uid;
        private int roomId;
        private int erbanNo;
        private String title;
        private String remark;
        private String image;
        /**
         * startTime is a primitive long here, written with writeLong and read with readLong, so it
         * is never null and defaults to 0 when unset.
         */
        private long startTime;
        private int duration;
        private Object gold;
        private Object activityStatus;
        private Object reviewStatus;
        private Object createTime;
        private Object orderIndex;
        private Object url;
        private int type;
        private Object attention;
        private int userNum;
        private Object nick;
        private Object endTime;
        private String roomImage;
        private int roomUid;
        private String roomTitle;

        /**
         * Gives access to the same static CREATOR instance defined below.
         */
        public static Creator<RoomActivity> getCREATOR() {
            return CREATOR;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getUid() {
            return uid;
        }

        public void setUid(Object uid) {
            this.uid = uid;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public int getErbanNo() {
            return erbanNo;
        }

        public void setErbanNo(int erbanNo) {
            this.erbanNo = erbanNo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public Object getGold() {
            return gold;
        }

        public void setGold(Object gold) {
            this.gold = gold;
        }

        public Object getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(Object activityStatus) {
            this.activityStatus = activityStatus;
        }

        public Object getReviewStatus() {
            return reviewStatus;
        }

        public void setReviewStatus(Object reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getOrderIndex() {
            return orderIndex;
        }

        public void setOrderIndex(Object orderIndex) {
            this.orderIndex = orderIndex;
        }

        public Object getUrl() {
            return url;
        }

        public void setUrl(Object url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getAttention() {
            return attention;
        }

        public void setAttention(Object attention) {
            this.attention = attention;
        }

        public int getUserNum() {
            return userNum;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }

        public Object getNick() {
            return nick;
        }

        public void setNick(Object nick) {
            this.nick = nick;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public String getRoomImage() {
            return roomImage;
        }

        public void setRoomImage(String roomImage) {
            this.roomImage = roomImage;
        }

        public int getRoomUid() {
            return roomUid;
        }

        public void setRoomUid(int roomUid) {
            this.roomUid = roomUid;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        /**
         * Returning 0 marks no file descriptors in this object's parcel contents.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order: id, uid, roomId, erbanNo, title, remark, image, startTime, then the
            // rest down to roomTitle. The Parcel constructor must read them in this same order.
            dest.writeInt(this.id);
            // Each Object field is written with writeValue, which records a type tag so strings,
            // numbers, maps, Parcelables and null all survive the round trip.
            dest.writeValue(this.uid);
            dest.writeInt(this.roomId);
            dest.writeInt(this.erbanNo);
            dest.writeString(this.title);
            dest.writeString(this.remark);
            dest.writeString(this.image);
            // Written as a raw long, so the matching read at 826 must be readLong, not readValue.
            dest.writeLong(this.startTime);
            dest.writeInt(this.duration);
            dest.writeValue(this.gold);
            dest.writeValue(this.activityStatus);
            dest.writeValue(this.reviewStatus);
            dest.writeValue(this.createTime);
            dest.writeValue(this.orderIndex);
            dest.writeValue(this.url);
            dest.writeInt(this.type);
            dest.writeValue(this.attention);
            dest.writeInt(this.userNum);
            dest.writeValue(this.nick);
            dest.writeValue(this.endTime);
            // roomImage, roomUid and roomTitle are the last three values; they are read last at
            // 839 to 841.
            dest.writeString(this.roomImage);
            dest.writeInt(this.roomUid);
            dest.writeString(this.roomTitle);
        }

        public RoomActivity() {
        }

        /**
         * Each read matches the write at the same position in writeToParcel; a read of the wrong
         * kind, such as readInt where writeValue was used, misaligns every field after it.
         */
        protected RoomActivity(Parcel in) {
            this.id = in.readInt();
            this.uid = in.readValue(Object.class.getClassLoader());
            this.roomId = in.readInt();
            this.erbanNo = in.readInt();
            this.title = in.readString();
            this.remark = in.readString();
            this.image = in.readString();
            this.startTime = in.readLong();
            this.duration = in.readInt();
            this.gold = in.readValue(Object.class.getClassLoader());
            this.activityStatus = in.readValue(Object.class.getClassLoader());
            this.reviewStatus = in.readValue(Object.class.getClassLoader());
            this.createTime = in.readValue(Object.class.getClassLoader());
            this.orderIndex = in.readValue(Object.class.getClassLoader());
            this.url = in.readValue(Object.class.getClassLoader());
            this.type = in.readInt();
            this.attention = in.readValue(Object.class.getClassLoader());
            this.userNum = in.readInt();
            this.nick = in.readValue(Object.class.getClassLoader());
            this.endTime = in.readValue(Object.class.getClassLoader());
            this.roomImage = in.readString();
            this.roomUid = in.readInt();
            this.roomTitle = in.readString();
        }

        /**
         * readParcelable at 873 uses this field by reflection to create the RoomActivity.
         */
        public static final Creator<RoomActivity> CREATOR = new Creator<RoomActivity>() {
            @Override
            public RoomActivity createFromParcel(Parcel source) {
                return new RoomActivity(source);
            }

            @Override
            public RoomActivity[] newArray(int size) {
                return new RoomActivity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // Returning 0 marks no file descriptors in the contents of the outer bean.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name and then calls the activity's own writeToParcel,
        // passing the flags on.
        dest.writeParcelable(this.activity, flags);
        dest.writeInt(this.attentionFlag);
        // attentionInfo comes after the flag, and that position must match the read at 875.
        dest.writeParcelable(this.attentionInfo, flags);
    }

    public FindAttentionBean() {
    }

    protected FindAttentionBean(Parcel in) {
        // The RoomActivity class loader lets readParcelable load the class named in the parcel;
        // reads go activity, flag, info, as written at 864 to 866.
        this.activity = in.readParcelable(RoomActivity.class.getClassLoader());
        this.attentionFlag = in.readInt();
        this.attentionInfo = in.readParcelable(AttentionInfo2.class.getClassLoader());
    }

    /**
     * The Android framework uses this CREATOR to rebuild a FindAttentionBean, which then rebuilds
     * its nested parts through their own CREATOR fields.
     */
    public static final Parcelable.Creator<FindAttentionBean> CREATOR = new Parcelable.Creator<FindAttentionBean>() {
        @Override
        public FindAttentionBean createFromParcel(Parcel source) {
            return new FindAttentionBean(source);
        }

        @Override
        public FindAttentionBean[] newArray(int size) {
            return new FindAttentionBean[size];
        }
    };
}
