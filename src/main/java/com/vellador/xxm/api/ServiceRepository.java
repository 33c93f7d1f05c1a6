/*
 * Wraps ApiService in a process-wide singleton that fills in request parameters, so callers pass
 * only business values. Each method starts from the map returned by CommonParams.buildParams and
 * adds its own arguments, the current user's uid from the auth core, or the current room id from
 * AvRoomDataManager. For endpoints that take headers, it then calls HttpClient.buildHeaders with
 * the IM server URL plus a path and the finished map, and hands both to the matching ApiService
 * method. The maps are built when a method is called, while the request itself runs only when the
 * returned Single or Observable is subscribed.
 */
package com.vellador.xxm.api;

import com.vellador.xxm.bean.response.ExtractionYieldRecordBean;
import com.vellador.xxm.bean.response.OrderBean;
import com.vellador.xxm.bean.response.TurntableBean;
import com.vellador.xxm.bean.response.TurntableState;
import com.vellador.xxm.model.InviteInfoBean;
import com.vellador.xxm.room.audio.bean.CurrentMusicsInfo;
import com.vellador.xxm.room.jewelbox.model.ApplyMicrophoneModel;
import com.vellador.xxm.room.jewelbox.model.ReceiveTreasureRewardModel;
import com.vellador.xxm.room.jewelbox.model.TreasureRewardModel;
import com.vellador.xxm.ui.me.medal.model.ActivateModel;
import com.vellador.xxm.ui.message.model.UserModel;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.lannolio.live.api.RetrofitManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.RankingResultInfo;
import com.zalbevia.manager.AvRoomDataManager;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

/**
 * The only field is the api reference, and each method keeps its params and headers as local
 * variables, so calls share nothing else.
 */
public class ServiceRepository {

    /**
     * This is the Retrofit-generated ApiService, assigned once in the constructor and returned
     * unchanged by getApi.
     */
    private final ApiService api;

    /**
     * Created eagerly during class initialization, so createService runs once and every
     * caller shares the same api instance.
     */
    private static final ServiceRepository instance = new ServiceRepository();

    /**
     * The constructor is private, so the eager instance is the only one and createService runs
     * once for ApiService through this class.
     */
    private ServiceRepository() {
        api = RetrofitManager.ApiCreator.createService(ApiService.class);
    }

    public static ServiceRepository getInstance() {
        return instance;
    }

    /**
     * The four purchase identifiers go out as separate query parameters beside the common params.
     * Retrofit drops any one of them from the URL if it is null.
     */
    public Single<ServiceResult> notifyGooglePay(String prodId, String orderId, String purchaseToken, String googleOrderId) {
        Map<String, String> params = CommonParams.buildParams();
        return api.notifyGooglePay(prodId, orderId, purchaseToken, googleOrderId, params);
    }

    public Single<ServiceResult<String>> getActivityTopUser() {
        Map<String, String> params = CommonParams.buildParams();
        // The header URL is a concatenated string that is independent of the @GET path in
        // ApiService, so renaming one does not update the other.
        Map<String, String> headers = HttpClient.getInstance().buildHeaders(UriProvider.IM_SERVER_URL.concat("home/getHideCountrys"),
                null, params);
        return api.getHiddenCountries(params, headers);
    }

    /**
     * This sends only the common params and adds no uid, unlike most methods here.
     */
    public Single<ServiceResult<InviteInfoBean>> getInviteInfo() {
        Map<String, String> params = CommonParams.buildParams();
        return api.getInviteInfo(params);
    }

    /**
     * This exposes the raw interface, so callers using it must build params, and headers where
     * needed, themselves.
     */
    public ApiService getApi() {
        return api;
    }

    public Single<ServiceResult> saveUserLanguage(String srcLanguage) {
        Map<String, String> params = CommonParams.buildParams();
        // The uid is read when this method runs, not when the Single is subscribed. srcLanguage
        // must not be null, because Retrofit rejects a @QueryMap entry with a null value.
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("srcLanguage", srcLanguage);
        return api.saveUserLanguage(params);
    }

