/*
 * Pairs a name with a selection flag, both read and set through plain accessors; selected starts
 * false.
 */
package com.zalbevia.room.bean;

import java.io.Serializable;

/** ProbabilityInfo as the backend returns it. */
public class ProbabilityInfo implements Serializable {
    private String name;
    private boolean selected;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
