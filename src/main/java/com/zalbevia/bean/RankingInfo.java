/*
 * Holds one ranking row and offers getters only. Nothing in the class writes its fields, so every
 * value stays 0, 0.0 or null unless it is filled from outside the class. The same type carries
 * user fields such as nick, levels and personMedals beside room fields such as roomTitle, the two
 * room tags and roomMedals.
 */
package com.zalbevia.bean;

import java.io.Serializable;

/** One row of a ranking (users or rooms): who, and the total they reached. */
public class RankingInfo implements Serializable {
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
    private String personMedals;
    private String roomMedals;
    private String roomTitle;
    private String roomEnTag;
    private String roomArTag;
    /**
     * A double, so a total can hold a fraction; format it before showing it as a whole count.
     */
    private double totalNum;

    public long getUid() { return uid; }
    public long getErbanNo() { return erbanNo; }
    public int getErbanNoLevel() { return erbanNoLevel; }
    public String getNick() { return nick; }
    public String getAvatar() { return avatar; }
    public int getGender() { return gender; }
    public String getCountryCode() { return countryCode; }
    public int getExperLevel() { return experLevel; }
    public int getCharmLevel() { return charmLevel; }
    public int getMemberLevelNew() { return memberLevelNew; }
    public String getPersonMedals() { return personMedals; }
    public String getRoomMedals() { return roomMedals; }
    public String getRoomTitle() { return roomTitle; }
    public String getRoomEnTag() { return roomEnTag; }
    public String getRoomArTag() { return roomArTag; }
    public double getTotalNum() { return totalNum; }
}
