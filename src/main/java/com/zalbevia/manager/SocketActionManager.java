/*
 * Manages one WebSocket-backed IM connection for live rooms. Requests are built as ConfigData
 * through IMModelFactory, passed to the current SocketManager by send, and their replies are
 * handled in callbacks. initIM connects, and each time the socket opens it logs in. A successful
 * login re-enters the room stored in AvRoomDataManager. Connect errors, ordinary disconnects and
 * most login errors reconnect by passing reconnectTime 3000. The class shares the current room,
 * the user's own member info and the mic queue map with AvRoomDataManager. Taking a mic seat goes
 * over HTTP, and the RTC engine is then adjusted for the user's own seat.
 */
package com.zalbevia.manager;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lannolio.live.event.RefreshEvent;
import com.vellador.xxm.utils.ToastUtils;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.pelridor.erban.libcommon.listener.ResultCallback;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.im.ICommonListener;
import com.pelridor.xchat_framework.im.IConnectListener;
import com.pelridor.xchat_framework.im.IMCallBack;
import com.pelridor.xchat_framework.im.IMErrorBean;
import com.pelridor.xchat_framework.im.IMModelFactory;
import com.pelridor.xchat_framework.im.IMProCallBack;
import com.pelridor.xchat_framework.im.IMReportBean;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.AppVersionUtils;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.lannolio.live.http.LogUtils;
import com.pelridor.xchat_framework.util.util.StringCheckUtils;
import com.pelridor.xchat_framework.util.util.JsonUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.bean.RoomMicInfo;
import com.zalbevia.bean.RoomQueueInfo;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.VersionsCore;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared singleton; every caller reaches the same socket, listeners and login flag through get().
 */
public class SocketActionManager {

    public static String TAG = "SocketActionManager";

    /**
     * Null until the first connect; each connect replaces it, and send, isConnect, destroy and
     * disconnect all go through it.
     */
    private SocketManager socketManager = null;
    private static SocketActionManager socketActionManager;
    /**
     * Kept so that each new SocketManager created by connect receives the same listener.
     */
    private ICommonListener iCommonListener = null;
    /**
     * Stored so that error paths and the login callback can reconnect with the same listener,
     * which logs in again when the socket opens.
     */
    private IConnectListener connectListener;
    private RoomNoticeListener roomNoticeListener;
    /**
     * Set when login returns errno 100100 or 100101. The disconnect callback reads it to skip
     * reconnecting and then clears it, and each imLogin resets it to false.
     */
    private AtomicBoolean hasOccur = new AtomicBoolean(false);

    /**
     * Lazily creates the single instance; the second null check inside the lock keeps two threads
     * from both creating it.
     */
    public static SocketActionManager get() {
        if (socketActionManager == null) {
            synchronized (SocketActionManager.class) {
                if (socketActionManager == null) {
                    socketActionManager = new SocketActionManager();
                }
            }
        }
        return socketActionManager;
    }

    /**
     * Does nothing while connected. Otherwise it reads the uid and ticket from IAuthCore and
     * starts a full initIM with them.
     */
    public void checkIMConnect() {
        if (!get().isConnect()) {
            String account = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
            String token = CoreManager.getCore(IAuthCore.class).getTicket();
            get().initIM(account, token);
        }
    }

    /**
     * Same reconnect path as checkIMConnect, apart from the debug log.
     */
    public void checkImConnectState() {
        if (!isConnect()) {
            LogUtils.debug("");
            String account = "" + CoreManager.getCore(IAuthCore.class).getCurrentUid();
            String token = CoreManager.getCore(IAuthCore.class).getTicket();
            get().initIM(account, token);
        }
    }

    /**
     * Destroys any previous SocketManager before creating a new one, so this class holds at most
     * one socket. The stored common listener is applied again because a new instance starts
     * without one.
     */
    public boolean connect(IConnectListener listener, int reconnectTime) {
        if (socketManager != null) {
            socketManager.destroy();
        }
        socketManager = new SocketManager();
        if (iCommonListener != null) {
            socketManager.setiCommonListener(iCommonListener);
        }
        return socketManager.connect(listener, reconnectTime);
    }

    /**
     * Keeps the SocketManager reference, so isConnect afterwards depends on that object's own
     * state.
     */
    public void destroy() {
        if (socketManager != null) {
            socketManager.destroy();
        }
    }

