/*
 * Issues the main room screen's network requests and hands their results to caller-supplied
 * LiveData or ObservableField holders. Each request builds a CommonParams map, derives headers
 * from the endpoint path plus that map, and calls ApiService on the io scheduler. Most requests
 * are observed on the main thread. The all-doings, mic-lock and position-lock requests each keep a
 * Disposable field that blocks a second call while one is running. The all-doings reply can also
 * push activity and finger-guessing messages into SocketHandleMsgManager's chat list and update
 * the TurntableManager singleton. Only fetchRoomInfo reports failures, through errorInfo.
 */
package com.lannolio.live.ui.page.room.main

import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.lannolio.live.HawaApplication
import com.lannolio.live.R
import com.lannolio.live.api.ApiService
import com.lannolio.live.api.RetrofitManager
import com.lannolio.live.data.bean.room.RoomAllDoingsBean
import com.lannolio.live.http.ApiException
import com.lannolio.live.ui.base.BaseRepository
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail
import com.vellador.xxm.model.data.SimpleBean
import com.vellador.xxm.room.game.Turntable.TurntableManager
import com.pelridor.erban.libcommon.net.http.HttpClient
import com.pelridor.xchat_framework.drawable.CallSiteLogger
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.lannolio.live.http.LogUtils
import com.zalbevia.UriProvider
import com.zalbevia.bean.ChatRoomMessage
import com.zalbevia.bean.IMChatRoomMember
import com.zalbevia.im.custom.bean.FingerGuessingGameAttachment
import com.zalbevia.im.custom.bean.MessageActivityOpenAttachment
import com.zalbevia.manager.SocketHandleMsgManager
import com.zalbevia.room.bean.MoreUnpkFingerGuessingMsgInfo
import com.zalbevia.room.bean.RoomInfo
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * errorInfo is written only by fetchRoomInfo; the other requests drop their errors silently.
 */
class RoomMainRepository(val errorInfo: MutableLiveData<ApiException>) : BaseRepository() {
    private val TAG: String = "RoomMainReq"

    /**
     * Non-null and not disposed means a lockMic request is in flight; the callbacks dispose it on
     * completion so the next call can proceed.
     */
    private var lockMicDisposable: Disposable? = null

    /**
     * Same in-flight marker as lockMicDisposable, but kept separate so a pending mic lock never
     * blocks a position lock.
     */
    private var lockPosDisposable: Disposable? = null

    /**
     * Guards fetchRoomAllDoings against overlapping requests; it is set in onSubscribe and
     * disposed in both result callbacks.
     */
    private var roomAllDoingsDisposable: Disposable? = null

