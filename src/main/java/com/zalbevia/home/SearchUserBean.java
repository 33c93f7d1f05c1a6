/*
 * Holds one user search result from the backend: uid, nick, avatar, gender and country code, an
 * erbanNo with its level and a flag, a member level and two picture URLs, as a Serializable value
 * with getters and setters.
 */
package com.zalbevia.home;

import java.io.Serializable;

/** SearchUserBean as the backend returns it. */
public class SearchUserBean implements Serializable {
    /**
     * Both URLs are kept as plain strings; nothing here parses or checks them.
     */
    private String vggUrl;
    private String headWearPicUrl;
    private String countryCode;
    /**
     * A long, like uid, so values past the int range fit.
     */
    private long erbanNo;
    private int erbanNoLevel;
    private int memberLevelNew;
    private String avatar;
    private String nick;
    /**
     * Kept as the raw int the backend sends; no mapping happens here.
     */
    private int gender;
    /**
     * A boolean whose getter follows the JavaBean is-prefix rule, which gives isHasPrettyErbanNo
     * rather than getHasPrettyErbanNo.
     */
    private boolean hasPrettyErbanNo;
    private long uid;

    public String getVggUrl() { return vggUrl; }
    public void setVggUrl(String vggUrl) { this.vggUrl = vggUrl; }
    public String getHeadWearPicUrl() { return headWearPicUrl; }
    public void setHeadWearPicUrl(String headWearPicUrl) { this.headWearPicUrl = headWearPicUrl; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public long getErbanNo() { return erbanNo; }
    public void setErbanNo(long erbanNo) { this.erbanNo = erbanNo; }
    public int getErbanNoLevel() { return erbanNoLevel; }
    public void setErbanNoLevel(int erbanNoLevel) { this.erbanNoLevel = erbanNoLevel; }
    public int getMemberLevelNew() { return memberLevelNew; }
    public void setMemberLevelNew(int memberLevelNew) { this.memberLevelNew = memberLevelNew; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public boolean isHasPrettyErbanNo() { return hasPrettyErbanNo; }
    public void setHasPrettyErbanNo(boolean hasPrettyErbanNo) { this.hasPrettyErbanNo = hasPrettyErbanNo; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
}
