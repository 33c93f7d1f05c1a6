/*
 * Posts room setting changes and reads room info back over HTTP, each request built from params()
 * with the login's uid and ticket. The two update calls send only the fields given, through put,
 * while the charm calls read the room's uid or id from a RoomInfo that must not be null. Replies
 * go unchecked to the caller's callback.
 */
package com.zalbevia.room.model;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.room.bean.RoomInfo;

import java.util.Map;

/** Changes to a room's settings: by its owner (room/update), by a manager (room/updateByAdmin), and its charm display. */
public class RoomSettingModel {

    private static Map<String, String> params() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(auth == null ? 0 : auth.getCurrentUid()));
        params.put("ticket", auth == null ? "" : auth.getTicket());
        return params;
    }

    /**
     * Null values are left out of the request; an empty string is still sent, so passing "" for
     * roomPwd differs from passing null.
     */
    private static void put(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    /** Sends the fields given (nulls are left out) for the current user's own room. */
    public void updateRoomInfo(String roomDesc, String roomNotice, String roomPwd, String roomTag, String tagId,
                               String backPic, String giftEffectSwitch, String giftCardSwitch, String applyMicrophone,
                               HttpClient.ResultCallback<ServiceResult<RoomInfo>> callback) {
        // Unlike updateByAdmin, no roomUid is added; the request names only the logged-in uid.
        Map<String, String> params = params();
        put(params, "roomDesc", roomDesc);
        put(params, "roomNotice", roomNotice);
        put(params, "roomPwd", roomPwd);
        put(params, "roomTag", roomTag);
        put(params, "tagId", tagId);
        put(params, "backPic", backPic);
        put(params, "giftEffectSwitch", giftEffectSwitch);
        put(params, "giftCardSwitch", giftCardSwitch);
        put(params, "applyMicrophone", applyMicrophone);
        HttpClient.getInstance().post(UriProvider.updateRoomInfo(), params, callback);
    }

    /** Sends the fields given (nulls are left out) for the room of roomUid, as one of its managers. */
    public void updateByAdmin(long roomUid, String title, String roomDesc, String roomPwd, String roomTag, String tagId,
                              String backPic, String giftEffectSwitch, String giftCardSwitch,
                              HttpClient.ResultCallback<ServiceResult<RoomInfo>> callback) {
        Map<String, String> params = params();
        // roomUid is always sent, while every other field may be dropped by put.
        params.put("roomUid", String.valueOf(roomUid));
        put(params, "title", title);
        put(params, "roomDesc", roomDesc);
        put(params, "roomPwd", roomPwd);
        put(params, "roomTag", roomTag);
        put(params, "tagId", tagId);
        put(params, "backPic", backPic);
        put(params, "giftEffectSwitch", giftEffectSwitch);
        put(params, "giftCardSwitch", giftCardSwitch);
        HttpClient.getInstance().post(UriProvider.updateByAdimin(), params, callback);
    }

    /** Sets the charm display of room (1 hides it, 2 shows it). */
    public void updateCharm(int isDisplay, RoomInfo room, HttpClient.ResultCallback<ServiceResult<RoomInfo>> callback) {
        Map<String, String> params = params();
        // Goes to the same updateRoomInfo address as the owner's update, with only roomUid and
        // charmOpen added; isDisplay is sent as given, unchecked.
        params.put("roomUid", String.valueOf(room.getUid()));
        params.put("charmOpen", String.valueOf(isDisplay));
        HttpClient.getInstance().post(UriProvider.updateRoomInfo(), params, callback);
    }

    /** Fetches room again, with its current charm values. */
    public void refreshCharm(RoomInfo room, HttpClient.ResultCallback<ServiceResult<RoomInfo>> callback) {
        Map<String, String> params = params();
        // Keyed by roomId, where the update calls use the room's uid.
        params.put("roomId", String.valueOf(room.getRoomId()));
        // The address is IM_SERVER_URL with getRoomInfo() appended; the other calls here use their
        // UriProvider address as is.
        HttpClient.getInstance().get(UriProvider.IM_SERVER_URL + UriProvider.getRoomInfo(), params, callback);
    }

    /** Resets the charm values of everyone in room. */
    public void clearCharm(RoomInfo room, HttpClient.ResultCallback<ServiceResult<RoomInfo>> callback) {
        Map<String, String> params = params();
        // Needs both the owner uid and the room id from room; a null room throws before any
        // request is made.
        params.put("roomUid", String.valueOf(room.getUid()));
        params.put("roomId", String.valueOf(room.getRoomId()));
        HttpClient.getInstance().post(UriProvider.clearCharm(), params, callback);
    }
}
