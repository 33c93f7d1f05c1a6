/*
 * Holds one country's code, name and icon URL, and is Parcelable so it can be passed between
 * Android components; the Parcel constructor reads the three strings in exactly the order
 * writeToParcel writes them.
 */
package com.zalbevia.home;

import android.os.Parcel;
import android.os.Parcelable;

/** A country of the home filters: its code, name and flag. */
public class CountryInfo implements Parcelable {
    private String countryCode;
    private String countryName;
    private String iconUrl;

    public CountryInfo() {
    }

    /**
     * Leaves iconUrl null; Parcel.writeString accepts null and readString gives null back, so such
     * an object still survives a parcel round trip.
     */
    public CountryInfo(String countryCode, String countryName) {
        this.countryCode = countryCode;
        this.countryName = countryName;
    }

    /**
     * Must read code, name and icon in the same order writeToParcel writes them; swapping two
     * reads would silently exchange those fields.
     */
    protected CountryInfo(Parcel in) {
        countryCode = in.readString();
        countryName = in.readString();
        iconUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeString(countryName);
        dest.writeString(iconUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CountryInfo> CREATOR = new Creator<CountryInfo>() {
        @Override
        public CountryInfo createFromParcel(Parcel in) {
            return new CountryInfo(in);
        }

        @Override
        public CountryInfo[] newArray(int size) {
            return new CountryInfo[size];
        }
    };

    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getCountryName() { return countryName; }
    public void setCountryName(String countryName) { this.countryName = countryName; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
}
