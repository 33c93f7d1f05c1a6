/*
 * Declares two callbacks with no arguments and no return value; any implementing class must supply
 * both.
 */
package com.lannolio.live.ui.page.room

/**
 * ✅ RoomEventListener：房间页面事件回调接口。
 */
interface RoomEventListener {
    fun onRoomRefresh()
    fun onRoomClose()

}
