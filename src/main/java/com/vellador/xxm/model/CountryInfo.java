/*
 * Holds one country's display data (name, icon string or drawable resource id, area code, country
 * code and icon URL) as a Realm-persisted, Serializable object. The no-argument constructor serves
 * Realm and the setters. The five-argument constructor fills every field except icon and turns a
 * numeric area code into text.
 */
package com.vellador.xxm.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * 数据缓存类 本地序列化使用
 *
 */
public class CountryInfo extends RealmObject implements Serializable {
    String country;
    String icon;
    /**
     * This is a drawable resource id, not a URL; CountryManager passes a fixed flag drawable here.
     */
    int countryIcon;
    /**
     * Stored as text, although the five-argument constructor receives it as an int.
     */
    String areaCode;
    public String countryCode;
    public String iconUrl;

    public CountryInfo() {
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getCountryIcon() {
        return countryIcon;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryIcon(int countryIcon) {
        this.countryIcon = countryIcon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String toString() {
        // countryIcon and iconUrl are left out of this text.
        return "CountryInfo{" +
                "country='" + country + '\'' +
                ", icon='" + icon + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }

    public CountryInfo(String country, int countryIcon, String countryCode, int areaCode, String iconUrl) {
        this.country = country;
        this.countryIcon = countryIcon;
        this.countryCode = countryCode;
        // Concatenating with an empty string turns 44 into "44"; the value comes from an int, so
        // it can never carry a leading zero.
        this.areaCode = areaCode+"";
        this.iconUrl = iconUrl;
    }
}
