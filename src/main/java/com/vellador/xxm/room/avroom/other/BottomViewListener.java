package com.vellador.xxm.room.avroom.other;

/** Clicks of the room's bottom bar (BottomView), handled by the room screen. */
public interface BottomViewListener {
    void onOpenMicClick();

    void onSendMsgClick();

    void onSendGiftClick();

    void onMsgClick();

    void onMoreGameClick();

    void onMicInListClick();
}
