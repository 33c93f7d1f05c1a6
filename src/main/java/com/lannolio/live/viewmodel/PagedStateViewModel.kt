/*
 * ViewModel that creates one RoomSettingViewModel and one RoomSettingManager and exposes both,
 * unchanged, for its lifetime.
 */
package com.lannolio.live.viewmodel

import androidx.lifecycle.ViewModel
import com.lannolio.live.home.api.RoomSettingManager
import com.lannolio.live.room.options.RoomSettingViewModel

class PagedStateViewModel : ViewModel() {

    val cache = RoomSettingViewModel()

    val state = RoomSettingManager()

}
