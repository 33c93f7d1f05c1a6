/*
 * Declares lookup, save and single-field updates of a stored UserInfo record. Each update takes
 * the record itself plus the new value for one field.
 */
package com.zalbevia.user;

import com.pelridor.xchat_framework.coremanager.BaseCore;
import com.zalbevia.user.bean.UserInfo;

public interface IUserDbCore extends BaseCore {

    /**
     * Looks up by uid; the implementation returns null when no record matches.
     */
    UserInfo queryDetailUserInfo(long uid);

    void saveDetailUserInfo(UserInfo data);

    void updateHasQq(UserInfo data,boolean qq);

    void updateHasWx(UserInfo data,boolean wx);

    void updatePhone(UserInfo data,String phone);

    void updateWhatsAccount(UserInfo data,String account);

}
