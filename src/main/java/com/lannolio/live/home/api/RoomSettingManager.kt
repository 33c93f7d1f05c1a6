/*
 * Applies settings changes to the room the user is currently in. Each method either goes through a
 * RoomSettingModel call or posts directly to a server endpoint, then reacts in an asynchronous
 * ResultCallback. The state they share is AvRoomDataManager's current RoomInfo. Most methods read
 * it before sending. saveRoomSettings and updateRoomByAdmin replace it with the server's RoomInfo,
 * and switchRoomType changes its type. Success is shown with toasts. Some successes also send a
 * system notification, emit a RoomEvent, or send a room IM message so other clients follow.
 */
package com.lannolio.live.home.api

import androidx.lifecycle.MutableLiveData
import com.lannolio.live.R
import com.vellador.xxm.XChatApplication
import com.vellador.xxm.utils.ToastUtils
import com.pelridor.erban.libcommon.net.http.HttpClient
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.drawable.CallSiteLogger
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.util.ConfigData
import com.lannolio.live.http.LogUtils
import com.zalbevia.UriProvider
import com.zalbevia.auth.IAuthCore
import com.zalbevia.bean.ChatRoomMessage
import com.zalbevia.im.custom.bean.IMCustomAttachment
import com.zalbevia.im.room.IIMRoomCore
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.manager.RoomEvent
import com.zalbevia.manager.SocketHandleMsgManager
import com.zalbevia.room.bean.RoomInfo
import com.zalbevia.room.model.RoomSettingModel

class RoomSettingManager {

    /**
     * One model instance serves the updateRoomInfo, refreshCharm, updateByAdmin, updateCharm and
     * clearCharm requests. The switch, report and red-envelope calls post through HttpClient
     * directly.
     */
    private val roomSettingModel: RoomSettingModel = RoomSettingModel()

    val roomPwdLiveData: MutableLiveData<String> = MutableLiveData()


    /**
     * Only saveRoomSettings posts here, with the RoomInfo the server returned. updateRoomByAdmin
     * replaces the shared current room but never sets this value.
     */
    val roomInfoLiveData: MutableLiveData<RoomInfo> = MutableLiveData()


    /**
     * Only pwd, oldIsPrivate, isPrivate and name are sent; the other fields are null. On success
     * the branches are checked in order. With sendNotification, isPrivate picks code 157 when it
     * parses to 1 and 158 otherwise. Without it, a non-null oldIsPrivate picks 155 or 156 the same
     * way. Example: sendNotification=false and oldIsPrivate="1" sends 155 and shows the close
     * toast.
     */
    fun saveRoomSettings(sendNotification: Boolean, oldIsPrivate: String?, isPrivate: String?, pwd: String?, name: String?) {
        CallSiteLogger.debug("RoomSettingRequest", "pwd==***: ")
        // The uid is read before the request, so the notification sent from the callback uses the
        // uid current at call time.
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        roomSettingModel.updateRoomInfo(null, null, pwd, null, null, null, oldIsPrivate,
                isPrivate, name, object : HttpClient.ResultCallback<ServiceResult<RoomInfo>>() {
            override fun onResponse(response: ServiceResult<RoomInfo>?) {
                if (response != null && response.isSuccess) {
                    val newRoomInfo = response.data
                    // The shared room is replaced before the LiveData is set, so observers reading
                    // AvRoomDataManager see the same object. LiveData.setValue must run on the
                    // main thread, so this relies on the callback arriving there.
                    AvRoomDataManager.get().mCurrentRoomInfo = newRoomInfo
                    roomInfoLiveData.setValue(newRoomInfo)
                    if (sendNotification) {
                        SocketHandleMsgManager.get().systemNotificationBySdk(currentUid,
                                if (isPrivate != null && isPrivate.toInt() == 1) 157 else 158, -1)
                        if (isPrivate != null && isPrivate.toInt() == 1) {
                            ToastUtils.show(XChatApplication.getAppContext().getString(R.string.room_close_success_toast))
                        } else {
                            ToastUtils.show(XChatApplication.getAppContext().getString(R.string.room_start_success_toast))
                        }
                    } else if (oldIsPrivate != null) {
                        // This branch is reached only when sendNotification is false. It uses the
                        // old privacy value and codes 155/156 instead of 157/158.
                        SocketHandleMsgManager.get().systemNotificationBySdk(currentUid,
                                if (oldIsPrivate != null && oldIsPrivate.toInt() == 1) 155 else 156, -1)
                        if (oldIsPrivate != null && oldIsPrivate.toInt() == 1) {
                            ToastUtils.show(XChatApplication.getAppContext().getString(R.string.room_close_success_toast))
                        } else {
                            ToastUtils.show(XChatApplication.getAppContext().getString(R.string.room_start_success_toast))
                        }
                    } else if (pwd != "" && pwd == null) {
                        if (name != null) {
                            ToastUtils.show(XChatApplication.getAppContext().getString(R.string.room_uptate_success))
                        }
                    } else {
                        // Any other successful update shows the generic update toast.
                        ToastUtils.show(XChatApplication.getAppContext().getString(R.string.room_uptate_success))
                    }
                } else if (response != null) {
                    ToastUtils.show(response.getMessage())
                }
            }

            override fun onError(e: Exception) {
                // Every network or parse failure maps to the same generic error toast.
                ToastUtils.show(XChatApplication.getAppContext().getString(R.string.fetch_data_error_tips_01))
            }

        })
    }

