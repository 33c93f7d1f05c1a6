/*
 * Bottom toolbar of a room: it inflates its layout, sends every button's clicks to one handler,
 * and passes most of them on to a BottomViewListener. Most callbacks go through isClickTooFast, a
 * one-second throttle whose timestamp is static, so taps on all instances share it. The mic button
 * changes RTC recording volume and mute itself before it notifies the listener. setMicBtnEnable
 * and setMicBtnOpen let outside code set whether the mic is clickable and which icon it shows.
 */
package com.vellador.xxm.room.avroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lannolio.live.HawaApplication;
import com.lannolio.live.R;
import com.vellador.xxm.face.FacePopupDialog;
import com.vellador.xxm.room.avroom.other.BottomViewListener;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.ClickGuard;
import com.lannolio.live.http.LogUtils;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.RoomQueueInfo;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.RtcEngineManager;
import com.zalbevia.manager.SocketActionManager;
import com.zalbevia.player.IPlayerCore;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.VersionsCore;

public class BottomView extends RelativeLayout implements View.OnClickListener {
    /**
     * Static: one timestamp for every BottomView and for any other caller of isClickTooFast.
     */
    private static long lastClickTime;
    private BottomViewListener listener;
    private ImageView micButton;
    public ImageView sendMsgButton;
    public ImageView moreGameButton;
    private SVGAImageView giftButton;
    private ImageView faceButton;
    private ImageView msgMarkView;
    private FrameLayout msgContainer;
    public ImageView micListButton;
    private FacePopupDialog facePopup;

    public BottomView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        RelativeLayout.inflate(getContext(), R.layout.layout_bottom_view, this);
        CoreManager.getCore(VersionsCore.class).getConfigData().getInt("micInListOption");
        micButton = (ImageView) findViewById(R.id.icon_room_open_mic);
        sendMsgButton = (ImageView) findViewById(R.id.iv_room_send_msg);
        giftButton = (SVGAImageView) findViewById(R.id.icon_room_send_gift);
        faceButton = (ImageView) findViewById(R.id.icon_room_face);
        faceButton.setVisibility(View.VISIBLE);
        micListButton = (ImageView) findViewById(R.id.icon_room_mic_in_list);
        msgMarkView = (ImageView) findViewById(R.id.iv_room_msg_mark);
        msgContainer = (FrameLayout) findViewById(R.id.rl_room_msg);
        moreGameButton = (ImageView) findViewById(R.id.iv_more_game);

