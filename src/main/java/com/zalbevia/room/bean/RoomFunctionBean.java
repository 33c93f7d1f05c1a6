/*
 * Holds three int switch values for public chat, vehicles and gifts, plus a RoomFunctionEnum type,
 * a title and an int image value. Each has a plain getter and setter; the switches read 0 and
 * functionType null until set.
 */
package com.zalbevia.room.bean;

import java.io.Serializable;

/** RoomFunctionBean as the backend returns it. */
public class RoomFunctionBean implements Serializable {
    private int publicChatSwitch;
    private int vehicleSwitch;
    private int giftSwitch;
    private RoomFunctionEnum functionType;
    private String title;
    private int imgRes;

    public int getPublicChatSwitch() { return publicChatSwitch; }
    public void setPublicChatSwitch(int publicChatSwitch) { this.publicChatSwitch = publicChatSwitch; }
    public int getVehicleSwitch() { return vehicleSwitch; }
    public void setVehicleSwitch(int vehicleSwitch) { this.vehicleSwitch = vehicleSwitch; }
    public int getGiftSwitch() { return giftSwitch; }
    public void setGiftSwitch(int giftSwitch) { this.giftSwitch = giftSwitch; }
    public RoomFunctionEnum getFunctionType() { return functionType; }
    public void setFunctionType(RoomFunctionEnum functionType) { this.functionType = functionType; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getImgRes() { return imgRes; }
    public void setImgRes(int imgRes) { this.imgRes = imgRes; }
}
