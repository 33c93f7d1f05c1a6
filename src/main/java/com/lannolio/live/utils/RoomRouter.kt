/*
 * Starts room screens: openRoom hands the room id and source to RoomMainActivity.start, and
 * openRoomBackgroundEditor launches RoomBgActivity with a plain explicit Intent.
 */
package com.lannolio.live.utils

import android.content.Context
import android.content.Intent
import com.lannolio.live.ui.page.room.main.RoomMainActivity
import com.lannolio.live.ui.page.roomEdit.roomBg.RoomBgActivity

object RoomRouter {
    fun openRoom(context: Context, roomId: Long, source: String?) {
        RoomMainActivity.start(context, roomId, source)
    }

    fun openRoomBackgroundEditor(context: Context) {
        context.startActivity(Intent(context, RoomBgActivity::class.java))
    }
}
