/*
 * Base fragment for the room screen that enters, switches and leaves a live room, and rebuilds the
 * local mic seat state. enterRoom checks AvRoomDataManager for a current room. It then calls
 * joinRoom directly, or chains quitUserRoom, leaveChannel and exitRoom before entering the new
 * room, or goes straight to enterRoomAction. EnterRoomCallback then calls joinRoom and starts the
 * RTC engine. On failure it exits, refreshes the IM host, or lets handleEnterError map the error
 * code to a toast, a finish or the closed-room view. refreshRoomMicQueue reloads the mic list from
 * the server and may put the user back on a seat or switch the owner to audience; subclasses
 * supply joinRoom, getActivityProvider and onOwnerNeedMic.
 */
package com.lannolio.live.ui.page.room.main

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.JsonParser
import com.lannolio.live.R
import com.lannolio.live.ui.base.BaseFragment
import com.lannolio.live.ui.page.me.UserInfoActivity
import com.lannolio.live.utils.ImageLoader
import com.vellador.xxm.XChatApplication
import com.vellador.xxm.service.DaemonService
import com.vellador.xxm.utils.ToastUtils
import com.netease.nimlib.sdk.util.Entry
import com.orhanobut.logger.Logger
import com.pelridor.erban.libcommon.listener.DisposableHost
import com.pelridor.erban.libcommon.listener.ResultCallback
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.drawable.CallSiteLogger
import com.pelridor.xchat_framework.im.IMProCallBack
import com.pelridor.xchat_framework.im.IMReportBean
import com.pelridor.xchat_framework.util.util.ConfigData
import com.lannolio.live.http.LogUtils
import com.zalbevia.UriProvider
import com.zalbevia.auth.IAuthCore
import com.zalbevia.bean.IMChatRoomMember
import com.zalbevia.bean.RoomQueueInfo
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.manager.RtcEngineManager
import com.zalbevia.manager.SocketActionManager
import com.zalbevia.player.IPlayerCore
import com.zalbevia.room.bean.RoomInfo
import com.zalbevia.room.model.AvRoomModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

abstract class RoomBaseFragment : BaseFragment(), DisposableHost {

    /**
     * Assigned in onCreate; showFinishRoomView reads its roomInfo, so nothing here may use it
     * earlier.
     */
    lateinit var roomMainVm: RoomMainViewModel
    /**
     * Created in onCreate and shared by the quit, exit, mic query and report calls, including
     * those made from the nested callback classes through their fragment reference.
     */
    private lateinit var avRoomModel: AvRoomModel
    private var tag = "RoomBaseFragment"
    /**
     * Starts false and is set true only by IMHostCallback, and nothing here resets it. While it is
     * false, an enter error triggers an IM host fetch; afterwards errors go to handleEnterError.
     */
    private var enterSucceeded: Boolean = false
    private var currentRoomInfo: RoomInfo? = null
    /**
     * Null before onCreate and after onDestroyView; addDisposable only stores disposables while it
     * holds a container.
     */
    private var compositeDisposable2: CompositeDisposable? = null

    // 房间解散UI
    private var offlineView: RelativeLayout? = null
    /**
     * Both views are looked up inside the inflated offline layout the first time it is shown.
     */
    private var avatarView: ImageView? = null
    private var nickView: TextView? = null

