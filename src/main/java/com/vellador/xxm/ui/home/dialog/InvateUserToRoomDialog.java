/*
 * Shows a centered dialog that cannot be cancelled and invites a new user into a welcome room.
 * Once its view is created it fetches the room from AvRoomModel and shows the room id,
 * highlighted, in the message. OK opens that room through RoomRouter, and cancel only closes the
 * dialog. When the select_all toggle is on, either button first sends hintNewUserWelcomeRoomTips
 * and acts only when that request returns. welcomeRoomBean is shared between the fetch callback
 * and the click handler, so a click made before the fetch returns opens no room.
 */
package com.vellador.xxm.ui.home.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.lannolio.live.utils.RoomRouter;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.room.audio.bean.NewUserWelcomeRoomBean;
import com.vellador.xxm.utils.MedalTextUtils;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.room.model.AvRoomModel;

public class InvateUserToRoomDialog extends BaseDialog {
    ImageView ivImage;
    TextView tVMessage;
    LinearLayout layoutBottom;
    ImageView selectAll;
    Unbinder unbinder;
    /**
     * Created in onCreateView and used by both requests, so no request can run before the view
     * exists.
     */
    private AvRoomModel avRoomModel;
    // Set when the user declined, so the room is not opened once the tips request returns
    private boolean cancelled = false;
    /**
     * Stays null until the welcome-room fetch succeeds with data, and every open-room path checks
     * it first.
     */
    private NewUserWelcomeRoomBean welcomeRoomBean;

    /**
     * Both callbacks do the same thing, so whether the tips request succeeds or fails does not
     * change the result: the room opens only for OK with a loaded room, and the dialog always
     * dismisses.
     */
    private void hintWelcomeRoom() {
        avRoomModel.hintNewUserWelcomeRoomTips(new HttpClient.ResultCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (!cancelled && welcomeRoomBean != null) {
                    RoomRouter.INSTANCE.openRoom(getContext(), welcomeRoomBean.getUid().intValue(), welcomeRoomBean.getAvatar());
                }
                dismiss();
            }

            @Override
            public void onError(Exception e) {
                if (!cancelled && welcomeRoomBean != null) {
                    RoomRouter.INSTANCE.openRoom(getContext(), welcomeRoomBean.getUid().intValue(), welcomeRoomBean.getAvatar());
                }
                dismiss();
            }

        });
    }


    /**
     * Dismisses itself on a failed response, a network error or null data, so the user never sees
     * an empty invitation.
     */
    private void loadWelcomeRoom() {
        avRoomModel.getNewUserWelcomeRoom(new HttpClient.ResultCallback<ServiceResult<NewUserWelcomeRoomBean>>() {
            @Override
            public void onResponse(ServiceResult<NewUserWelcomeRoomBean> response) {
                if (response.isSuccess()) {
                    try {
                        // Stored here so that the click handler and hintWelcomeRoom can open this
                        // room later.
                        welcomeRoomBean = response.getData();
                        if (welcomeRoomBean == null) {
                            dismiss();
                            return;
                        }
                        // String.replace swaps every occurrence of the placeholder string, so a
                        // room id of 12345 fills each placeholder, and highlightText is then given
                        // "12345" to mark.
                        String text = getResources().getString(R.string.welcome_user_to_room_tips).replace(getString(R.string.replace_text_xxx), welcomeRoomBean.getRoomId().toString());
                        tVMessage.setText(MedalTextUtils.highlightText(getContext(), text, response.getData().getRoomId().toString()));

                    } catch (Exception e) {
                        // If the text cannot be built, the error is only printed and the dialog
                        // stays open with the layout's default message.
                        e.printStackTrace();
                    }
                } else {
                    dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                dismiss();
            }
        });
    }


    /**
     * The Bundle is empty, and the dialog reads no arguments.
     */
    public static InvateUserToRoomDialog newInstance() {
        Bundle args = new Bundle();
        InvateUserToRoomDialog fragment = new InvateUserToRoomDialog();
        fragment.setArguments(args);
        return fragment;
    }


    public void onClick(View v) {
        switch (v.getId()) {
            // The image and its label share one toggle, so tapping either flips the same selected
            // state.
            case R.id.select_all:
            case R.id.tv_select_all:
                selectAll.setSelected(!selectAll.isSelected());
                break;
            case R.id.tv_cancel:
                // Marks the dialog as declined, so a tips request that is still pending dismisses
                // without opening the room.
                cancelled = true;
                if (selectAll.isSelected()) {
                    hintWelcomeRoom();
                } else {
                    dismiss();
                }
                break;
            case R.id.tv_ok:
                // Clearing the flag means a tips request still pending from an earlier cancel
                // press will open the room when it returns.
                cancelled = false;
                if (selectAll.isSelected()) {
                    hintWelcomeRoom();
                } else {
                    // With the toggle off there is no request to wait for, so the room opens and
                    // the dialog closes at once.
                    if (welcomeRoomBean != null) {
                        RoomRouter.INSTANCE.openRoom(getContext(), welcomeRoomBean.getUid().intValue(), welcomeRoomBean.getAvatar());
                    }
                    dismiss();
                }

                break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window is set up here because getDialog() is available by this point; inflating
        // against the content view gives the layout its params without attaching it.
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_invite_room, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Back presses and outside taps are ignored, so only the buttons or the fetch callbacks
        // close the dialog.
        setCancelable(false);
        // Binding has to come before loadWelcomeRoom, because its callback writes to tVMessage.
        unbinder = ButterKnife.bind(this, view);
        avRoomModel = new AvRoomModel();
        loadWelcomeRoom();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and listeners; each binding can be undone only once.
        unbinder.unbind();
    }
}