    /**
     * isSilent suppresses the success and failure toasts only. The missing-room toast is shown
     * before the request, whatever isSilent is.
     */
    fun refreshCharm(isSilent: Boolean) {
        val currentRoom = AvRoomDataManager.get().mCurrentRoomInfo
        if (currentRoom == null) {
            ToastUtils.show(XChatApplication.getAppContext().getString(R.string.room_info_empty))
            return
        }
        roomSettingModel.refreshCharm(currentRoom, object : HttpClient.ResultCallback<ServiceResult<RoomInfo>>() {
            override fun onResponse(response: ServiceResult<RoomInfo>?) {
                if (!isSilent) {
                    if (response != null && response.isSuccess) {
                        //刷新成功
                        ToastUtils.show(XChatApplication.getAppContext().getString(R.string.room_refresh_success_toast))
                    } else if (response != null) {
                        ToastUtils.show(response.getMessage())
                    }
                }
            }

            // Refresh errors are ignored without any feedback.
            override fun onError(e: Exception) {
            }
        })
    }

    /**
     * 切换房间
     */
    fun switchRoomType() {
        val param = CommonParams.create()
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        // There is no null check here, so a current room must exist before this is called.
        // getRoomId() and getType() are used straight away.
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        param.put("uid", currentUid.toString())
        param.put("roomId", "" + roomInfo.getRoomId())
        // Toggles between two types. A room of type 5 requests "2". Any other type, for example 3,
        // requests "5".
        if (roomInfo.getType() == 5) {
            param.put("type", "2")
        } else {
            param.put("type", "5")
        }
        HttpClient.get().post(UriProvider.switchRoomType(), param, object : HttpClient.ResultCallback<ConfigData>() {

            override fun onResponse(t: ConfigData?) {
                if (t != null) {
                    // Only a body code of 200 counts as success. Otherwise the server's "message"
                    // is shown, or the generic error if it is absent.
                    val code = t.getInt("code")
                    if (code == 200) {
                        // This tests the captured roomInfo, which still holds the pre-switch type.
                        // It writes the new type to whatever room is current when the response
                        // arrives.
                        if (roomInfo.getType() == 5) {
                            AvRoomDataManager.get().mCurrentRoomInfo.setType(2)
                            ToastUtils.show(XChatApplication.getAppContext().getString(
                                    R.string.switch_chat_room_tips))
                        } else {
                            AvRoomDataManager.get().mCurrentRoomInfo.setType(5)
                            ToastUtils.show(XChatApplication.getAppContext().getString(
                                    R.string.switch_normal_room_tips))
                        }
                    } else {
                        if (t.getString("message") != null) {
                            ToastUtils.show(t.getString("message"))
                        } else {
                            ToastUtils.show(XChatApplication.getAppContext().getString(R.string.fetch_data_error_tips_01))
                        }
                    }
                }
            }

            override fun onError(e: Exception) {
            }

        })

    }

