package com.vellador.xxm.room.audio.bean;

/** A track of a room's shared music list; guess and selete mark it on the screen. */
public class CurrentMusicsInfo {
    private long uid;
    private String avatar;
    private String musicName;
    private String musicAuthor;
    private long musicSize;
    private String musicUrl;
    private long operatorTime;
    private int status;
    private String uploadName;
    private boolean guess;
    private boolean selete;

    public long getUid() { return uid; }
    public String getAvatar() { return avatar; }
    public String getMusicName() { return musicName; }
    public String getMusicAuthor() { return musicAuthor; }
    public long getMusicSize() { return musicSize; }
    public String getMusicUrl() { return musicUrl; }
    public void setMusicUrl(String musicUrl) { this.musicUrl = musicUrl; }
    public long getOperatorTime() { return operatorTime; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getUploadName() { return uploadName; }
    public void setGuess(boolean guess) { this.guess = guess; }
    public void setSelete(boolean selete) { this.selete = selete; }
}
