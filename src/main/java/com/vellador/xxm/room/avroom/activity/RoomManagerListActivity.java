package com.vellador.xxm.room.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.vellador.xxm.room.avroom.adapter.RoomMemberAdapter;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketHandleMsgManager;

import java.util.ArrayList;

/**
 * The current room's admins (opened from the room settings). A row's remove button takes the admin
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
        adapter.setMembers(new ArrayList<>(AvRoomDataManager.get().mRoomManagerList));
        adapter.setClickListener(this::removeManager);
        list.setAdapter(adapter);
        setContentView(list);
    }

    private void removeManager(IMChatRoomMember member) {
        SocketHandleMsgManager.get().markManager(member.getAccount(), false, new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                runOnUiThread(() -> {
                    if (response != null && response.getInt("code") == 200) {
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
