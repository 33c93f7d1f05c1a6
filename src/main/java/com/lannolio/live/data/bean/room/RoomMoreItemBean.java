/*
 * Describes one item with a title and source id, plus an optional second title, second source id,
 * a flag for showing the second content, and a desc that neither constructor sets. There are two
 * constructors, one with two arguments and one with five, and any field can be changed later
 * through its setter.
 */
package com.lannolio.live.data.bean.room;

import java.io.Serializable;

public class RoomMoreItemBean implements Serializable {
    /**
     * desc is assigned only through setDesc; neither constructor sets it.
     */
    private String desc;
    private String secSrcId;
    private String secTitle;
    private boolean showSecContent;
    private String srcId;
    private String title;

    /**
     * Leaves secTitle, secSrcId and desc null and showSecContent false; use the five-argument
     * constructor or the setters to fill the second part.
     */
    public RoomMoreItemBean(String title, String srcId) {
        this.title = title;
        this.srcId = srcId;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getSecSrcId() {
        return this.secSrcId;
    }

    public String getSecTitle() {
        return this.secTitle;
    }

    public String getSrcId() {
        return this.srcId;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isShowSecContent() {
        return this.showSecContent;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSecSrcId(String secSrcId) {
        this.secSrcId = secSrcId;
    }

    public void setSecTitle(String secTitle) {
        this.secTitle = secTitle;
    }

    public void setShowSecContent(boolean showSecContent) {
        this.showSecContent = showSecContent;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets every field except desc, which stays null until setDesc is called.
     */
    public RoomMoreItemBean(String title, String srcId, String secTitle, String secSrcId, boolean showSecContent) {
        this.title = title;
        this.srcId = srcId;
        this.secTitle = secTitle;
        this.secSrcId = secSrcId;
        this.showSecContent = showSecContent;
    }
}
