/*
 * Header view for an online-user list: it inflates one layout holding a horizontal strip of car
 * items and a vertical list of online members, each paired with an empty-state placeholder.
 * Callers push data through setListData and setVipListData, and taps are forwarded to a
 * ViewListener as integer type codes: 0 change room, 1 car, 2 member, 3 member header.
 * onlineMembers is the state shared between the member list and its click handler, since a tapped
 * position is looked up in it to find the uid.
 */
package com.vellador.xxm.room.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.vellador.xxm.room.avroom.adapter.OnlineUserAdapter;
import com.vellador.xxm.room.avroom.adapter.OnlineUserCarAdapter;
import com.vellador.xxm.room.model.GiftCarDTOSModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.zalbevia.room.bean.OnlineChatMemberv2;

import java.util.ArrayList;
import java.util.List;

public class OnlineUserHeadView extends LinearLayout {
    private RecyclerView carRecycler;
    private RecyclerView vipListRecycler;
    private TextView changeRoomView;
    private TextView generalTitleView;
    private LinearLayout carEmptyView,vipListEmptyView;
    private RelativeLayout vipHeadLayout;
    private OnlineUserAdapter vipAdapter;
    private OnlineUserCarAdapter carAdapter;
    private ViewListener viewListener;
    /**
     * Backs member clicks; it is replaced by the caller's list on a refresh and appended to on
     * later pages, so click positions track what vipAdapter was last given.
     */
    private List<OnlineChatMemberv2> onlineMembers=new ArrayList<>();
    public OnlineUserHeadView(Context context) {
        super(context);
        initView(context);
    }

    public void setOnViewListener(ViewListener listener) {
        viewListener = listener;
    }
    private void initView(Context context) {
        inflate(context, R.layout.ly_online_user_head, this);
        changeRoomView = findViewById(R.id.tv_change_room);
        generalTitleView=findViewById(R.id.tv_general_title);
        carEmptyView=findViewById(R.id.ll_car_empty);
        carRecycler = findViewById(R.id.rv_car);
        vipListEmptyView=findViewById(R.id.ll_vip_list_empty);
        vipListRecycler = findViewById(R.id.rv_vip_list);
        vipHeadLayout=findViewById(R.id.fr_vip_head);
        SmartRefreshLayout mRefreshLayout = findViewById(R.id.srl_refresh);
        // 10dp is converted to pixels once here and captured by the item decoration below.
        final int offset = DensityUtil.dpToPx(context, 10.0F);

        //横幅道具列表
        carRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets( Rect outRect, View view, RecyclerView parent,  RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first car item gets a left inset, so the strip starts 10dp in while the
                // later items keep no extra gap from this decoration.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = offset;
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        carRecycler.setLayoutManager(layoutManager);
        carAdapter = new OnlineUserCarAdapter();
        // Passes type 1 with the car URL of the tapped item, read from the adapter's own data by
        // position.
        carAdapter.setOnItemClickListener((adapter, view, position) ->
                viewListener.onCarUrlClick(1,carAdapter.getData().get(position).getCarUrl()));
        carRecycler.setAdapter(carAdapter);

        // 用户列表
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        vipListRecycler.setLayoutManager(layoutManager2);
        vipAdapter = new OnlineUserAdapter(2);
        vipListRecycler.setAdapter(vipAdapter);
        // Type 2 with the uid of the member at the tapped position in onlineMembers.
        vipAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (viewListener != null) {
                viewListener.onVipUserClick(2,onlineMembers.get(position).getUid());
            }
        });
        // Change-room tap is reported as header action 0.
        changeRoomView.setOnClickListener(v -> {
            if (viewListener != null) {
                viewListener.onHeaderAction(0);
            }
        });

        // Member-header tap is reported as header action 3.
        vipHeadLayout.setOnClickListener(v -> {
            if (viewListener != null) {
                viewListener.onHeaderAction(3);
            }
        });
    }

    /**
     * isShow is unboxed, so it must not be null; false removes the title from layout with GONE.
     */
    public void setGeneralTitle(Boolean isShow){
        generalTitleView.setVisibility(isShow?VISIBLE:GONE);

    }

    /**
     * An empty list hides the strip and shows the car placeholder; the adapter keeps whatever data
     * it had before.
     */
    public void setListData(List<GiftCarDTOSModel> carListData) {
        Log.e("setListData=====>>", ""+carListData.size());
        if (carAdapter == null || CollectionUtils.isEmpty(carListData)) {
            carRecycler.setVisibility(GONE);
            carEmptyView.setVisibility(VISIBLE);
        } else {
            carRecycler.setVisibility(VISIBLE);
            carEmptyView.setVisibility(GONE);
            carAdapter.setNewData(carListData);
        }
    }
    /**
     * isRefresh means a first page that replaces the list; false means a further page that is
     * appended. For example, a refresh with 20 members followed by a page of 20 shows 40 rows.
     */
    public void setVipListData(List<OnlineChatMemberv2> onlineChatMember,Boolean isRefresh) {
        Log.e("setListData=====>>", ""+onlineChatMember.size());
        // Only an empty refresh shows the placeholder; an empty further page changes nothing and
        // leaves the current rows visible.
        if (isRefresh&&CollectionUtils.isEmpty(onlineChatMember)) {
            vipListRecycler.setVisibility(GONE);
            vipListEmptyView.setVisibility(VISIBLE);
            return;
        }
        if (vipAdapter != null&&!CollectionUtils.isEmpty(onlineChatMember)) {
            vipListRecycler.setVisibility(VISIBLE);
            vipListEmptyView.setVisibility(GONE);
            if (isRefresh){
                // Empties the previous list object (after an earlier refresh, that caller's list)
                // unless it is the same list passed again, then adopts the new list by reference.
                if (onlineMembers != onlineChatMember) {
                    onlineMembers.clear();
                }
                onlineMembers=onlineChatMember;
                vipAdapter.setNewData(onlineMembers);
            }else {
                // Grows the list last handed to vipAdapter and asks it to redraw, with no new list
                // passed; after a refresh this is the caller's own list object.
                onlineMembers.addAll(onlineChatMember);
                vipAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Receives the type codes above: 0 and 3 through onHeaderAction, 2 with a uid, 1 with a car
     * URL.
     */
    public interface ViewListener {
        void onHeaderAction(int type);
        void onVipUserClick(int type,int uid);
        void onCarUrlClick(int type,String carUrl);
    }
}