    /**
     * 上报异常房间
     */
    fun reportRoomException() {
        val param = CommonParams.create()
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        param.put("uid", currentUid.toString())
        param.put("roomId", "" + roomInfo.getRoomId())
        // As in switchRoomType, the current room must be non-null.
        HttpClient.get().post(UriProvider.getExceptionReporting(), param,
                object : HttpClient.ResultCallback<ConfigData>() {
                    // Any non-null response shows the same toast, whatever its code.
                    override fun onResponse(t: ConfigData?) {
                        t?.run {
                            ToastUtils.show(XChatApplication.getAppContext().getString(R.string.buy_vips_04))
                        }
                    }

                    override fun onError(e: Exception) {
                    }
                })
    }

    /**
     * 管理员更改房间信息
     * */
    fun updateRoomByAdmin(sendNotification: Boolean, isPrivate: String?, oldIsPrivate: String?, pwd: String?) {
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val currentRoom = AvRoomDataManager.get().mCurrentRoomInfo
        if (currentRoom != null) {
            // This passes the room owner's uid, not the caller's. isPrivate and oldIsPrivate go in
            // the opposite order from the updateRoomInfo call in saveRoomSettings.
            roomSettingModel.updateByAdmin(currentRoom.getUid(), null, null, pwd, null, null,
                    null, isPrivate, oldIsPrivate, object : HttpClient.ResultCallback<ServiceResult<RoomInfo>>() {
                override fun onResponse(response: ServiceResult<RoomInfo>?) {
                    if (response != null && response.isSuccess) {
                        AvRoomDataManager.get().mCurrentRoomInfo = response.data
                        // This mirrors saveRoomSettings with the roles swapped. With
                        // sendNotification, oldIsPrivate picks 157/158. Otherwise a non-null
                        // isPrivate picks 155/156. With neither, there is no toast, and failed
                        // responses show nothing.
                        if (sendNotification) {
                            SocketHandleMsgManager.get().systemNotificationBySdk(currentUid,
                                    if (oldIsPrivate != null && oldIsPrivate.toInt() == 1) 157 else 158, -1)
                            if (oldIsPrivate != null && oldIsPrivate.toInt() == 1) {
                                ToastUtils.show(XChatApplication.getAppContext().getString(R.string.room_close_success_toast))
                            } else {
                                ToastUtils.show(XChatApplication.getAppContext().getString(R.string.room_start_success_toast))
                            }
                        } else {
                            if (isPrivate != null) {
                                SocketHandleMsgManager.get().systemNotificationBySdk(currentUid,
                                        if (isPrivate != null && isPrivate.toInt() == 1) 155 else 156, -1)
                                if (isPrivate != null && isPrivate.toInt() == 1) {
                                    ToastUtils.show(XChatApplication.getAppContext().getString(R.string.room_close_success_toast))
                                } else {
                                    ToastUtils.show(XChatApplication.getAppContext().getString(R.string.room_start_success_toast))
                                }
                            }
                        }
                    }
                }

                override fun onError(e: Exception) {
                }
            })
        }
    }

