/*
 * Groups home-page rooms into three lists (recommended rooms, chat rooms and game rooms) behind
 * plain getters and setters. It implements Serializable rather than Parcelable and does no copying
 * or checking, so any list may be null.
 */
package com.zalbevia.home;

import java.io.Serializable;
import java.util.List;

public class HomeRoomList implements Serializable {

    //热门推荐房间列表 => 轮播
    private List<HomeRoom> recomRooms;

    //其他个房间列表
    private List<HomeRoom> chatRooms;
    private List<HomeRoom> gameRooms;

    public List<HomeRoom> getRecomRooms() {
        return recomRooms;
    }

    public void setRecomRooms(List<HomeRoom> recomRooms) {
        this.recomRooms = recomRooms;
    }

    public List<HomeRoom> getChatRooms() {
        return chatRooms;
    }

    public void setChatRooms(List<HomeRoom> chatRooms) {
        this.chatRooms = chatRooms;
    }

    public List<HomeRoom> getGameRooms() {
        return gameRooms;
    }

    public void setGameRooms(List<HomeRoom> gameRooms) {
        this.gameRooms = gameRooms;
    }

}
