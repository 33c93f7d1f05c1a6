/*
 * Holds one poster banner's id, name, picture URL and selection flag, and is Serializable so the
 * whole object can be written with Java serialization.
 */
package com.lannolio.live.ui.page.home.find.bean;

import com.zalbevia.UriProvider;

import java.io.Serializable;

public class PosterBean implements Serializable {
    private int bannerId;
    private String bannerPic;
    public boolean isSelete;
    private String bannerName;

    public int getBannerId() {
        return bannerId;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getBannerPic() {
        // Every read swaps DATA_IMG_URL for DATA_IMG_URL_NEW. A null bannerPic makes this call
        // throw a NullPointerException.
        String url = bannerPic.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW);
        return url;
    }

    public boolean isSelete() {
        return isSelete;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public void setSelete(boolean selete) {
        isSelete = selete;
    }
}