    public void disconnect() {
        if (socketManager != null) {
            socketManager.disconnect();
        }
    }

    /**
     * Builds an "enterPublicRoom" request whose only parameter is room_id.
     */
    public void enterChatHallMessage(String roomId, IMCallBack imCallBack) {
        ConfigData params = new ConfigData();
        params.putValue("room_id", roomId);
        ConfigData imSend = IMModelFactory.get().createRequestData("enterPublicRoom", params);
        send(imSend, imCallBack);
    }

    /**
     * Stores roomInfo as the current room before the request goes out, so a later re-login
     * re-enters it even if this request fails. The caller only sees success when errno is 0 and
     * the member and queue data parse.
     */
    public void enterRoom(RoomInfo roomInfo, IMProCallBack imProCallBack) {
        CallSiteLogger.debug("AvRoomDataManager", "enterRoom ---> send ---> roomId = " + roomInfo.getRoomId());
        AvRoomDataManager.get().mCurrentRoomInfo = roomInfo;
        ConfigData imSend = IMModelFactory.get().createJoinAvRoomModel(roomInfo.getRoomId());
        send(imSend, new IMProCallBack() {
            @Override
            public void onError(int code, String error) {
                CallSiteLogger.debug(TAG, "enterRoom ---> send ---> onError ---> errorCode = " + code + ",errorMsg=" + error);
                imProCallBack.onError(code, error);
            }

            @Override
            public void onSuccessPro(IMReportBean imReportBean) {
                IMReportBean.ReportData reportData = imReportBean.getReportData();
                // A delivered reply can still carry a server error in errno; it is passed on
                // through onError with errno and errmsg.
                if (reportData.errno != 0) {
                    LogUtil.d(TAG, "enterRoom ---> send ---> onError --- > errno = " + reportData.errno);
                    imProCallBack.onError(reportData.errno, reportData.errmsg);
                } else {
                    // The room connection flag is set before the member and queue data are parsed,
                    // so it stays set even if parsing fails below.
                    SocketHandleMsgManager.get().setImRoomConnection(true);
                    ConfigData data = reportData.data;
                    String mOwnerMember = data.getStringValue("member");
                    List<ConfigData> queue = data.getList("queue_list");
                    // Any parsing failure, including a null queue_list, is reported as -1101 with
                    // an empty message, and onSuccessPro is then not called.
                    try {
                        setServerMicInfo(mOwnerMember, queue);
                    } catch (Exception e) {
                        imProCallBack.onError(-1101, "");
                        return;
                    }

                    CallSiteLogger.debug(TAG, "enterRoom ---> send ---> onSuccessPro");
                    imProCallBack.onSuccessPro(imReportBean);
                }
            }
        });
    }

    /**
     * Sends the exit request built for a public room; no local room state is cleared here.
     */
    public void exitPublicRoom(long roodId, IMProCallBack imCallBack) {
        LogUtil.d("AvRoomDataManager", "exitPublicRoom ---> roomId = " + roodId);
        ConfigData imSend = IMModelFactory.get().createExitPublicRoom(roodId);
        send(imSend, imCallBack);
    }

    /**
     * Sends the exit request for an audio room; AvRoomDataManager is left unchanged.
     */
    public void exitRoom(long roomId, IMProCallBack imCallBack) {
        LogUtil.d("AvRoomDataManager", "exitRoom ---> roomId = " + roomId);
        ConfigData imSend = IMModelFactory.get().createExitRoom(roomId);
        send(imSend, imCallBack);
    }

    /**
     * Builds a copy of the current user's room member info.
     */
    public IMChatRoomMember getCurrentChatMember() {
        // Returns an empty member when no own member has been stored yet, for example before any
        // enterRoom succeeded.
        IMChatRoomMember avRoomInfoTem = new IMChatRoomMember();
        if (AvRoomDataManager.get().mOwnerMember != null) {
            avRoomInfoTem.setAccount("" + AvRoomDataManager.get().mOwnerMember.getAccount());
            avRoomInfoTem.setNick(AvRoomDataManager.get().mOwnerMember.getNick());
            avRoomInfoTem.setAvatar(AvRoomDataManager.get().mOwnerMember.getAvatar());
            avRoomInfoTem.setExperLevel((AvRoomDataManager.get().mOwnerMember.getExperLevel()));
            avRoomInfoTem.setCar_name(AvRoomDataManager.get().mOwnerMember.getCar_name());
            avRoomInfoTem.setIs_new_user(AvRoomDataManager.get().mOwnerMember.getIs_new_user());
        }
        return avRoomInfoTem;
    }

