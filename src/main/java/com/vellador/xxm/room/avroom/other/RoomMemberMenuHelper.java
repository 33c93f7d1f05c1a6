package com.vellador.xxm.room.avroom.other;

import com.pelridor.erban.libcommon.widget.PopupItem;

/**
 * Builds the entries of the menus shown for a member (a profile's more menu, a room member's card).
 */
public final class RoomMemberMenuHelper {

    private RoomMemberMenuHelper() {
    }

    /** What a menu entry does when it is picked. */
    public interface Action {
        void run();
    }

    /** An entry reading text that runs action when picked. */
    public static PopupItem create(String text, Action action) {
        return new PopupItem(text, action == null ? null : action::run);
    }
}
