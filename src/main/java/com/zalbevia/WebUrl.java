/*
 * Holds the app's fixed web addresses and one user-agent token as public constants. Most addresses
 * join a base URL from UriProvider (H5_URL, IM_SERVER_URL or DATA_IMG_URL_NEW) with a page path,
 * so moving a base host moves every page built on it. The rest are full absolute addresses that
 * ignore those bases. Each value is set once when the class is initialized and cannot change at
 * runtime.
 */
package com.zalbevia;

/**
 * 网页地址
 *
 */
public class WebUrl {
    /**
     * A plain token, not an address, unlike every other constant in this class.
     */
    public static final String USER_AGENT = "hawaApp";
    public static final String USER_AGREEMENT = UriProvider.H5_URL + "/front/agreement/agreementen.html";
    public static final String USER_SERVICE = UriProvider.H5_URL + "/front/agreement/termsen.html";
    public static final String USER_POLICY = UriProvider.H5_URL + "/front/privacyPolicy/policy.html";

    public static final String COMMON_PROBLEM = UriProvider.H5_URL + "/front/question/question.html";//常见问题url
    public static final String MY_LEVEL = UriProvider.H5_URL + "/front/level/index.html";//我的等级地址
    /**
     * Built on IM_SERVER_URL rather than H5_URL, so it follows the IM server host if the two bases
     * differ.
     */
    public static final String WITHDRAW_RULES = UriProvider.IM_SERVER_URL + "/modules/guide/withdraw.html";//提现规则
    public static final String VERIFIED_REAL_NAME = UriProvider.H5_URL + "/front/real_name/index.html";//实名认证
    /**
     * The part after '#' is a client-side route inside the page and is not sent to the server when
     * the page loads.
     */
    public static final String CHARGE_MANAGER = UriProvider.H5_URL + "//project/pay/dist/index.html#/pay";//充值中心
    public static final String INVITE_REWARD_RANK = UriProvider.H5_URL + "/front/invitationRank/index.html";//邀请奖励排行榜
    public static final String MY_INVITE_PEOPLE = UriProvider.IM_SERVER_URL + "/front/inviteFriend/index.html";//我的邀请好友
    public static final String MY_INVITE_PERCENTAGE = UriProvider.IM_SERVER_URL + "/front/inviteMoney/index.html";//我的邀请即赠金
    public static final String MY_INVITE_RULES = UriProvider.IM_SERVER_URL + "/front/method/method.html";//我的邀请分页规则

    public static final String ROOM_RANK = UriProvider.H5_URL + "/front/rank/index.html";//房间排行
    public static final String SHARE_DOWNLOAD = UriProvider.H5_URL + "/front/download/download.html";//APP  分享下载
    public static final String SHARE_INVITE = UriProvider.H5_URL + "/front/share/share.html";//邀请规则

    /**
     * An image address rather than a page, built on the image base DATA_IMG_URL_NEW.
     */
    public static final String SHARE_DEFAULT_LOGO = UriProvider.DATA_IMG_URL_NEW + "/logo.png";//APP分享logo

    public static final String HOME_UP_RECOMMEND = UriProvider.IM_SERVER_URL + "/front/hotroom/index.html";//首页推荐条，图片跳转的URL
    /**
     * An absolute address, so changing UriProvider bases does not affect it.
     */
    public static final String GIFT_ACTIVITY = "https://cdn.voice-app.example/activity/recharge11.html";//首页顶部活动，图片跳转的URL
    public static final String GASHAPON = UriProvider.H5_URL + "/front/gashapon/index.html";//扭蛋URL
    /**
     * Same path as WITHDRAW_RULES but built on H5_URL, so the two match only if both bases point
     * to the same host.
     */
    public static final String WITTH_DRAW = UriProvider.H5_URL + "/modules/guide/withdraw.html";//提现
    public static final String LUCKY = UriProvider.H5_URL + "/front/luck_issue/index.html";//幸运期数
    public static final String PK = UriProvider.H5_URL + "/front/mbpk/index.html";//榜单PK
    public static final String LUCKY_DRAW = UriProvider.H5_URL + "/front/luckdraw/index.html";//幸运抽奖
    public static final String HELP = UriProvider.H5_URL + "/front/roomquestion/roomquestion.html";//帮助中心
    public static final String TEENAGER_MODEL_URL = UriProvider.H5_URL + "/front/teenager/index.html";//青少年模式
    public static final String Contact_Official =  UriProvider.H5_URL + "/front/links/links.html";//联系官方
    /**
     * Resolves to the same address as USER_SERVICE, since both use the same base and path.
     */
    public static final String Termsofservice =  UriProvider.H5_URL + "/front/agreement/termsen.html";//服务条款
    public static final String ReturnPolicy =  UriProvider.H5_URL + "/front/agreement/returnen.html";//退货政策
    public static final String WEB_ACTIVITY =  UriProvider.H5_URL + "/activity/index";//增加活动界面
    public static final String WEB_MONTH_ACTIVITY =  UriProvider.H5_URL + "/hawaAct2/monthlyList/index.html";//首页活动推荐
    public static final String HAWA_OFFICE_PAY =  UriProvider.H5_URL + "/activity/index.html";//充值中心活动
    public static final String HAWA_ROOM_ACTIVITY =  UriProvider.H5_URL + "/activity/roomActivity.html";//游戏活动
    /**
     * This and the next three are absolute addresses, in image and target pairs, independent of
     * UriProvider.
     */
    public static final String HOME_RECOMMEND_GREEN_CONVERTION = "https://pic.media-host.example//bg_green_convention.png";//首页绿色公约广告图
    public static final String HOME_RECOMMEND_GREEN_CONVERTION_URL = "https://www.media-host.example/front/greenAgr/index.html";//绿色公约广告跳转地址
    public static final String HOME_RECOMMEND_PLACEHOLDER = "https://pic.media-host.example//bg_placeholder.png";//首页热门活动图片地址
    public static final String HOME_RECOMMEND_PLACEHOLDER_URL = "http://media-host.example/front/hotroom/index.html";//首页热门活动跳转地址

}