    /**
     * Defines a listener that logs in when the socket opens and connects with reconnectTime 0. The
     * common listener is installed afterwards; because socketManager already exists,
     * setiCommonListener passes it straight on.
     */
    public void initIM(String account, String token) {
        connectListener = new IConnectListener() {
            @Override
            public void onSuccess(ServerHandshake handshake) {
                LogUtil.d("AvRoomDataManager", "initIM ---> onOpen ---> HttpStatus = " + handshake.getHttpStatus() + " HttpStatusMessage = " + handshake.getHttpStatusMessage());
                // account and token are captured here, so every reconnect through this listener
                // logs in with the same credentials.
                imLogin(account, token);
            }

            @Override
            public void onError(Exception e) {
                LogUtil.d("AvRoomDataManager", "initIM ---> onError ---> Exception = " + e.getMessage());
                LogUtil.d("AvRoomDataManager", e.getMessage());
                // Otherwise a new connection is started with the same listener and reconnectTime
                // 3000, and that connect destroys the failed SocketManager first.
                if (e.getMessage() != "Dubble connect!") {
                    get().connect(connectListener, 3000);
                }
            }
        };
        get().connect(connectListener, 0);
        get().setiCommonListener(new ICommonListener() {
            @Override
            public void onDisconnectCallBack(IMErrorBean imErrorBean) {
                boolean isCloseSelf;
                // close reason 410 or a rejected login: do not reconnect
                isCloseSelf = imErrorBean.getCloseReason() == 410 || hasOccur.get();
                LogUtil.d("AvRoomDataManager", "initIM ---> onDisconnectCallBack ---> isCloseSelf = " + isCloseSelf + " err_code = " + imErrorBean.getCode() + " reason = " + imErrorBean.getReason());
                if (!isCloseSelf) {
                    SocketActionManager.get().connect(connectListener, 3000);
                }

                // Clearing the flag makes only the disconnect that follows a rejected login count
                // as intended; later disconnects reconnect again.
                if (hasOccur.get()) {
                    hasOccur.set(false);
                }
                // isCloseSelf false tells the listener that a reconnect has already been started.
                if (roomNoticeListener != null) {
                    roomNoticeListener.onDisConnection(isCloseSelf);
                }
            }

            // The incoming string is not passed on; the listener receives ConfigData.fromArray of
            // an empty array.
            public void onNoticeMessage(String s) {
                if (roomNoticeListener != null) {
                    roomNoticeListener.onNotice(ConfigData.fromArray(new String[]{}));
                }
            }
        });
    }

    /**
     * Returns false before the first connect.
     */
    public boolean isConnect() {
        return socketManager != null && socketManager.isConnect();
    }

    /**
     * Sends the poll request built for this room and mic position through send.
     */
    public void pollQueue(String roomId, int position, IMSendCallBack imCallBack) {
        LogUtil.d("AvRoomDataManager", "updateQueue ---> roomId = " + roomId + " --- micPosition = " + position);
        ConfigData imSend = IMModelFactory.get().createPollQueue(roomId, position);
        send(imSend, imCallBack);
    }

