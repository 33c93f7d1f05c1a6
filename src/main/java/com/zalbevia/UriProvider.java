/*
 * Builds every backend address by joining a fixed path onto one of three base strings. init fills
 * the bases from string resources and must run before any getter, because until then each base is
 * empty and the getters return bare paths. setImHost can afterwards move the room base alone. The
 * helpers read the static fields on every call, so a change applies to every URL built after it.
 */
package com.zalbevia;

import android.content.Context;

import com.lannolio.live.R;

/**
 * The backend's addresses. The base URLs come from the settings in res/values/server.xml
 * (server_base_url, server_socket_url); the getters give the URL of each endpoint.
 */
public class UriProvider {

    /** Base of the HTTP API, ends with "/". */
    public static String JAVA_WEB_URL = "";
    /** Base of the room (IM) HTTP API; the server may hand out another host with {@link #setImHost}. */
    public static String IM_SERVER_URL = "";
    /** Base of the web pages. */
    public static String H5_URL = "";
    /** Image host found in older data, replaced by {@link #DATA_IMG_URL_NEW} when shown. */
    public static String DATA_IMG_URL = "";
    /**
     * The replacement image host, set by init to the base plus img/.
     */
    public static String DATA_IMG_URL_NEW = "";
    /** Address of the room socket. */
    public static String SOCKET_URL = "";

    public static int environment;

    /**
     * Adds a missing trailing slash once and derives the rest from it: a base of B gives B/ for
     * both the API and room bases, B/h5/ for pages, and B/data/ and B/img/ for images. Calling it
     * again resets IM_SERVER_URL to the base, discarding a host set before, so setImHost has to
     * come after init.
     */
    public static void init(int env, Context context) {
        environment = env;
        String base = context.getString(R.string.server_base_url);
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        JAVA_WEB_URL = base;
        IM_SERVER_URL = base;
        H5_URL = base + "h5/";
        DATA_IMG_URL = base + "data/";
        DATA_IMG_URL_NEW = base + "img/";
        // The socket address is taken as the resource gives it, with no slash added.
        SOCKET_URL = context.getString(R.string.server_socket_url);
    }

    /**
     * A null or blank host keeps the current room base. Otherwise a missing "/" is added, so with
     * host H fetchRoomQueue gives H/imroom/v1/fetchQueue.
     */
    public static void setImHost(String host) {
        if (host == null || host.trim().isEmpty()) {
            return;
        }
        IM_SERVER_URL = host.endsWith("/") ? host : host + "/";
    }

    /**
     * Plain concatenation: the paths here start without "/" and rely on the base ending with one,
     * which init ensures.
     */
    private static String web(String path) {
        return JAVA_WEB_URL + path;
    }

    /**
     * Used by the getters that must reach the host set through setImHost rather than the main
     * base.
     */
    private static String im(String path) {
        return IM_SERVER_URL + path;
    }

    /**
     * Page addresses; the h5/ part comes from init, so callers pass only the page path.
     */
    private static String h5(String path) {
        return H5_URL + path;
    }

    public static String getConfigUrl() { return web("client/configure"); }
    public static String checkUpdate() { return web("version/checkUpdate"); }
    public static String getSensitiveWord() { return web("sensitiveWord/regex"); }
    public static String checkBanned() { return web("acc/checkBanned"); }

    // account
    public static String getLoginUrl() { return web("acc/login"); }
    /**
     * AuthCoreImpl.autoLogin posts uid and ticket here; login, logout, SMS and signup go through
     * the other acc/ paths on the main base.
     */
    public static String getAutoLoginUrl() { return web("acc/autoLogin"); }
    public static String getLogoutUrl() { return web("acc/logout"); }
    public static String getSmsCodeUrl() { return web("acc/sms"); }
    public static String getRegisterUrl() { return web("acc/signup"); }
    /**
     * AuthCoreImpl.isPhone requests this with GET, while the other account calls post.
     */
    public static String getIsPhoneUrl() { return web("acc/isPhone"); }
    public static String getUserInfoUrl() { return web("user/get"); }
    public static String getUpdateUserInfoUrl() { return web("user/update"); }

