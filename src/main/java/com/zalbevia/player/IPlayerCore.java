package com.zalbevia.player;

import com.pelridor.xchat_framework.coremanager.BaseCore;
import com.zalbevia.player.bean.LocalMusicInfo;
import com.zalbevia.player.bean.OnlineMusicInfo;

import java.util.List;

/** The room's music player: a play list of local and online tracks mixed into the own voice. */
public interface IPlayerCore extends BaseCore {
    int STATE_STOP = 0;
    int STATE_PLAY = 1;
    int STATE_PAUSE = 2;

    /** {@link #STATE_STOP}, {@link #STATE_PLAY} or {@link #STATE_PAUSE}. */
    int getState();

    LocalMusicInfo getCurrent();

    OnlineMusicInfo getCurrentOnlineMusicInfo();

    /** Plays music (the current one when null); below 0 when there is nothing to play. */
    int play(LocalMusicInfo music);

    /** Plays an online track (the current one when null); below 0 when there is nothing to play. */
    int playOnlineMusic(OnlineMusicInfo music);

    void pause();

    /** Plays the next track of the play list; -3 when the list is empty. */
    int playNext();

    /** Plays the track before the current one; -3 when the list is empty. */
    int playForward();

    void clearMusicInfo();

    int getCurrentVolume();

    /** Music volume, 0 to 100. */
    void seekVolume(int volume);

    int getCurrentRecordingVolume();

    /** Own voice volume, 0 to 255 (the recording signal volume of the voice link). */
    void seekRecordingVolume(int volume);

    List<LocalMusicInfo> requestPlayerListLocalMusicInfos();

    LocalMusicInfo requestLocalMusicInfo(String localId);

    void addMusicToPlayerList(LocalMusicInfo music);

    void deleteMusicFromPlayerList(LocalMusicInfo music);

    void addOnlineMusicToPlayerList(OnlineMusicInfo music);

    /** Fills the online play list from the ones kept in the database. */
    void initOnlineMusicToPlayerList();
}
