/*
 * Extends BannerInfo with a sequence number, a new-user flag and an end time, and carries them
 * through a Parcel after the parent's fields. writeToParcel and the Parcel constructor must keep
 * the same order, super first and then seqNo, isNewUser and endTime, or each read lands in the
 * wrong field.
 */
package com.lannolio.live.ui.page.home.find.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbevia.home.BannerInfo;

public class OffcialBannersBean extends BannerInfo {

    private int seqNo;
    private int isNewUser;
    private long endTime;

    public long getEndTime() {
        return endTime;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.seqNo);
        dest.writeInt(this.isNewUser);
        dest.writeLong(this.endTime);
    }

    public OffcialBannersBean() {
    }

    protected OffcialBannersBean(Parcel in) {
        super(in);
        this.seqNo = in.readInt();
        this.isNewUser = in.readInt();
        this.endTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR lets unparceling build an OffcialBannersBean rather than the parent type, so the
     * three extra fields are read back.
     */
    public static final Parcelable.Creator<OffcialBannersBean> CREATOR = new Parcelable.Creator<OffcialBannersBean>() {
        @Override
        public OffcialBannersBean createFromParcel(Parcel source) {
            return new OffcialBannersBean(source);
        }

        @Override
        public OffcialBannersBean[] newArray(int size) {
            return new OffcialBannersBean[size];
        }
    };
}
