package com.lannolio.live.viewmodel.shared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalbevia.user.bean.UserInfo

/** State shared by every screen: one instance per app, from HawaApplication's view model store. */
class SharedViewModel : ViewModel() {
    /** The signed-in user's info as last loaded; screens that change it (e.g. a VIP purchase) update it here. */
    @JvmField
    val userInfo = MutableLiveData<UserInfo>()
}