    /**
     * isDisplay 1 gives the close toast and hasCharm=false. Any other value gives the start toast;
     * for example, 2 gives hasCharm=true. A value of 0 would show the start toast yet set
     * hasCharm=false.
     */
    fun setCharmSwitch(isDisplay: Int) {
        val currentRoom = AvRoomDataManager.get().mCurrentRoomInfo
        if (currentRoom != null) {
            roomSettingModel.updateCharm(isDisplay, currentRoom, object : HttpClient.ResultCallback<ServiceResult<RoomInfo>>() {
                override fun onResponse(response: ServiceResult<RoomInfo>?) {
                    if (response != null && response.isSuccess) {
                        LogUtils.log("charmOpen", "" + isDisplay)
                        AvRoomDataManager.get().setHasCharm(isDisplay > 1)
                        //通知主页面刷新魅力值
                        val event = RoomEvent().setEvent(53)
                                .setRoomCharmSwitch(isDisplay)
                        // The local RoomEvent is emitted first so this client's UI refreshes. The
                        // IM message below then tells the other room members.
                        SocketHandleMsgManager.get().chatRoomEventObservable.onNext(event)
                        //发送信息
                        if (isDisplay == 1) {
                            //隐藏
                            ToastUtils.show(XChatApplication.getAppContext().getString(R.string.room_close_success_toast))
                        } else {
                            //显示
                            ToastUtils.show(XChatApplication.getAppContext().getString(R.string.room_start_success_toast))
                        }
                        // The attachment carries 35 as its first argument and the chosen isDisplay
                        // as its second. The room id is sent as a string.
                        val attachment = IMCustomAttachment(35, isDisplay)
                        val imRoomMessage = ChatRoomMessage()
                        imRoomMessage.setRoom_id(currentRoom.getRoomId().toString() + "")
                        imRoomMessage.setAttachment(attachment)
                        CoreManager.getCore(IIMRoomCore::class.java).sendMessage(imRoomMessage)
                    }
                }

                override fun onError(e: Exception) {
                }

            })
        }
    }

    /**
     * Follows the same success path as setCharmSwitch, using the fixed value 3 in both the event
     * and the attachment. It does not change hasCharm.
     */
    fun clearCharm() {
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val currentRoom = AvRoomDataManager.get().mCurrentRoomInfo
        if (currentRoom == null) {
            ToastUtils.show(XChatApplication.getAppContext().getString(R.string.room_info_empty))
            return
        }
        // currentRoom is captured non-null above, so the message uses the room the request was
        // made for.
        roomSettingModel.clearCharm(currentRoom, object : HttpClient.ResultCallback<ServiceResult<RoomInfo>>() {
            override fun onResponse(response: ServiceResult<RoomInfo>?) {
                if (response != null && response.isSuccess) {
                    //清除
                    ToastUtils.show(XChatApplication.getAppContext().getString(R.string.room_clear_success_toast))
                    //通知魅力值更新
                    val event = RoomEvent().setEvent(53)
                            .setRoomCharmSwitch(3)
                    SocketHandleMsgManager.get().chatRoomEventObservable.onNext(event)
                    //发送信息
                    val attachment = IMCustomAttachment(35, 3)
                    val imRoomMessage = ChatRoomMessage()
                    imRoomMessage.setRoom_id(currentRoom.roomId.toString() + "")
                    imRoomMessage.setAttachment(attachment)
                    CoreManager.getCore(IIMRoomCore::class.java).sendMessage(imRoomMessage)
                }
            }

            override fun onError(e: Exception) {
            }

        })
    }


    /**
     * true is sent as type "1" and false as "2". The auth ticket from IAuthCore is included. A
     * current room must exist, since getRoomId() is called unchecked.
     */
    fun setRedEnvelopeSwitch(isDisplay: Boolean) {
        val param = CommonParams.create()
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        param.put("type", if (isDisplay) "1" else "2")
        param.put("uid", currentUid.toString())
        param.put("roomId", "" + roomInfo.getRoomId())
        param.put("ticket", CoreManager.getCore(IAuthCore::class.java).ticket)
        HttpClient.get().post(UriProvider.JAVA_WEB_URL + "/redenvelope/uptRedenvelopeSwitch", param,
                object : HttpClient.ResultCallback<ConfigData>() {
                    override fun onResponse(t: ConfigData?) {
                        t?.run {
                            // A code other than 200 shows the server's "message". A null response
                            // shows nothing.
                            if (t.getInt("code") == 200) {
                                if (isDisplay)
                                    ToastUtils.show(XChatApplication.getAppContext().getString(R.string.room_start_success_toast))
                                else
                                    ToastUtils.show(XChatApplication.getAppContext().getString(R.string.room_close_success_toast))
                            } else {
                                ToastUtils.show(t.getString("message"))
                            }
                        }
                    }

                    override fun onError(e: Exception) {
                    }
                })
    }


}
