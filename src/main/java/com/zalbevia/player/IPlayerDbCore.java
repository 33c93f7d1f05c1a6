package com.zalbevia.player;

import com.pelridor.xchat_framework.coremanager.BaseCore;
import com.zalbevia.player.bean.OnlineMusicInfo;

import java.util.List;

/** The online tracks kept in the database for the play list. */
public interface IPlayerDbCore extends BaseCore {
    OnlineMusicInfo requestOnlineMusicInfoByMusicName(String musicName);

    void addToOnlineMusicList(OnlineMusicInfo info);

    List<OnlineMusicInfo> queryPlayerListOnlineMusicInfos();

    void clearPlayerListOnlineMusicInfos();
}