    // 在房间外界面（房间已关闭状态）
    fun showFinishRoomView() {
        // With no room info there is nothing to display, so the else branch toasts, releases room
        // data and closes the activity instead.
        val itRoomInfo = roomMainVm.roomInfo.value
        if (itRoomInfo != null) {
            // A ViewStub can be inflated only once, so inflation happens only while offlineView is
            // still null and the id still resolves to a ViewStub.
            if (offlineView == null && binding != null) {
                binding?.root?.findViewById<View>(R.id.vs_room_offline)?.let {
                    if (it is ViewStub) {
                        // The cast requires the stub's layout root to be a RelativeLayout.
                        offlineView = it.inflate() as RelativeLayout
                        offlineView?.run {
                            avatarView = findViewById(R.id.avatar)
                            nickView = findViewById(R.id.nick)
                        }
                    }
                }
            }

            // Everything here, including releasing the room data, runs only when the offline view
            // exists; the click listeners are set again on each call, replacing earlier ones.
            offlineView?.run {
                visibility = View.VISIBLE
                // Opens the profile of the room's uid before closing the room screen.
                findViewById<View>(R.id.home_page_btn).setOnClickListener {
                    this@RoomBaseFragment.context?.let {
                        UserInfoActivity.start(it, itRoomInfo.uid)
                    }
                    finishActivity()
                }
                findViewById<View>(R.id.back_btn).setOnClickListener { finishActivity() }
                ImageLoader.loadAvatar(this@RoomBaseFragment.context, itRoomInfo.avatar, avatarView, true, -1)
                nickView?.text = itRoomInfo.title
                AvRoomDataManager.get().release()
            }
        } else {
            ToastUtils.show(getString(R.string.user_info_more_11))
            AvRoomDataManager.get().release()
            finishActivity()
        }
    }

    /**
     * Does nothing once the fragment is detached (activity is null); otherwise the host is cast to
     * RoomMainActivity.
     */
    fun finishActivity() {
        activity?.let {
            (it as RoomMainActivity).finish()
        }
    }

    /**
     * Requests RECORD_AUDIO through the host activity with a callback that does nothing on grant;
     * if the host is not a RoomMainActivity, no request is made.
     */
    fun getFragmentProvider() {
        (activity as? RoomMainActivity)?.let {
            it.requestPermissions(EmptyPermissionCallback, R.string.ask_storage_audio, Manifest.permission.RECORD_AUDIO)
        }
    }

