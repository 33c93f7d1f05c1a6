/*
 * Keeps a local and an online play list plus one current track, and drives the voice link's audio
 * mixing through play, pause, step and stop calls. At most one of current and currentOnline is
 * set: starting either kind clears the other, and clearMusicInfo clears both. Each start reports
 * to listeners and records in a preference whether the track is online. Online tracks added to the
 * list are also written through the database core.
 */
package com.zalbevia.player;

import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.pref.PreferenceHelper;
import com.zalbevia.manager.RtcEngineManager;
import com.zalbevia.player.bean.LocalMusicInfo;
import com.zalbevia.player.bean.OnlineMusicInfo;

import java.util.ArrayList;
import java.util.List;

/** Plays the play list through the voice link's audio mixing; tells {@link IPlayerCoreClient}s. */
public class PlayerCoreImpl extends BaseCoreImpl implements IPlayerCore {

    private final List<LocalMusicInfo> playerList = new ArrayList<>();
    private final List<OnlineMusicInfo> onlineList = new ArrayList<>();
    private LocalMusicInfo current;
    private OnlineMusicInfo currentOnline;
    private int state = STATE_STOP;
    /**
     * Both volumes are only stored values until seekVolume or seekRecordingVolume is called;
     * nothing sends these defaults to the engine.
     */
    private int volume = 50;
    private int recordingVolume = 50;

    @Override
    public int getState() {
        return state;
    }

    @Override
    public LocalMusicInfo getCurrent() {
        return current;
    }

    @Override
    public OnlineMusicInfo getCurrentOnlineMusicInfo() {
        return currentOnline;
    }

    @Override
    public int play(LocalMusicInfo music) {
        // Falls back from the argument to the current track to the list's first entry; only when
        // all three are missing does it return -1.
        LocalMusicInfo next = music != null ? music : current != null ? current : playerList.isEmpty() ? null : playerList.get(0);
        if (next == null) {
            return -1;
        }
        // The comparison is by identity. play(null) on a paused current track just resumes without
        // restarting mixing, while a different track or a stopped player starts mixing anew with
        // the track's duration.
        if (next != current || state == STATE_STOP) {
            RtcEngineManager.get().startAudioMixing(next.getDuration());
        }
        current = next;
        currentOnline = null;
        state = STATE_PLAY;
        followOnline(false);
        // Only the local path sends onCurrentMusicUpdate; playOnlineMusic does not.
        notifyClients(IPlayerCoreClient.class, "onCurrentMusicUpdate", current);
        notifyClients(IPlayerCoreClient.class, "onMusicPlaying", current, null);
        return 0;
    }

    @Override
    public int playOnlineMusic(OnlineMusicInfo music) {
        OnlineMusicInfo next = music != null ? music : currentOnline != null ? currentOnline : onlineList.isEmpty() ? null : onlineList.get(0);
        if (next == null) {
            return -1;
        }
        if (next != currentOnline || state == STATE_STOP) {
            RtcEngineManager.get().startAudioMixing(0);
        }
        currentOnline = next;
        current = null;
        state = STATE_PLAY;
        followOnline(true);
        notifyClients(IPlayerCoreClient.class, "onMusicPlaying", null, currentOnline);
        return 0;
    }

    /** The "OnlineMusic" preference the player views read to show the online or the local track. */
    private static void followOnline(boolean online) {
        PreferenceHelper.get(BasicConfig.INSTANCE.getAppContext()).put("OnlineMusic", online);
    }

    @Override
    public void pause() {
        // Only changes the state and tells listeners; when stopped or already paused it does
        // nothing.
        if (state == STATE_PLAY) {
            state = STATE_PAUSE;
            notifyClients(IPlayerCoreClient.class, "onMusicPause", current, currentOnline);
        }
    }

