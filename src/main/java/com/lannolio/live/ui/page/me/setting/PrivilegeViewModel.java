/*
 * Holds the UserPowerRequest used for power updates and three integer LiveData values.
 * MemberPrivilegeActivity seeds them from the cached user, and the power observers flip them after
 * a successful reply.
 */
package com.lannolio.live.ui.page.me.setting;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lannolio.live.home.api.UserPowerRequest;

public class PrivilegeViewModel extends ViewModel {
    UserPowerRequest repository = new UserPowerRequest();
    public final MutableLiveData<Integer> followPower = new MutableLiveData<>();
    public final MutableLiveData<Integer> vipStatus = new MutableLiveData<>();
    public final MutableLiveData<Integer> cloakingPower = new MutableLiveData<>();

}
