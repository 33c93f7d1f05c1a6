/*
 * Receives UserInfoPresenter's results: the loaded user list on success, or an error message
 * otherwise.
 */
package com.vellador.xxm.ui.userinfo.mvp;

import com.vellador.xxm.ui.message.model.UserModel;
import com.pelridor.erban.libcommon.base.BaseView;

import java.util.List;

public interface UserInfoView extends BaseView {
    void getUserInfoList(List<UserModel> list);

    void showError(String message);
}
