/*
 * Callbacks for a room consume list: one receives the result as a ServiceResult wrapping a list,
 * the other an error message.
 */
package com.vellador.xxm.room.ui;

import com.pelridor.erban.libcommon.base.BaseView;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.room.queue.bean.RoomConsumeInfo;

import java.util.List;

public interface RoomConsumeView extends BaseView {

    void showConsumeList(ServiceResult<List<RoomConsumeInfo>> result);

    void showError(String message);
}
