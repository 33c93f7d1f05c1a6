/*
 * A single row of a multi-type list. A constructor fixes an integer type code, which getItemType
 * reports to the BaseRecyclerViewAdapterHelper multi-item adapter so it can pick a layout for that
 * row. Setters then attach whatever payload the row needs. Each instance has many nullable slots,
 * one per kind of content, and only the slots its creator fills hold data. The type code cannot
 * change after construction. Content codes run from 1 to 23, and codes 9996 to 9999 mark the
 * list-footer states.
 */
package com.zalbevia;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lannolio.live.data.bean.V5SignInfo;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.home.BannerInfo;
import com.zalbevia.home.HawaActivityBean;
import com.zalbevia.home.HomeAnchorBean;
import com.zalbevia.home.HomeHotRankBean;
import com.zalbevia.home.HomeRoom;
import com.zalbevia.home.SearchRoomBean;
import com.zalbevia.home.SearchUserBean;
import com.zalbevia.room.bean.ChatSelectBgBean;
import com.zalbevia.room.bean.TurntableRankBean;
import com.zalbevia.user.bean.AttentionInfo;
import com.zalbevia.user.bean.FansInfo;

import java.util.List;

/**
 * Implementing MultiItemEntity lets one adapter hold banners, rooms, search hits, gifts and
 * footers in one list, each told apart only by the value getItemType returns.
 */
public class AppEntity implements MultiItemEntity {
    //首页轮播图
    public static final int HOME_BANNER_ITEM = 1;
    //首页热门推荐 头部不规则图片
    public static final int HOME_HOT_TOP_BANNER = 2;
    //首页热门推荐 中部头像图片
    public static final int HOME_HOT_MID_BANNER = 3;
    //首页热门主持 布局
    public static final int HOME_HOT_PEOPLE_LAYOUT = 4;
    //首页热门推荐 外层布局
    public static final int HOME_HOT_PEOPLE_ITEM = 5;
    //首页热门推荐
    public static final int HOME_HOT_ROOM_ITEM = 6;

    /**
     * Every code here must stay distinct from all the others, the footer codes included, because
     * two kinds sharing one value would be handed the same layout by the adapter.
     */
    public static final int HOME_LIST_ROOM_ITEM = 7;

    public static final int HOME_LIST_NEW_ROOM_ITEM = 8;

    public static final int HOME_LIST_CHAT_ROOM_ITEM = 9;

    public static final int HOME_LIST_ROOM_BG_ITEM = 10;

    public static final int HOME_LIST_SEARCH_ROOM_ITEM = 11;

    public static final int HOME_LIST_SEARCH_USER_ITEM = 12;
    //活动item
    public static final int HOME_LIST_HAWA_ACTIVITY_ITEM = 13;
    //首页-Hawa推荐房间
    public static final int HOME_LIST_HAWA_FEATURED_ITEM = 14;
    //首页-Hawa推荐房间置顶
    public static final int HOME_LIST_HAWA_FEATURED_TOP_ITEM = 15;
    //首页 Hawa游戏 -转盘 头部排行
    public static final int HOME_LIST_GAME_TURNTABLE_RANK_ITEM = 16;
    //搜索房间 粉丝排行
    public static final int HOME_LIST_SEARCH_FANS_ITEM = 17;
    //搜索房间 热门关注
    public static final int HOME_LIST_SEARCH_ATTENTION_ITEM = 18;

    //首页-我的关注足迹
    public static final int HOME_LIST_HOME_FOOTPRINT_ITEM = 19;
    //首页-我的关注
    public static final int HOME_LIST_HOME_FOLLOW_ITEM = 20;
    //gift, 有排行的礼物item
    public static final int HOME_LIST_GIFT_ITEM = 21;
    //活动-签到得金币
    public static final int SIGN_GOLD_ITEM = 22;
    //首页排行榜
    public static final int HOME_HOT_RANKING = 23;
    //最后一个item，追加一条提示语“没有更多房间”
    public static final int END_ITEM = 9999;
    //首页热门中心使用，如果定时刷新的数据为空，则显示该item
    public static final int EMPTY_ITEM = 9998;
    //加载更多失败
    public static final int END_ERROR = 9996;
    //加载更多中...
    public static final int END_LOAD_MORE = 9997;

    /**
     * Starts as END_ITEM, so an entity built without a type is treated as the footer; the no-arg
     * constructor assigns the same value again. No setter exists, so changing a row's kind means
     * building a new instance.
     */
    private int mItemType = END_ITEM;

    /**
     * Every payload slot below starts as null and is filled only through its setter. A getter for
     * a slot the creator did not set returns null, so rendering code should read just the slot
     * that matches getItemType.
     */
    private ChatSelectBgBean              roomBg;
    /**
     * The three list slots let one row carry a group of items. The setters store the caller's list
     * reference, so later changes to that list are seen through this entity.
     */
    private List<BannerInfo>              bannerInfoList;
    private List<HomeRoom>                featuredRoomTops;
    private List<HomeAnchorBean>          hotUserList;
    private HomeAnchorBean                homeAnchorBean;
    /**
     * Seven slots share the HomeRoom type: hotRoom, hotUser, newRoom, chatRoom, featuredRoom,
     * listRoom and homeRoom. They are kept apart, so a room stored with setHotRoom and read with
     * getListRoom comes back null.
     */
    private HomeRoom                      hotRoom;
    private HomeRoom                      hotUser;
    private HomeRoom                      newRoom;
    private HomeRoom                      chatRoom;
    private HomeRoom                      featuredRoom; //hawa推荐房间
    private HomeRoom                      listRoom;
    private SearchRoomBean                searchRoom;
    private SearchUserBean                searchUser;
    private HawaActivityBean              hawaActivityBean;//活动item
    private TurntableRankBean             turntableRankBean;
    private FansInfo                      searchFansInfo;
    /**
     * Holds one FollowListBean nested inside AttentionInfo, meaning a single entry per row rather
     * than the whole AttentionInfo.
     */
    private AttentionInfo.FollowListBean  searchFollowBean;//热门关注list
    private GiftInfo                      giftInfo;
    private HomeRoom                      homeRoom;
    private V5SignInfo                    v5SignInfo;//签到信息
    private HomeHotRankBean               homeHotRankBean;//首页排行榜 前三
    public AppEntity() {
        mItemType = END_ITEM;
    }