    /**
     * withActivities and silent only gate the chat messages. The turntable, charge-gift event and
     * LiveData updates happen whenever the reply succeeds with data.
     */
    fun fetchRoomAllDoings(
        roomId: String,
        roomAllDoings: MutableLiveData<RoomAllDoingsBean>,
        withActivities: Boolean,
        silent: Boolean
    ) {
        // If a previous request is still running, this call is dropped rather than queued, so its
        // roomAllDoings holder will not be updated.
        roomAllDoingsDisposable?.let {
            if (roomAllDoingsDisposable?.isDisposed == false) {
                CallSiteLogger.debug(TAG, ": fetchRoomAllDoings --reqeust")
                return
            }
        }
        val param = CommonParams.getParams()
        param["roomId"] = roomId
        // Headers are computed from the endpoint path and the param map, so roomId must be in the
        // map before this call.
        val headers = HttpClient.getInstance().getHeader(
            UriProvider.IM_SERVER_URL + "/activity/queryRoomAll", null, param
        )
        RetrofitManager.instance.getService(ApiService::class.java)
            .queryRoomAll(param, headers)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<RoomAllDoingsBean>> {
                override fun onSubscribe(d: Disposable) {
                    // Stored before any result arrives, which is what the re-entry check above
                    // relies on.
                    roomAllDoingsDisposable = d
                }

                override fun onSuccess(t: ServiceResult<RoomAllDoingsBean>) {
                    // A non-success reply or null data skips every update below, but the
                    // disposable is still disposed afterwards.
                    if (t.isSuccess && t.data != null) {
                        val item = t.data
                        item?.moraInfo?.let {
                            // For example, withActivities=true with silent=true fetches the data
                            // but posts no chat messages.
                            if (withActivities && !silent) {
                                sendFingerGuessingMessages(it)
                            }
                        }

                        if (withActivities && item?.roomActivitys != null && !silent) {
                            sendActivityMessages(item.roomActivitys)
                        }

                        item?.chargeGiftPic?.let {
                            // Only the presence of chargeGiftPic matters; the posted SimpleBean
                            // carries none of its data.
                            EventBus.getDefault().post(SimpleBean())
                        }
                        item?.turnplateInfo?.let {
                            // Copies the pond and winner amount into the shared TurntableManager
                            // instance before observers of roomAllDoings are notified.
                            TurntableManager.getInstance().turntablePond = it.turntablePond
                            TurntableManager.getInstance().winnerGoldNum = it.winnerGoldNum
                        }
                        roomAllDoings.setValue(item)
                    }
                    // Disposing after completion marks the request finished, so the next
                    // fetchRoomAllDoings call is no longer skipped.
                    roomAllDoingsDisposable?.dispose()
                }

                override fun onError(e: Throwable) {
                    roomAllDoingsDisposable?.dispose()
                }

            });
    }

    /**
     * Turns each activity entry into a chat message with an activity-open attachment and inserts
     * it at once. Null entries are skipped. The caller only passes a list it has checked is
     * non-null.
     */
    private fun sendActivityMessages(list: List<ActivityDetail>?) {
        val size = list!!.size
        for (i in 0 until size) {
            val message = list[i]
            if (message != null) {
                // The two constructor arguments are fixed values shared by every activity message
                // built here.
                val messageAttachment = MessageActivityOpenAttachment(73, 731)
                messageAttachment.id = message.id
                messageAttachment.startTime = message.startTime
                messageAttachment.title = message.title
                messageAttachment.image = message.image
                messageAttachment.userNum = message.userNum
                val result = ChatRoomMessage()
                result.attachment = messageAttachment
                result.route = "sendMessageReport"
                // When the chat list exists but is still empty, it is first seeded with the
                // manager's opening message and the room rules message, so the activity message
                // does not open an empty chat.
                if (SocketHandleMsgManager.get().messages != null &&
                        SocketHandleMsgManager.get().messages!!.size == 0
                ) {
                    val tipMessage: ChatRoomMessage = SocketHandleMsgManager.get().firstMessageContent
                    SocketHandleMsgManager.get().messages!!.add(tipMessage)
                    SocketHandleMsgManager.get().noticeReceiverMessage(tipMessage)
                    SocketHandleMsgManager.get().sendRoomRulesMessage()
                }
                SocketHandleMsgManager.get().addMessagesImmediately(result)
            }
        }
    }

    /**
     * On success the RoomInfo goes to roomInfo; every failure path writes errorInfo instead, so
     * the caller watches both holders.
     */
    fun fetchRoomInfo(uid: String, visitorUid: String, roomInfo: MutableLiveData<RoomInfo>) {
        LogUtils.log("room_in 获取房间信息 room/get------> ")
        val param = CommonParams.getParams()
        param["uid"] = uid
        param["visitorUid"] = visitorUid
        val headers = HttpClient.getInstance().getHeader(
            UriProvider.IM_SERVER_URL + UriProvider.getRoomInfo(), null, param
        )

        RetrofitManager.instance.getService(ApiService::class.java).getRoom(param, headers)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<RoomInfo>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(t: Throwable) {
                    // Transport or parsing failures are converted by the BaseRepository helper
                    // getApiException.
                    errorInfo.setValue(getApiException(t))
                }

                override fun onSuccess(t: ServiceResult<RoomInfo>) {
                    LogUtils.log("room_in 获取房间信息成功 room/get------> ")
                    if (t.isSuccess && t.data != null) {
                        roomInfo.setValue(t.data)
                    } else {
                        // A server failure with an empty message becomes the local room_error_02
                        // text with code -200. For example, code 500 with message "" is reported
                        // as code -200, while a non-empty message keeps the server's own code.
                        if (TextUtils.isEmpty(t.message)) {
                            errorInfo.setValue(ApiException(HawaApplication.getContext().getString(R.string.room_error_02), -200))
                        } else {
                            errorInfo.setValue(ApiException(t.message, t.code))
                        }
                    }
                }
            })
    }

    /**
     * Uses the key room_id, unlike the roomId key used by fetchRoomAllDoings. RoomManagersCallback
     * decides both what is cached and what is published.
     */
    fun fetchRoomManagers(
        roomId: String,
        roomManagerMember: MutableLiveData<List<IMChatRoomMember>>
    ) {
        val param = CommonParams.getParams()
        param["room_id"] = roomId
        val headers = HttpClient.getInstance().getHeader(
            UriProvider.IM_SERVER_URL + "/imroom/v1/fetchRoomManagers", null, param
        )
        RetrofitManager.instance.getService(ApiService::class.java)
            .fetchRoomManagers(param, headers)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(RoomManagersCallback(roomManagerMember))
    }

    /**
     * Rebuilds finger-guessing game records as chat messages. Each entry's data holds a JSON
     * string, moraRecordMessage, whose fields are copied onto a FingerGuessingGameAttachment.
     * Entries with null data are skipped.
     */
    private fun sendFingerGuessingMessages(moraInfo: List<MoreUnpkFingerGuessingMsgInfo>?) {
        val size = moraInfo!!.size
        for (i in 0 until size) {
            val info: MoreUnpkFingerGuessingMsgInfo = moraInfo[i]
            val data: MoreUnpkFingerGuessingMsgInfo.DataBean? = info.data
            if (data != null) {
                // parseObject turns the stored string into a fastjson JSONObject; the keys read
                // below must exist in that string for the getters to return values.
                val jsonObject: JSONObject = JSON.parseObject(data.moraRecordMessage)
                val giftMessageAttachment: FingerGuessingGameAttachment =
                    FingerGuessingGameAttachment(info.first, info.second)
                giftMessageAttachment.setNick(jsonObject.getString("nick"))
                giftMessageAttachment.setAvatar(jsonObject.getString("avatar"))
                giftMessageAttachment.setGiftNum(jsonObject.getInteger("giftNum"))
                giftMessageAttachment.setRecordId(jsonObject.getInteger("recordId"))
                giftMessageAttachment.setExperienceLevel(jsonObject.getInteger("experienceLevel"))
                // getLongValue yields 0 when the uid key is absent, while the getInteger calls
                // above yield null.
                giftMessageAttachment.setUid(jsonObject.getLongValue("uid"))
                // giftUrl and opponentNick are optional, so the setters run only when the key is
                // present.
                if (jsonObject.containsKey("giftUrl")) {
                    giftMessageAttachment.setGiftUrl(jsonObject.getString("giftUrl"))
                }
                if (jsonObject.containsKey("opponentNick")) {
                    giftMessageAttachment.setOpponentNick(jsonObject.getString("opponentNick"))
                }
                val message: ChatRoomMessage = ChatRoomMessage()
                message.attachment = giftMessageAttachment
                message.route = "sendMessageReport"
                // Inserted immediately, in list order, with the same route as the activity
                // messages.
                SocketHandleMsgManager.get().addMessagesImmediately(message)
            }
        }
    }

    fun lockMic(micPosition: String, micState: String, roomUid: String) {
        // skip while a previous request is still running
        if (lockMicDisposable != null && !lockMicDisposable!!.isDisposed) {
            return
        }
        val param = CommonParams.getParams()
        param["position"] = micPosition
        param["state"] = micState
        param["roomUid"] = roomUid

        val headers = HttpClient.getInstance().getHeader(
            UriProvider.IM_SERVER_URL + "/room/mic/lockmic", null, param
        )
        // There is no observeOn, so the callbacks run on an io thread; they only release the
        // disposable and the reply is ignored.
        RetrofitManager.instance.getService(ApiService::class.java)
            .lockMic(param, headers)
            .subscribeOn(Schedulers.io())
            .subscribe(object : SingleObserver<ServiceResult<Any?>> {
                override fun onSubscribe(d: Disposable) {
                    lockMicDisposable = d
                }

                override fun onError(e: Throwable) {
                    lockMicDisposable?.dispose()
                }

                override fun onSuccess(response: ServiceResult<Any?>) {
                    lockMicDisposable?.dispose()
                }
            })
    }

    /**
     * Mirrors lockMic against the lock-position endpoint, with the same parameters and its own
     * in-flight guard.
     */
    fun lockPosition(micPosition: String, micState: String, roomUid: String) {
        // skip while a previous request is still running
        if (lockPosDisposable != null && !lockPosDisposable!!.isDisposed) {
            return
        }
        val param = CommonParams.getParams()
        param["position"] = micPosition
        param["state"] = micState
        param["roomUid"] = roomUid

        val headers = HttpClient.getInstance().getHeader(
            UriProvider.IM_SERVER_URL + "/room/mic/lockpos", null, param
        )
        RetrofitManager.instance.getService(ApiService::class.java)
            .lockPos(param, headers)
            .subscribeOn(Schedulers.io())
            .subscribe(object : SingleObserver<ServiceResult<Any?>> {
                override fun onSubscribe(d: Disposable) {
                    lockPosDisposable = d
                }

                override fun onError(e: Throwable) {
                    lockPosDisposable?.dispose()
                }

                override fun onSuccess(response: ServiceResult<Any?>) {
                    lockPosDisposable?.dispose()
                }
            })
    }

    /**
     * There is no in-flight guard, so repeated calls each send a request. CollectRoomCallback maps
     * the same collectType to the resulting status.
     */
    fun collectRoom(collectType: Int, roomUid: String, roomCollectStatus: MutableLiveData<Boolean>) {
        val param = CommonParams.getParams()
        // The collect type is sent as the footprintType parameter, converted to its string form.
        param["footprintType"] = collectType.toString()
        param["roomUid"] = roomUid
        val headers = HttpClient.getInstance().getHeader(
            UriProvider.IM_SERVER_URL + "/footprintRoom/save", null, param
        )
        RetrofitManager.instance.getService(ApiService::class.java)
            .saveFootprintRoom(param, headers)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CollectRoomCallback(collectType, roomCollectStatus))
    }

    /***
     * 获取top3的用户头像信息
     */
    fun fetchTop3Headers(
        uid:String,
        top1Header:ObservableField<String>,
        top2Header:ObservableField<String>,
        top3Header:ObservableField<String>
    ) {
        val param = CommonParams.getParams()
        // dataType and type are both sent as the fixed string "1".
        param["dataType"] = 1.toString()
        param["type"] = 1.toString()
        param["uid"] = uid
        val headers = HttpClient.getInstance().getHeader(
            UriProvider.IM_SERVER_URL + "/roomctrb/queryByType", null,
            param
        )
        RetrofitManager.instance.getService(ApiService::class.java)
            .queryRoomConsumeByType(param, headers)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Top3HeadersCallback(top1Header, top2Header, top3Header))
    }
}
