/*
 * ViewModel that owns a RoomMoreViewModel and a RoomSettingManager; cache can be reassigned only
 * inside this class, and state never.
 */
package com.lannolio.live.viewmodel

import androidx.lifecycle.ViewModel
import com.lannolio.live.home.api.RoomSettingManager
import com.lannolio.live.room.options.RoomMoreViewModel

class StateViewModel : ViewModel() {

    var cache = RoomMoreViewModel()
        private set

    val state = RoomSettingManager()

}
