/*
 * Exposes profile state as LiveData and forwards each load or save to a ProfileRepository. That
 * repository is built on the inherited errorLiveData and statusLiveData, so its errors and status
 * codes such as 300 reach observers of those two fields. cpListLiveData is shared: property items
 * and gift-wall pages both land in it.
 */
package com.lannolio.live.ui.page.me

import androidx.lifecycle.MutableLiveData
import com.lannolio.live.data.bean.CPInfoBeanReq
import com.lannolio.live.home.api.UserRoomRequest
import com.lannolio.live.ui.base.ResultViewModel
import com.zalbevia.room.bean.RoomInfo
import com.zalbevia.user.bean.UserInfo

class ProfileViewModel : ResultViewModel() {

    val repository = UserRoomRequest()

    val userInfoLiveData = MutableLiveData<UserInfo>()
    val roomInfoLiveData = MutableLiveData<RoomInfo>()

    val cpListLiveData = MutableLiveData<List<ProfileItem>>()

    val cpInfoLiveData = MutableLiveData<CPInfoBeanReq>()

    private val profileRepository = ProfileRepository(errorLiveData, statusLiveData)

    fun loadUserInfo(uid: Long) {
        profileRepository.loadUserInfo(uid, userInfoLiveData)
    }

    fun loadProperties(uid: Long, isMyself: Boolean) {
        profileRepository.loadProperties(uid, isMyself, cpListLiveData, userInfoLiveData, cpInfoLiveData)
    }

    fun loadGiftWall(pageNum: Int, uid: String) {
        profileRepository.loadGiftWall(pageNum, uid, cpListLiveData)
    }

    fun saveCpRemark(remark: String, cpId: Int?) {
        profileRepository.saveCpRemark(remark, cpId, cpInfoLiveData)
    }

    /**
     * True only when a user is loaded with a coupleDto and no vggUrl; a null user gives false.
     */
    fun isHeadwearVisible(): Boolean {
        return userInfoLiveData.getValue()?.coupleDto != null && userInfoLiveData.getValue()?.vggUrl == null
    }
}
