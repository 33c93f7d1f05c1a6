package com.vellador.xxm.ui.medal.view;

import com.vellador.xxm.ui.me.medal.model.MyMedalBean;
import com.pelridor.erban.libcommon.base.BaseView;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Callbacks for the user's own medals, with loading and saving reported through separate success
 * and error methods.
 */
public interface MyMedalView extends BaseView {
    void showMyMedals(MyMedalBean medal);

    void onSaveSuccess(ServiceResult response);

    void onSaveError(String message);

    void onLoadError(String message);
}
