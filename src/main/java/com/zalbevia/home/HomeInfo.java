/*
 * Carries the home page's data in one Parcelable object: banner lists, room lists, filter tags,
 * online countries, anchor rankings and room activities, each held as a public list. writeToParcel
 * and the Parcel constructor move thirteen lists in one fixed order, and each element type is
 * rebuilt through its own CREATOR. CREATOR connects the constructor to Android's Parcelable
 * mechanism. A few fields stay outside that path and are null after a Parcel round trip.
 */
package com.zalbevia.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;

import java.util.List;

public class HomeInfo implements Parcelable {
    public List<BannerInfo> banners; // 首页banner数据
    public List<BannerInfo> offcialBanners; // 官方banner数据

    /**
     * 活动banner前三头像
     */
    public List<BannerLoopData> activityFirstThreeAvatar;
    /**
     * Neither this field nor activityFirstThreeAvatar above is written to or read from the Parcel,
     * so both are lost when the object is parceled. Neither appears in toString.
     */
    public LocalRankingAvatars  localFirstThreeAvatar;

    public List<HomeRoom> hotRooms; // 首页房间数据
    public List<HomeRoom> listRoom; // 首页房间数据
    public List<RoomTag> roomTagList;//房间赛选标签
    public List<HomeRoom> adminRooms; // 当前父Tab下的房间管理员房间列表

    public List<CountryInfo> countryList;//房间赛选在线国家列表
    public List<BannerInfo> topBanner;//房间的上面的轮播
    public List<BannerInfo> middelBanner;

    public List<HomeAnchorBean> anchorRooms;//主播排行数据
    public List<HomeRoom> listNewRoom;//新房间数据
    public List<RoomTag> tagList;//房间赛选新标签
    public List<ActivityDetail> roomActivitys;//房间活动列表

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each list goes through writeTypedList, which also records a null list, so the reader gets
     * null back rather than an empty list. Each element class's own writeToParcel writes its
     * items.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 顺序需与 HomeInfo(Parcel) 的读取顺序一致
        dest.writeTypedList(this.banners);
        dest.writeTypedList(this.offcialBanners);
        dest.writeTypedList(this.hotRooms);
        dest.writeTypedList(this.listRoom);
        dest.writeTypedList(this.roomTagList);
        dest.writeTypedList(this.countryList);
        dest.writeTypedList(this.topBanner);
        dest.writeTypedList(this.middelBanner);
        dest.writeTypedList(this.anchorRooms);
        dest.writeTypedList(this.listNewRoom);
        dest.writeTypedList(this.tagList);
        dest.writeTypedList(this.roomActivitys);
        dest.writeTypedList(this.adminRooms);

    }

    public HomeInfo() {
    }

    /**
     * Each list must be read with the CREATOR of the type written at that position. For example,
     * reading hotRooms with RoomTag.CREATOR instead of HomeRoom.CREATOR would misparse every value
     * after it.
     */
    protected HomeInfo(Parcel in) {
        this.banners = in.createTypedArrayList(BannerInfo.CREATOR);
        this.offcialBanners = in.createTypedArrayList(BannerInfo.CREATOR);
        this.hotRooms = in.createTypedArrayList(HomeRoom.CREATOR);
        this.listRoom = in.createTypedArrayList(HomeRoom.CREATOR);
        this.roomTagList = in.createTypedArrayList(RoomTag.CREATOR);
        this.countryList = in.createTypedArrayList(CountryInfo.CREATOR);
        this.topBanner = in.createTypedArrayList(BannerInfo.CREATOR);
        this.middelBanner = in.createTypedArrayList(BannerInfo.CREATOR);
        this.anchorRooms = in.createTypedArrayList(HomeAnchorBean.CREATOR);
        this.listNewRoom = in.createTypedArrayList(HomeRoom.CREATOR);
        this.tagList = in.createTypedArrayList(RoomTag.CREATOR);
        this.roomActivitys = in.createTypedArrayList(ActivityDetail.CREATOR);
        this.adminRooms = in.createTypedArrayList(HomeRoom.CREATOR);

    }

    /**
     * Android looks up this public static field by name to rebuild HomeInfo objects and arrays
     * when the object is unparceled.
     */
    public static final Creator<HomeInfo> CREATOR = new Creator<HomeInfo>() {
        @Override
        public HomeInfo createFromParcel(Parcel source) {
            return new HomeInfo(source);
        }

        @Override
        public HomeInfo[] newArray(int size) {
            return new HomeInfo[size];
        }
    };


    /**
     * 排名头像数据
     */
    public List<String> rankAvatarList;

    public List<String> getRankAvatarList() {
        return rankAvatarList;
    }

    public void setRankAvatarList(List<String> rankAvatarList) {
        this.rankAvatarList = rankAvatarList;
    }

    /**
     * Prints only some of the lists: offcialBanners, anchorRooms, listNewRoom and the two avatar
     * fields are not shown.
     */
    @Override
    public String toString() {
        return "HomeInfo{" +
                "banners=" + banners +
                ", hotRooms=" + hotRooms +
                ", listRoom=" + listRoom +
                ", roomTagList=" + roomTagList +
                ", adminRooms=" + adminRooms +
                ", countryList=" + countryList +
                ", topBanner=" + topBanner +
                ", middelBanner=" + middelBanner +
                ", tagList=" + tagList +
                ", roomActivitys=" + roomActivitys +
                ", rankAvatarList=" + rankAvatarList +
                '}';
    }
}
