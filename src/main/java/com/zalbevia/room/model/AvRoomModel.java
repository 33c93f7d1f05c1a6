/*
 * Sends room requests over HTTP and the room socket and turns each reply into a success or failure
 * callback. HTTP calls start from params(), which holds the login's uid and ticket; the checked
 * calls treat code 200 as success, pass any other code on with its message, and report client
 * exceptions as code -1. exitRoom needs a current room and leaves the public hall and the room in
 * one go, while queryRoomMicInfo wraps its request in an RxJava Single. The new-user calls hand
 * the reply to the caller's callback unchecked.
 */
package com.zalbevia.room.model;

import com.pelridor.erban.libcommon.listener.ResultCallback;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.im.IMProCallBack;
import com.pelridor.xchat_framework.im.IMReportBean;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.netease.nimlib.sdk.util.Entry;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketActionManager;
import com.zalbevia.room.bean.RoomInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;

/** The requests of entering and leaving a voice room, and of the new user's welcome. */
public class AvRoomModel {

    /**
     * Without an auth core, uid goes out as 0 and ticket as an empty string rather than failing.
     */
    private static Map<String, String> params() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(auth == null ? 0 : auth.getCurrentUid()));
        params.put("ticket", auth == null ? "" : auth.getTicket());
        return params;
    }

    /** Tells the backend that uid left the room they were in. */
    public void quitUserRoom(String uid, String ticket, final ResultCallback<String> callback) {
        Map<String, String> params = params();
        // These replace the uid and ticket params() just set, so the quit is reported for the
        // given account.
        params.put("uid", uid);
        params.put("ticket", ticket);
        HttpClient.getInstance().post(UriProvider.quitUserRoom(), params, new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                if (response.getInt("code") == 200) {
                    // Success passes the whole reply as text, not a parsed value.
                    callback.onSuccess(response.toString());
                } else {
                    callback.onFail(response.getInt("code"), response.getString("message"));
                }
            }

            @Override
            public void onError(Exception e) {
                // Any client exception, such as a failed connection, comes back as code -1 with
                // its message, which may be null.
                callback.onFail(-1, e.getMessage());
            }
        });
    }

    /** Leaves the current room on the room socket. */
    public void exitRoom(final ResultCallback<String> callback) {
        RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
        if (room == null) {
            // Checked before any socket call, so nothing is sent when no room is current.
            callback.onFail(-1, "not in a room");
            return;
        }
        // out of the whole-server hall the room screen entered with the room
        SocketActionManager.get().exitPublicRoom(room.getRoomId(), new IMProCallBack() {
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onSuccessPro(IMReportBean imReportBean) {
            }
        });
        // Sent right after the hall exit without waiting for it; the hall exit's own result is
        // ignored, so only this exit decides the callback.
        SocketActionManager.get().exitRoom(room.getRoomId(), new IMProCallBack() {
            @Override
            public void onError(int code, String error) {
                callback.onFail(code, error);
            }

            @Override
            public void onSuccessPro(IMReportBean imReportBean) {
                IMReportBean.ReportData data = imReportBean.getReportData();
                // The socket reply reports errors in its data: errno 0 is success, anything else
                // passes errno and errmsg on.
                if (data.errno == 0) {
                    callback.onSuccess(imReportBean.toString());
                } else {
                    callback.onFail(data.errno, data.errmsg);
                }
            }
        });
    }

    /** Asks which host serves the room HTTP API; the answer's data is its base URL. */
    public void getIMHost(final ResultCallback<ConfigData> callback) {
        HttpClient.getInstance().get(UriProvider.getImHost(), params(), new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                if (response.getInt("code") == 200) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(response.getInt("code"), response.getString("message"));
                }
            }

            @Override
            public void onError(Exception e) {
                callback.onFail(-1, e.getMessage());
            }
        });
    }

    /**
     * The room's mic queue: entries of seat position (or, for longer keys, the uid of a member
     * waiting for a seat) to that member's JSON.
     */
    public Single<List<Entry<String, String>>> queryRoomMicInfo(final String roomId) {
        // Nothing is requested until the Single is subscribed, and each subscription sends a new
        // request.
        return Single.create(emitter -> {
            Map<String, String> params = params();
            params.put("room_id", roomId);
            HttpClient.getInstance().get(UriProvider.fetchRoomQueue(), params, new HttpClient.ResultCallback<ConfigData>() {
                @Override
                public void onResponse(ConfigData response) {
                    if (response.getInt("code") != 200) {
                        // tryOnError drops the error if the subscriber has already gone, instead
                        // of sending it to RxJava's global error handler.
                        emitter.tryOnError(new IllegalStateException(response.getString("message")));
                        return;
                    }
                    List<Entry<String, String>> entries = new ArrayList<>();
                    ConfigData data = response.getObject("data");
                    if (data != null) {
                        // Entries keep the order of data.keys(); a reply with no data object gives
                        // an empty list, not an error.
                        for (String key : data.keys()) {
                            entries.add(new Entry<>(key, data.getString(key)));
                        }
                    }
                    emitter.onSuccess(entries);
                }

                @Override
                public void onError(Exception e) {
                    emitter.tryOnError(e);
                }
            });
        });
    }

    /** Reports a user whose voice link misbehaves in channel channelId. */
    public void reportAbnormalUser(long uid, long type, String channelId, final ResultCallback<ConfigData> callback) {
        // abnormalUid is the user being reported; the reporter's own uid still goes out from
        // params().
        Map<String, String> params = params();
        params.put("abnormalUid", String.valueOf(uid));
        params.put("type", String.valueOf(type));
        params.put("channelId", channelId);
        HttpClient.getInstance().post(UriProvider.reportAbnormalUser(), params, new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                if (response.getInt("code") == 200) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(response.getInt("code"), response.getString("message"));
                }
            }

            @Override
            public void onError(Exception e) {
                callback.onFail(-1, e.getMessage());
            }
        });
    }

    /**
     * These four skip the code check: the callback gets the reply as HttpClient parses it for T
     * and must check the code itself.
     */
    public <T> void getNewUserCarData(HttpClient.ResultCallback<T> callback) {
        HttpClient.getInstance().get(UriProvider.getNewUserCarData(), params(), callback);
    }

    public <T> void getNewUserCar(HttpClient.ResultCallback<T> callback) {
        HttpClient.getInstance().post(UriProvider.receiveNewUserCar(), params(), callback);
    }

    public <T> void getNewUserWelcomeRoom(HttpClient.ResultCallback<T> callback) {
        HttpClient.getInstance().get(UriProvider.getNewUserWelcomeRoom(), params(), callback);
    }

    public <T> void hintNewUserWelcomeRoomTips(HttpClient.ResultCallback<T> callback) {
        HttpClient.getInstance().post(UriProvider.hintNewUserWelcomeRoomTips(), params(), callback);
    }
}
