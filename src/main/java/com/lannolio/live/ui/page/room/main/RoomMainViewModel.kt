/*
 * Holds the observable state of a live room screen and forwards user actions to two helpers:
 * RoomMainRepository for room, mic, member, contributor and activity requests, and
 * PkActionViewModel for PK requests. Most room methods read roomInfo first and return without
 * doing anything while it has no value, so roomInfo must be set before they take effect. No method
 * returns a request's result. Each call instead hands the helper the LiveData or ObservableField
 * it targets.
 */
package com.lannolio.live.ui.page.room.main

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.lannolio.live.HawaApplication
import com.lannolio.live.R
import com.lannolio.live.data.bean.room.RoomAllDoingsBean
import com.lannolio.live.data.bean.room.RoomPkInfoBean
import com.lannolio.live.ui.base.ResultViewModel
import com.lannolio.live.ui.page.room.pk.PkActionViewModel
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.auth.IAuthCore
import com.zalbevia.bean.IMChatRoomMember
import com.zalbevia.room.bean.RoomInfo

class RoomMainViewModel : ResultViewModel() {
    /**房间详情*/
    val roomInfo = MutableLiveData<RoomInfo>()

    /** 游客模式房间详情 */
    val visitorInfo = MutableLiveData<RoomInfo>()

    val pkButtonText = ObservableField<String>()
    /**
     * Both helpers are given the same errorLiveData inherited from ResultViewModel, so room and PK
     * calls share one error target.
     */
    private val roomRepository: RoomMainRepository = RoomMainRepository(errorLiveData)
    private val pkActionVM = PkActionViewModel(errorLiveData)

    val micMembers = MutableLiveData<List<IMChatRoomMember>>()

    val micIndex = MutableLiveData<Int>()

    /** The avatars of the room's top-3 contributors (loadOwnerInfo fills them). */
    val top1Header = ObservableField<String>()

    val top2Header = ObservableField<String>()

    val allDoings = MutableLiveData<RoomAllDoingsBean>()

    val top3Header = ObservableField<String>()

    /**房间成员列表*/
    val roomMembers = MutableLiveData<List<IMChatRoomMember>>()

    /**是否上麦*/
    val isOnMic = MutableLiveData<Boolean>()

    val isPkRunning = MutableLiveData<Boolean>()

    /** PK信息 */
    val pkInfo = MutableLiveData<RoomPkInfoBean>()

    /**
     * Target handed to acceptPk by respondPk.
     */
    val pkResult = MutableLiveData<ServiceResult<Any>>()

    /**
     * Target handed to cancelPk by sendPkRequest.
     */
    val pkAcceptResult = MutableLiveData<ServiceResult<Any>>()

    val micStatus = MutableLiveData<Int>()

    val pkNotice = MutableLiveData<String>()

    val pkCountdown = MutableLiveData<String>()

    val giftCoins = MutableLiveData<Long>()

    /**
     * Target handed to fetchUserRoom by startPkWithUid.
     */
    val pkDuration = MutableLiveData<String>()


    /**
     * 邀请上麦
     */
    fun inviteMic(index: Int, uId: Long) {
        val currentUserId = CoreManager.getCore(IAuthCore::class.java).currentUid
        // Skips the request when the target uid is the current user's own uid or the current uid
        // is zero or negative. For example, current uid 0, or target 42 with current uid 42, does
        // nothing.
        if (currentUserId != uId && currentUserId > 0) {
            roomRepository.collectRoom(index, uId.toString(), isOnMic)
        }
    }

    /**
     * 设置麦状态
     */
    fun changeMicState(micPosition: String, micState: String) {
        // Like the other room loaders below, this returns silently while roomInfo is unset. The
        // uid sent is the room owner's uid from roomInfo, not the current user's.
        val info = roomInfo.getValue() ?: return
        roomRepository.lockMic(micPosition, micState, info.uid.toString())
    }

    /**
     * 访客模式：通过 roomUid 和 visitorUid 加载房间信息
     */
    fun enterVisitorRoom(roomUid: String, visitorUid: String) {
        roomRepository.fetchRoomInfo(roomUid, visitorUid, visitorInfo)
    }

    /**
     * 加载房间成员列表
     */
    fun loadRoomMembers() {
        val info = roomInfo.getValue() ?: return
        roomRepository.fetchRoomManagers(info.roomId.toString(), roomMembers)
    }

    /**
     * 加载房间贡献前三的头像
     */
    fun loadOwnerInfo() {
        val info = roomInfo.getValue() ?: return
        roomRepository.fetchTop3Headers(
            info.uid.toString(), top1Header, top2Header,
            top3Header
        )
    }

    /**
     * 控制 PK 按钮的文案
     */
    fun resolvePkButtonText(): String {
        val currentUserId = CoreManager.getCore(IAuthCore::class.java).currentUid
        // Elvis binds tighter than ==, so the comparison is against creatorUid, or 0 when pkInfo
        // is empty. Current uid 100 with creator 100 gives the cancel text. With no pkInfo it
        // gives the accept text unless the current uid is 0.
        return if (currentUserId == pkInfo.getValue()?.creatorUid ?: 0L) {
            HawaApplication.getInstance().getString(R.string.cancel)
        } else {
            HawaApplication.getInstance().getString(R.string.pk_main_accept)
        }
    }

    /**
     * 接受 PK
     */
    fun respondPk(body: RoomPkInfoBean) {
        pkActionVM.acceptPk(pkResult, body)
    }

    /**
     * 取消 PK
     */
    fun sendPkRequest(body: RoomPkInfoBean) {
        pkActionVM.cancelPk(pkAcceptResult, body)
    }


    /**
     * 加载房间活动
     */
    fun loadAllDoings(showLoading: Boolean = true, isRefresh: Boolean = false) {
        // showLoading and isRefresh are passed through unchanged; their defaults are true and
        // false.
        val roomId = roomInfo.getValue()?.roomId ?: return
        roomRepository.fetchRoomAllDoings(roomId.toString(), allDoings, showLoading, isRefresh)
    }

    /**
     * 通过 UID 查询用户房间
     */
    fun startPkWithUid(uid: String) {
        pkActionVM.fetchUserRoom(uid, pkDuration)
    }

    /**
     * 设置麦状态
     */
    fun setMicState(micPosition: String, micState: String) {
        // Same roomInfo guard as changeMicState, but this routes to lockPosition instead of
        // lockMic.
        val uid = roomInfo.getValue()?.uid ?: return
        roomRepository.lockPosition(micPosition, micState, uid.toString())
    }
}
