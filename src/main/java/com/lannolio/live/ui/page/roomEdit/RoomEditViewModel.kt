/*
 * Holds the room edit screen's display strings as LiveData that a layout can bind to. Construction
 * seeds only the character counters and three resource strings; every other field stays null until
 * something outside sets it.
 */
package com.lannolio.live.ui.page.roomEdit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lannolio.live.R
import com.lannolio.live.home.api.RoomInfoViewModel
import com.vellador.xxm.XChatApplication

class RoomEditViewModel : ViewModel() {

    val repository = RoomInfoViewModel()
    val title = MutableLiveData<String>()
    val coverHint = MutableLiveData<String>()
    val createText = MutableLiveData<String>()
    val tagHint = MutableLiveData<String>()
    val nameCounter = MutableLiveData<String>()
    val introHint = MutableLiveData<String>()
    val tagCounter = MutableLiveData<String>()
    val introText = MutableLiveData<String>()
    val introCounter = MutableLiveData<String>()
    val bgHint = MutableLiveData<String>()
    val bgText = MutableLiveData<String>()
    val uploadHint = MutableLiveData<String>()
    val saveText = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()

    /**
     * Each counter starts at zero of its limit: 12 for the name, 50 for the intro and 20 for the
     * tags.
     */
    init {
        nameCounter.setValue("0/12")
        introCounter.setValue("0/50")
        tagCounter.setValue("0/20")
        // These strings are resolved once from the application context. A ViewModel outlives
        // configuration changes, so they keep the locale in effect when it was created.
        title.setValue(XChatApplication.getAppContext().getString(R.string.room_edit))
        createText.setValue(XChatApplication.getAppContext().getString(R.string.creat))
        coverHint.setValue(XChatApplication.getAppContext().getString(R.string.add_room_cover))
    }
}
