package com.lannolio.live.shop;

import androidx.lifecycle.f0;
import androidx.lifecycle.w;

import com.lannolio.live.approach.ApproachItem;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.bean.UserInfo;

/**
 * Groups the user, the room and its ApproachItem detail for the live room screen.
 */
public class LiveRoomViewModel extends f0 {
    public w<UserInfo> userInfo = new w<>();
    public w<RoomInfo> roomInfo = new w<>();
    public w<ApproachItem> roomDetail = new w<>();
}
