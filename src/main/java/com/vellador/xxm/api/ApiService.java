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

import io.reactivex.r;
import io.reactivex.y;

import java.util.List;
import java.util.Map;

import retrofit2.y.e_2;
import retrofit2.y.i;
import retrofit2.y.m;
import retrofit2.y.s;

/**
 * Endpoint declarations for the server API. ServiceRepository creates the implementation once
 * through ServiceCreator.create, and its wrappers fill every params map from
 * CommonParams.buildParams. Methods that also take a header map expect headers built by
 * HttpClient.buildHeaders from that same params map.
 */
public interface ApiService {
    /**
     * 新版拉新活动 获取拉新信息或者获取邀请码
     */
    @e_2("/user/invite/getInfo")
    y<ServiceResult<InviteInfoBean>> getInviteInfo(@s Map<String, String> params);

    @m("/prettyErbanNo/getPrettyErbanNoLibrary")
    y<ServiceResult<MallNumberLibBean>> getErbanNoLibrary(@s Map<String, String> params);

    /**
     * 创建转盘活动
     */
    @m("/turnplate/create/v2")
    r<ServiceResult<TurntableBean>> createTurntable(@s Map<String, String> params, @retrofit2.y.r("roomUid") Long roomUid, @retrofit2.y.r("goldNum") int gold);
    /**
     * google支付通知服务器接口
     */
    @m("overseasCharge/googlePayNotify")
    y<ServiceResult> notifyGooglePay(@retrofit2.y.r("prodId") String prodId, @retrofit2.y.r("orderId") String orderId, @retrofit2.y.r("purchaseToken") String purchaseToken, @retrofit2.y.r("googleOrderId") String gooleOrderId, @s Map<String, String> params);

    /**
     * Unlike most paths here this one has no leading slash. Retrofit resolves a relative path
     * against the base URL's path but a leading slash against its root, so keep each path's form
     * when editing. The same holds for the other slash-less paths in this interface.
     */
    @m("overseasCharge/payFail")
    y<ServiceResult> reportPayFailure(@retrofit2.y.r("chargeRecordId") String chargeRecordId, @s Map<String, String> params);

    @m("/redenvelope/sendredenvelope")
    y<ServiceResult> sendRedEnvelope(@s Map<String, String> params);

    /**
     * 开始转盘活动
     */
    @m("/turnplate/start/v2")
    y<ServiceResult> startTurntable(@s Map<String, String> params, @retrofit2.y.r("roomUid") Long roomUid);



    /**
     * 当前转盘活动信息
     */
    @e_2("/turnplate/getState/v2")
    y<ServiceResult<TurntableState>> getTurntableState(@s Map<String, String> params,@retrofit2.y.r("roomUid") String roomUid);

    /**
     * 获取最新房间
     */
    @e_2("/userroom/get")
    y<ServiceResult<RoomInfo>> getUserRoom(@s Map<String, String> params, @i Map<String, String> header);

    @m("/home/getActivityRooms")
    y<ServiceResult<List<ActivityDetail>>> getActivityRooms(@s Map<String, String> params);

    /**
     * roomUid is a Long here, as in create, start and end, while getTurntableState takes it as a
     * String. The repository passes boxed long values, so these four never receive null from it.
     */
    @m("/turnplate/join/v2")
    y<ServiceResult<List<TurntableBean>>> joinTurntable(@s Map<String, String> params, @retrofit2.y.r("roomUid") Long roomUid);

    /**
     * 房间信息接口
     */
    @e_2("/room/get")
    y<ServiceResult<RoomInfo>> getRoom(@s Map<String, String> params, @i Map<String, String> header);

    /**
     * paySource reaches this endpoint as a decimal string inside params. prodId and payChannel are
     * sent exactly as the caller gave them.
     */
    @m("overseasCharge/payCreate")
    y<ServiceResult<OrderBean>> createPayOrder(@s Map<String, String> param);


    /**
     * 结束转盘活动
     */
    @m("/turnplate/end/v2")
    y<ServiceResult<TurntableBean>> endTurntable(@s Map<String, String> params, @retrofit2.y.r("roomUid") Long roomUid);