    // home
    public static String getRoomTags() { return web("room/tag/all"); }
    public static String getHomeRooms() { return web("room/list"); }
    public static String getHomeBanner() { return web("roomActivity/getBanner"); }

    // room
    /** A path, joined by callers to {@link #IM_SERVER_URL}. */
    public static String getRoomInfo() { return "room/get"; }
    /**
     * Unlike getRoomInfo, this and the other room getters return full URLs on the main base; of
     * all the getters, only userUpMic and fetchRoomQueue go through the room host.
     */
    public static String getUserRoomInfo() { return web("userroom/get"); }
    public static String updateRoomInfo() { return web("room/update"); }
    public static String updateByAdimin() { return web("room/updateByAdmin"); }
    public static String clearCharm() { return web("room/charm/clear"); }
    public static String switchRoomType() { return web("room/switchType"); }
    public static String changeRoomMsgFilter() { return web("room/msgFilter"); }
    /**
     * Uses the room host, so after setImHost(H) this gives H/imroom/v1/upMic while getImHost stays
     * on the main base.
     */
    public static String userUpMic() { return im("imroom/v1/upMic"); }
    public static String quitUserRoom() { return web("userroom/out"); }
    /**
     * Asked on the main base, so it works whatever IM_SERVER_URL currently holds.
     */
    public static String getImHost() { return web("imroom/v1/host"); }
    public static String fetchRoomQueue() { return im("imroom/v1/fetchQueue"); }
    public static String reportAbnormalUser() { return web("room/abnormalUser"); }
    public static String getNewUserCarData() { return web("newUser/car/get"); }
    public static String receiveNewUserCar() { return web("newUser/car/receive"); }
    public static String getNewUserWelcomeRoom() { return web("newUser/welcomeRoom"); }
    public static String hintNewUserWelcomeRoomTips() { return web("newUser/welcomeRoom/hint"); }
    public static String getRoomBackList() { return web("room/bg/list"); }
    public static String getRoomRank() { return web("roomctrb/queryByType"); }
    public static String getExceptionReporting() { return web("room/exception/report"); }
    public static String getBlockUserAgora() { return web("room/blockUserAgora"); }
    public static String getUnBlockUserAgora() { return web("room/relieveUserAgoraKick"); }
    public static String getHantomUser() { return web("room/hantomUserV2"); }
    public static String getTurntableRank() { return web("turnplate/rank"); }

    // user
    public static String getUserList() { return web("user/list"); }
    public static String praise() { return web("fans/like"); }
    public static String isPraised() { return web("fans/islike"); }
    public static String getFollowingList() { return web("fans/following"); }
    public static String getFansList() { return web("fans/fanslist"); }
    public static String getVisitorList() { return web("visitor/list"); }
    public static String getFocusMsgSwitch() { return web("user/focusMsgSwitch"); }
    public static String getUserInviteInfo() { return web("user/invite/getInfo"); }
    public static String getRewardInfo() { return web("user/invite/getReward/v2"); }
    public static String getInviteRecordV2() { return web("user/invite/getRecord/v2"); }
    public static String getInviteRecord() { return web("user/invite/getRecord"); }
    public static String levelExeperienceGet() { return web("level/exeperience/get"); }
    public static String levelCharmGet() { return web("level/charm/get"); }
    /**
     * AuthCoreImpl.requestResetPsw posts here; it sits under acc/ even though it is grouped with
     * the user getters.
     */
    public static String resetPassword() { return web("acc/pwd/reset"); }
    public static String modifyBinderPhone() { return web("withDraw/phone/check"); }
    public static String modifyBinderNewPhone() { return web("withDraw/phone/bind"); }
    public static String getMedal() { return web("medal/list"); }
    public static String getMyMedal() { return web("medal/my"); }
    public static String getSaveMyMedal() { return web("medal/use/activate"); }
    /**
     * A main-base endpoint despite the h5 in its path; it does not go through H5_URL.
     */
    public static String getRankingList() { return web("allrank/geth5"); }

    // gifts
    public static String getGiftList() { return web("gift/list"); }
    public static String sendGift() { return web("gift/send"); }

    // room opening
    public static String openRoom() { return web("room/open"); }

