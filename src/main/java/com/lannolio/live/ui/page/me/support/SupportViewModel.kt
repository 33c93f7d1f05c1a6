/*
 * Holds the user list and passes loadUsers to a repository that shares this view model's error and
 * status LiveData, using load type 1000 by default.
 */
package com.lannolio.live.ui.page.me.support

import androidx.lifecycle.MutableLiveData
import com.lannolio.live.data.bean.UserInfoBean
import com.lannolio.live.ui.base.ResultViewModel

class SupportViewModel : ResultViewModel() {
    val userListLiveData = MutableLiveData<List<UserInfoBean>>();
    private val repository = SupportRepository(errorLiveData, statusLiveData);
    fun loadUsers(userId: Long, loadType: Int = 1000) {
        repository.fetchUsers(userId, loadType, userListLiveData);
    }
}
