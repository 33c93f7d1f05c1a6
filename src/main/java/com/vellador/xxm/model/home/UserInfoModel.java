/*
 * Carries a user's profile data as a Serializable object, covering identity, levels, counters,
 * account flags, the equipped car and headwear, a voice clip and a list of private photos. It is a
 * plain holder of fields, getters and setters with no checks or derived values, so every value is
 * exactly what the last setter or deserializer stored. Unset primitives read as 0 or false, and
 * unset objects read as null. Photo entries use the nested PrivatePhotoBean type. That type is
 * also Serializable, so a whole profile, photos included, can go through Java serialization.
 */
package com.vellador.xxm.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 用户基本详细信息
 */

public class UserInfoModel implements Serializable {

    private String avatar;
    private String birth;
    private String carName;
    private String carUrl;
    private int charmLevel;
    private int chatPermission;
    private String createTime;
    private int defUser;
    /**
     * erbanNo and uid are plain ints, so they range from -2^31 to 2^31-1, and a missing value
     * reads as 0.
     */
    private int erbanNo;
    private int experLevel;
    private int fansNum;
    private int fortune;
    private int gender;
    private int goldNum;
    /**
     * The four boolean flags default to false, so "not set" and "false" cannot be told apart.
     */
    private boolean hasPrettyErbanNo;
    private boolean hasQq;
    private boolean hasRegPacket;
    private boolean hasWx;
    private String headwearName;
    private String headwearUrl;
    /**
     * The accessors for this field are named isIsFan and setIsFan.
     */
    private boolean isFan;
    private int liveness;
    private int mcoinNum;
    private String nick;
    private int operType;
    private String phone;
    private int rankNum;
    private String rankTag;
    private int ranking;
    private String region;
    private int shareCode;
    private String signture;
    private int star;
    private int uid;
    private String userDesc;
    private String userVoice;
    private int voiceDura;
    /**
     * Stays null until it is set. The getter and setter pass the same list reference through, so a
     * caller who edits the returned list changes this object's data.
     */
    private List<PrivatePhotoBean> privatePhoto;
    private int followNum;
    private int findNewUsers;

    public String getAvatar() {
        return avatar;
    }

    public String getBirth() {
        return birth;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarUrl() {
        return carUrl;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getChatPermission() {
        return chatPermission;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDefUser() {
        return defUser;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFortune() {
        return fortune;
    }

    public int getGender() {
        return gender;
    }

    public int getGoldNum() {
        return goldNum;
    }

    /**
     * Boolean getters add the "is" prefix to a field name that already starts with "has", which
     * gives names such as isHasPrettyErbanNo.
     */
    public boolean isHasPrettyErbanNo() {
        return hasPrettyErbanNo;
    }

    public boolean isHasQq() {
        return hasQq;
    }

    public boolean isHasRegPacket() {
        return hasRegPacket;
    }

    public boolean isHasWx() {
        return hasWx;
    }

    public String getHeadwearName() {
        return headwearName;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    /**
     * Returns the isFan field directly. The doubled prefix comes from adding "is" to a field that
     * already starts with it.
     */
    public boolean isIsFan() {
        return isFan;
    }

    public int getLiveness() {
        return liveness;
    }

    public int getMcoinNum() {
        return mcoinNum;
    }

    public String getNick() {
        return nick;
    }

    public int getOperType() {
        return operType;
    }

    /**
     * The phone number is returned as stored, with no masking or formatting.
     */
    public String getPhone() {
        return phone;
    }


    public String getRegion() {
        return region;
    }

    public int getShareCode() {
        return shareCode;
    }

    /**
     * Returns the signture field under its existing spelling, and the setter keeps the same
     * spelling.
     */
    public String getSignture() {
        return signture;
    }

    public int getStar() {
        return star;
    }

    public int getUid() {
        return uid;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public String getUserVoice() {
        return userVoice;
    }

    /**
     * voiceDura is an int that defaults to 0 when no voice clip data was set.
     */
    public int getVoiceDura() {
        return voiceDura;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCarUrl(String carUrl) {
        this.carUrl = carUrl;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setChatPermission(int chatPermission) {
        this.chatPermission = chatPermission;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDefUser(int defUser) {
        this.defUser = defUser;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFortune(int fortune) {
        this.fortune = fortune;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public void setHasPrettyErbanNo(boolean hasPrettyErbanNo) {
        this.hasPrettyErbanNo = hasPrettyErbanNo;
    }

    public void setHasQq(boolean hasQq) {
        this.hasQq = hasQq;
    }

    public void setHasRegPacket(boolean hasRegPacket) {
        this.hasRegPacket = hasRegPacket;
    }

    public void setHasWx(boolean hasWx) {
        this.hasWx = hasWx;
    }

    public void setHeadwearName(String headwearName) {
        this.headwearName = headwearName;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    /**
     * The setter for isFan keeps the single "Is" in its name, unlike the getter isIsFan.
     */
    public void setIsFan(boolean isFan) {
        this.isFan = isFan;
    }

    public void setLiveness(int liveness) {
        this.liveness = liveness;
    }

    public void setMcoinNum(int mcoinNum) {
        this.mcoinNum = mcoinNum;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public void setRegion(String region) {
        this.region = region;
    }

    public void setShareCode(int shareCode) {
        this.shareCode = shareCode;
    }

    public void setSignture(String signture) {
        this.signture = signture;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public void setUserVoice(String userVoice) {
        this.userVoice = userVoice;
    }

    public void setVoiceDura(int voiceDura) {
        this.voiceDura = voiceDura;
    }

    public List<PrivatePhotoBean> getPrivatePhoto() {
        return privatePhoto;
    }

    /**
     * Stores the caller's list reference as it is, without copying it, so later changes the caller
     * makes to that list show up here.
     */
    public void setPrivatePhoto(List<PrivatePhotoBean> privatePhoto) {
        this.privatePhoto = privatePhoto;
    }

    /**
     * Describes one private photo with its URL, status, pid, sequence number and creation time as
     * raw values. It is static, so an entry holds no reference to an enclosing UserInfoModel. It
     * must be Serializable because Java serialization of the outer object also writes every
     * element of privatePhoto.
     */
    public static class PrivatePhotoBean implements Serializable {

        private String createTime;
        /**
         * photoStatus is a raw int that defaults to 0, and no meaning is assigned to its values in
         * this class.
         */
        private int photoStatus;
        private String photoUrl;
        private int pid;
        /**
         * seqNo is stored as given, and nothing here sorts the photo list by it.
         */
        private int seqNo;

        public String getCreateTime() {
            return createTime;
        }

        public int getPhotoStatus() {
            return photoStatus;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public int getPid() {
            return pid;
        }

        public int getSeqNo() {
            return seqNo;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setPhotoStatus(int photoStatus) {
            this.photoStatus = photoStatus;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setSeqNo(int seqNo) {
            this.seqNo = seqNo;
        }
    }

    /**
     * followNum is declared and accessed after the photo list but behaves like the other counters,
     * defaulting to 0.
     */
    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    /**
     * findNewUsers is a plain int flag or count that defaults to 0 when not set.
     */
    public int getFindNewUsers() {
        return findNewUsers;
    }

    public void setFindNewUsers(int findNewUsers) {
        this.findNewUsers = findNewUsers;
    }

}
