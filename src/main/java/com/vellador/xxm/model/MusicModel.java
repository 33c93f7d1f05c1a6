package com.vellador.xxm.model;

import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.api.ServiceRepository;
import com.vellador.xxm.room.audio.bean.CurrentMusicsInfo;

import java.util.List;

import io.reactivex.Single;

/** The room music list's calls: the shared online tracks, filtered by name. */
public class MusicModel {
    private static final MusicModel INSTANCE = new MusicModel();

    public static MusicModel getInstance() {
        return INSTANCE;
    }

    /** The room's online tracks whose name holds musicName (all when empty). */
    public Single<ServiceResult<List<CurrentMusicsInfo>>> getCurrentMusics(String musicName) {
        return ServiceRepository.getInstance().getCurrentMusics(musicName);
    }
}
