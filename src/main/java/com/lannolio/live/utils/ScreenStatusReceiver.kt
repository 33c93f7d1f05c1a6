/*
 * Turns screen broadcasts into room events. Screen on calls onRoomRefresh and screen off calls
 * onRoomClose on the listener given to setListener. Other actions are ignored, and nothing is
 * forwarded until a listener is set.
 */
package com.lannolio.live.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lannolio.live.ui.page.room.RoomEventListener

class ScreenStatusReceiver : BroadcastReceiver() {
    private var listener: RoomEventListener? = null
    private var screenOnAction = Intent.ACTION_SCREEN_ON //亮屏信息
    private var screenOffAction = Intent.ACTION_SCREEN_OFF //锁屏信息

    fun setListener(listener: RoomEventListener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (screenOnAction == intent!!.action) {
            listener?.onRoomRefresh()
        } else if (screenOffAction == intent.action) {
            listener?.onRoomClose()
        }
    }


}