    /**
     * 新版拉新活动 提取签收益
     */
    @e_2("/user/invite/extractionYield")
    y<ServiceResult> extractYield(@s Map<String, String> params, @i Map<String, String> header);

    /**
     * 保存用户语言
     */
    @e_2("acc/saveUserLanguage")
    y<ServiceResult> saveUserLanguage(@s Map<String, String> params);


    /**
     * 保存游客信息
     *
     */
    @e_2("/visitor/save")
    y<ServiceResult> saveVisitor(@s Map<String, String> params, @i Map<String, String> headers);

    @m("/home/getSubActivity")
    y<ServiceResult<List<ActivityDetail>>> getSubActivities(@s Map<String, String> params);

    @e_2("/user/v3/get")
    y<ServiceResult<UserInfo>> getUser(@s Map<String, String> params, @i Map<String, String> header);

    @m("/home/v3/getFindHotRooms")
    y<ServiceResult<HomeInfo>> getFindHotRooms(@s Map<String, String> params);

    /**
     * 解除声网踢人
     */
    @m("/room/relieveUserAgoraKick")
    y<ServiceResult> relieveAgoraKick(@s Map<String, String> params, @i Map<String, String> header);

    @m("/userMember/v2/findUserMember")
    y<ServiceResult<MemberBean>> getUserMember(@s Map<String, String> params);

    /**
     * 保存大转盘中控配置
     */
    @m("/turnplate/saveManagerConf")
    y<ServiceResult> saveTurntableManagerConf(@s Map<String, String> params, @i Map<String, String> header);

    @e_2("redenvelope/getRedenvelopeMoney")
    y<ServiceResult<String>> getRedEnvelopeMoney(@s Map<String, String> params);

    @m("/medal/use/activate")
    y<ServiceResult<ActivateModel>> activateMedal(@s Map<String, String> params, @i Map<String, String> header);

    /**
     * ServiceRepository.getRankingH5 sends type and datetype one higher than its own arguments.
     * When callers count from 0, the values this endpoint sees therefore start at 1.
     */
    @e_2("/allrank/geth5")
    y<ServiceResult<RankingResultInfo>> getRankingH5(@s Map<String, String> params);

    /**
     * 新版拉新活动 提取签收益记录
     */
    @e_2("/user/invite/extractionYieldRecord")
    y<ServiceResult<List<ExtractionYieldRecordBean>>> getExtractionYieldRecords(@s Map<String, String> params, @i Map<String, String> header);

    /**
     * 判断是否可送贵族
     */
    @m("/userMember/canSendMember")
    y<ServiceResult> canSendMember(@s Map<String, String> params);

    @m("/room/hantomUserV2")
    y<ServiceResult<List<BanMicBean>>> getBanMicUsers(@s Map<String, String> params, @i Map<String, String> header);

    @m("/home/getPubActivity")
    y<ServiceResult<List<ActivityDetail>>> getPubActivities(@s Map<String, String> params);

    @m("/sysMusic/getCurrentMusics")
    y<ServiceResult<List<CurrentMusicsInfo>>> getCurrentMusics(@s Map<String, String> params, @i Map<String, String> header);
    /**
     * 购买靓号
     *
     */
    @m("/prettyErbanNo/buyErbanNo")
    y<ServiceResult<ContentMessageBean>> buyErbanNo(@s Map<String, String> param);

    @e_2("/fans/islike")
    y<ServiceResult<Boolean>> isLiked(@s Map<String, String> params, @i Map<String, String> header);

    @m("/room/tag/all")
    y<ServiceResult<List<TabInfo>>> getRoomTags(@s Map<String, String> params);

    @m("/fans/like")
    y<ServiceResult> like(@s Map<String, String> params, @i Map<String, String> header);

    @m("/roomActivity/findAllRoomActivitys")
    y<ServiceResult<List<ActivityDetail>>> findAllRoomActivities(@s Map<String, String> params);

    @m("/room/blockUserAgora")
    y<ServiceResult> blockAgoraUser(@s Map<String, String> params, @i Map<String, String> header);

