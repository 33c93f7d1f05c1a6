/*
 * Holds one contributor's entry as plain fields with getters and setters: identity, levels,
 * medals, country, gender and the gold total, with no logic of its own.
 */
package com.zalbevia.room.queue.bean;

import java.io.Serializable;

/** RoomConsumeInfo as the backend returns it. */
public class RoomConsumeInfo implements Serializable {
    /**
     * This and the other level fields are ints that read 0 when never set.
     */
    private int memberLevelNew;
    /**
     * One String, not a list; any splitting is left to the reader.
     */
    private String personMedals;
    private int erbanNoLevel;
    private int charmLevel;
    private int experLevel;
    private String avatar;
    private String nick;
    /**
     * A double, so fractional totals such as 12.5 are kept but may not be exact; round before
     * display or comparison.
     */
    private double sumGold;
    private String countryCode;
    /**
     * Held beside uid with no link between them in this class.
     */
    private long ctrbUid;
    private int gender;
    /**
     * A String, unlike the long uids, so it is kept exactly as given.
     */
    private String erBanNo;
    private long uid;

    public int getMemberLevelNew() { return memberLevelNew; }
    public void setMemberLevelNew(int memberLevelNew) { this.memberLevelNew = memberLevelNew; }
    public String getPersonMedals() { return personMedals; }
    public void setPersonMedals(String personMedals) { this.personMedals = personMedals; }
    public int getErbanNoLevel() { return erbanNoLevel; }
    public void setErbanNoLevel(int erbanNoLevel) { this.erbanNoLevel = erbanNoLevel; }
    public int getCharmLevel() { return charmLevel; }
    public void setCharmLevel(int charmLevel) { this.charmLevel = charmLevel; }
    public int getExperLevel() { return experLevel; }
    public void setExperLevel(int experLevel) { this.experLevel = experLevel; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public double getSumGold() { return sumGold; }
    public void setSumGold(double sumGold) { this.sumGold = sumGold; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public long getCtrbUid() { return ctrbUid; }
    public void setCtrbUid(long ctrbUid) { this.ctrbUid = ctrbUid; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public String getErBanNo() { return erBanNo; }
    public void setErBanNo(String erBanNo) { this.erBanNo = erBanNo; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
}
