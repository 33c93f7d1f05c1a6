package com.lannolio.live.event;

/**
 * Posted once a track has played half way, so it can be counted as heard.
 */
public class MusicHalfPlayedEvent {
    private final String musicId;
    private final String musicUrl;

    public MusicHalfPlayedEvent(String musicId, String musicUrl) {
        this.musicId = musicId;
        this.musicUrl = musicUrl;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getMusicUrl() {
        return musicUrl;
    }
}
