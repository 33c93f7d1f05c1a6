/*
 * Holds one track of a room's shared music list; only the url, status, progress and the two screen
 * marks can be changed through this class.
 */
package com.vellador.xxm.room.audio.bean;

/** A track of a room's shared music list; guess and selete mark it on the screen. */
public class CurrentMusicsInfo {
    private int uid;
    private String avatar;
    private String musicName;
    private String musicAuthor;
    private String musicSize;
    private String musicUrl;
    private long operatorTime;
    /**
     * MusicOnlineListAdapter reads 1 as downloaded and 3 as downloading; any other value shows as
     * to download.
     */
    private int status;
    private String uploadName;
    /**
     * When set, the adapter shows the guess label whatever the status.
     */
    private boolean guess;
    /**
     * The adapter colours the name of a selected track.
     */
    private boolean selete;
    /** Download progress in percent while status is 3. */
    private int progress;

    public int getUid() { return uid; }
    public String getAvatar() { return avatar; }
    public String getMusicName() { return musicName; }
    public String getMusicAuthor() { return musicAuthor; }
    public String getMusicSize() { return musicSize; }
    public String getMusicUrl() { return musicUrl; }
    public void setMusicUrl(String musicUrl) { this.musicUrl = musicUrl; }
    public long getOperatorTime() { return operatorTime; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getUploadName() { return uploadName; }
    public void setGuess(boolean guess) { this.guess = guess; }
    public void setSelete(boolean selete) { this.selete = selete; }
    public boolean isGuess() { return guess; }
    public boolean isSelete() { return selete; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
}
