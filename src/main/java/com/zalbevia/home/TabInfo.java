/*
 * Holds one home tab with a name, pictures, id, type and a select flag; HomeCoreImpl stores lists
 * of these from the room tags request.
 */
package com.zalbevia.home;

import java.io.Serializable;

/** TabInfo as the backend returns it. */
public class TabInfo implements Serializable {
    private String name;
    private String pict;
    private int id;
    private int type;
    private String defPic;
    /**
     * A plain flag; setting it on one tab does not clear it on the others.
     */
    private boolean select;

    public TabInfo() {
    }

    /**
     * Sets only id and name; pict and defPic stay null, type stays 0 and select stays false.
     */
    public TabInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPict() { return pict; }
    public void setPict(String pict) { this.pict = pict; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getDefPic() { return defPic; }
    public void setDefPic(String defPic) { this.defPic = defPic; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
