/*
 * Shows the current room's topic and notice in a small transparent-backed dialog that the user can
 * close. The text is read from AvRoomDataManager's current room when the view is created. Empty
 * values, or a missing room, fall back to fixed strings.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;

public class RoomTopicDialog extends BaseDialog {

    public RoomTopicDialog() {
        // must be a constructor
    }

    /**
     * Shows the dialog with no tag, so it cannot be found again by tag.
     */
    public void showDialog(FragmentManager fm) {
        show(fm, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_room_topic, (ViewGroup) window.findViewById(android.R.id.content), false);
        // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Wrap content keeps the window the size of the layout instead of the full screen.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleTextView = view.findViewById(R.id.tv_topic_title);
        TextView description = view.findViewById(R.id.tv_topic_content);
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            // An empty or null notice shows the "no notice" string instead of a blank view.
            description.setText(TextUtils.isEmpty(roomInfo.getRoomNotice()) ? getContext().getString(R.string.room_info_no_notice) : roomInfo.getRoomNotice());
            // Concatenating with "" turns the description into a String for setText.
            titleTextView.setText(TextUtils.isEmpty(roomInfo.getRoomDesc()) ? getContext().getString(R.string.empty_topic) : "" + roomInfo.getRoomDesc());
        } else {
            description.setText(getContext().getString(R.string.room_info_no_notice));
            titleTextView.setText(getContext().getString(R.string.empty_topic));
        }
        // The close icon is the explicit way out; since the dialog is cancelable, back and an
        // outside tap also close it.
        view.findViewById(R.id.iv_topic_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭弹框
                dismiss();
            }
        });
    }

    /**
     * Adds the dialog to the back stack, so pressing back pops it, and returns the commit's
     * identifier.
     */
    public int show(final FragmentTransaction transaction, final String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add( this,tag);
        transaction.addToBackStack((String) null);
        return transaction.commit();
    }
}
