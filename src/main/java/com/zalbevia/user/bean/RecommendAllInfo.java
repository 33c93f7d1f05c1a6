/*
 * Holds one recommendation answer as two lists, users and rooms, each element a nested
 * serializable bean. The room bean and all user fields but one can only be read here; fansRelation
 * is the one value that can be changed on an instance already held, through its setter.
 */
package com.zalbevia.user.bean;

import java.io.Serializable;
import java.util.List;

/** Users and rooms recommended to follow. */
public class RecommendAllInfo implements Serializable {
    /**
     * No default is assigned, so either list stays null until it is set or filled from an answer
     * that carries it; iterate only after a null check.
     */
    private List<RecommendUsersBean> recommendUsers;
    private List<RecommendRoomsBean> recommendRooms;

    public List<RecommendUsersBean> getRecommendUsers() { return recommendUsers; }
    public void setRecommendUsers(List<RecommendUsersBean> recommendUsers) { this.recommendUsers = recommendUsers; }
    public List<RecommendRoomsBean> getRecommendRooms() { return recommendRooms; }
    public void setRecommendRooms(List<RecommendRoomsBean> recommendRooms) { this.recommendRooms = recommendRooms; }

    /** A recommended user; fansRelation 1 when the current user follows them. */
    public static class RecommendUsersBean implements Serializable {
        private long uid;
        private long erbanNo;
        private int erbanNoLevel;
        private String nick;
        private String avatar;
        private int gender;
        private String countryCode;
        private int experLevel;
        private int charmLevel;
        private int memberLevel;
        private String medalImgStr;
        private int onlineStatus;
        /**
         * Held as text, not a number, so a check against the follow value must compare strings,
         * for example "1".equals(getFansRelation()), not an int.
         */
        private String fansRelation;

        public long getUid() { return uid; }
        public long getErbanNo() { return erbanNo; }
        public int getErbanNoLevel() { return erbanNoLevel; }
        public String getNick() { return nick; }
        public String getAvatar() { return avatar; }
        public int getGender() { return gender; }
        public String getCountryCode() { return countryCode; }
        public int getExperLevel() { return experLevel; }
        public int getCharmLevel() { return charmLevel; }
        public int getMemberLevel() { return memberLevel; }
        public String getMedalImgStr() { return medalImgStr; }
        public int getOnlineStatus() { return onlineStatus; }
        public String getFansRelation() { return fansRelation; }
        /**
         * The only setter in this bean, so the follow state is the only field that can be changed
         * after parsing.
         */
        public void setFansRelation(String fansRelation) { this.fansRelation = fansRelation; }
    }

    /** A recommended room. */
    public static class RecommendRoomsBean implements Serializable {
        private long uid;
        private long roomId;
        private String title;
        private String nick;
        private String avatar;
        private String roomTag;
        private int defUser;
        /**
         * Kept as text, so any count or comparison needs parsing first and must cope with null or
         * non-numeric values.
         */
        private String onlineNum;

        public long getUid() { return uid; }
        public long getRoomId() { return roomId; }
        public String getTitle() { return title; }
        public String getNick() { return nick; }
        public String getAvatar() { return avatar; }
        public String getRoomTag() { return roomTag; }
        public int getDefUser() { return defUser; }
        public String getOnlineNum() { return onlineNum; }
    }
}
