/*
 * Holds state for giving a number: a UserRoomRequest, a LiveData give record, and strings for the
 * give message, the error message and a hint. Nothing is set at construction, so observers get no
 * callback until a value is posted.
 */
package com.lannolio.live.viewmodel.mall;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lannolio.live.home.api.UserRoomRequest;
import com.lannolio.live.data.bean.mall.NumberGiveRecordBean;

public class NumberGiveViewModel extends ViewModel {

    public UserRoomRequest repository = new UserRoomRequest();

    public MutableLiveData<NumberGiveRecordBean> giveRecord = new MutableLiveData<>();

    public MutableLiveData<String> giveMessage = new MutableLiveData<>();

    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public MutableLiveData<String> hint = new MutableLiveData<>();

    public NumberGiveViewModel() {

    }

}
