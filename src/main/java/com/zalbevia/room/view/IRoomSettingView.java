package com.zalbevia.room.view;

import com.pelridor.erban.libcommon.base.BaseView;

/** The room's topic and play-tip screens. */
public interface IRoomSettingView extends BaseView {
    void onSaveRoomTopicSuccessView();

    void onSaveRoomTopicFailView(String message);

    void onSaveRoomPlayTipSuccessView();

    void onSaveRoomPlayTipFailView(String error);
}
