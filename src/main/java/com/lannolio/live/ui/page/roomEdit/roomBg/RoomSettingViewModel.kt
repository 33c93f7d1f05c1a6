/*
 * Backs the room settings background picker: it loads either the room's list or the user's own
 * list, and saves a chosen background. Both loaders write to bgListResult, so an observer sees
 * whichever response arrived last and cannot tell the two apart.
 */
package com.lannolio.live.ui.page.roomEdit.roomBg

import androidx.lifecycle.MutableLiveData
import com.lannolio.live.ui.base.ResultViewModel
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.room.bean.ChatSelectBgBean
import com.zalbevia.room.bean.RoomInfo

class RoomSettingViewModel : ResultViewModel() {

    private val _repository = RoomBgRepository()

    var bgList = MutableLiveData<MutableList<ChatSelectBgBean>>()
    var bgListResult = MutableLiveData<ServiceResult<MutableList<ChatSelectBgBean>>>()
    val roomResult = MutableLiveData<ServiceResult<RoomInfo>>()
    var busy = MutableLiveData<Boolean>()

    fun updateRoomBg(backPic: String?, roomId: String?) {
        // When backPic or roomId is null no request is made, and roomResult keeps its previous
        // value.
        if (backPic !=null && roomId != null){
            _repository.updateRoom(backPic = backPic,roomId = roomId,result = roomResult)
        }
    }

    fun loadRoomBgs(roomId: String?) {
        _repository.loadRoomBgs(roomId,bgListResult)
    }
    fun loadMyRoomBgs() {
        _repository.loadMyRoomBgs(bgListResult)
    }
}
