/*
 * Carries a finished finger-guessing round between two players as an Android Parcelable, so it can
 * travel in an Intent or Bundle: the record id, each player's uid, nick, avatar and int choice,
 * the winner's uid, and the gift's URL and count. The class has getters only; apart from the empty
 * constructor, its fields are set by the Parcel constructor, which CREATOR calls.
 */
package com.zalbevia.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** The outcome of a finger-guessing PK: both players' choices, who won, and the prize. */
public class PkFingerGuessingGameInfo implements Parcelable {
    private long recordId;
    private long uid;
    private String nick;
    private String avatar;
    private int choice;
    private long opponentUid;
    private String opponentNick;
    private String opponentAvatar;
    private int opponentChoice;
    private long winnerUid;
    private String giftUrl;
    private int giftNum;

    public PkFingerGuessingGameInfo() {
    }

    /**
     * Reads the twelve fields in exactly the order writeToParcel writes them. Parcel stores values
     * by position, not by name, so changing one side alone makes every later read take the wrong
     * bytes.
     */
    protected PkFingerGuessingGameInfo(Parcel in) {
        recordId = in.readLong();
        uid = in.readLong();
        nick = in.readString();
        avatar = in.readString();
        choice = in.readInt();
        opponentUid = in.readLong();
        opponentNick = in.readString();
        opponentAvatar = in.readString();
        opponentChoice = in.readInt();
        winnerUid = in.readLong();
        giftUrl = in.readString();
        giftNum = in.readInt();
    }

    /**
     * Null strings pass through, since writeString records null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(recordId);
        dest.writeLong(uid);
        dest.writeString(nick);
        dest.writeString(avatar);
        dest.writeInt(choice);
        dest.writeLong(opponentUid);
        dest.writeString(opponentNick);
        dest.writeString(opponentAvatar);
        dest.writeInt(opponentChoice);
        dest.writeLong(winnerUid);
        dest.writeString(giftUrl);
        dest.writeInt(giftNum);
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild instances; newArray only allocates an empty
     * array of the given size.
     */
    public static final Creator<PkFingerGuessingGameInfo> CREATOR = new Creator<PkFingerGuessingGameInfo>() {
        @Override
        public PkFingerGuessingGameInfo createFromParcel(Parcel in) {
            return new PkFingerGuessingGameInfo(in);
        }

        @Override
        public PkFingerGuessingGameInfo[] newArray(int size) {
            return new PkFingerGuessingGameInfo[size];
        }
    };

    public long getRecordId() { return recordId; }
    public long getUid() { return uid; }
    public String getNick() { return nick; }
    public String getAvatar() { return avatar; }
    public int getChoice() { return choice; }
    public long getOpponentUid() { return opponentUid; }
    public String getOpponentNick() { return opponentNick; }
    public String getOpponentAvatar() { return opponentAvatar; }
    public int getOpponentChoice() { return opponentChoice; }
    public long getWinnerUid() { return winnerUid; }
    public String getGiftUrl() { return giftUrl; }
    public int getGiftNum() { return giftNum; }
}
