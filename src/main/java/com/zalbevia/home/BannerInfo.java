/*
 * A Parcelable banner entry whose fields are written and read in one fixed order: bannerId,
 * bannerName, bannerPic, skipType, skipUri. The Parcel constructor and writeToParcel must keep
 * that order in step, or every later field is read from the wrong slot.
 */
package com.zalbevia.home;

import android.os.Parcel;
import android.os.Parcelable;

/** A banner: its picture and where a tap leads (skipType says how to read skipUri). */
public class BannerInfo implements Parcelable {
    private int bannerId;
    private String bannerName;
    private String bannerPic;
    private int skipType;
    private String skipUri;

    public BannerInfo() {
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    protected BannerInfo(Parcel in) {
        this.bannerId = in.readInt();
        this.bannerName = in.readString();
        this.bannerPic = in.readString();
        this.skipType = in.readInt();
        this.skipUri = in.readString();
    }

    public int getBannerId() { return bannerId; }
    public void setBannerId(int bannerId) { this.bannerId = bannerId; }
    public String getBannerName() { return bannerName; }
    public void setBannerName(String bannerName) { this.bannerName = bannerName; }
    public String getBannerPic() { return bannerPic; }
    public void setBannerPic(String bannerPic) { this.bannerPic = bannerPic; }
    public int getSkipType() { return skipType; }
    public void setSkipType(int skipType) { this.skipType = skipType; }
    public String getSkipUri() { return skipUri; }
    public void setSkipUri(String skipUri) { this.skipUri = skipUri; }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reading constructor.
        dest.writeInt(bannerId);
        dest.writeString(bannerName);
        dest.writeString(bannerPic);
        dest.writeInt(skipType);
        dest.writeString(skipUri);
    }

    /**
     * Android requires this static CREATOR to rebuild BannerInfo objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<BannerInfo> CREATOR = new Parcelable.Creator<BannerInfo>() {
        @Override
        public BannerInfo createFromParcel(Parcel source) {
            return new BannerInfo(source);
        }

        @Override
        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };
}
