package com.zalbevia.room.view;

import com.pelridor.erban.libcommon.base.BaseView;

/** The room's topic and play-tip screens; each answers only the save it makes. */
public interface IRoomSettingView extends BaseView {
    default void onSaveRoomTopicSuccessView() {
    }

    default void onSaveRoomTopicFailView(String message) {
    }

    default void onSaveRoomPlayTipSuccessView() {
    }

    default void onSaveRoomPlayTipFailView(String error) {
    }
}
