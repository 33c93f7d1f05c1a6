package com.lannolio.live.viewmodel.mall;

import androidx.lifecycle.f0;
import androidx.lifecycle.w;

import com.lannolio.live.home.api.UserRoomRequest;
import com.lannolio.live.data.bean.mall.NumberGiveRecordBean;

/**
 * Holds the give record, the result message, the error message and a hint, with a UserRoomRequest
 * as its request object.
 */
public class NumberGiveViewModel extends f0 {

    public UserRoomRequest repository = new UserRoomRequest();

    public w<NumberGiveRecordBean> giveRecord = new w<>();

    public w<String> giveMessage = new w<>();

    public w<String> errorMessage = new w<>();

    public w<String> hint = new w<>();

    public NumberGiveViewModel() {

    }

}
