/*
 * Holds the details of one activity as a plain bean and lets it travel between Android components
 * as a Parcelable. writeToParcel writes every field in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR calls that constructor, so the sequence in both
 * methods must stay in step. The only methods beyond getters and setters are addUserNum and
 * cutUserNum, which change userNum in place.
 */
package com.lannolio.live.ui.page.home.find.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityDetail implements Parcelable{

    private int id;
    /**
     * Fields typed as Object have no fixed type here; they go through writeValue/readValue, so
     * only value types the Parcel supports can be parceled.
     */
    private Object uid;
    private Object roomId;
    private int erbanNo;
    private String title;
    private Object remark;
    private String image;
    /**
     * startTime and activityTime are boxed Long so they can be null; writeValue keeps that null
     * and the constructor casts the value back to Long.
     */
    private Long startTime;
    private Long activityTime;
    private int duration;
    private Object gold;
    private int activityStatus;
    private int reviewStatus;
    private Object createTime;
    private Object orderIndex;
    private String url;
    private int type;
    private int attention;
    private int userNum;
    private Object nick;
    private Object endTime;
    private Object roomImage;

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

    public Object getRoomId() {
        return roomId;
    }

    public void setRoomId(Object roomId) {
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

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(Long activityTime) {
        this.activityTime = activityTime;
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

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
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

    public Object getRoomImage() {
        return roomImage;
    }

    public void setRoomImage(Object roomImage) {
        this.roomImage = roomImage;
    }

    @Override
    public int describeContents() {
        // Returning 0 marks no file descriptors in the parcel contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format: each must line up with the read at the
        // same position in the Parcel constructor, or later values land in the wrong fields.
        dest.writeInt(this.id);
        // The Object fields are written with writeValue, which records a type tag for each
        // supported value type (null, numbers, strings, maps, lists, Parcelables and others).
        dest.writeValue(this.uid);
        dest.writeValue(this.roomId);
        dest.writeInt(this.erbanNo);
        // writeString takes null, and readString gives null back, so title, image and url may be
        // null.
        dest.writeString(this.title);
        dest.writeValue(this.remark);
        dest.writeString(this.image);
        dest.writeValue(this.startTime);
        dest.writeValue(this.activityTime);
        dest.writeInt(this.duration);
        dest.writeValue(this.gold);
        dest.writeInt(this.activityStatus);
        dest.writeInt(this.reviewStatus);
        dest.writeValue(this.createTime);
        dest.writeValue(this.orderIndex);
        dest.writeString(this.url);
        dest.writeInt(this.type);
        dest.writeInt(this.attention);
        dest.writeInt(this.userNum);
        dest.writeValue(this.nick);
        dest.writeValue(this.endTime);
        dest.writeValue(this.roomImage);
    }

    public ActivityDetail() {
    }

    /**
     * Rebuilds the object by reading in exactly the order writeToParcel wrote; adding a field
     * means adding it at the same position in both methods.
     */
    protected ActivityDetail(Parcel in) {
        this.id = in.readInt();
        // The ActivityDetail class loader is passed so readValue can find the class of a
        // Parcelable or Serializable value stored in this field.
        this.uid = in.readValue(ActivityDetail.class.getClassLoader());
        this.roomId = in.readValue(ActivityDetail.class.getClassLoader());
        this.erbanNo = in.readInt();
        this.title = in.readString();
        this.remark = in.readValue(ActivityDetail.class.getClassLoader());
        this.image = in.readString();
        // readValue returns Object, so the cast restores the Long type; a null written at 224
        // comes back as null, not zero.
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.activityTime = (Long) in.readValue(Long.class.getClassLoader());
        this.duration = in.readInt();
        this.gold = in.readValue(ActivityDetail.class.getClassLoader());
        this.activityStatus = in.readInt();
        this.reviewStatus = in.readInt();
        this.createTime = in.readValue(ActivityDetail.class.getClassLoader());
        this.orderIndex = in.readValue(ActivityDetail.class.getClassLoader());
        this.url = in.readString();
        this.type = in.readInt();
        this.attention = in.readInt();
        this.userNum = in.readInt();
        this.nick = in.readValue(ActivityDetail.class.getClassLoader());
        this.endTime = in.readValue(ActivityDetail.class.getClassLoader());
        this.roomImage = in.readValue(ActivityDetail.class.getClassLoader());
    }

    /**
     * The Android framework finds this static CREATOR field when it rebuilds an ActivityDetail
     * from a Parcel, such as from an Intent extra or Bundle.
     */
    public static final Parcelable.Creator<ActivityDetail> CREATOR = new Parcelable.Creator<ActivityDetail>() {
        @Override
        public ActivityDetail createFromParcel(Parcel source) {
            return new ActivityDetail(source);
        }

        @Override
        public ActivityDetail[] newArray(int size) {
            return new ActivityDetail[size];
        }
    };

    // Returns the count before it is incremented.
    public int addUserNum() {
        // Post-increment: with userNum 3 the call returns 3 and leaves 4. There is no upper bound,
        // so at Integer.MAX_VALUE the field wraps to Integer.MIN_VALUE.
        return this.userNum++;
    }

    // Returns the count before it is decremented.
    public int cutUserNum(){
        // Post-decrement: with userNum 0 the call returns 0 and leaves -1; nothing keeps the count
        // at or above zero.
        return this.userNum--;
    }
}
