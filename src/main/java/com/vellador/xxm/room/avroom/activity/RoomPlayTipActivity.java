/*
 * Lets the room owner or an admin edit and save the room's play rules text. onCreate inflates the
 * layout, and initViews pre-fills the editor with the rule stored in AvRoomDataManager and wires
 * the toolbar's back and right-title actions; then the activity attaches itself to the
 * RoomSettingPresenter. Tapping the right title runs savePlayTip, which shows a progress dialog
 * and passes the text, the current RoomInfo and a role-specific URL to the presenter. The
 * presenter reports back through the success or fail view callbacks, which both dismiss that
 * dialog.
 */
package com.vellador.xxm.room.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.hncxco.library_ui.widget.AppToolBar;
import com.zalbevia.UriProvider;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.presenter.RoomSettingPresenter;
import com.zalbevia.room.view.IRoomSettingView;

/**
 * 房间设置玩法
 */
@com.pelridor.erban.libcommon.base.factory.CreatePresenter(RoomSettingPresenter.class)
public class RoomPlayTipActivity extends BaseMvpActivity<IRoomSettingView, RoomSettingPresenter> implements IRoomSettingView {

    private EditText playTipEdit;
    private AppToolBar toolbar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomPlayTipActivity.class));
    }


    private void initViews() {
        playTipEdit = findViewById(R.id.et_room_play);
        String roomRule = AvRoomDataManager.get().getRoomRule();
        // Only a non-empty stored rule replaces the layout's default text.
        if (!TextUtils.isEmpty(roomRule)) {
            playTipEdit.setText(roomRule);
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnBackBtnListener(view -> finish());
        // The right title works as the save button.
        toolbar.setOnRightTitleClickListener(this::savePlayTip);
    }

    private void savePlayTip() {

        String playTip = playTipEdit.getText().toString();
        // Empty text is rejected with a toast before any request is made.
        if (TextUtils.isEmpty(playTip)) {
            toast("房间玩法不能为空");
            return;
        }

        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Without a current room there is nothing to update, so the save stops silently.
        if (roomInfo == null) {
            return;
        }

        String requestUrl;

        // The owner check comes first, so a user who is both owner and admin uses the owner
        // endpoint; a user with neither role gets no request and no feedback.
        if (AvRoomDataManager.get().isRoomOwner()) {
            requestUrl = UriProvider.updateRoomInfo();
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            requestUrl = UriProvider.updateByAdimin();
        } else { //无权限保存
            return;
        }

        // The dialog opened here is closed by whichever result callback the presenter invokes.
        getDialogManager().showProgressDialog(this);
        getMvpPresenter().saveRoomPlayTip(playTip, roomInfo, requestUrl);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_play_tip);

        initViews();

        getMvpPresenter().attachMvpView(this);
    }


    @Override
    public void onSaveRoomPlayTipSuccessView() {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast(getString(R.string.room_save_success));
        // Closing only on success returns to the previous screen, while on failure the activity
        // stays open so the text can be resubmitted.
        finish();
    }

    @Override
    public void onSaveRoomPlayTipFailView(String error) {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast(error);
    }
}