    /**
     * Stores imCallBack.getCallbackId() unless that key is already present, so a value set by the
     * caller is kept.
     */
    public void send(ConfigData construction, IMCallBack imCallBack) {

        if (!construction.has("")) {
            construction.putValue("", imCallBack.getCallbackId());
        }

        try {
            // A JSONException here, for example from missing req_data, is only printed, and the
            // message is still sent without the version fields.
            JSONObject jsonObject = construction.getJSONObject("req_data");

            // Platform and version fields are added only once VersionsCore holds an update bean.
            if (CoreManager.getCore(VersionsCore.class).getUpdataBean() != null) {
                jsonObject.put("", "android");
                jsonObject.put("appVersion", AppVersionUtils.getAppVersion(BasicConfig.INSTANCE.getAppContext()));
                jsonObject.put("appVersionStatus", CoreManager.getCore(VersionsCore.class).getUpdataBean().getStatus());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.info("request_info_im_send", construction.toString());
        // If connect was never called, the callback gets -4009 with an empty message at once, on
        // the calling thread.
        if (socketManager != null) {
            socketManager.send(construction.toString(), imCallBack);
        } else {
            imCallBack.onError(-4009, "");
        }
    }

    /**
     * custom is filled from the attachment's toJson(true), and member is added only when the
     * message carries one.
     */
    public void sendCustomMessage(String roomId, ChatRoomMessage msg, IMCallBack imCallBack) {
        ConfigData params = new ConfigData();
        params.putValue("room_id", roomId);
        params.putValue("custom", msg.getAttachment().toJson(true));
        LogUtils.debug("sendCustomMessage-----> " + msg.getAttachment().toJson(true));
        if (msg.getImChatRoomMember() != null) {
            params.putValue("member", JsonUtils.toJson(msg.getImChatRoomMember()));
        }
        ConfigData imSend = IMModelFactory.get().createRequestData("sendMessage", params);
        send(imSend, imCallBack);
    }

    /**
     * Unlike sendCustomMessage, this uses toJson() without an argument and sends no member field.
     */
    public void sendPulicMessage(String roomId, ChatRoomMessage charRoomMessage, IMCallBack imCallBack) {
        ConfigData params = new ConfigData();
        params.putValue("room_id", roomId);
        params.putValue("custom", charRoomMessage.getAttachment().toJson());
        ConfigData imSend = IMModelFactory.get().createRequestData("sendPublicMsg", params);
        send(imSend, imCallBack);
    }

    /**
     * Returns silently when there is no current room or when the text is blank. For example, "   "
     * trims to empty and nothing is sent.
     */
    public void sendTextMsg(String msg) {
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(msg.trim())) {
            return;
        }

        ChatRoomMessage message = new ChatRoomMessage("" + currentRoomInfo.getRoomId(), msg);
        message.setRoute("sendTextReport");
        // The member is set before the whole message is serialized into "member", so that JSON
        // includes the current user's info.
        message.setImChatRoomMember(getCurrentChatMember());
        ConfigData params = new ConfigData();
        params.putValue("room_id", currentRoomInfo.getRoomId() + "");
        params.putValue("member", JsonUtils.toJson(message));
        // content is added only when StringCheckUtils.isValid accepts it.
        if (StringCheckUtils.isValid(message.getContent())) {
            params.putValue("content", message.getContent());
        }
        ConfigData imSend = IMModelFactory.get().createRequestData("sendText", params);
        send(imSend, new IMProCallBack() {
            @Override
            public void onError(int code, String error) {
                Log.e("sendTextMsg----->  ", "error");
                // Transport errors show a toast only when they carry text, while server errno
                // errors below always toast errmsg.
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.showToast(error);
                }
            }

            @Override
            public void onSuccessPro(IMReportBean imReportBean) {
                IMReportBean.ReportData reportData = imReportBean.getReportData();
                if (reportData.errno != 0) {
                    LogUtil.d(TAG, "sendTextMsg ---> send ---> onError --- > errno = " + reportData.errno + " ----> errmsg = " + reportData.errmsg);
                    com.vellador.xxm.utils.ToastUtils.show(reportData.errmsg);
                    return;
                }
                LogUtils.debug(" imReportBean----> " + imReportBean);
            }
        });

    }

    /**
     * Resets the rejected-login flag and sends the login model. A transport error here is only
     * logged and does not trigger a reconnect.
     */
    private void imLogin(String account, String token) {
        CallSiteLogger.debug("AvRoomDataManager", "imLogin ---> uid = " + account);
        hasOccur.set(false);
        IMProCallBack callback = new IMProCallBack() {
            @Override
            public void onError(int code, String error) {
                CallSiteLogger.debug("AvRoomDataManager", "imLogin ---> errorCode = " + code);
            }

            @Override
            public void onSuccessPro(IMReportBean imReportBean) {
                int errno = imReportBean.getReportData().errno;
                CallSiteLogger.debug("AvRoomDataManager", "imLogin ---> errno = " + errno);
                // Any other nonzero errno reconnects with reconnectTime 3000 through
                // connectListener, which logs in again once the socket opens. In both cases the
                // notice listener receives onLoginError.
                if (errno != 0) {
                    // these two codes stop the login retry and mark the next disconnect as intended
                    if (errno == 100100 || errno == 100101) {
                        hasOccur.set(true);
                    } else {
                        get().connect(connectListener, 3000);
                    }
                    if (roomNoticeListener != null) {
                        roomNoticeListener.onLoginError(errno, imReportBean.getReportData().errmsg);
                    }
                } else {
                    // The listener is told about the login success before the room is re-entered.
                    if (roomNoticeListener != null) {
                        roomNoticeListener.onDisConntectIMLoginSuc();
                    }
                    // Re-entry reuses enterRoom, so the own member and the mic queue are refreshed
                    // from the server's reply.
                    onImLoginRenewEnterRoom();
                }
            }
        };
        ConfigData modelLogin = IMModelFactory.get().createLoginModel(token, account);
        send(modelLogin, callback);
    }

