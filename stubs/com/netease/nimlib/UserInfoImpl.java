// Stand-in for the NetEase IM SDK: the in-memory profile of an account.
package com.netease.nimlib;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class UserInfoImpl implements NimUserInfo {
    public final String account;
    public String name;
    public String avatar;
    public String signature;
    public GenderEnum gender = GenderEnum.UNKNOWN;
    public String email;
    public String birthday;
    public String mobile;
    public String extension;

    public UserInfoImpl(String account) {
        this.account = account;
    }

    public UserInfoImpl copy() {
        UserInfoImpl c = new UserInfoImpl(account);
        c.name = name;
        c.avatar = avatar;
        c.signature = signature;
        c.gender = gender;
        c.email = email;
        c.birthday = birthday;
        c.mobile = mobile;
        c.extension = extension;
        return c;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    @Override
    public GenderEnum getGenderEnum() {
        return gender;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public String getExtension() {
        return extension;
    }
}
