/*
 * Builds the entry list for a room's "more" menu from the caller's role, the room type and the
 * current toggle states, and publishes it in menuItems. Room type 1 gets game entries. Any other
 * room type gets a menu whose entries depend on the role and on whether music is available. Each
 * entry pairs a localized label with a key string. Toggle entries also take a second label, a
 * second key and the current state.
 */
package com.lannolio.live.room.options

import androidx.lifecycle.MutableLiveData
import com.lannolio.live.R
import com.lannolio.live.data.bean.room.RoomMoreItemBean
import com.vellador.xxm.XChatApplication
import com.pelridor.xchat_framework.drawable.CallSiteLogger

class RoomMoreViewModel {

    /**
     * Used only as the tag for the debug log call below.
     */
    private val logTag = "Cannot invoke method length() on null object"

    val menuItems = MutableLiveData<List<RoomMoreItemBean?>?>()

    fun updateMenu (
            roleType: Int,
            roomType: Int,
            voiceState: Boolean,
            lockState: Boolean,
            musicState: Boolean,
            showGiftMachine: Boolean
    ) {
        // roomType and showGiftMachine are not included in this log line.
        CallSiteLogger.debug(logTag, "roleTyp=" + roleType + ",voiceState=" + voiceState + ",lockState=" + lockState + ",musicState=" + musicState)
        // room type 1 shows the game menu
        if (roomType != 1) {
            val room_more_charge = RoomMoreItemBean(XChatApplication.appContext.getString(R.string.room_more_charge), "exchange")
            val room_activity = RoomMoreItemBean(XChatApplication.appContext.getString(R.string.room_activity), "room_activity")
            // A toggle entry: label and key for one state, label and key for the other, then the
            // current voice state. Both labels use the same string resource.
            val open_voice = RoomMoreItemBean(XChatApplication.appContext.getString(R.string.room_item_voice), "open_voice",
                    XChatApplication.appContext.getString(R.string.room_item_voice), "close_voice", voiceState)
            val exception_reporting = RoomMoreItemBean(XChatApplication.appContext.getString(R.string.exception_reporting), "exception_reporting")
            // RoomRole.normal is 0. For example, roleType 0 with musicState true gives eight
            // entries with music second; without music it gives seven.
            if (roleType == RoomRole.normal) {
                val locked = RoomMoreItemBean(XChatApplication.appContext.getString(R.string.room_item_lock), "locked",
                        XChatApplication.appContext.getString(R.string.room_item_unlock), "unlock", lockState)
                val edit = RoomMoreItemBean(XChatApplication.appContext.getString(R.string.room_item_edit), "edit")
                val room_switch = RoomMoreItemBean(XChatApplication.appContext.getString(R.string.room_switch), "room_switch")
                if (musicState) {
                    val music = RoomMoreItemBean(XChatApplication.appContext.getString(R.string.room_music_voice_music), "music")
                    menuItems.value = mutableListOf(room_more_charge,
                            music,
                            open_voice,
                            locked,
                            room_activity,
                            edit,
                            room_switch,
                            exception_reporting)
                } else {
                    menuItems.value = mutableListOf(room_more_charge,
                            open_voice,
                            locked,
                            room_activity,
                            edit,
                            room_switch,
                            exception_reporting)
                }
            } else if (roleType == RoomRole.owner) {
                // RoomRole.owner is 1. Music adds both the music and room_activity entries, so
                // this branch gives five entries with music and three without.
                if (musicState) {
                    val music = RoomMoreItemBean(XChatApplication.appContext.getString(R.string.room_music_voice_music), "music")
                    menuItems.value = mutableListOf(room_more_charge,
                            music,
                            open_voice,
                            room_activity,
                            exception_reporting)
                } else {
                    menuItems.value = mutableListOf(room_more_charge,
                            open_voice,
                            exception_reporting)
                }
            } else {
                // Any other role, such as guest at -1, gets these three entries whatever
                // musicState is.
                menuItems.value = mutableListOf(room_more_charge,
                        open_voice,
                        room_activity)
            }
        } else {
            // The PK label is a literal, not a string resource.
            val pk = RoomMoreItemBean("PK", "pk")
            val turantable = RoomMoreItemBean(XChatApplication.appContext.getString(R.string.room_item_turantable), "turntable")
            val putBets = RoomMoreItemBean(XChatApplication.appContext.getString(R.string.put_dice), "dice")
            val luckyNumber = RoomMoreItemBean(XChatApplication.appContext.getString(R.string.lucy_number), "tree_number")
            val lucyMoney = RoomMoreItemBean(XChatApplication.appContext.getString(R.string.room_game_lucky_money), "redpack")
            val giftRobot = RoomMoreItemBean(XChatApplication.appContext.getString(R.string.gift_machine), "gift_machine")
            // Both branches build the same five entries. showGiftMachine appends the gift machine
            // last, for six entries.
            if (roleType == RoomRole.owner || roleType == RoomRole.normal) {
                menuItems.value = mutableListOf(pk, turantable, putBets, luckyNumber, lucyMoney).apply {
                    if (showGiftMachine) this.add(giftRobot)
                }
            } else {
                menuItems.value = mutableListOf(pk, turantable, putBets, luckyNumber, lucyMoney).apply {
                    if (showGiftMachine) this.add(giftRobot)
                }
            }
        }
    }
}
