/*
 * Builds its list in code, with no layout file, starting empty, and fills it from the room
 * socket's event stream while the screen lives. A remove tap asks the socket manager to unmark the
 * member, and the reply is moved to the UI thread. Only a code of 200 drops the row; other replies
 * show their message. The subscription ends in onDestroy.
 */
package com.vellador.xxm.room.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.vellador.xxm.room.avroom.adapter.RoomBlackAdapter;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.manager.RoomEvent;
import com.zalbevia.manager.SocketHandleMsgManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * The members put on the current room's blacklist, as the room socket reports them while this
 * screen is open (the code names no request that lists them). Removing a row lifts the ban through
 * the room socket; the row goes once the server has agreed.
 */
public class RoomBlackListActivity extends AppCompatActivity {

    private RoomBlackAdapter adapter;
    private Disposable events;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomBlackListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RoomBlackAdapter(R.layout.item_room_black);
        // An empty list is set first so that later addData calls have a list to append to.
        adapter.setNewData(new ArrayList<>());
        adapter.setListener(this::removeFromBlackList);
        list.setAdapter(adapter);
        setContentView(list);
        // Events are observed on the main thread because the handler changes the adapter.
        events = SocketHandleMsgManager.get().getChatRoomEventObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Other events, and add events that carry no member, are ignored.
                    if (event.getEvent() == RoomEvent.ADD_BLACK_LIST && event.getChatRoomMember() != null) {
                        adapter.addData(event.getChatRoomMember());
                    }
                });
    }

    private void removeFromBlackList(IMChatRoomMember member) {
        // false here lifts the mark for this account.
        SocketHandleMsgManager.get().markBlackList(member.getAccount(), false, null, new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                // The callback thread isn't given, so the adapter change is posted to the UI
                // thread.
                runOnUiThread(() -> {
                    if (response != null && response.getInt("code") == 200) {
                        // Removal goes by equals, so only the first matching entry leaves.
                        adapter.getData().remove(member);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (events != null) events.dispose();
    }
}
