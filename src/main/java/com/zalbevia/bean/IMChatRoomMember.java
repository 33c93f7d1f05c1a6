/*
 * Holds one room member's profile and room status, with a getter and setter for each field. The
 * field names follow the server's JSON keys, so keep them as they are. An unset int reads 0, a
 * boolean false and a String null, so a missing key looks the same as a zero value. Two newcomer
 * flags coexist, the int is_new_user and the boolean isNewer, and they are read through different
 * getters.
 */
package com.zalbevia.bean;

import java.io.Serializable;

/** A member of a room on the room socket, as the server sends it (JSON field names). */
public class IMChatRoomMember implements Serializable {
    /**
     * Held as text, so compare accounts with equals.
     */
    private String account;
    private String nick;
    private String avatar;
    private int gender;
    private int experLevel;
    private int charmLevel;
    private int memberLevel;
    private int erbanNoLevel;
    private String car_name;
    private String car_url;
    private String headwear_url;
    private String vggUrl;
    private String medalImgStr;
    /**
     * Raw int flag; isIs_new_user treats only the value 1 as true, so 0, 2 or any other value
     * reads as false.
     */
    private int is_new_user;
    private boolean isNewer;
    private int def_user;
    private String rankTag;
    private int ranking;
    /**
     * Held as a long, unlike account, which is text.
     */
    private long inRoomId;
    private int userType;
    private int markDateType;
    private long expireDate;
    /**
     * Read through isIs_manager and isIs_creator; both default to false when never set.
     */
    private boolean is_manager;
    private boolean is_creator;

    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public int getExperLevel() { return experLevel; }
    public void setExperLevel(int experLevel) { this.experLevel = experLevel; }
    public int getCharmLevel() { return charmLevel; }
    public void setCharmLevel(int charmLevel) { this.charmLevel = charmLevel; }
    public int getMemberLevel() { return memberLevel; }
    public void setMemberLevel(int memberLevel) { this.memberLevel = memberLevel; }
    public int getErbanNoLevel() { return erbanNoLevel; }
    public void setErbanNoLevel(int erbanNoLevel) { this.erbanNoLevel = erbanNoLevel; }
    public String getCar_name() { return car_name; }
    public void setCar_name(String car_name) { this.car_name = car_name; }
    public String getCar_url() { return car_url; }
    public void setCar_url(String car_url) { this.car_url = car_url; }
    public String getHeadwear_url() { return headwear_url; }
    public void setHeadwear_url(String headwear_url) { this.headwear_url = headwear_url; }
    public String getVggUrl() { return vggUrl; }
    public void setVggUrl(String vggUrl) { this.vggUrl = vggUrl; }
    public String getMedalImgStr() { return medalImgStr; }
    public void setMedalImgStr(String medalImgStr) { this.medalImgStr = medalImgStr; }
    public int getIs_new_user() { return is_new_user; }
    public void setIs_new_user(int is_new_user) { this.is_new_user = is_new_user; }
    /**
     * Derived from is_new_user, e.g. 1 gives true and 0 gives false; there is no boolean setter,
     * so write the int through setIs_new_user.
     */
    public boolean isIs_new_user() { return is_new_user == 1; }
    /**
     * Returns the separate boolean isNewer, which is independent of is_new_user; setting one never
     * changes the other.
     */
    public boolean getIsNewer() { return isNewer; }
    public void setIsNewer(boolean isNewer) { this.isNewer = isNewer; }
    public int getDef_user() { return def_user; }
    public void setDef_user(int def_user) { this.def_user = def_user; }
    public String getRankTag() { return rankTag; }
    public void setRankTag(String rankTag) { this.rankTag = rankTag; }
    public int getRanking() { return ranking; }
    public void setRanking(int ranking) { this.ranking = ranking; }
    public long getInRoomId() { return inRoomId; }
    public void setInRoomId(long inRoomId) { this.inRoomId = inRoomId; }
    public int getUserType() { return userType; }
    public void setUserType(int userType) { this.userType = userType; }
    public int getMarkDateType() { return markDateType; }
    public void setMarkDateType(int markDateType) { this.markDateType = markDateType; }
    public long getExpireDate() { return expireDate; }
    public void setExpireDate(long expireDate) { this.expireDate = expireDate; }
    public boolean isIs_manager() { return is_manager; }
    public void setIs_manager(boolean is_manager) { this.is_manager = is_manager; }
    public boolean isIs_creator() { return is_creator; }
    public void setIs_creator(boolean is_creator) { this.is_creator = is_creator; }

    /**
     * Prints only account and nick, so members sharing that pair print identically.
     */
    @Override
    public String toString() {
        return "IMChatRoomMember{account='" + account + "', nick='" + nick + "'}";
    }
}
