/*
 * Lets the room owner or a room admin edit the current room's title and notice. onCreate attaches
 * itself to RoomSettingPresenter, reads the room from AvRoomDataManager, fills both edit fields
 * and wires the toolbar buttons. The right toolbar title picks an endpoint by role and passes the
 * text to the presenter, which answers through onSaveRoomTopicSuccessView or
 * onSaveRoomTopicFailView; both close the progress dialog opened before the request.
 */
package com.vellador.xxm.room.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.zalbevia.UriProvider;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.presenter.RoomSettingPresenter;
import com.zalbevia.room.view.IRoomSettingView;

/**
 * 房间标题
 *
 */
@CreatePresenter(RoomSettingPresenter.class)
public class RoomTopicActivity extends BaseMvpActivity<IRoomSettingView, RoomSettingPresenter>
        implements IRoomSettingView {

    AppToolBar titleBar;
    EditText edtTopicTitle;
    EditText edtTopicContent;

    public RoomTopicActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpPresenter().attachMvpView(this);
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // With no current room the screen closes before any layout is set, so the view fields are
        // never bound.
        if (roomInfo == null) {
            finish();
            return;
        }
        setContentView(R.layout.room_topic_edit);
        // Binding must follow setContentView because it looks up the toolbar and edit-text ids in
        // the inflated layout.
        ButterKnife.bind(this);
        String notice = roomInfo.getRoomNotice();
        // An empty or null notice leaves the content field as the layout defines it, while the
        // title is written in every case.
        if (!TextUtils.isEmpty(notice)) {
            edtTopicContent.setText(notice);
        }
        edtTopicTitle.setText(roomInfo.getRoomDesc());
        titleBar.setOnBackBtnListener(view -> finish());
        titleBar.setOnRightTitleClickListener(() -> submitTopic());
    }

    private void saveTopic(String apiUrl, String topicTitle, String topicContent) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // The room may have been cleared since onCreate; then no dialog is shown and no request is
        // sent.
        if (roomInfo == null) {
            return;
        }
        getDialogManager().showProgressDialog(this);
        getMvpPresenter().saveRoomTopic(topicTitle, topicContent, roomInfo, apiUrl);
    }

    private void submitTopic() {
        String topicTitle = edtTopicTitle.getText().toString();
        String topicContent = edtTopicContent.getText().toString();
        // 房主与管理员使用不同的接口，其他人不能保存
        String apiName;
        // The owner check runs first, so a user who is both owner and admin uses the owner
        // endpoint.
        if (AvRoomDataManager.get().isRoomOwner()) {
            apiName = UriProvider.updateRoomInfo();
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            apiName = UriProvider.updateByAdimin();
        } else {
            // Users with neither role get no request and no message.
            return;
        }
        saveTopic(apiName, topicTitle, topicContent);
    }

    @Override
    public void onSaveRoomTopicFailView(String message) {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast(message);
    }

    @Override
    public void onSaveRoomTopicSuccessView() {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast(getString(R.string.room_save_success));
        // Only success closes the screen; on failure the typed text stays for another try.
        finish();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RoomTopicActivity.class);
        context.startActivity(intent);
    }
}
