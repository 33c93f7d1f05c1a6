/*
 * A serializable, mutable data holder for one entry of a home hot-rank list: room and owner
 * identifiers, display text, tag labels and icons in three parallel variants, a score and a list
 * of medal image references. Every field is a boxed number, a String or a List, so each starts as
 * null and stays null until its setter runs. Getters return exactly what was last set, with no
 * validation, defaults or required call order. toString renders every field for logging.
 */
package com.zalbevia.home;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the list placed in medalImgs is itself a
 * serializable implementation, because every other field type here already is.
 */
public class HomeHotRankBean implements Serializable {
    private Long uid;
    private Long roomId;
    private String title;
    /**
     * Boxed and nullable like the other numeric fields; unboxing it into an int while unset throws
     * NullPointerException.
     */
    private Integer type;
    private String nick;
    private String avatar;
    private String roomDesc;
    private String countryCode;
    private Integer roomShowType;
    private String roomCoverColorPic;
    private Integer tagId;
    /**
     * roomTag, roomEnTag and roomArTag are set independently, and nothing here keeps the three
     * variants consistent with each other or falls back from one to another.
     */
    private String roomTag;
    private String roomEnTag;
    private String roomArTag;
    /**
     * The three icon fields follow the same pattern as the tag fields and are likewise unrelated
     * by any check.
     */
    private String tagIconPic;
    private String tagIconPicEn;
    private String tagIconPicAr;
    private String roomNotice;
    /**
     * Stays null until setScore is called, so any code that sorts entries by this value must
     * handle null first.
     */
    private Integer score;
    private List<String> medalImgs;

    public String getAvatar() {
        return avatar;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Returns the stored list itself, so edits made through the returned list change this bean.
     */
    public List<String> getMedalImgs() {
        return medalImgs;
    }

    public String getNick() {
        return nick;
    }

    public String getRoomArTag() {
        return roomArTag;
    }

    public String getRoomCoverColorPic() {
        return roomCoverColorPic;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public String getRoomEnTag() {
        return roomEnTag;
    }

    public Long getRoomId() {
        return roomId;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public Integer getRoomShowType() {
        return roomShowType;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public Integer getScore() {
        return score;
    }

    public String getTagIconPic() {
        return tagIconPic;
    }

    public String getTagIconPicAr() {
        return tagIconPicAr;
    }

    public String getTagIconPicEn() {
        return tagIconPicEn;
    }

    public Integer getTagId() {
        return tagId;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public Long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Stores the caller's list by reference without copying it, so later changes to that list show
     * up here.
     */
    public void setMedalImgs(List<String> medalImgs) {
        this.medalImgs = medalImgs;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRoomArTag(String roomArTag) {
        this.roomArTag = roomArTag;
    }

    public void setRoomCoverColorPic(String roomCoverColorPic) {
        this.roomCoverColorPic = roomCoverColorPic;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public void setRoomEnTag(String roomEnTag) {
        this.roomEnTag = roomEnTag;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public void setRoomShowType(Integer roomShowType) {
        this.roomShowType = roomShowType;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setTagIconPic(String tagIconPic) {
        this.tagIconPic = tagIconPic;
    }

    public void setTagIconPicAr(String tagIconPicAr) {
        this.tagIconPicAr = tagIconPicAr;
    }

    public void setTagIconPicEn(String tagIconPicEn) {
        this.tagIconPicEn = tagIconPicEn;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes and numbers without them, so an unset title
        // appears as title='null' while an unset score appears as score=null. The medal list
        // prints through its own toString, for example medalImgs=[a, b].
        return "HomeHotRankBean{" +
                "uid=" + uid +
                ", roomId=" + roomId +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", roomDesc='" + roomDesc + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", roomShowType=" + roomShowType +
                ", roomCoverColorPic='" + roomCoverColorPic + '\'' +
                ", tagId=" + tagId +
                ", roomTag='" + roomTag + '\'' +
                ", roomEnTag='" + roomEnTag + '\'' +
                ", roomArTag='" + roomArTag + '\'' +
                ", tagIconPic='" + tagIconPic + '\'' +
                ", tagIconPicEn='" + tagIconPicEn + '\'' +
                ", tagIconPicAr='" + tagIconPicAr + '\'' +
                ", roomNotice='" + roomNotice + '\'' +
                ", score=" + score +
                ", medalImgs=" + medalImgs +
                '}';
    }
}
