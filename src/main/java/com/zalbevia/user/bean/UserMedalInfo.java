/*
 * Describes one medal as the backend sends it: its names, images, id, type and three separate
 * validity values. A plain holder with a getter and setter for each field and no logic, so whoever
 * sets the fields must keep any link between them.
 */
package com.zalbevia.user.bean;

import java.io.Serializable;

/** UserMedalInfo as the backend returns it. */
public class UserMedalInfo implements Serializable {
    private String medalImage;
    private String desc;
    private String name;
    private int medalId;
    private String vggUrl;
    /**
     * validDay is an int and invalidDay a long; each is set on its own, and nothing here derives
     * one from the other or from medalDate.
     */
    private int validDay;
    private long invalidDay;
    private String medalDate;
    private int medalType;

    public String getMedalImage() { return medalImage; }
    public void setMedalImage(String medalImage) { this.medalImage = medalImage; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getMedalId() { return medalId; }
    public void setMedalId(int medalId) { this.medalId = medalId; }
    public String getVggUrl() { return vggUrl; }
    public void setVggUrl(String vggUrl) { this.vggUrl = vggUrl; }
    public int getValidDay() { return validDay; }
    public void setValidDay(int validDay) { this.validDay = validDay; }
    public long getInvalidDay() { return invalidDay; }
    public void setInvalidDay(long invalidDay) { this.invalidDay = invalidDay; }
    public String getMedalDate() { return medalDate; }
    public void setMedalDate(String medalDate) { this.medalDate = medalDate; }
    public int getMedalType() { return medalType; }
    public void setMedalType(int medalType) { this.medalType = medalType; }
}
