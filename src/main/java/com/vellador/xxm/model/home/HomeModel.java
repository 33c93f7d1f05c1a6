package com.vellador.xxm.model.home;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.home.BannerInfo;
import com.zalbevia.home.CreateChatRoomBean;
import com.zalbevia.home.HawaActivityBean;
import com.zalbevia.home.HomeHotRankBean;
import com.zalbevia.home.HomeInfo;
import com.zalbevia.home.HomeRoom;
import com.zalbevia.home.RoomTag;
import com.zalbevia.home.SearchRoomBean;
import com.zalbevia.home.SearchUserBean;
import com.zalbevia.manager.BaseMvpModel;

import java.util.List;
import java.util.Map;

/**
 * The requests of the home, find and search screens: room lists, banners, tags, hot ranks,
 * search, footprints and chat-room creation. Every request carries the caller's uid and ticket.
 */
public class HomeModel extends BaseMvpModel {

    private static Map<String, String> params() {
        Map<String, String> params = CommonParams.getDefaultParams();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        params.put("uid", String.valueOf(auth.getCurrentUid()));
        params.put("ticket", String.valueOf(auth.getTicket()));
        return params;
    }

    private static Map<String, String> page(int pageNum, int pageSize) {
        Map<String, String> params = params();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    /** Banners, hot rooms, one page of rooms, room tags and countries of the home page. */
    public void getHomeInfo(int pageNum, int pageSize, HttpClient.ResultCallback<ServiceResult<HomeInfo>> callback) {
        getRequest(UriProvider.JAVA_WEB_URL + "home/v2/hotindex", page(pageNum, pageSize), callback);
    }

    /** Rooms of one home tab: 1 hot, 2 newcomers, 3 local (rooms of the caller's country). */
    public void getHomeRoomList(int queryType, int pageNum, int pageSize, HttpClient.ResultCallback<ServiceResult<HomeInfo>> callback) {
        Map<String, String> params = page(pageNum, pageSize);
        params.put("queryType", String.valueOf(queryType));
        getRequest(UriProvider.JAVA_WEB_URL + "home/v2/roomList", params, callback);
    }

    /** The newest rooms. */
    public void getNewRoomList(int pageNum, int pageSize, HttpClient.ResultCallback<ServiceResult<HomeInfo>> callback) {
        getHomeRoomList(2, pageNum, pageSize, callback);
    }

    public void getBannerList(HttpClient.ResultCallback<ServiceResult<List<BannerInfo>>> callback) {
        getRequest(UriProvider.JAVA_WEB_URL + "home/banner", params(), callback);
    }

    /** Rooms of one type ranked by the gifts sent in them. */
    public void getHotRankList(int rankType, int pageNum, int pageSize, HttpClient.ResultCallback<ServiceResult<List<HomeHotRankBean>>> callback) {
        Map<String, String> params = page(pageNum, pageSize);
        params.put("type", String.valueOf(rankType));
        getRequest(UriProvider.JAVA_WEB_URL + "home/hotRank", params, callback);
    }

    public void getRandomRoom(HttpClient.ResultCallback<ServiceResult<CreateChatRoomBean>> callback) {
        getRequest(UriProvider.JAVA_WEB_URL + "room/random", params(), callback);
    }

    public void getRoomsByTag(int tagId, int pageNum, int pageSize, HttpClient.ResultCallback<ServiceResult<List<HomeRoom>>> callback) {
        Map<String, String> params = page(pageNum, pageSize);
        params.put("tagId", String.valueOf(tagId));
        getRequest(UriProvider.getHomeRooms(), params, callback);
    }

    public void loadTagRooms(int tagId, int pageNum, int pageSize, HttpClient.ResultCallback<ServiceResult<List<HomeRoom>>> callback) {
        getRoomsByTag(tagId, pageNum, pageSize, callback);
    }

    /** The hand-picked rooms of the find page, with the room tags. */
    public void loadTopRooms(int pageNum, int pageSize, HttpClient.ResultCallback<ServiceResult<HomeInfo>> callback) {
        getRequest(UriProvider.JAVA_WEB_URL + "home/v3/getFindHotRooms", page(pageNum, pageSize), callback);
    }

    public void loadRoomTags(HttpClient.ResultCallback<ServiceResult<List<RoomTag>>> callback) {
        getRequest(UriProvider.getRoomTags(), params(), callback);
    }

    /** Opens the caller's chat room with a title, background and tag. */
    public void createChatRoom(String title, int backgroundId, int tagId, HttpClient.ResultCallback<ServiceResult<CreateChatRoomBean>> callback) {
        Map<String, String> params = params();
        params.put("title", title);
        params.put("backgroundId", String.valueOf(backgroundId));
        params.put("tagId", String.valueOf(tagId));
        postRequest(UriProvider.JAVA_WEB_URL + "room/chat/create", params, callback);
    }

    /** Rooms by title or room number. */
    public void searchRooms(String key, int type, int pageNum, int pageSize, HttpClient.ResultCallback<ServiceResult<List<SearchRoomBean>>> callback) {
        Map<String, String> params = page(pageNum, pageSize);
        params.put("key", key);
        params.put("type", String.valueOf(type));
        getRequest(UriProvider.JAVA_WEB_URL + "search/room", params, callback);
    }

    /** Users by nick or user number. */
    public void searchUsers(String key, int type, int pageNum, int pageSize, HttpClient.ResultCallback<ServiceResult<List<SearchUserBean>>> callback) {
        Map<String, String> params = page(pageNum, pageSize);
        params.put("key", key);
        params.put("type", String.valueOf(type));
        getRequest(UriProvider.JAVA_WEB_URL + "search/user", params, callback);
    }

    /** The caller's footprints: type 1 the rooms visited, 2 the rooms collected. */
    public void loadRoomList(String type, int pageNum, HttpClient.ResultCallback<ServiceResult<List<HomeRoom>>> callback) {
        Map<String, String> params = page(pageNum, 20);
        params.put("type", type);
        getRequest(UriProvider.JAVA_WEB_URL + "footprintRoom/getList", params, callback);
    }

    /** The app's events, newest first. */
    public void getHawaActivityList(int pageNum, int pageSize, HttpClient.ResultCallback<ServiceResult<List<HawaActivityBean>>> callback) {
        getRequest(UriProvider.JAVA_WEB_URL + "activity/list", page(pageNum, pageSize), callback);
    }
}
