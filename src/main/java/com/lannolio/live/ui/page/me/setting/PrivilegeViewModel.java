package com.lannolio.live.ui.page.me.setting;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w;

import com.lannolio.live.home.api.UserPowerRequest;

public class PrivilegeViewModel extends ViewModel {
    UserPowerRequest repository = new UserPowerRequest();
    public final w<Integer> followPower = new w<>();
    /**
     * vipStatus is 1 only for member levels above 4, otherwise 0.
     */
    public final w<Integer> vipStatus = new w<>();
    public final w<Integer> cloakingPower = new w<>();

}