    /**
     * Accepts any int without checking it against the constants above, so an unknown code reaches
     * the adapter unchanged.
     */
    public AppEntity(int itemType) {
        mItemType = itemType;
    }

    public HawaActivityBean getHawaActivityBean() {
        return hawaActivityBean;
    }

    public void setHawaActivityBean(HawaActivityBean hawaActivityBean) {
        this.hawaActivityBean = hawaActivityBean;
    }

    public List<BannerInfo> getBannerInfoList() {
        return bannerInfoList;
    }

    public void setBannerInfoList(List<BannerInfo> bannerInfoList) {
        this.bannerInfoList = bannerInfoList;
    }

    public List<HomeRoom> getFeaturedRoomTops() {
        return featuredRoomTops;
    }

    public void setFeaturedRoomTops(List<HomeRoom> featuredRoomTops) {
        this.featuredRoomTops = featuredRoomTops;
    }

    public List<HomeAnchorBean> getHotUserList() {
        return hotUserList;
    }

    public void setHotUserList(List<HomeAnchorBean> hotUserList) {
        this.hotUserList = hotUserList;
    }

    public HomeRoom getHotRoom() {
        return hotRoom;
    }

    public void setHotRoom(HomeRoom hotRoom) {
        this.hotRoom = hotRoom;
    }

    public HomeRoom getChatRoom() {
        return chatRoom;
    }

    /**
     * Returns the value fixed at construction, which is END_ITEM for the no-arg constructor.
     * Nothing here can alter it after that.
     */
    @Override
    public int getItemType() {
        return mItemType;
    }

    public void setChatRoom(HomeRoom chatRoom) {
        this.chatRoom = chatRoom;
    }

    public void setNewRoom(HomeRoom newRoom) {
        this.newRoom = newRoom;
    }

    public HomeRoom getNewRoom() {
        return newRoom;
    }

    public void setListRoom(HomeRoom listRoom) {
        this.listRoom = listRoom;
    }

    public HomeRoom getListRoom() {
        return listRoom;
    }

    public void setSearchRoom(SearchRoomBean searchRoom) {
        this.searchRoom = searchRoom;
    }

    public SearchRoomBean getSearchRoom() {
        return searchRoom;
    }

    /**
     * The parameter is named bgGroup but is stored in roomBg and read back through getRoomBg.
     */
    public void setRoomBg(ChatSelectBgBean bgGroup) {
        this.roomBg = bgGroup;
    }

    public ChatSelectBgBean getRoomBg() {
        return roomBg;
    }

    public void setSearchUser(SearchUserBean searchUser) {
        this.searchUser = searchUser;
    }

    public SearchUserBean getSearchUser() {
        return searchUser;
    }

    public void setHomeAnchorBean(HomeAnchorBean homeAnchorBean) {
        this.homeAnchorBean = homeAnchorBean;
    }

    public HomeAnchorBean getHomeAnchorBean() {
        return homeAnchorBean;
    }

    public void setHotUser(HomeRoom hotUser) {
        this.hotUser = hotUser;
    }

    public HomeRoom getHotUser() {
        return hotUser;
    }

    public void setFeaturedRoom(HomeRoom featuredRoom) {
        this.featuredRoom = featuredRoom;
    }

    public HomeRoom getFeaturedRoom() {
        return featuredRoom;
    }

    public void setTurntableRankBean(TurntableRankBean turntableRankBean) {
        this.turntableRankBean = turntableRankBean;
    }

    public TurntableRankBean getTurntableRankBean() {
        return turntableRankBean;
    }

    public void setSearchFansInfo(FansInfo searchFansInfo) {
        this.searchFansInfo = searchFansInfo;
    }

    public FansInfo getSearchFansInfo() {
        return searchFansInfo;
    }

    public void setSearchFollowBean(AttentionInfo.FollowListBean searchFollowBean) {
        this.searchFollowBean = searchFollowBean;
    }

    public AttentionInfo.FollowListBean getSearchFollowBean() {
        return searchFollowBean;
    }

    public void setGiftInfo(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public void setHomeRoom(HomeRoom homeRoom) {
        this.homeRoom = homeRoom;
    }

    public HomeRoom getHomeRoom() {
        return homeRoom;
    }

    public void setV5SignInfo(V5SignInfo v5SignInfo) {
        this.v5SignInfo = v5SignInfo;
    }

    public V5SignInfo getV5SignInfo() {
        return v5SignInfo;
    }

    public HomeHotRankBean getHomeHotRankBean() {
        return homeHotRankBean;
    }

    /**
     * Replaces any rank bean set earlier. Like every setter here it accepts null, which clears the
     * slot.
     */
    public void setHomeHotRankBean(HomeHotRankBean homeHotRankBean) {
        this.homeHotRankBean = homeHotRankBean;
    }
}
