/*
 * Carries a page of followed users plus the follow limit, filled by Gson from the backend or, in
 * AttentionCoreImpl, built by hand with only followList set. FollowListBean accepts its room
 * fields under two JSON names and reads 0 as no room. UplimitBean has getters only, so its values
 * come only from deserialization.
 */
package com.zalbevia.user.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A page of the users someone follows, and how many they may follow. */
public class AttentionInfo implements Serializable {
    private List<FollowListBean> followList;
    private UplimitBean uplimit;

    public List<FollowListBean> getFollowList() { return followList; }
    public void setFollowList(List<FollowListBean> followList) { this.followList = followList; }
    public UplimitBean getUplimit() { return uplimit; }
    public void setUplimit(UplimitBean uplimit) { this.uplimit = uplimit; }

    /** A followed user, and the room they are in (roomId/roomUid, null when none). */
    public static class FollowListBean implements Serializable {
        private long uid;
        private long erbanNo;
        private int erbanNoLevel;
        private String nick;
        private String avatar;
        private int gender;
        private String countryCode;
        private int experLevel;
        private int charmLevel;
        private int memberLevelNew;
        private String medalImgStr;
        private String vggUrl;
        private int onlineStatus;
        private boolean fan;
        /**
         * Gson fills roomId from either "roomId" or "inRoomId"; if both appear, the one read last
         * wins. The boxed Long lets a missing key stay null instead of 0.
         */
        @SerializedName(value = "roomId", alternate = {"inRoomId"})
        private Long roomId;
        /**
         * Same two-name rule as roomId, for "roomUid" and "inRoomUid".
         */
        @SerializedName(value = "roomUid", alternate = {"inRoomUid"})
        private Long roomUid;

        public long getUid() { return uid; }
        public void setUid(long uid) { this.uid = uid; }
        public long getErbanNo() { return erbanNo; }
        public int getErbanNoLevel() { return erbanNoLevel; }
        public String getNick() { return nick; }
        public void setNick(String nick) { this.nick = nick; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public int getGender() { return gender; }
        public String getCountryCode() { return countryCode; }
        public int getExperLevel() { return experLevel; }
        public int getCharmLevel() { return charmLevel; }
        public int getMemberLevelNew() { return memberLevelNew; }
        public String getMedalImgStr() { return medalImgStr; }
        public String getVggUrl() { return vggUrl; }
        public int getOnlineStatus() { return onlineStatus; }
        /**
         * isFan and setFun read and write the same fan field.
         */
        public boolean isFan() { return fan; }
        public void setFun(boolean fan) { this.fan = fan; }
        /** The room the user is in, or null (0 reads as none). */
        public Long getRoomId() { return roomId == null || roomId == 0 ? null : roomId; }
        public void setRoomId(Long roomId) { this.roomId = roomId; }
        /**
         * Same mapping as getRoomId: null or 0 gives null, so callers check only for null; an
         * "inRoomUid" of 0 in the JSON returns null here.
         */
        public Long getRoomUid() { return roomUid == null || roomUid == 0 ? null : roomUid; }
        public void setRoomUid(Long roomUid) { this.roomUid = roomUid; }
    }

    /** How many users one may follow at one's member level, and at the next. */
    public static class UplimitBean implements Serializable {
        private int upperLimit;
        private int memberLevelNew;
        private String memberStatus;
        private int upMemberLevel;

        public int getUpperLimit() { return upperLimit; }
        public int getMemberLevelNew() { return memberLevelNew; }
        public String getMemberStatus() { return memberStatus; }
        public int getUpMemberLevel() { return upMemberLevel; }
    }
}
