/*
 * Backs the PK host screen with LiveData for lists, flags and request results. Every action is a
 * single call on one PkActionViewModel, which shares this model's errorLiveData. No method returns
 * a value; each hands the helper the field its outcome targets. Which helper call feeds which
 * field is noted at each method.
 */
package com.lannolio.live.ui.page.room.pk

import androidx.lifecycle.MutableLiveData
import com.lannolio.live.data.bean.room.RoomPkGiftBean
import com.lannolio.live.data.bean.room.RoomPkInfoBean
import com.lannolio.live.data.bean.room.RoomPkWinBean
import com.lannolio.live.ui.base.ResultViewModel
import com.lannolio.live.ui.base.event.NonObservableLiveData
import com.pelridor.xchat_framework.http_image.result.ServiceResult

/**
 * 房间PK
 */
class PkMainViewModel : ResultViewModel() {
    /** 胜利列表 */
    val pkWinList = MutableLiveData<List<RoomPkWinBean>>()
    /** 邀请我的 */
    val pkInvitedList = MutableLiveData<MutableList<RoomPkInfoBean>>()
    /** 推荐房间 */
    val pkRecommendList = MutableLiveData<MutableList<RoomPkInfoBean>>()
    /** 正在进行中的 */
    val pkOngoingList = MutableLiveData<MutableList<RoomPkInfoBean>>()
    /** 历史记录列表 */
    val pkHistoryList = MutableLiveData<MutableList<RoomPkInfoBean>>()
    val isPkLoading = MutableLiveData<Boolean>()
    /** 是否是等待邀请*/
    val isPkPending = MutableLiveData<Boolean>()
    /** PK主题*/
    val pkTitle = MutableLiveData<String>()
    val pkGiftResult = MutableLiveData<ServiceResult<RoomPkGiftBean>>()
    val pkSendResult = MutableLiveData<ServiceResult<Any>>()
    val pkUpdateResult = MutableLiveData<ServiceResult<Any>>()
    val pkUidResult = MutableLiveData<String>()

    /** 发起PK请求 */
    val pkDurationRequest = NonObservableLiveData<ServiceResult<Any>>()
    val pkRespondResult = MutableLiveData<ServiceResult<Any>>()

    /**
     * Holds a PkActionViewModel, not a repository, and is given the errorLiveData inherited from
     * ResultViewModel.
     */
    private val pkRepository: PkActionViewModel = PkActionViewModel(errorLiveData)

    fun sendPkInvite(body: RoomPkInfoBean) {
        // Calls acceptPk, targeting pkSendResult.
        pkRepository.acceptPk(pkSendResult, body)
    }

    fun respondPk(body: RoomPkInfoBean) {
        // Calls advanceClosePk, targeting pkRespondResult.
        pkRepository.advanceClosePk(pkRespondResult, body)
    }

    fun updatePk(endCondition: RoomPkInfoBean) {
        // Calls cancelPk, targeting pkUpdateResult.
        pkRepository.cancelPk(pkUpdateResult, endCondition)
    }

    /**
     * 一次性加载胜利、邀请、推荐、正在进行列表
     */
    fun loadPkLists() {
        // One call covers the win, invited, recommend and ongoing lists plus isPkLoading;
        // pkHistoryList is not passed.
        pkRepository.loadPkList(pkWinList, pkInvitedList, pkRecommendList, pkOngoingList, isPkLoading)
    }

    /**
     * 加载PK胜利列表
     */
    fun loadPkWinList() {
        pkRepository.loadWinList(pkWinList)
    }

    /**
     * 通过UID查询用户房间
     */
    fun fetchPkUid(uid: String) {
        // Uses the same fetchUserRoom call as RoomMainViewModel.startPkWithUid, here targeting
        // pkUidResult.
        pkRepository.fetchUserRoom(uid, pkUidResult)
    }

    /**
     * 按PK时长发起请求
     */
    fun startPkDuration(pkDuration: String) {
        // The target is the NonObservableLiveData pkDurationRequest rather than a MutableLiveData.
        pkRepository.createPk(pkDurationRequest, pkDuration)
    }
}
