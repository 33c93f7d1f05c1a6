/*
 * Holds member screen state: name, phone and email strings, the user's membership bean, three
 * labels, two lists of MemberRightBean, and a MemberRequest for loading. The rights lists are
 * ObservableArrayList, so bound views are told of each added or removed item. The LiveData fields
 * notify only when a whole value is set.
 */
package com.lannolio.live.viewmodel.member;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lannolio.live.home.api.MemberRequest;
import com.lannolio.live.data.bean.member.MemberRightBean;
import com.lannolio.live.data.bean.member.UserMemberBean;

public class MemberViewModel extends ViewModel {

    public MemberRequest repository = new MemberRequest();

    public MutableLiveData<String> name = new MutableLiveData<>();

    public MutableLiveData<String> phone = new MutableLiveData<>();

    public MutableLiveData<String> email = new MutableLiveData<>();

    public MutableLiveData<UserMemberBean> userMember = new MutableLiveData<>();

    public ObservableList<MemberRightBean> rights = new ObservableArrayList<>();

    public ObservableList<MemberRightBean> extraRights = new ObservableArrayList<>();

    public MutableLiveData<String> label1 = new MutableLiveData<>();

    public MutableLiveData<String> label2 = new MutableLiveData<>();

    public MutableLiveData<String> label3 = new MutableLiveData<>();

    /**
     * Nothing is preset; both rights lists start empty rather than null, while every LiveData
     * stays unset.
     */
    public MemberViewModel() {

    }

}