    /**
     * chargeRecordId travels as its own query parameter, and the map holds only the common params.
     */
    public Single<ServiceResult> reportPayFailure(String chargeRecordId) {
        Map<String, String> params = CommonParams.buildParams();
        return api.reportPayFailure(chargeRecordId, params);
    }

    public Single<ServiceResult<List<CurrentMusicsInfo>>> getCurrentMusics(String musicName) {
        Map<String, String> params = CommonParams.buildParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("musicName", musicName);
        // Headers are built only after musicName is put, so the map given to buildHeaders already
        // holds every query entry of the request.
        Map<String, String> headers = HttpClient.getInstance().buildHeaders(UriProvider.IM_SERVER_URL.concat("sysMusic/getCurrentMusics"), null, params);
        return api.getCurrentMusics(params, headers);
    }

    /**
     * uids passes through unchanged as one string, so its format is up to the caller.
     */
    public Single<ServiceResult<List<UserModel>>> getUserList(String uids) {
        Map<String, String> params = CommonParams.buildParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("uids", uids);
        // The header path is appended exactly as written to IM_SERVER_URL, and here it begins with
        // a slash while sysMusic/getCurrentMusics above does not.
        Map<String, String> headers = HttpClient.getInstance().buildHeaders(UriProvider.IM_SERVER_URL.concat("/user/list"), null, params);
        return api.getUserList(params, headers);
    }

    public Single<ServiceResult<OrderBean>> createPayOrder(String prodId, String payChannel, int paySource) {
        Map<String, String> params = CommonParams.buildParams();
        params.put("prodId", prodId);
        params.put("payChannel", payChannel);
        params.put("paySource", String.valueOf(paySource));
        return api.createPayOrder(params);
    }

    /**
     * roomUid is a String here, while the other turntable calls take a long, and no uid is added.
     */
    public Single<ServiceResult<TurntableState>> getTurntableState(String roomUid) {
        Map<String, String> params = CommonParams.buildParams();
        return api.getTurntableState(params, roomUid);
    }

    /**
     * value is sent unchanged as goldNum, with no parsing or range check in this method.
     */
    public Single<ServiceResult> extractYield(String value) {
        Map<String, String> params = CommonParams.buildParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("goldNum", value);
        Map<String, String> headers = HttpClient.getInstance().buildHeaders(UriProvider.IM_SERVER_URL.concat("/user/invite/extractionYield"), null, params);
        return api.extractYield(params, headers);
    }

    public Single<ServiceResult> startTurntable(long roomUid) {
        Map<String, String> params = CommonParams.buildParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        return api.startTurntable(params, roomUid);
    }

    /**
     * Each page holds 10 records and page is sent as given, so page 2 becomes pageNum=2 with
     * pageSize=10.
     */
    public Single<ServiceResult<List<ExtractionYieldRecordBean>>> getExtractionYieldRecords(int page) {
        Map<String, String> params = CommonParams.buildParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("pageNum", page + "");
        params.put("pageSize", 10 + "");
        Map<String, String> headers = HttpClient.getInstance().buildHeaders(UriProvider.IM_SERVER_URL.concat("/user/invite/extractionYieldRecord"), null, params);
        return api.getExtractionYieldRecords(params, headers);
    }

    /**
     * This takes no arguments and sends only the common params.
     */
    public Single<ServiceResult> chatWith() {
        Map<String, String> params = CommonParams.buildParams();
        return api.chatWith(params);
    }

    /**
     * uid goes into params, while roomUid is passed as its own query parameter outside the map.
     */
    public Single<ServiceResult<TurntableBean>> endTurntable(long roomUid) {
        Map<String, String> params = CommonParams.buildParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        return api.endTurntable(params, roomUid);
    }

    /**
     * This is the only method here that returns an Observable, matching
     * ApiService.createTurntable.
     */
    public Observable<ServiceResult<TurntableBean>> createTurntable(long roomUid, int gold) {
        Map<String, String> params = CommonParams.buildParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        return api.createTurntable(params, roomUid, gold);
    }

