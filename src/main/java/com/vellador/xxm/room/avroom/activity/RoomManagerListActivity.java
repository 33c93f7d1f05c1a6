/*
 * Shows the current room's admins and lets a row's remove button take the role away. The list
 * first shows the locally cached managers, then is replaced by the server's list when
 * fetchRoomManagers posts it to a LiveData observed by this activity. A removal goes through the
 * room socket, and the row is dropped from the adapter's list only after a reply with code 200.
 * Socket replies are moved to the UI thread before the adapter or a toast is touched.
 */
package com.vellador.xxm.room.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.MutableLiveData;

import com.lannolio.live.ui.page.room.main.RoomMainRepository;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.vellador.xxm.room.avroom.adapter.RoomMemberAdapter;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketHandleMsgManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The current room's admins (opened from the room settings), loaded with /imroom/v1/fetchRoomManagers. A row's remove button takes the admin
 * role away through the room socket; the row goes once the server has agreed.
 */
public class RoomManagerListActivity extends AppCompatActivity {

    private RoomMemberAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomManagerListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RoomMemberAdapter(this);
        // A fresh ArrayList is handed over, so the shared mRoomManagerList object is not the one
        // the adapter holds, and a later row removal does not act on it directly.
        adapter.setMembers(new ArrayList<>(AvRoomDataManager.get().mRoomManagerList));
        adapter.setClickListener(this::removeManager);
        list.setAdapter(adapter);
        setContentView(list);
        // the list as the server has it now (the request the room screen loads its managers with)
        MutableLiveData<List<IMChatRoomMember>> managers = new MutableLiveData<>();
        // The observer lives with this activity's lifecycle. A null result clears the list, and
        // any other result replaces the cached rows with a copy.
        managers.observe(this, found -> {
            adapter.setMembers(found == null ? new ArrayList<>() : new ArrayList<>(found));
            adapter.notifyDataSetChanged();
        });
        // The repository gets a throwaway LiveData, and the manager list comes back through
        // managers. mCurrentRoomInfo must already be set, because its room id is read here as
        // text.
        new RoomMainRepository(new MutableLiveData<>()).fetchRoomManagers(
                String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()), managers);
    }

    private void removeManager(IMChatRoomMember member) {
        // false asks for the admin role to be taken away from this member's account.
        SocketHandleMsgManager.get().markManager(member.getAccount(), false, new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                runOnUiThread(() -> {
                    // A null response does nothing at all. Any code other than 200 shows the
                    // server's message and keeps the row, so the admin can be removed again.
                    if (response != null && response.getInt("code") == 200) {
                        // Removes the exact member object bound to the clicked row from the
                        // adapter's current list.
                        adapter.getMembers().remove(member);
                        adapter.notifyDataSetChanged();
                    } else if (response != null) {
                        ToastUtils.showToast(response.getString("message"));
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                runOnUiThread(() -> ToastUtils.showToast(e.getMessage()));
            }
        });
    }
}