    @m("/prettyErbanNo/updateErbanNoGiveRecord")
    y<ServiceResult> updateErbanNoGiveRecord(@s Map<String, String> param);

    @e_2("/user/update")
    y<ServiceResult> updateUser(@s Map<String, String> params, @i Map<String, String> header);

    @m("mcoin/achieveV2")
    y<ServiceResult<DaySignResultBean>> achieveDaySign(@s Map<String, String> param);

    /**
     * ServiceRepository.getActivityTopUser also sends through this method, with headers built for
     * a different path. A change to this endpoint or its return type affects both callers.
     */
    @e_2("/home/getHideCountrys")
    y<ServiceResult<String>> getHiddenCountries(@s Map<String, String> params, @i Map<String, String> header);

    @m("/prettyErbanNo/findUserReceiveRecord")
    y<ServiceResult<NumberGiveRecordBean>> findErbanNoReceiveRecord(@s Map<String, String> param);

    /**
     * userId may be missing from params entirely, because the repository adds it only when it is
     * non-null.
     */
    @m("/room/applyMicrophone")
    y<ServiceResult<ApplyMicrophoneModel>> applyMicrophone(@s Map<String, String> params, @i Map<String, String> header);

    @m("/userMember/buyMember")
    y<ServiceResult<ValidityInfoBen>> buyMember(@s Map<String, String> params);

    @e_2("/user/report/v2/save")
    y<ServiceResult> saveUserReport(@s Map<String, String> params, @i Map<String, String> header);

    @m("/mcoin/getSignMissionV2")
    y<ServiceResult<DaySignBean>> getSignMission(@s Map<String, String> param);

    @e_2("/room/open")
    y<ServiceResult<RoomInfo>> openRoom(@s Map<String, String> params, @i Map<String, String> header);

    @m("/user/talk/chatWith")
    y<ServiceResult> chatWith(@s Map<String, String> params);

    @e_2("/room/pk/getPkStart")
    y<ServiceResult<RoomPkInfoDTO>> getPkStart(@s Map<String, String> params, @i Map<String, String> header);

    @m("/fans/findFriends")
    y<ServiceResult<List<FindFriendsBean>>> findFriends(@s Map<String, String> params);

    @e_2("/giftwall/get")
    y<ServiceResult<List<GiftWallInfo>>> getGiftWall(@s Map<String, String> params, @i Map<String, String> header);

    @m("/roomActivity/subscriptionActivity")
    y<ServiceResult<FindAttentionBean.AttentionInfo2>> subscribeActivity(@s Map<String, String> params);

    @m("/roomActivity/releaseRoomActivity")
    y<ServiceResult> releaseRoomActivity(@s Map<String, String> params, @i Map<String, String> header);

    @m("/roomActivity/findActivityDetail")
    y<ServiceResult<FindAttentionBean>> findActivityDetail(@s Map<String, String> params);

    /**
     * uids travels as one string. Nothing on the client side splits or checks it before sending.
     */
    @e_2("/user/list")
    y<ServiceResult<List<UserModel>>> getUserList(@s Map<String, String> params, @i Map<String, String> header);

    /**
     * 获取活动海报
     */
    @e_2("/roomActivity/getBanner")
    y<ServiceResult<List<PosterBean>>> getBanners(@s Map<String, String> params);

    /**
     * 领取宝箱奖励
     */
    @m("/treasureBox/receiveTreasureReward")
    y<ServiceResult<List<ReceiveTreasureRewardModel>>> receiveTreasureReward(@s Map<String, String> params, @i Map<String, String> header);

    /**
     * 首页热门接口
     */
    @e_2("/home/v2/hotindex")
    y<ServiceResult<HomeInfo>> getHotIndex(@s Map<String, String> params);

    /**
     * 查询宝箱奖励
     */
    @m("/treasureBox/findTreasureReward")
    y<ServiceResult<TreasureRewardModel>> findTreasureReward(@s Map<String, String> params, @i Map<String, String> header);

    /**
     * Has no header map, unlike the room and user endpoints above it that take one.
     */
    @m("/home/getCountryRooms")
    y<ServiceResult<List<HomeRoom>>> getCountryRooms(@s Map<String, String> params);
}
