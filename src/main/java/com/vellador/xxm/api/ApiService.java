/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and ServiceRepository obtains it once through
 * RetrofitManager.ApiCreator.createService. Every method sends its arguments as URL query
 * parameters through @QueryMap and @Query, even for POST, so no request body is built here.
 * Endpoints that also take a @HeaderMap expect the caller to pass headers computed for that
 * request. Each call returns an RxJava Single, or in one case an Observable, which runs the
 * request when subscribed and emits the parsed ServiceResult; methods typed with a raw
 * ServiceResult leave the data payload untyped.
 */
package com.vellador.xxm.api;

import com.lannolio.live.data.bean.ContentMessageBean;
import com.lannolio.live.data.bean.DaySignBean;
import com.lannolio.live.data.bean.DaySignResultBean;
import com.lannolio.live.data.bean.FindFriendsBean;
import com.lannolio.live.data.bean.mall.MallNumberLibBean;
import com.lannolio.live.data.bean.mall.NumberGiveRecordBean;
import com.lannolio.live.data.bean.member.MemberBean;
import com.lannolio.live.data.bean.member.ValidityInfoBen;
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.lannolio.live.ui.page.home.find.bean.FindAttentionBean;
import com.lannolio.live.ui.page.home.find.bean.PosterBean;
import com.lannolio.live.ui.page.room.banmiclist.BanMicBean;
import com.vellador.xxm.bean.response.ExtractionYieldRecordBean;
import com.vellador.xxm.bean.response.OrderBean;
import com.vellador.xxm.bean.response.TurntableBean;
import com.vellador.xxm.bean.response.TurntableState;
import com.vellador.xxm.model.InviteInfoBean;
import com.vellador.xxm.room.audio.bean.CurrentMusicsInfo;
import com.vellador.xxm.room.jewelbox.model.ApplyMicrophoneModel;
import com.vellador.xxm.room.jewelbox.model.ReceiveTreasureRewardModel;
import com.vellador.xxm.room.jewelbox.model.TreasureRewardModel;
import com.vellador.xxm.ui.find.activity.Bean.RoomPkInfoDTO;
import com.vellador.xxm.ui.me.medal.model.ActivateModel;
import com.vellador.xxm.ui.message.model.UserModel;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.bean.RankingResultInfo;
import com.zalbevia.home.HomeInfo;
import com.zalbevia.home.HomeRoom;
import com.zalbevia.home.TabInfo;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.bean.GiftWallInfo;
import com.zalbevia.user.bean.UserInfo;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * 新版拉新活动 获取拉新信息或者获取邀请码
     */
    @GET("/user/invite/getInfo")
    Single<ServiceResult<InviteInfoBean>> getInviteInfo(@QueryMap Map<String, String> params);

    @POST("/prettyErbanNo/getPrettyErbanNoLibrary")
    Single<ServiceResult<MallNumberLibBean>> getErbanNoLibrary(@QueryMap Map<String, String> params);

    /**
     * 创建转盘活动
     */
    @POST("/turnplate/create/v2")
    Observable<ServiceResult<TurntableBean>> createTurntable(@QueryMap Map<String, String> params, @Query("roomUid") Long roomUid, @Query("goldNum") int gold);
    /**
     * google支付通知服务器接口
     */
    @POST("overseasCharge/googlePayNotify")
    Single<ServiceResult> notifyGooglePay(@Query("prodId") String prodId, @Query("orderId") String orderId, @Query("purchaseToken") String purchaseToken, @Query("googleOrderId") String gooleOrderId, @QueryMap Map<String, String> params);

    /**
     * Paths that start with "/" resolve from the host root of the base URL, while paths without
     * it, like this one, resolve against the base URL's own path. chargeRecordId becomes its own
     * query parameter next to the map entries.
     */
    @POST("overseasCharge/payFail")
    Single<ServiceResult> reportPayFailure(@Query("chargeRecordId") String chargeRecordId, @QueryMap Map<String, String> params);

    /**
     * Every value the server receives comes from the caller's map. The raw ServiceResult type
     * leaves any payload untyped for the caller.
     */
    @POST("/redenvelope/sendredenvelope")
    Single<ServiceResult> sendRedEnvelope(@QueryMap Map<String, String> params);

    /**
     * 开始转盘活动
     */
    @POST("/turnplate/start/v2")
    Single<ServiceResult> startTurntable(@QueryMap Map<String, String> params, @Query("roomUid") Long roomUid);



    /**
     * 当前转盘活动信息
     */
    @GET("/turnplate/getState/v2")
    Single<ServiceResult<TurntableState>> getTurntableState(@QueryMap Map<String, String> params,@Query("roomUid") String roomUid);

    /**
     * 获取最新房间
     */
    @GET("/userroom/get")
    Single<ServiceResult<RoomInfo>> getUserRoom(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    /**
     * getSubActivities, getPubActivities and findAllRoomActivities parse into the same list of
     * ActivityDetail, so a change to that bean affects all four responses.
     */
    @POST("/home/getActivityRooms")
    Single<ServiceResult<List<ActivityDetail>>> getActivityRooms(@QueryMap Map<String, String> params);

    @POST("/turnplate/join/v2")
    Single<ServiceResult<List<TurntableBean>>> joinTurntable(@QueryMap Map<String, String> params, @Query("roomUid") Long roomUid);

    /**
     * 转盘复活
     */
    @POST("/turnplate/relive/v2")
    Single<ServiceResult<TurntableBean>> reliveTurntable(@QueryMap Map<String, String> params, @Query("roomUid") Long roomUid);

    /**
     * 房间信息接口
     */
    @GET("/room/get")
    Single<ServiceResult<RoomInfo>> getRoom(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    /**
     * ServiceRepository.createPayOrder puts prodId, payChannel and paySource into this map before
     * the call.
     */
    @POST("overseasCharge/payCreate")
    Single<ServiceResult<OrderBean>> createPayOrder(@QueryMap Map<String, String> param);


    /**
     * 结束转盘活动
     */
    @POST("/turnplate/end/v2")
    Single<ServiceResult<TurntableBean>> endTurntable(@QueryMap Map<String, String> params, @Query("roomUid") Long roomUid);

    /**
     * 新版拉新活动 提取签收益
     */
    @GET("/user/invite/extractionYield")
    Single<ServiceResult> extractYield(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    /**
     * 保存用户语言
     */
    @GET("acc/saveUserLanguage")
    Single<ServiceResult> saveUserLanguage(@QueryMap Map<String, String> params);


    /**
     * 保存游客信息
     *
     */
    @GET("/visitor/save")
    Single<ServiceResult> saveVisitor(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /**
     * The payload has the same list type as getActivityRooms and getPubActivities.
     */
    @POST("/home/getSubActivity")
    Single<ServiceResult<List<ActivityDetail>>> getSubActivities(@QueryMap Map<String, String> params);

    /**
     * Callers build the header map for each request. In ServiceRepository such maps come from
     * HttpClient.buildHeaders, called with the request URL and the completed params.
     */
    @GET("/user/v3/get")
    Single<ServiceResult<UserInfo>> getUser(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    /**
     * This parses into HomeInfo, the same type getHotIndex uses, so changing HomeInfo changes both
     * responses.
     */
    @POST("/home/v3/getFindHotRooms")
    Single<ServiceResult<HomeInfo>> getFindHotRooms(@QueryMap Map<String, String> params);

    /**
     * 解除声网踢人
     */
    @POST("/room/relieveUserAgoraKick")
    Single<ServiceResult> relieveAgoraKick(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    @POST("/userMember/v2/findUserMember")
    Single<ServiceResult<MemberBean>> getUserMember(@QueryMap Map<String, String> params);

    /**
     * 保存大转盘中控配置
     */
    @POST("/turnplate/saveManagerConf")
    Single<ServiceResult> saveTurntableManagerConf(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    /**
     * There is no leading slash, so this path resolves against the base URL's path. The payload
     * arrives as a plain String.
     */
    @GET("redenvelope/getRedenvelopeMoney")
    Single<ServiceResult<String>> getRedEnvelopeMoney(@QueryMap Map<String, String> params);

    /**
     * ServiceRepository.activateMedal puts uid and medalId into params and builds the headers from
     * that map before it calls this.
     */
    @POST("/medal/use/activate")
    Single<ServiceResult<ActivateModel>> activateMedal(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    /**
     * ServiceRepository.getRankingH5 sends type and datetype one higher than the values its own
     * caller passes.
     */
    @GET("/allrank/geth5")
    Single<ServiceResult<RankingResultInfo>> getRankingH5(@QueryMap Map<String, String> params);

    /**
     * 新版拉新活动 提取签收益记录
     */
    @GET("/user/invite/extractionYieldRecord")
    Single<ServiceResult<List<ExtractionYieldRecordBean>>> getExtractionYieldRecords(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    /**
     * 判断是否可送贵族
     */
    @POST("/userMember/canSendMember")
    Single<ServiceResult> canSendMember(@QueryMap Map<String, String> params);

    /**
     * The response is parsed into a list of BanMicBean, and the caller supplies both params and
     * headers.
     */
    @POST("/room/hantomUserV2")
    Single<ServiceResult<List<BanMicBean>>> getBanMicUsers(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    @POST("/home/getPubActivity")
    Single<ServiceResult<List<ActivityDetail>>> getPubActivities(@QueryMap Map<String, String> params);

    /**
     * ServiceRepository.getCurrentMusics adds uid and musicName, then derives the headers from
     * those params.
     */
    @POST("/sysMusic/getCurrentMusics")
    Single<ServiceResult<List<CurrentMusicsInfo>>> getCurrentMusics(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);
    /**
     * 购买靓号
     *
     */
    @POST("/prettyErbanNo/buyErbanNo")
    Single<ServiceResult<ContentMessageBean>> buyErbanNo(@QueryMap Map<String, String> param);

    /**
     * The payload is a boxed Boolean inside the wrapper, and the call pairs with the like endpoint
     * below.
     */
    @GET("/fans/islike")
    Single<ServiceResult<Boolean>> isLiked(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    @POST("/room/tag/all")
    Single<ServiceResult<List<TabInfo>>> getRoomTags(@QueryMap Map<String, String> params);

    /**
     * This returns a raw ServiceResult, so callers can read only the wrapper's own fields.
     */
    @POST("/fans/like")
    Single<ServiceResult> like(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    @POST("/roomActivity/findAllRoomActivitys")
    Single<ServiceResult<List<ActivityDetail>>> findAllRoomActivities(@QueryMap Map<String, String> params);

    @POST("/room/blockUserAgora")
    Single<ServiceResult> blockAgoraUser(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    /**
     * The result is untyped, and the query entries come only from the caller's map.
     */
    @POST("/prettyErbanNo/updateErbanNoGiveRecord")
    Single<ServiceResult> updateErbanNoGiveRecord(@QueryMap Map<String, String> param);

    /**
     * This GET carries every field, including the values being updated, in the query string.
     */
    @GET("/user/update")
    Single<ServiceResult> updateUser(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    /**
     * This path has no leading slash, unlike getSignMission's /mcoin/getSignMissionV2, so the two
     * resolve differently when the base URL has a path.
     */
    @POST("mcoin/achieveV2")
    Single<ServiceResult<DaySignResultBean>> achieveDaySign(@QueryMap Map<String, String> param);

    /**
     * ServiceRepository.getActivityTopUser also sends through this method. A change to this
     * endpoint or its return type affects both callers.
     */
    @GET("/home/getHideCountrys")
    Single<ServiceResult<String>> getHiddenCountries(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    @POST("/prettyErbanNo/findUserReceiveRecord")
    Single<ServiceResult<NumberGiveRecordBean>> findErbanNoReceiveRecord(@QueryMap Map<String, String> param);

    /**
     * ServiceRepository.applyMicrophone sends roomId, uid and applyType, and sends userId only
     * when one is given.
     */
    @POST("/room/applyMicrophone")
    Single<ServiceResult<ApplyMicrophoneModel>> applyMicrophone(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    @POST("/userMember/buyMember")
    Single<ServiceResult<ValidityInfoBen>> buyMember(@QueryMap Map<String, String> params);

    @GET("/user/report/v2/save")
    Single<ServiceResult> saveUserReport(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    @POST("/mcoin/getSignMissionV2")
    Single<ServiceResult<DaySignBean>> getSignMission(@QueryMap Map<String, String> param);

    /**
     * This GET parses the same RoomInfo type that getRoom and getUserRoom use.
     */
    @GET("/room/open")
    Single<ServiceResult<RoomInfo>> openRoom(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    @POST("/user/talk/chatWith")
    Single<ServiceResult> chatWith(@QueryMap Map<String, String> params);

    /**
     * It returns a RoomPkInfoDTO, and both params and headers come from the caller.
     */
    @GET("/room/pk/getPkStart")
    Single<ServiceResult<RoomPkInfoDTO>> getPkStart(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    @POST("/fans/findFriends")
    Single<ServiceResult<List<FindFriendsBean>>> findFriends(@QueryMap Map<String, String> params);

    /**
     * The payload is a list of GiftWallInfo entries.
     */
    @GET("/giftwall/get")
    Single<ServiceResult<List<GiftWallInfo>>> getGiftWall(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    /**
     * This parses the nested FindAttentionBean.AttentionInfo2, while findActivityDetail parses the
     * outer FindAttentionBean.
     */
    @POST("/roomActivity/subscriptionActivity")
    Single<ServiceResult<FindAttentionBean.AttentionInfo2>> subscribeActivity(@QueryMap Map<String, String> params);

    @POST("/roomActivity/releaseRoomActivity")
    Single<ServiceResult> releaseRoomActivity(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    /**
     * This parses the outer FindAttentionBean, whose nested AttentionInfo2 is what
     * subscribeActivity returns.
     */
    @POST("/roomActivity/findActivityDetail")
    Single<ServiceResult<FindAttentionBean>> findActivityDetail(@QueryMap Map<String, String> params);

    /**
     * ServiceRepository.getUserList passes all requested uids as one string and builds headers for
     * it.
     */
    @GET("/user/list")
    Single<ServiceResult<List<UserModel>>> getUserList(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    /**
     * 获取活动海报
     */
    @GET("/roomActivity/getBanner")
    Single<ServiceResult<List<PosterBean>>> getBanners(@QueryMap Map<String, String> params);

    /**
     * 领取宝箱奖励
     */
    @POST("/treasureBox/receiveTreasureReward")
    Single<ServiceResult<List<ReceiveTreasureRewardModel>>> receiveTreasureReward(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    /**
     * 首页热门接口
     */
    @GET("/home/v2/hotindex")
    Single<ServiceResult<HomeInfo>> getHotIndex(@QueryMap Map<String, String> params);

    /**
     * 查询宝箱奖励
     */
    @POST("/treasureBox/findTreasureReward")
    Single<ServiceResult<TreasureRewardModel>> findTreasureReward(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> header);

    /**
     * This returns bare HomeRoom items rather than the HomeInfo type used by the hot-room calls.
     */
    @POST("/home/getCountryRooms")
    Single<ServiceResult<List<HomeRoom>>> getCountryRooms(@QueryMap Map<String, String> params);
}
