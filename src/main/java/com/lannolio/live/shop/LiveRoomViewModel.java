/*
 * Holds the current user, the room and the room detail (an ApproachItem) as three non-final
 * LiveData fields with no starting values, so observers get no callback until each field is set.
 */
package com.lannolio.live.shop;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lannolio.live.approach.ApproachItem;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.bean.UserInfo;

public class LiveRoomViewModel extends ViewModel {
    public MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();
    public MutableLiveData<RoomInfo> roomInfo = new MutableLiveData<>();
    public MutableLiveData<ApproachItem> roomDetail = new MutableLiveData<>();
}
