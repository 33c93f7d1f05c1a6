/*
 * Holds one device track's id, title, artists, URI, length, size and play-list flag, with plain
 * accessors. PlayerCoreImpl looks tracks up by localId and passes the length to audio mixing. It
 * does not override equals, so list checks match only the same instance.
 */
package com.zalbevia.player.bean;

import java.io.Serializable;
import java.util.List;

/** A track on the device that can be played into the room. */
public class LocalMusicInfo implements Serializable {
    /** Key of the track on the device. */
    private String localId;
    private String songName;
    private List<String> artistNames;
    private String localUri;
    /** Length in milliseconds. */
    private int duration;
    private int fileSize;
    /**
     * Set true and false by PlayerCoreImpl when the track is added to or removed from its play
     * list.
     */
    private boolean inPlayerList;

    public String getLocalId() { return localId; }
    public void setLocalId(String localId) { this.localId = localId; }
    public String getSongName() { return songName; }
    public void setSongName(String songName) { this.songName = songName; }
    public List<String> getArtistNames() { return artistNames; }
    public void setArtistNames(List<String> artistNames) { this.artistNames = artistNames; }
    public String getLocalUri() { return localUri; }
    public void setLocalUri(String localUri) { this.localUri = localUri; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getFileSize() { return fileSize; }
    public void setFileSize(int fileSize) { this.fileSize = fileSize; }
    public boolean isInPlayerList() { return inPlayerList; }
    public void setInPlayerList(boolean inPlayerList) { this.inPlayerList = inPlayerList; }
}
