/*
 * Holds one room tag with an id, a name per language, a picture and a choose flag, and is
 * Parcelable; writeToParcel and the Parcel constructor move the five fields in one fixed order.
 */
package com.zalbevia.home;

import android.os.Parcel;
import android.os.Parcelable;

/** A room tag of the home filters, in English and Arabic; choose is 1 when picked. */
public class RoomTag implements Parcelable {
    private int id;
    private String nameEN;
    private String nameAR;
    private String pict;
    /**
     * Parceled with writeInt like id, so any int value survives the round trip unchanged.
     */
    private int choose;

    public RoomTag() {
    }

    /**
     * Order and types must match writeToParcel (an int, three strings, then an int); a mismatch
     * shifts every later field.
     */
    protected RoomTag(Parcel in) {
        id = in.readInt();
        nameEN = in.readString();
        nameAR = in.readString();
        pict = in.readString();
        choose = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nameEN);
        dest.writeString(nameAR);
        dest.writeString(pict);
        dest.writeInt(choose);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoomTag> CREATOR = new Creator<RoomTag>() {
        @Override
        public RoomTag createFromParcel(Parcel in) {
            return new RoomTag(in);
        }

        @Override
        public RoomTag[] newArray(int size) {
            return new RoomTag[size];
        }
    };

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getNameEN() { return nameEN; }
    public void setNameEN(String nameEN) { this.nameEN = nameEN; }
    public String getNameAR() { return nameAR; }
    public void setNameAR(String nameAR) { this.nameAR = nameAR; }
    public String getPict() { return pict; }
    public void setPict(String pict) { this.pict = pict; }
    public int getChoose() { return choose; }
    public void setChoose(int choose) { this.choose = choose; }
}