        moreGameButton.setOnClickListener(this);
        micListButton.setOnClickListener(this);
        micButton.setOnClickListener(this);
        sendMsgButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        msgContainer.setOnClickListener(this);
        // The mic starts disabled, and disabling removes the click listener set just above, so mic
        // taps do nothing until setMicBtnEnable(true) is called.
        setMicBtnEnable(false);
        setMicBtnOpen(false);
        RoomInfo currentRoom = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoom != null) {
            // Passes true only when the room's public chat switch is 0; nothing runs if no room is
            // current.
            setInputMsgBtnEnable(currentRoom.getPublicChatSwitch() == 0);
        }
    }

    /**
     * Only accepted clicks update the timestamp. With the last accepted click at 4000 ms, a tap at
     * 4500 is rejected (500 < 1000) and one at 5000 is accepted and becomes the new timestamp.
     */
    public static boolean isClickTooFast() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void hideMicButton() {
        micButton.setVisibility(View.GONE);
    }

    public void showMicButton() {
        micButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_room_face:
                // Created lazily; the dismiss listener clears the field, so the next tap builds a
                // new dialog instead of reusing a dismissed one.
                if (facePopup == null) {
                    facePopup = new FacePopupDialog(getContext());
                    facePopup.setOnDismissListener(dialogInterface -> facePopup = null);
                }
                if (!facePopup.isShowing()) {
                    facePopup.show();
                }
                break;
            case R.id.icon_room_send_gift:
                // ClickGuard is checked before the shared throttle; a blocked click does not
                // update the throttle timestamp.
                if (ClickGuard.isBlocked(getContext())) {
                    return;
                }
                if (!isClickTooFast() && listener != null) {
                    listener.onSendGiftClick();
                }
                break;
            case R.id.icon_room_open_mic:
                // Without a socket connection only a toast is shown; the mic state and the
                // listener are left alone.
                if (!SocketActionManager.get().isConnect()) {
                    ToastUtils.show(HawaApplication.Companion.getInstance().getString(R.string.room_network_fail));
                    break;
                }
                // Finds the current user's queue entry, keyed by the uid as a string.
                RoomQueueInfo info = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
                // Acts only when the user sits on a mic slot whose mic is not muted and the engine
                // is not in audience role; otherwise the tap is ignored and the listener is not
                // called.
                if (info != null && info.mRoomMicInfo != null && !info.mRoomMicInfo.isMicMute() && !RtcEngineManager.get().isAudienceRole()) {
                    // While the player is in STATE_PLAY, the tap toggles recording volume: a
                    // volume above 0 becomes 0, and 0 becomes the player's recording volume, or
                    // 255 if that is 0. The engine is unmuted and the closed icon is shown in both
                    // cases.
                    if (CoreManager.getCore(IPlayerCore.class).getState() == IPlayerCore.STATE_PLAY) {
                        int micVolume = CoreManager.getCore(IPlayerCore.class).getCurrentRecordingVolume();
                        RtcEngineManager.get().adjustRecordingSignalVolume(RtcEngineManager.get().recordVolume() > 0 ? 0 : micVolume > 0 ? micVolume : 255);
                        setMicBtnOpen(false);
                        RtcEngineManager.get().setMute(false);
                    } else {
                        // Otherwise the volume is set to the player's recording volume (or 255),
                        // mute is flipped, and the icon follows the new state: after unmuting, the
                        // open icon.
                        int micVolume = CoreManager.getCore(IPlayerCore.class).getCurrentRecordingVolume();
                        RtcEngineManager.get().adjustRecordingSignalVolume(micVolume > 0 ? micVolume : 255);
                        RtcEngineManager.get().setMute(!RtcEngineManager.get().isMute());
                        setMicBtnOpen(!RtcEngineManager.get().isMute());
                    }
                    if (listener != null) {
                        listener.onOpenMicClick();
                    }
                }
                break;
            case R.id.rl_room_msg:
                if (!isClickTooFast() && listener != null) {
                    listener.onMsgClick();
                }
                break;
            case R.id.iv_more_game:
                if (!isClickTooFast() && listener != null) {
                    listener.onMoreGameClick();
                }
                break;
            case R.id.iv_room_send_msg:
                if (!isClickTooFast() && listener != null) {
                    listener.onSendMsgClick();
                }
                break;
            case R.id.icon_room_mic_in_list:
                if (!isClickTooFast() && listener != null) {
                    listener.onMicInListClick();
                }
                break;
        }
    }

    public void setBottomViewListener(BottomViewListener bottomViewListener) {
        this.listener = bottomViewListener;
    }

    /**
     * Disabling also removes the listener, so onClick never sees mic taps; enabling attaches it
     * again.
     */
    public void setMicBtnEnable(boolean enable) {
        if (enable) {
            micButton.setClickable(true);
            micButton.setOnClickListener(this);
        } else {
            micButton.setClickable(false);
            micButton.setOnClickListener(null);
        }
    }

    /**
     * Changes only the icon; the RTC engine is untouched.
     */
    public void setMicBtnOpen(boolean isOpen) {
        LogUtils.log("mic_btn", "isOpen = " + isOpen);
        if (isOpen) {
            micButton.setImageResource(R.drawable.icon_room_open_mic);
        } else {
            micButton.setImageResource(R.drawable.icon_room_close_mic);
        }
    }

    public void setRemoteMuteOpen(boolean isOpen) {
        LogUtils.log("remote_mic_btn", "isOpen = " + isOpen);
    }

    public void setInputMsgBtnEnable(boolean isEnable) {
    }

    /**
     * Guarded because the view may be absent from the inflated layout.
     */
    public void setMsgMarkVisible(boolean visible) {
        if (msgMarkView != null) {
            msgMarkView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setMsg(String msg) {
    }
}