    /**
     * Re-enters the current room after a successful IM login.
     */
    private void onImLoginRenewEnterRoom() {
        // With no current room nothing is re-entered. A failed re-entry is only logged, and the
        // notice listener is not told.
        CallSiteLogger.debug("AvRoomDataManager", "onImLogin ---> enterRoom");
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            enterRoom(AvRoomDataManager.get().mCurrentRoomInfo, new IMProCallBack() {
                @Override
                public void onError(int code, String error) {
                    CallSiteLogger.debug("AvRoomDataManager", "errorCode=" + code + "\uff0cerrorMsg=" + error);
                }

                @Override
                public void onSuccessPro(IMReportBean imReportBean) {
                    CallSiteLogger.debug("AvRoomDataManager", "onImLogin ---> onReconnection success");
                    if (roomNoticeListener != null) {
                        roomNoticeListener.onDisConnectEnterRoomSuc();
                    }
                }
            });
        }
    }

    /**
     * Stores the own member info and the mic queue returned on entering a room.
     */
    private void setServerMicInfo(String mOwnerMember, List<ConfigData> queue) {
        // Gson returns null for a null or empty member string, in which case the previously stored
        // mOwnerMember is kept.
        Gson gson = new Gson();
        IMChatRoomMember ownerMember = gson.fromJson(mOwnerMember, IMChatRoomMember.class);
        if (ownerMember != null) {
            AvRoomDataManager.get().mOwnerMember = ownerMember;
        }

        // Each entry is put under its key, so seats in the reply replace existing entries, and
        // keys missing from the reply are left as they were. For example, entries with key 0 and 2
        // overwrite map entries 0 and 2 only.
        for (int i = 0; i < queue.size(); i++) {
            ConfigData jsonObject = queue.get(i);
            int key = jsonObject.getIntValue("key");
            ConfigData value = jsonObject.getObject("value");
            IMChatRoomMember ownerAvRoomInfo = null;
            // A seat without "member" stores a null member, which upMic treats as a free seat.
            if (value.has("member")) {
                ownerAvRoomInfo = gson.fromJson(value.getStringValue("member"), IMChatRoomMember.class);
            }
            RoomMicInfo avRoomMicInfo = gson.fromJson(value.getStringValue(""), RoomMicInfo.class);
            RoomQueueInfo micQueueMemberInfo = new RoomQueueInfo(avRoomMicInfo, ownerAvRoomInfo);
            AvRoomDataManager.get().mMicQueueMemberMap.put(key, micQueueMemberInfo);
        }
    }

    /**
     * A null listener is stored but not pushed to the current socket; connect then also skips it
     * because of its null check.
     */
    public void setiCommonListener(ICommonListener iCommonListener) {
        this.iCommonListener = iCommonListener;
        if (iCommonListener != null) {
            if (socketManager != null) {
                socketManager.setiCommonListener(iCommonListener);
            }
        }
    }

    /**
     * Only one notice listener is held, and setting a new one replaces the previous one.
     */
    public void setRoomNoticeListener(RoomNoticeListener roomNoticeListener) {
        this.roomNoticeListener = roomNoticeListener;
    }

    /**
     * Takes a seat over HTTP. It returns without calling the callback when the index is unknown,
     * the seat has no mic info, the seat is occupied, or the seat is locked and the user is
     * neither owner nor admin with isForce false.
     */
    public void upMic(int index,
                      String uid,
                      String roomId,
                      long opreaterUid,
                      boolean isForce,
                      ResultCallback<String> callBack) {
        LogUtils.debug("" + index);
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(index);
        if (roomQueueInfo == null) {
            return;
        }

        IMChatRoomMember chatRoomMember = roomQueueInfo.mChatRoomMember;

        RoomMicInfo roomMicInfo = roomQueueInfo.mRoomMicInfo;
        if (roomMicInfo != null) {
            if (roomMicInfo.isMicLock()) {
                if (!AvRoomDataManager.get().isRoomOwner(uid) && !AvRoomDataManager.get().isRoomAdmin(uid) && !isForce) {
                    return;
                }
            }

            if (chatRoomMember == null) {
                Map<String, String> param = CommonParams.getCommonParams();
                param.put("", String.valueOf(uid));
                param.put("roomId", String.valueOf(roomId));
                param.put("position", "" + index);
                param.put("operator", String.valueOf(opreaterUid));
                param.put("", "android");

                // When there is no update bean, appVersionStatus falls back to 2. An exception
                // here is swallowed and leaves the field unset.
                try {
                    if (CoreManager.getCore(VersionsCore.class).getUpdataBean() != null) {
                        param.put("appVersionStatus", String.valueOf(CoreManager.getCore(VersionsCore.class).getUpdataBean().getStatus()));
                    } else {
                        param.put("appVersionStatus", String.valueOf(2));
                    }
                }catch (Exception e) {

                }
                param.put("micStatus", String.valueOf(1));
                HttpClient.getInstance().post(UriProvider.userUpMic(), param, new HttpClient.HttpCallback<ConfigData>() {
                    @Override
                    public void onResponse(ConfigData response) {
                        LogUtils.debug("" + response);
                        try {
                            // Only code 200 counts as success, and the callback receives the whole
                            // response as a string. Other codes show the server's message as a
                            // toast.
                            int code = response.getIntValue("code");
                            if (code == 200) {
                                if (callBack != null) {
                                    callBack.onSuccess(response.toString());
                                }
                                String agoraToken = response.getJSONObject("data").getString("agoraToken");
                                // The token and role are applied only when the user taking the
                                // seat is also the operator. A non-numeric uid throws in parseLong
                                // after the callback has already been called, and the outer catch
                                // prints it.
                                if (agoraToken != null && Long.parseLong(uid) == opreaterUid) {
                                    RtcEngineManager.get().renewToken(agoraToken);
                                    RtcEngineManager.get().setRole(1);
                                    try {
                                        // apply the mic's mute state to the engine
                                        if (AvRoomDataManager.get().mMicQueueMemberMap != null &&AvRoomDataManager.get().mMicQueueMemberMap.size() > index) {
                                            if (AvRoomDataManager.get().mMicQueueMemberMap.get(index).mRoomMicInfo != null) {
                                                LogUtils.debug(""+AvRoomDataManager.get().mMicQueueMemberMap.get(index).mRoomMicInfo.isMicMute());
                                                // A muted seat forces the engine to mute. Otherwise
                                                // the engine's current mute state is applied again,
                                                // and a RefreshEvent is posted in both cases.
                                                if (AvRoomDataManager.get().mMicQueueMemberMap.get(index).mRoomMicInfo.isMicMute()) {
                                                    RtcEngineManager
                                                            .get()
                                                            .setMute(AvRoomDataManager.get().mMicQueueMemberMap.get(index).mRoomMicInfo.isMicMute());
                                                } else {
                                                    RtcEngineManager
                                                            .get()
                                                            .setMute(RtcEngineManager.get().isMute());
                                                }
                                                EventBus.getDefault().post(new RefreshEvent());
                                            }
                                        }
                                    }catch (Exception e) {
                                        LogUtils.debug("Exception:" + e.getMessage());
                                    }
                                }
                            } else {
                                ToastUtils.show(response.getStringValue("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Network failures are ignored, and callBack is not invoked.
                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        }
    }

    /**
     * Builds the queue update for this seat, user and operator and sends it through the shared
     * instance.
     */
    public void updateQueue(String roomId, int index, long uid, long opreaterUid, IMCallBack imCallBack) {
        LogUtil.d("AvRoomDataManager", "updateQueue ---> roomId = " + roomId + " --- micPosition = " + index + " --- uid = " + uid);
        ConfigData imSend = IMModelFactory.get().createUpdateQueue(roomId, index, uid, opreaterUid);
        get().send(imSend, imCallBack);

    }
}
