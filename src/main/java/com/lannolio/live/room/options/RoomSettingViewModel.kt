/*
 * Builds the fixed list of twelve room settings from the current switch states and the serving
 * mode, and publishes it in settingItems. Each RoomSettingItemBean receives a key string, a
 * localized label, an on/off flag, the item way and a value. The order and the count never change:
 * only the flags and the serving mode value vary with the input.
 */
package com.lannolio.live.room.options

import androidx.lifecycle.MutableLiveData
import com.lannolio.live.R
import com.lannolio.live.data.bean.room.RoomSettingItemBean
import com.vellador.xxm.XChatApplication

class RoomSettingViewModel {

    val settingItems = MutableLiveData<List<RoomSettingItemBean?>?>()

    // item way: 0 switch, 1 operation, 2 radio
    fun updateSettings (
            isOpenPublicChat: Boolean,
            isOpenEnterEffect: Boolean,
            isOpenGiftEffect: Boolean,
            isOpenLuckGiftEffect: Boolean,
            isOpenCharm: Boolean,
            isOpenMessageNotice: Boolean,
            servingModeType: Int
    ) {
        // Switch items (way 0) carry the caller's flag and -1 as their value.
        val chat = RoomSettingItemBean("chat",
                XChatApplication.appContext.getString(R.string.room_item_chat), isOpenPublicChat, 0, -1)
        val carEffect = RoomSettingItemBean("car_ef",
                XChatApplication.appContext.getString(R.string.room_car_ef), isOpenEnterEffect, 0, -1)
        val giftEffect = RoomSettingItemBean("gift_ef",
                XChatApplication.appContext.getString(R.string.room_setting_gift_effect), isOpenGiftEffect, 0, -1)
        val redpackEffect = RoomSettingItemBean("redpack",
                XChatApplication.appContext.getString(R.string.room_item_repack), isOpenLuckGiftEffect, 0, -1)
        val charmSwitch = RoomSettingItemBean("open_charm",
                XChatApplication.appContext.getString(R.string.room_function_charm_open), isOpenCharm, 0, -1)
        val messageNotice = RoomSettingItemBean("prompt",
                XChatApplication.appContext.getString(R.string.room_item_prompt), isOpenMessageNotice, 0, -1)
        // Operation items (way 1) always carry false and -1, because only the label and key matter
        // for an action.
        val charmClear = RoomSettingItemBean("clear_charm",
                XChatApplication.appContext.getString(R.string.room_function_charm_clear), false, 1, -1)
        val charmRefresh = RoomSettingItemBean("refresh_charm",
                XChatApplication.appContext.getString(R.string.room_function_charm_refresh), false, 1, -1)
        val blackList = RoomSettingItemBean("black_list",
                XChatApplication.appContext.getString(R.string.room_setting_black_list), false, 1, -1)
        val adminList = RoomSettingItemBean("admin_list",
                XChatApplication.appContext.getString(R.string.room_setting_admin_list), false, 1, -1)
        val banMicList = RoomSettingItemBean("ban_mic_list",
                XChatApplication.appContext.getString(R.string.ban_mic_list), false, 1, -1)
        // The only radio item (way 2). Its flag is false and servingModeType is passed through
        // unchanged as the value.
        val servingMode = RoomSettingItemBean("serving_mode",
                XChatApplication.appContext.getString(R.string.serving_mode), false, 2, servingModeType);
        // Six switches, then five operations, then serving mode; any change to this order changes
        // the position of every later item.
        settingItems.value = mutableListOf(chat,
                carEffect,
                giftEffect,
                redpackEffect,
                charmSwitch,
                messageNotice,
                charmClear,
                charmRefresh,
                blackList,
                adminList,
                banMicList,
                servingMode)
    }
}
