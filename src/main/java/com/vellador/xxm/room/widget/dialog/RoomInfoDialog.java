/*
 * Bottom sheet dialog that shows the current room's avatar, title, ID, three counters and notice,
 * all read from AvRoomDataManager's current room when the dialog is created. onCreate sizes and
 * places the window, then initViews looks up the views and shows the settings and edit rows only
 * to the room owner. bindRoomInfo then fills in the text and wires the row clicks. Share is handed
 * to the RoomInfoListener given through setListener, while settings, edit and report start their
 * activities directly and dismiss the dialog.
 */
package com.vellador.xxm.room.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.report.ReportActivity;
import com.lannolio.live.ui.page.room.RoomSettingActivity;
import com.lannolio.live.ui.page.roomEdit.RoomEditActivity;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

public class RoomInfoDialog extends Dialog {
    /**
     * Context given at construction, used to start the settings and report activities.
     */
    private Context context;
    private RoomInfoListener listener;

    private ImageView avatarView, reportView;
    private MarqueeTextView titleView;
    private TextView roomIdView, followView, vipView, todayHeatView, noticeView;
    private LinearLayout shareLayout, settingLayout, editLayout;


    public RoomInfoDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The content view is set before the window is resized and positioned.
        setContentView(R.layout.dialog_room_info);
        // A transparent window background means only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Full screen width with height following the content; together with bottom gravity this
        // makes the dialog sit as a sheet at the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.myMedalstyle);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        initViews();
        bindRoomInfo();
    }

    private void initViews() {
        avatarView = findViewById(R.id.iv_room_top_avatar);
        reportView = findViewById(R.id.iv_report);
        titleView = findViewById(R.id.room_title);
        roomIdView = findViewById(R.id.room_id);
        followView = findViewById(R.id.tv_follow);
        vipView = findViewById(R.id.tv_vip);
        todayHeatView = findViewById(R.id.tv_today_heat);
        noticeView = findViewById(R.id.tv_room_info_notice);
        shareLayout = findViewById(R.id.ll_share);
        settingLayout = findViewById(R.id.ll_setting);
        editLayout = findViewById(R.id.ll_edit);
        // Ownership is checked once at creation, so the visibility of these rows is not updated
        // while the dialog stays open.
        if(AvRoomDataManager.get().isRoomOwner()){
            settingLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.VISIBLE);
        }else {
            settingLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
        }
    }

    public void setListener(RoomInfoListener listener) {
        this.listener = listener;
    }

    private void bindRoomInfo() {
        // When no current room is set, nothing below runs: the texts keep their layout defaults
        // and no row gets a click handler.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            ImageLoader.loadAvatar(BasicConfig.INSTANCE.getAppContext(), roomInfo.getAvatar(), avatarView);
            titleView.setText(roomInfo.getTitle());
            // Shows for example "ID: 123456", built from the room's erban number.
            roomIdView.setText("ID: " + roomInfo.getErbanNo());
            // The three counters show the fan count, getSendUidNum and getUserInroomNum, each as a
            // plain decimal string.
            followView.setText(String.valueOf(roomInfo.getRoomFans()));
            vipView.setText(String.valueOf(roomInfo.getSendUidNum()));
            todayHeatView.setText(String.valueOf(roomInfo.getUserInroomNum()));
            // A null notice falls back to the localized no-notice string, while an empty string is
            // shown as it is.
            if (roomInfo.getRoomNotice() != null) {
                noticeView.setText(roomInfo.getRoomNotice());
            } else {
                noticeView.setText(getContext().getString(R.string.room_info_no_notice));
            }
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap does nothing and the dialog stays open; the
                    // sharing itself is left to the caller.
                    if (listener != null) {
                        listener.onShareClicked();
                        dismiss();
                    }
                }
            });
            settingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RoomSettingActivity.class);
                    context.startActivity(intent);
                    dismiss();
                }
            });
            editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the signed-in user's info; if it is not found, the tap is ignored
                    // and the dialog stays open.
                    UserInfo userInfo = CoreManager.getCore(IUserCore.class).getUserInfoByUid(CoreManager.getCore(IAuthCore.class).getCurrentUid());
                    if(userInfo == null){
                        return;
                    }
                    Intent intent = new Intent(getContext(), RoomEditActivity.class);
                    // Passes the user's default-user value to the edit screen under the "usertype"
                    // extra.
                    intent.putExtra("usertype", userInfo.getDefUser());
                    getContext().startActivity(intent);
                    dismiss();
                }
            });
            // Report is hidden when the signed-in uid equals the room's uid, so an owner cannot
            // report their own room.
            if(CoreManager.getCore(IAuthCore.class).getCurrentUid() == roomInfo.getUid()){
                reportView.setVisibility(View.GONE);
            }else {
                reportView.setVisibility(View.VISIBLE);
            }
            reportView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The room uid is passed as a string, so 42 becomes "42".
                    ReportActivity.start(context, roomInfo.getUid()+"");
                    dismiss();
                }
            });
        }
    }

    /**
     * Callback for the share row, the only action the dialog does not carry out itself.
     */
    public interface RoomInfoListener {
        void onShareClicked();
    }
}
