/*
 * Listener of the music player; PlayerCoreImpl calls these methods by name through notifyClients.
 */
package com.zalbevia.player;

import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.zalbevia.player.bean.LocalMusicInfo;
import com.zalbevia.player.bean.OnlineMusicInfo;

import java.util.List;

/** Events of {@link IPlayerCore}. */
public interface IPlayerCoreClient extends CoreClient {
    /**
     * Here and in onMusicPause, one argument is the track that is playing and the other is null.
     */
    void onMusicPlaying(LocalMusicInfo localMusicInfo, OnlineMusicInfo onlineMusicInfo);

    void onMusicPause(LocalMusicInfo localMusicInfo, OnlineMusicInfo onlineMusicInfo);

    void onMusicStop();

    void onMusicEnd();

    void onCurrentMusicUpdate(LocalMusicInfo localMusicInfo);

    void onRefreshPlayerList(List<LocalMusicInfo> localMusicList);
}