    /**
     * Called by refreshRoomMicQueue after the mic maps are rebuilt and before the automatic up-mic
     * check.
     */
    abstract fun getActivityProvider()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The IM connection is checked before the room model and view model are set up.
        SocketActionManager.get().checkImConnectState()
        avRoomModel = AvRoomModel()
        roomMainVm = getActivityViewModel(RoomMainViewModel::class.java)
        // Must run before any addDisposable call, or those disposables are not kept for disposal.
        initDisposables()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes all tracked subscriptions with the view, then drops the container so later
        // additions are ignored.
        compositeDisposable2?.run {
            dispose()
            compositeDisposable2 = null
        }
    }

    /**
     * Lets the nested ExitRoomCallback log under this fragment's tag.
     */
    fun getLogTag(): String = this.tag

    fun initDisposables() {
        compositeDisposable2 = CompositeDisposable()
    }

    override fun addDisposable(d: Disposable?) {
        if (d != null) {
            compositeDisposable2?.add(d)
        }
    }

    /**
     * Logs the code, shows the raw error text, releases room data and closes the screen; the
     * negative codes passed by handleEnterError only reach the log.
     */
    fun enterRoomFail(errorNo: Int, error: String) {
        CallSiteLogger.debug(tag, "enterRoomFail=:" + error + ",code=" + errorNo + " ")
        ToastUtils.show(error)
        AvRoomDataManager.get().release()
        finishActivity()
    }

    abstract fun joinRoom(roomInfo: RoomInfo, isEnterRoom: Boolean, isSingIn: Boolean)

    /**
     * Two-step leave: quitUserRoom notifies the server, and only on its success does
     * avRoomModel.exitRoom run. Only the exit success closes the activity and clears music info; a
     * failure at either step releases room data but leaves the screen open.
     */
    fun exitRoom(roomInfo: RoomInfo?) {
        context?.let {
            // DaemonService is started before any leave request, whenever a context is available.
            DaemonService.start(it)
        }
        val uid = CoreManager.getCore(IAuthCore::class.java).getCurrentUid().toString()
        avRoomModel.quitUserRoom(
            uid,
            CoreManager.getCore(IAuthCore::class.java).getTicket(),
            object : ResultCallback<String?> {
                override fun onSuccess(data: String?) {
                    LogUtils.info("quitUserRoom 通知服务端退出房间成功:----->$data")
                    avRoomModel.exitRoom(object : ResultCallback<String?> {
                        override fun onFail(errno: Int, error: String?) {
                            CallSiteLogger.debug(tag, "error=" + error + ":,code=" + errno + " ")
                            AvRoomDataManager.get().release()
                        }

                        override fun onSuccess(s: String?) {
                            finishActivity()
                            CoreManager.getCore(IPlayerCore::class.java).clearMusicInfo()
                        }
                    })
                }

                override fun onFail(errno: Int, error: String?) {
                    LogUtils.info("" + error)
                    AvRoomDataManager.get().release()
                }
            })
    }

    /**
     * Three cases, for example with the current room's uid 1001: a new room with uid 1001 just
     * calls joinRoom(roomInfo, true, true); uid 1002 runs QuitRoomCallback, which leaves and then
     * enters; with no current room, it enters at once.
     */
    fun enterRoom(roomInfo: RoomInfo) {
        val mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        if (mCurrentRoomInfo != null) {
            if (mCurrentRoomInfo.uid == roomInfo.uid) {
                this.joinRoom(roomInfo, true, true)
                return
            }
            // The quit request uses the signed-in user's uid and ticket, not the room's uid.
            val uid = CoreManager.getCore(IAuthCore::class.java).getCurrentUid()
            Logger.i("quitUserRoom 离开房间id:$uid")
            avRoomModel.quitUserRoom(
                uid.toString(),
                CoreManager.getCore(IAuthCore::class.java).getTicket(),
                QuitRoomCallback(this, roomInfo))
        } else {
            enterRoomAction(roomInfo)
        }
    }

    private fun enterRoomAction(roomInfo: RoomInfo) {
        CallSiteLogger.debug("AvRoomDataManager", "enterRoomAction ---> enterRoom")
        // The target room is recorded as current before the socket enter starts, so a later
        // enterRoom call sees it even while entering is pending.
        AvRoomDataManager.get().mCurrentRoomInfo = roomInfo
        SocketActionManager.get().enterRoom(roomInfo, EnterRoomCallback(this, roomInfo))
    }

    @SuppressLint("CheckResult")
    open fun refreshRoomMicQueue(roomQueueInfo: RoomQueueInfo?) {
        AvRoomDataManager.get().mCurrentRoomInfo?.let { roomInfo ->
            avRoomModel.queryRoomMicInfo(roomInfo.roomId.toString())
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ roomMicInfoList ->
                    var needOpenMic = true
                    if (!CollectionUtils.isEmpty(roomMicInfoList)) {
                        val jsonParser = JsonParser()
                        // The mic-in-list map is emptied first, so afterwards it holds only the
                        // entries from this query.
                        AvRoomDataManager.get().mMicInListMap.clear()

                        // The default -100 has four characters, so it can never match a key in the
                        // branch below, which only handles keys of at most two characters.
                        var selfPosition = -100
                        val roomQueueInfo1 = roomQueueInfo
                        if (roomQueueInfo1 != null) {
                            val roomMicInfo = roomQueueInfo1.mRoomMicInfo
                            if (roomMicInfo != null) {
                                selfPosition = roomMicInfo.position
                            }
                        }
                        for (entry in roomMicInfoList) {
                            LogUtils.debug("micInListLogFetchQueue", "key:" + entry.key + "   content:" + entry.value)
                            // Keys longer than two characters are mic-in-list entries, and every
                            // field of their JSON is stored as a string in a ConfigData; shorter
                            // keys, such as "3" or "12", are mic positions.
                            if (entry.key!!.length > 2) {
                                val member = jsonParser.parse(entry.value)
                                val valueJsonObj = member.asJsonObject
                                if (valueJsonObj != null) {
                                    val keys = valueJsonObj.keySet()

                                    val bean = ConfigData()
                                    for (key in keys) {
                                        val value = valueJsonObj.get(key)

                                        bean.put(key, value.asString)
                                    }

                                    AvRoomDataManager.get().addMicInListInfo(entry.key, bean)
                                }
                            } else {

                                // Example: requested position 3, key "3", requester account "500"
                                // and stored uid "600" give needOpenMic = false, which blocks the
                                // automatic up-mic below.
                                if (("" + selfPosition) == entry.key) {
                                    if (("" + roomQueueInfo!!.mChatRoomMember.account) != ConfigData.of().getString("uid")) {
                                        needOpenMic = false
                                    }
                                }

                                // Only positions already present in mMicQueueMemberMap are
                                // updated, and the key is parsed as an Int; other positions are
                                // skipped.
                                val roomQueueInfo2 = AvRoomDataManager.get().mMicQueueMemberMap[entry.key!!.toInt()]
                                if (roomQueueInfo2 != null) {
                                    val bean = jsonParser.parse(entry.value)
                                    val valueJsonObj = bean.asJsonObject
                                    if (valueJsonObj != null) {
                                        // A fresh member is built from whichever of uid, nick,
                                        // avatar, gender and headwear_url are present, so absent
                                        // fields keep their defaults rather than the previous
                                        // occupant's values.
                                        val member = IMChatRoomMember()
                                        if (valueJsonObj.has("uid")) member.account = valueJsonObj.get("uid").asLong.toString()
                                        if (valueJsonObj.has("nick")) member.nick = valueJsonObj.get("nick").asString
                                        if (valueJsonObj.has("avatar")) member.avatar = valueJsonObj.get("avatar").asString
                                        if (valueJsonObj.has("gender")) member.gender = valueJsonObj.get("gender").asInt
                                        if (valueJsonObj.has("headwear_url")) member.headwear_url = valueJsonObj.get("headwear_url").asString
                                        roomQueueInfo2.mChatRoomMember = member
                                    }
                                    // The seat is stored again even when the value is not a JSON
                                    // object, which keeps its existing member.
                                    AvRoomDataManager.get().addRoomQueueInfo(entry.key, roomQueueInfo2)

                                }
                            }
                        }
                    } else {
                        // An empty result clears all mic members instead of updating seats.
                        AvRoomDataManager.get().resetMicMembers()
                    }
                    getActivityProvider()

                    // The automatic seat handling runs only when the caller passed both a member
                    // and a mic position.
                    if (roomQueueInfo?.mChatRoomMember != null && roomQueueInfo.mRoomMicInfo != null) {
                        val roomQueueInfo1 = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(roomQueueInfo.mRoomMicInfo.position)
                        val account = roomQueueInfo.mChatRoomMember.account
                        if (needOpenMic && roomQueueInfo1 != null) {
                            val chatRoomMember = roomQueueInfo1.mChatRoomMember
                            // If the seat is free or already shows this account, the local member
                            // is cleared, mIsNeedOpenMic is reset, and upMic is sent with the
                            // position, the account (also as a Long) and the current room id.
                            if (chatRoomMember == null || account == chatRoomMember.account) {
                                roomQueueInfo1.mChatRoomMember = null
                                AvRoomDataManager.get().mIsNeedOpenMic = false
                                val currentRoom = AvRoomDataManager.get().mCurrentRoomInfo
                                if (currentRoom != null) {
                                    SocketActionManager.get().upMic(
                                        roomQueueInfo.mRoomMicInfo.position,
                                        account,
                                        currentRoom.roomId.toString(),
                                        account.toLong(),
                                        true,
                                        null)
                                }
                            }
                        }

                        // Independent of the branch above: when the seat check failed and the
                        // account is the room owner, the RTC role changes before onOwnerNeedMic is
                        // told.
                        if (!needOpenMic && AvRoomDataManager.get().isOwner(account)) {
                            // 2: audience role
                            RtcEngineManager.get().setRole(2)
                            AvRoomDataManager.get().mIsNeedOpenMic = false
                            onOwnerNeedMic()
                        }
                    }
                }, PrintErrorConsumer)
        }
    }

    /**
     * Called only after the owner has been switched to the audience role and mIsNeedOpenMic has
     * been cleared.
     */
    abstract fun onOwnerNeedMic()


    /**
     * Used when switching rooms. A quit failure closes the screen. A quit success leaves the RTC
     * channel and then calls exitRoom, and only a successful exit enters the target room.
     */
    private class QuitRoomCallback(private val fragment: RoomBaseFragment, private val roomInfo: RoomInfo) : ResultCallback<String?> {
        override fun onFail(i: Int, s: String?) {
            fragment.finishActivity()
            LogUtils.info("" + s)
        }

        override fun onSuccess(responseBody: String?) {
            LogUtils.info("quitUserRoom 通知服务端退出房间成功:----->$responseBody")
            RtcEngineManager.get().leaveChannel()
            fragment.avRoomModel.exitRoom(ExitRoomCallback())
        }

        // An exit failure shows the closed-room view using the room info from the view model, not
        // the target room.
        inner class ExitRoomCallback : ResultCallback<String?> {
            override fun onFail(code: Int, error: String?) {
                CallSiteLogger.debug("AvRoomDataManager", "enterRoom ---> exitRoom ---> onFail")
                fragment.showFinishRoomView()
            }

            override fun onSuccess(responseBody: String?) {
                LogUtils.info(fragment.getLogTag(), "exitRoom:onSuccess ----->")
                CoreManager.getCore(IPlayerCore::class.java).clearMusicInfo()
                LogUtils.info("退出房间成功----->")
                // Entering the new room is the last step, run after the old room's music info has
                // been cleared.
                fragment.enterRoomAction(roomInfo)
            }
        }
    }

    /**
     * Result of the socket room enter; it holds the fragment and the target room so that it can
     * join, exit or report errors.
     */
    private class EnterRoomCallback(private val fragment: RoomBaseFragment, private val roomInfo: RoomInfo) : IMProCallBack() {
        override fun onError(code: Int, errorMsg: String?) {
            // This code takes the exit path rather than the error mapping, so the room is left and
            // the add_black_list text is shown.
            if (code == 100202) {
                // 被拉黑
                fragment.exitRoom(roomInfo)
                ToastUtils.show(XChatApplication.getAppContext().getString(R.string.add_black_list))
            } else if (!fragment.enterSucceeded) {
                LogUtils.info("")
                fragment.avRoomModel.getIMHost(IMHostCallback())
            } else {
                // The numeric code becomes the Throwable's message because handleEnterError
                // switches on that string.
                fragment.handleEnterError(Throwable(code.toString()), roomInfo)
            }
        }

        override fun onSuccessPro(imReportBean: IMReportBean?) {
            LogUtils.info("room_in 进入云信聊天室成功 进房------> ")
            CallSiteLogger.debug("AvRoomDataManager", "enterRoomAction ---> onSuccessPro")
            // Unlike the same-room path in enterRoom, which passes true and true, a fresh entry
            // passes false and false.
            fragment.joinRoom(roomInfo, false, false)
            val uid = CoreManager.getCore(IAuthCore::class.java).getCurrentUid()
            // The RTC engine starts after joinRoom, using the current uid and the room's
            // agoraToken.
            RtcEngineManager.get().startRtcEngine(uid, roomInfo.agoraToken, roomInfo)
        }

        private inner class IMHostCallback : ResultCallback<ConfigData?> {
            override fun onFail(errno: Int, error: String?) {
                TODO("Not yet implemented")
            }

            override fun onSuccess(result: ConfigData?) {
                try {
                    // The "data" field becomes the new IM host, and an exception while reading or
                    // setting it is ignored, so the IM is still initialised.
                    UriProvider.setImHost(result?.getString("data"))
                } catch (e: Exception) {
                }

                fragment.enterSucceeded = true
                fragment.currentRoomInfo = roomInfo
                val authCore = CoreManager.getCore(IAuthCore::class.java)
                // IM is initialised again with the current uid and ticket after enterSucceeded is
                // set.
                SocketActionManager.get().initIM("${authCore.getCurrentUid()}",
                    authCore.getTicket())
            }
        }
    }

    /**
     * Maps an error code string to an outcome. For example, "403" calls enterRoomFail(-4002,
     * "403:" plus the room_error_03 text). "404", "13002" and "100203" show the closed-room view.
     * Any unlisted code, including one with a null message, gives -4009 with the network tips
     * text.
     */
    private fun handleEnterError(e: Throwable, roomInfo: RoomInfo) {
        e.printStackTrace()
        when (e.message) {
            "403" -> {
                val addBlackList = XChatApplication.getAppContext().getString(R.string.room_error_03)
                enterRoomFail(-4002, e.message + ":" + addBlackList)
            }
            "414" -> {
                val addBlackList = getString(R.string.room_error_08)
                enterRoomFail(-4003, e.message + ":" + addBlackList)
            }
            "404" -> {
                showFinishRoomView()
            }
            "13002" -> {
                showFinishRoomView()
            }
            "13003" -> {
                val addBlackList = XChatApplication.getAppContext().getString(R.string.add_black_list)
                enterRoomFail(-4005, addBlackList)
            }
            "500" -> {
                val addBlackList = getString(R.string.room_error_08)
                enterRoomFail(-4003, e.message + ":" + addBlackList)
            }
            "13001" -> {
                val addBlackList = getString(R.string.room_error_08)
                enterRoomFail(-4003, e.message + ":" + addBlackList)
            }
            "100001100" -> {
                // exitRoom runs asynchronously, and enterRoomFail releases room data and closes
                // the screen right away without waiting for it; the same holds for the next two
                // cases.
                exitRoom(roomInfo)
                val addBlackList = XChatApplication.getAppContext().getString(R.string.room_error_07)
                enterRoomFail(-4006, addBlackList)
            }
            "-1101" -> {
                exitRoom(roomInfo)
                val addBlackList = XChatApplication.getAppContext().getString(R.string.toask_network_tips)
                enterRoomFail(-4007, e.message + ":" + addBlackList)
            }
            "100100",
            "100101",
            "100200",
            "100201" -> {
                exitRoom(roomInfo)
                val addBlackList = XChatApplication.getAppContext().getString(R.string.toask_network_tips)
                enterRoomFail(-4008, e.message + ":" + addBlackList)
            }
            "100202" -> {
                val addBlackList = XChatApplication.getAppContext().getString(R.string.add_black_list)
                enterRoomFail(-4005, addBlackList)
            }
            "100203" -> {
                showFinishRoomView()
            }
            else -> {
                val addBlackList = XChatApplication.getAppContext().getString(R.string.toask_network_tips)

                enterRoomFail(-4009, e.message + ":" + addBlackList)
            }
        }
    }

    /**
     * Sends the report through the room model; both success and failure are only logged, and the
     * caller learns neither.
     */
    fun reportAbnormalUser(uid: Long, mType: Long, channelId: String) {
            avRoomModel.reportAbnormalUser(uid,
                mType,
                channelId,
                object : ResultCallback<ConfigData?> {
                    override fun onFail(i: Int, s: String?) {
                        CallSiteLogger.debug(tag, "error=" + s + ":,code=" + i + " ")
                    }

                    override fun onSuccess(i: ConfigData?) {
                        LogUtils.info("" + i)
                    }
                })
    }
}
