/*
 * Holds one room setting entry with an id, title, selection flag, int type and int applyMicrophone
 * value. The single constructor sets all of them, and setters can change them afterwards.
 */
package com.lannolio.live.data.bean.room;

import java.io.Serializable;

public class RoomSettingItemBean implements Serializable {
    private int applyMicrophone;
    private String id;
    /**
     * The boolean field is named isSelect, but its accessors are isSelect() and
     * setSelect(boolean).
     */
    private boolean isSelect;
    private String title;
    /**
     * type and applyMicrophone are raw ints; no meaning or range is enforced here.
     */
    private int type;
    /**
     * There is no no-argument constructor, so every instance must be given all five values when it
     * is created.
     */
    public RoomSettingItemBean(String id, String title, boolean isSelect, int type,int applyMicrophone) {
        this.id = id;
        this.title = title;
        this.isSelect = isSelect;
        this.type = type;
        this.applyMicrophone = applyMicrophone;
    }

    public int getApplyMicrophone() {
        return this.applyMicrophone;
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setApplyMicrophone(int applyMicrophone) {
        this.applyMicrophone = applyMicrophone;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
