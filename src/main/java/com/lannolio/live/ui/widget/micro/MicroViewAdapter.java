/*
 * Shows a fixed grid of ten mic seats, filling each seat from the room data manager's seat map
 * keyed by seat position. refresh() copies that map into micQueueMembers and redraws everything.
 * The two charm methods work on the manager's own map and charm state and redraw only the seats
 * they touch, or all seats on the first charm update. Every view holder gets the same micRecords
 * map and the listener that was set before it was created.
 */
package com.lannolio.live.ui.widget.micro;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.bean.RoomCharmInfo;
import com.zalbevia.bean.RoomMicRecord;
import com.zalbevia.bean.RoomQueueInfo;
import com.zalbevia.im.custom.bean.RoomCharmAttachment;
import com.zalbevia.manager.AvRoomDataManager;

public class MicroViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    /**
     * Seat key to seat data; onBindViewHolder looks seats up by adapter position, so keys are
     * expected to be 0..9.
     */
    public SparseArray<RoomQueueInfo> micQueueMembers = new SparseArray<>();
    /**
     * Holds 11 records under keys -1..9, filled once in the constructor; every holder gets this
     * same map, not a copy.
     */
    public SparseArray<RoomMicRecord> micRecords = new SparseArray<>();
    private OnMicSeatListener listener;

    public MicroViewAdapter(Context context) {
        for (int i = -1; i < 10; i++) {
            micRecords.put(i, new RoomMicRecord());
        }
        this.context = context;
    }

    /**
     * Takes the manager's current seat map and redraws all ten seats, so call it after the
     * manager's seats change.
     */
    public void refresh() {
        micQueueMembers = AvRoomDataManager.get().getMicQueueMemberMap();
        LogUtils.log("mMicQueueMemberMap-----> " + micQueueMembers);
        notifyDataSetChanged();
    }

    /**
     * 魅力之冠开关更新
     */
    public void updateCharmSwitch(int charmSwitch) {
        // Any value above 1 turns charm on; the value 3 also resets charm below.
        AvRoomDataManager.get().setHasCharm(charmSwitch > 1);
        CallSiteLogger.debug("MicroViewAdapter", ":updateCharmSwitch= " + charmSwitch);
        // Loops over the manager's own map, not micQueueMembers, so seats not yet picked up by
        // refresh() are still redrawn.
        for (int i = 0; i < AvRoomDataManager.get().mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.valueAt(i);
            if (roomQueueInfo != null && roomQueueInfo.mChatRoomMember != null
                    && roomQueueInfo.mChatRoomMember.getAccount() != null) {
                RoomCharmInfo roomCharmInfo = AvRoomDataManager.get().getmMicCharmInfo()
                        .get(roomQueueInfo.mChatRoomMember.getAccount());
                // With switch 3, a seat that already has charm info gets a fresh entry with value
                // 0 and no hat; seats with no entry stay without one.
                if (roomCharmInfo != null && charmSwitch == 3) {
                    RoomCharmInfo charmInfo = new RoomCharmInfo();
                    charmInfo.setWithHat(false);
                    charmInfo.setValue(0);
                    AvRoomDataManager.get().getmMicCharmInfo().put(roomQueueInfo.mChatRoomMember.getAccount(), charmInfo);
                }
                // Each seat with an account is redrawn at its mic position, whatever the switch
                // value.
                notifyItemChanged(roomQueueInfo.mRoomMicInfo.getPosition());
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if(layoutManager instanceof GridLayoutManager){
            GridLayoutManager gridLayoutManager =  (GridLayoutManager)layoutManager;
            // Every cell takes one column, so the seat grid is laid out as plain equal columns.
            GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            };
            gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions with no entry make get() return null, and the null check below leaves that
        // holder without a new bind.
        if (micQueueMembers.size() < position) return;
        RoomQueueInfo roomQueueInfo = micQueueMembers.get(position);
        if (roomQueueInfo == null) return;
        MicroViewHolder avatarHolder = (MicroViewHolder) holder;
        avatarHolder.bind(roomQueueInfo, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View avatarView = inflater.inflate(R.layout.list_item_micro, parent, false);
        LogUtils.log("micRecordMap-----> " + micRecords);
        // Every holder gets the same micRecords map and whichever listener is set now, so
        // setListener must be called before holders are created.
        MicroViewHolder microViewHolder = new MicroViewHolder(context, avatarView, micRecords, listener);
        return microViewHolder;
    }

    @Override
    public int getItemCount() {
        // The seat count is fixed at ten, whatever the size of the seat map.
        return 10;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setListener(OnMicSeatListener listener) {
        this.listener = listener;
    }


    public void updateCharmData(RoomCharmAttachment roomCharmAttachment) {
        CallSiteLogger.debug("MicroViewAdapter", ":updateCharmData= ");
        LogUtils.log("roomCharmAttachment-----> " + roomCharmAttachment);
        if (roomCharmAttachment != null && AvRoomDataManager.get().mMicQueueMemberMap != null) {
            if (roomCharmAttachment.getLatestCharm() != null && roomCharmAttachment.getLatestCharm().size() > 0) {
                // Attachments that are not newer than the stored timestamp are ignored. For
                // example, with stored 5, an attachment stamped 5 does nothing, and one stamped 7
                // is applied.
                if (roomCharmAttachment.getTimestamps() > AvRoomDataManager.get().getCharmTimestamps()) {
                    boolean needUpdate;
                    // The first attachment, with stored timestamp 0, redraws every seat. Later
                    // ones redraw only the seats whose account appears in the latest charm map.
                    if (AvRoomDataManager.get().getCharmTimestamps() == 0) {
                        needUpdate = true;
                    } else {
                        needUpdate = false;
                    }
                    // The new timestamp is saved before seats are redrawn, so a repeat of the same
                    // attachment is dropped.
                    AvRoomDataManager.get().setCharmTimestamps(roomCharmAttachment.getTimestamps());
                    for (int i = 0; i < AvRoomDataManager.get().mMicQueueMemberMap.size(); i++) {
                        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.valueAt(i);
                        if (roomQueueInfo != null && roomQueueInfo.mChatRoomMember != null
                                && roomQueueInfo.mChatRoomMember.getAccount() != null) {
                            RoomCharmInfo roomCharmInfo = roomCharmAttachment.getLatestCharm()
                                    .get(roomQueueInfo.mChatRoomMember.getAccount());
                            if (!needUpdate && roomCharmInfo != null) {
                                notifyItemChanged(roomQueueInfo.mRoomMicInfo.getPosition());
                            }
                        }
                    }
                    if (needUpdate) {
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

}
