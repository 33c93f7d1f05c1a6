package com.vellador.xxm.room.jewelbox.model;

import java.io.Serializable;
import java.util.List;

/**
 * The room's treasure box of one level as the backend returns it: the level shown (lastBoxLevel),
 * whether it is unlocked, its energy (gathered, needed, mine), its rewards (the first one is the
 * reward-rate picture) and, once unlocked, its top contributors.
 */
public class TreasureRewardModel implements Serializable {
    private int lastBoxLevel;
    private boolean unlockFlag;
    private long totalEnergy;
    private long boxEnergy;
    private long userEnergy;
    private List<RewardDtosBean> rewardDtos;
    private List<DevoteUsersBean> devoteUsers;

    public int getLastBoxLevel() { return lastBoxLevel; }
    public boolean isUnlockFlag() { return unlockFlag; }
    public long getTotalEnergy() { return totalEnergy; }
    public long getBoxEnergy() { return boxEnergy; }
    public long getUserEnergy() { return userEnergy; }
    public List<RewardDtosBean> getRewardDtos() { return rewardDtos; }
    public List<DevoteUsersBean> getDevoteUsers() { return devoteUsers; }

    /** One reward of the box: type 3 a membership level (memberLevelNew), else a picture. */
    public static class RewardDtosBean implements Serializable {
        private int type;
        private int memberLevelNew;
        private String picUrl;

        public int getType() { return type; }
        public int getMemberLevelNew() { return memberLevelNew; }
        public String getPicUrl() { return picUrl; }
    }

    /** One contributor of the box's energy, with the gold given. */
    public static class DevoteUsersBean implements Serializable {
        private long uid;
        private long erbanNo;
        private String nick;
        private String avatar;
        private long totalGold;

        public long getUid() { return uid; }
        public long getErbanNo() { return erbanNo; }
        public String getNick() { return nick; }
        public String getAvatar() { return avatar; }
        public long getTotalGold() { return totalGold; }
    }
}
