package com.vellador.xxm.room.jewelbox.model;

/** One reward of an opened jewel box: type 3 a membership level, type 4 gold with its picture. */
public class ReceiveTreasureRewardModel {
    private int type;
    private int memberLevelNew;
    private String picUrl;
    private String hawaGold;

    public int getType() { return type; }
    public int getMemberLevelNew() { return memberLevelNew; }
    public String getPicUrl() { return picUrl; }
    public String getHawaGold() { return hawaGold; }
}
