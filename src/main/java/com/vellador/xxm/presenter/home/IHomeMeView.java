package com.vellador.xxm.presenter.home;

import com.pelridor.erban.libcommon.base.BaseView;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.home.HomeRoom;

/** The "me" page of home: shows the caller's own room. */
public interface IHomeMeView extends BaseView {
    void userRoomSuccess(ServiceResult<HomeRoom> response);

    void userRoomFail(String error);
}
