/*
 * Holds two picture URLs, picUrlAr and picUrlEn, with plain getters and setters; nothing here
 * chooses between them.
 */
package com.zalbevia.user.bean;

import java.io.Serializable;

/** ActivityHintBean as the backend returns it. */
public class ActivityHintBean implements Serializable {
    private String picUrlAr;
    private String picUrlEn;

    public String getPicUrlAr() { return picUrlAr; }
    public void setPicUrlAr(String picUrlAr) { this.picUrlAr = picUrlAr; }
    public String getPicUrlEn() { return picUrlEn; }
    public void setPicUrlEn(String picUrlEn) { this.picUrlEn = picUrlEn; }
}
