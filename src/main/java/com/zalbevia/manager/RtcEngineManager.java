package com.zalbevia.manager;

import com.zalbevia.room.bean.RoomInfo;

/**
 * The room's voice link: joins the room's audio channel on entering, switches between speaker
 * (role 1, on a seat) and audience (role 2), mutes the own mic or the whole room, and keeps the
 * recording volume and the position of the music being mixed in.
 */
public class RtcEngineManager {

    public static final int ROLE_BROADCASTER = 1;
    public static final int ROLE_AUDIENCE = 2;
    /** Recording volume when nothing has changed it (100 = unchanged signal). */
    public static final int DEFAULT_RECORD_VOLUME = 100;

    private static volatile RtcEngineManager instance;

    /** Whether all other voices in the room are silenced for this user. */
    public boolean isRemoteMute;
    private boolean mute;
    private int role = ROLE_AUDIENCE;
    private int recordVolume = DEFAULT_RECORD_VOLUME;
    private String channelName;
    private String token;
    private long uid;
    private int mixingDuration;
    private int mixingPosition;
    private int mixingVolume = 50;

    public static RtcEngineManager get() {
        if (instance == null) {
            synchronized (RtcEngineManager.class) {
                if (instance == null) {
                    instance = new RtcEngineManager();
                }
            }
        }
        return instance;
    }

    /** Joins the audio channel of roomInfo (named by its room id) as uid, as audience. */
    public void startRtcEngine(long uid, String token, RoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        String channel = String.valueOf(roomInfo.getRoomId());
        if (channel.equals(channelName) && this.uid == uid) {
            return;
        }
        leaveChannel();
        this.uid = uid;
        this.token = token;
        this.channelName = channel;
        this.role = ROLE_AUDIENCE;
        this.mute = false;
    }

    /** Leaves the channel and resets the link's state. */
    public void leaveChannel() {
        channelName = null;
        token = null;
        role = ROLE_AUDIENCE;
        mute = false;
        isRemoteMute = false;
        mixingDuration = 0;
        mixingPosition = 0;
    }

    public boolean isInChannel() {
        return channelName != null;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getToken() {
        return token;
    }

    /** Takes the new token the server gave (e.g. on going up on a seat). */
    public void renewToken(String token) {
        this.token = token;
    }

    /** 1: speaker (on a seat), 2: audience. An audience member's mic is off. */
    public void setRole(int role) {
        this.role = role == ROLE_BROADCASTER ? ROLE_BROADCASTER : ROLE_AUDIENCE;
        if (this.role == ROLE_AUDIENCE) {
            mute = false;
        }
    }

    public int getRole() {
        return role;
    }

    public boolean isAudienceRole() {
        return role == ROLE_AUDIENCE;
    }

    /** Mutes or unmutes the own mic. */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    /** Whether others hear this user: a speaker whose mic is on, at a recording volume above 0. */
    public boolean isSpeaking() {
        return role == ROLE_BROADCASTER && !mute && recordVolume > 0;
    }

    /** Silences (or restores) every other voice in the room for this user. */
    public void setRemoteMute(boolean remoteMute) {
        this.isRemoteMute = remoteMute;
    }

    public boolean isRemoteMute() {
        return isRemoteMute;
    }

    /** Sets the recording volume, 0 to 400. */
    public void adjustRecordingSignalVolume(int volume) {
        recordVolume = Math.max(0, Math.min(400, volume));
    }

    public int recordVolume() {
        return recordVolume;
    }

    /** Starts mixing a track of durationMs into the voice. */
    public void startAudioMixing(int durationMs) {
        mixingDuration = Math.max(0, durationMs);
        mixingPosition = 0;
    }

    public void stopAudioMixing() {
        mixingDuration = 0;
        mixingPosition = 0;
    }

    /** Volume of the music mixed in, 0 to 100. */
    public void adjustAudioMixingVolume(int volume) {
        mixingVolume = Math.max(0, Math.min(100, volume));
    }

    public int getAudioMixingVolume() {
        return mixingVolume;
    }

    public int getAudioMixingDuration() {
        return mixingDuration;
    }

    public int getAudioMixingCurrentPosition() {
        return mixingPosition;
    }

    public void setAudioMixingPosition(int position) {
        mixingPosition = Math.max(0, Math.min(mixingDuration, position));
    }
}
