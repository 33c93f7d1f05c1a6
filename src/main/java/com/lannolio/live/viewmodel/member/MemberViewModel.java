package com.lannolio.live.viewmodel.member;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.j;
import androidx.lifecycle.f0;
import androidx.lifecycle.w;

import com.lannolio.live.home.api.MemberRequest;
import com.lannolio.live.data.bean.member.MemberRightBean;
import com.lannolio.live.data.bean.member.UserMemberBean;

public class MemberViewModel extends f0 {

    public MemberRequest repository = new MemberRequest();

    public w<String> name = new w<>();

    public w<String> phone = new w<>();

    public w<String> email = new w<>();

    public w<UserMemberBean> userMember = new w<>();

    /**
     * rights and extraRights are ObservableArrayList instances, so adding or removing items
     * notifies bound views without replacing the list.
     */
    public j<MemberRightBean> rights = new ObservableArrayList<>();

    public j<MemberRightBean> extraRights = new ObservableArrayList<>();

    public w<String> label1 = new w<>();

    public w<String> label2 = new w<>();

    public w<String> label3 = new w<>();

    public MemberViewModel() {

    }

}
