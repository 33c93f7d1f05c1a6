/*
 * Holds the LiveData for the room background apply screen and passes them to RoomBgRepository,
 * which fills goldNumResult and applyResult on the main thread when each request finishes. Each
 * call starts a new request, and nothing here tracks whether one is already running.
 */
package com.lannolio.live.ui.page.roomEdit.roomBg

import androidx.lifecycle.MutableLiveData
import com.lannolio.live.ui.base.ResultViewModel
import com.lannolio.live.ui.base.event.NonObservableLiveData
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.room.bean.ChatSelectBgBean

class RoomBgViewModel : ResultViewModel() {
    private val _repository = RoomBgRepository()

    var bgUrl = MutableLiveData<String>()
    var busy = MutableLiveData<Boolean>()

    var goldNumResult = MutableLiveData<ServiceResult<String>>()

    var applyResult = MutableLiveData<ServiceResult<Any>>()

    var bgList = NonObservableLiveData<ChatSelectBgBean>()

    fun applyRoomBg(url: String) {
        _repository.applyRoomBg(url, applyResult)
    }

    fun fetchGoldNum() {
        _repository.fetchApplyGoldNum(goldNumResult)
    }
}