    /**
     * Moves delta places around whichever list holds the current track, wrapping with floorMod:
     * with three tracks, index 2 plus 1 gives 0, and index 0 minus 1 gives 2.
     */
    private int step(int delta) {
        // An online track counts only if the online list is non-empty; otherwise stepping falls
        // back to the local list.
        if (currentOnline != null && !onlineList.isEmpty()) {
            int i = onlineList.indexOf(currentOnline);
            return playOnlineMusic(onlineList.get(Math.floorMod(i + delta, onlineList.size())));
        } else if (!playerList.isEmpty()) {
            // A missing or unlisted track gives index -1, so playNext starts at index 0, and
            // playForward with three tracks starts at index 1.
            int i = current == null ? -1 : playerList.indexOf(current);
            return play(playerList.get(Math.floorMod(i + delta, playerList.size())));
        }
        // -3 when neither list has a track, which keeps it apart from play's -1.
        return -3;
    }

    @Override
    public int playNext() {
        return step(1);
    }

    @Override
    public int playForward() {
        return step(-1);
    }

    @Override
    public void clearMusicInfo() {
        RtcEngineManager.get().stopAudioMixing();
        current = null;
        currentOnline = null;
        state = STATE_STOP;
        notifyClients(IPlayerCoreClient.class, "onMusicStop");
    }

    @Override
    public int getCurrentVolume() {
        return volume;
    }

    @Override
    public void seekVolume(int volume) {
        // Clamped, so 150 becomes 100 and -5 becomes 0, and the clamped value is what the engine
        // gets.
        this.volume = Math.max(0, Math.min(100, volume));
        RtcEngineManager.get().adjustAudioMixingVolume(this.volume);
    }

    @Override
    public int getCurrentRecordingVolume() {
        return recordingVolume;
    }

    @Override
    public void seekRecordingVolume(int volume) {
        recordingVolume = Math.max(0, Math.min(255, volume));
        RtcEngineManager.get().adjustRecordingSignalVolume(recordingVolume);
    }

    @Override
    public List<LocalMusicInfo> requestPlayerListLocalMusicInfos() {
        // Returns a copy, so callers and onRefreshPlayerList listeners cannot change the list
        // itself.
        return new ArrayList<>(playerList);
    }

    @Override
    public LocalMusicInfo requestLocalMusicInfo(String localId) {
        for (LocalMusicInfo info : playerList) {
            if (localId != null && localId.equals(info.getLocalId())) {
                return info;
            }
        }
        return null;
    }

    @Override
    public void addMusicToPlayerList(LocalMusicInfo music) {
        if (music != null && !playerList.contains(music)) {
            music.setInPlayerList(true);
            playerList.add(music);
            notifyClients(IPlayerCoreClient.class, "onRefreshPlayerList", requestPlayerListLocalMusicInfos());
        }
    }

    @Override
    public void deleteMusicFromPlayerList(LocalMusicInfo music) {
        if (music == null) {
            return;
        }
        // Stops playback first when the track being removed is the current one, so the removed
        // track does not stay current.
        if (music == current) {
            clearMusicInfo();
        }
        music.setInPlayerList(false);
        playerList.remove(music);
        notifyClients(IPlayerCoreClient.class, "onRefreshPlayerList", requestPlayerListLocalMusicInfos());
    }

    @Override
    public void addOnlineMusicToPlayerList(OnlineMusicInfo music) {
        if (music != null && !onlineList.contains(music)) {
            onlineList.add(music);
            // The database write is skipped when no database core is registered; the in-memory
            // list still gains the track, and no list event is sent.
            IPlayerDbCore db = CoreManager.getCore(IPlayerDbCore.class);
            if (db != null) {
                db.addToOnlineMusicList(music);
            }
        }
    }

    @Override
    public void initOnlineMusicToPlayerList() {
        IPlayerDbCore db = CoreManager.getCore(IPlayerDbCore.class);
        if (db != null) {
            // The list is replaced only when the database core exists; otherwise it keeps its
            // entries.
            onlineList.clear();
            onlineList.addAll(db.queryPlayerListOnlineMusicInfos());
        }
    }
}