    public Single<ServiceResult<List<ReceiveTreasureRewardModel>>> receiveTreasureReward(int boxLevel) {
        Map<String, String> params = CommonParams.buildParams();
        // When no room is current, roomId is sent as an empty string rather than left out, so the
        // key is always present. Concatenating with "" turns the id into text.
        params.put("roomId", AvRoomDataManager.get().mCurrentRoomInfo != null
                ? AvRoomDataManager.get().mCurrentRoomInfo.getRoomId() + "" : "");
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("boxLevel", String.valueOf(boxLevel));
        Map<String, String> headers = HttpClient.getInstance().buildHeaders(UriProvider.IM_SERVER_URL.concat("/treasureBox/receiveTreasureReward"), null, params);
        return api.receiveTreasureReward(params, headers);
    }

    public Single<ServiceResult<List<TurntableBean>>> joinTurntable(long roomUid) {
        Map<String, String> params = CommonParams.buildParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        return api.joinTurntable(params, roomUid);
    }

    public Single<ServiceResult<RankingResultInfo>> getRankingH5(int type, int datetype, String searchCountry) {
        Map<String, String> params = CommonParams.buildParams();
        params.put("type", (type + 1) + "");
        params.put("datetype", (datetype + 1) + "");
        params.put("countryCode", searchCountry);
        return api.getRankingH5(params);
    }

    public Single<ServiceResult<ActivateModel>> activateMedal(String medalId) {
        Map<String, String> params = CommonParams.buildParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("medalId", medalId);
        // The header path has no leading slash here, but findTreasureReward's has one, and each
        // string is used exactly as written.
        Map<String, String> headers = HttpClient.getInstance().buildHeaders(UriProvider.IM_SERVER_URL.concat("medal/use/activate"), null, params);
        return api.activateMedal(params, headers);
    }

    /**
     * This uses the same roomId fallback and parameters as receiveTreasureReward; only the
     * endpoint and the response type differ.
     */
    public Single<ServiceResult<TreasureRewardModel>> findTreasureReward(int boxLevel) {
        Map<String, String> params = CommonParams.buildParams();
        params.put("roomId", AvRoomDataManager.get().mCurrentRoomInfo != null
                ? AvRoomDataManager.get().mCurrentRoomInfo.getRoomId() + "" : "");
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("boxLevel", String.valueOf(boxLevel));
        Map<String, String> headers = HttpClient.getInstance().buildHeaders(UriProvider.IM_SERVER_URL.concat("/treasureBox/findTreasureReward"), null, params);
        return api.findTreasureReward(params, headers);
    }

    public Single<ServiceResult<ApplyMicrophoneModel>> applyMicrophone(int applyType, Long userId) {
        Map<String, String> params = CommonParams.buildParams();
        params.put("roomId", AvRoomDataManager.get().mCurrentRoomInfo != null
                ? AvRoomDataManager.get().mCurrentRoomInfo.getRoomId() + "" : "");
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("applyType", String.valueOf(applyType));
        // userId is optional and its key is left out entirely when null, unlike roomId, which
        // falls back to an empty string.
        if (userId != null) {
            params.put("userId", String.valueOf(userId));
        }
        Map<String, String> headers = HttpClient.getInstance().buildHeaders(UriProvider.IM_SERVER_URL.concat("/room/applyMicrophone"), null, params);
        return api.applyMicrophone(params, headers);
    }

    public Single<ServiceResult> saveTurntableManagerConf(long roomUid, String managerSwitch) {
        Map<String, String> params = CommonParams.buildParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        // roomUid goes into the params map here rather than as a separate @Query, so it is also
        // part of the map passed to buildHeaders.
        params.put("roomUid", String.valueOf(roomUid));
        params.put("managerSwitch", managerSwitch);
        Map<String, String> headers = HttpClient.getInstance().buildHeaders(UriProvider.IM_SERVER_URL.concat("/turnplate/saveManagerConf"), null, params);
        return api.saveTurntableManagerConf(params, headers);
    }

}