    // bills
    public static String getBills() { return web("bills/list"); }

    // files
    public static String upload() { return web("file/upload"); }

    // wallet and red packets
    public static String getChargeInfo() { return web("charge/info"); }
    public static String getMcoinInfo() { return web("mcoin/info"); }
    public static String getWalletInfos() { return web("purse/query"); }
    public static String getRedPacket() { return web("redpacket/get"); }
    public static String getRedWithdraw() { return web("redpacket/withdraw"); }
    public static String getRedWithdrawSec() { return web("redpacket/withdraw/list"); }
    public static String getRedDrawList() { return web("redpacket/drawList"); }
    public static String getRedBagList() { return web("redpacket/bagList"); }
    public static String getRedBagDialogType() { return web("redpacket/dialogType"); }
    public static String receiveRedEnvelope() { return web("redenvelope/receiveredenvelope"); }
    // the task centre's coin tasks: the routes the daily sign-in's V2 ones (ApiService) replaced, the claim naming its missionId
    public static String receiveMengCoinById() { return web("mcoin/achieve"); }
    public static String getMengCoinTaskList() { return web("mcoin/getSignMission"); }

    // dress-up: cars and headwear
    public static String carList() { return web("giftCar/list"); }
    /**
     * Gives the same URL as carList, so either name works.
     */
    public static String getCarList() { return web("giftCar/list"); }
    public static String getMyCarList() { return web("giftCar/user/list"); }
    public static String purseCar() { return web("giftCar/purse"); }
    public static String changeCarState() { return web("giftCar/use"); }
    public static String giftCarGive() { return web("giftCar/give"); }
    public static String headWearList() { return web("headwear/list"); }
    /**
     * Gives the same URL as headWearList.
     */
    public static String getHeadWearList() { return web("headwear/list"); }
    public static String getMyHeadWearList() { return web("headwear/user/list"); }
    public static String purseHeadWear() { return web("headwear/purse"); }
    public static String changeHeadWearState() { return web("headwear/use"); }
    public static String giftHeadWearGive() { return web("headwear/give"); }

    // games
    public static String startFingerGuessingGame() { return web("fingerGuessing/start"); }
    public static String pkFingerGuessingGame() { return web("fingerGuessing/pk"); }
    public static String getFingerGuessingGameRecord() { return web("fingerGuessing/record"); }
    public static String openOrCloseMicroPhone() { return web("room/mic/lockmic"); }
    public static String lastBatchUserDrawRecord() { return web("user/giftPurse/lastBatchDrawRecord"); }
    public static String getPoundEggRank() { return web("user/giftPurse/rank"); }
    public static String getPoundEggPrizePool() { return web("user/giftPurse/prizePool"); }
    public static String getPoundLuckyPrizePool() { return web("user/giftPurse/luckyPrizePool"); }
    public static String getPoundEggRewordRecord() { return web("user/giftPurse/record"); }
    /**
     * The only getter in this group built on H5_URL, so it gives a page address rather than an API
     * call.
     */
    public static String getLotteryActivityPage() { return h5("lottery/index.html"); }

    // guild (union)
    public static String getUnionData() { return web("union/get"); }
    public static String getSelectValidUnion() { return web("union/list"); }
    public static String getApplyUnion() { return web("union/apply"); }
    public static String getApplyOutUnion() { return web("union/applyOut"); }
    public static String getAnchorApplyRecord() { return web("union/applyRecord"); }
    public static String findUnionMemberDetailData() { return web("union/member/detail"); }
    public static String findUnionEveryBodyData() { return web("union/member/list"); }

    // main screen
    public static String getActivityHint() { return web("activity/hint"); }
    public static String getGameToken() { return web("game/token"); }
    public static String uploadHotMusic() { return web("music/hot/upload"); }
    public static String newUserRecommend() { return web("newUser/recommend"); }

    // web pages
    public static String getVipUrl() { return h5("vip/index.html"); }
    public static String getHawaTop() { return h5("rank/index.html"); }
    public static String getcpRank() { return h5("cp/rank.html"); }
    public static String getJoinGuildUrl() { return h5("guild/join.html"); }
    public static String getHelpCenterH5Url() { return h5("help/index.html"); }
}
