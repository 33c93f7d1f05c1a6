/*
 * Shows a three-column grid of room backgrounds fetched from the server and returns the user's
 * pick to the caller. onCreate reads an optional preselected id and builds the adapter with it,
 * then requests the list with the room id, uid and ticket. Both the error path and the success
 * path go through showBgList, which appends a default entry with id "0" after the fetched items.
 * Tapping an entry sets a result carrying its id and picture URL, then finishes.
 */
package com.vellador.xxm.room.avroom.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.room.avroom.adapter.RoomSelectBgAdapter;
import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.StringCheckUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.ChatSelectBgBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomSelectBgActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private RoomSelectBgAdapter adapter;
    /**
     * Starts as "0", the id of the default entry that showBgList appends, so without an extra the
     * default background is marked as selected.
     */
    private String selectedBgId = "0";

    private void showBgList(List<ChatSelectBgBean> list) {
        // A fresh list is built so the default entry is added without changing the response's own
        // list; a null or empty input yields a grid holding only the default entry.
        List<ChatSelectBgBean> chatBGBeanList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            chatBGBeanList.addAll(list);
        }
        //添加默认背景
        chatBGBeanList.add(new ChatSelectBgBean("0",false,"",""));
        adapter.setNewData(chatBGBeanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a non-empty extra overrides the default selection.
        if (StringCheckUtils.isNotEmpty(getIntent().getStringExtra(""))){
            selectedBgId = getIntent().getStringExtra("");
        }

        setContentView(R.layout.activity_chat_room_select_bg);
        recyclerView = findViewById(R.id.rv_chat_room_select_bg);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RoomSelectBgAdapter();
        // The id is set before any data arrives so the first render already marks the preselected
        // entry.
        adapter.selectedId = selectedBgId;
        adapter.setOnBgSelectedListener(bean -> {
            Intent intent = new Intent();
            intent.putExtra("selectIndex", bean.id);
            intent.putExtra("selectUrl", bean.picUrl);
            // The caller receives result code 2, with the entry id under selectIndex and its
            // picture URL under selectUrl.
            setResult(2, intent);
            finish();
        });
        recyclerView.setAdapter(adapter);

        Map<String, String> param = CommonParams.getDefaultParams();
        // With no current room the roomId is sent as "0"; appending "" turns the numeric ids into
        // strings.
        param.put("roomId", (AvRoomDataManager.get().mCurrentRoomInfo == null ? 0 : AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()) + "");
        param.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        HttpClient.getInstance().get(UriProvider.getRoomBackList(), param, new HttpClient.ResultCallback<ServiceResult<List<ChatSelectBgBean>>>() {
            @Override
            public void onError(Exception e) {
                // On a network error the grid still shows the default entry, so a choice is still
                // possible.
                showBgList(null);
            }

            @Override
            public void onResponse(ServiceResult<List<ChatSelectBgBean>> response) {
                // A null or unsuccessful response leaves the grid unchanged, which before any data
                // means it stays empty.
                if (null != response && response.isSuccess()) {
                    showBgList(response.getData());
                }
            }
        });

        ((AppToolBar) findView(R.id.toolbar)).setOnBackBtnListener(view -> finish());
    }
}
