/*
 * Shows one row per BanMicBean and turns its button into a ban or unban action against the current
 * room. The label and background come from getStatus(): 0 gives the ban label, any other value
 * gives the unban label. A click disables the button and sends the request through the adapter's
 * repository on the io scheduler. The result goes to BanMicResultObserver or
 * UnbanMicResultObserver on the main thread; those observers re-enable the button and either
 * update the row or trigger a list reload.
 */
package com.lannolio.live.ui.page.room.banmiclist;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.lannolio.live.R;
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter;
import com.pelridor.erban.binding.BanMicItemBinding;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;

import io.reactivex.schedulers.Schedulers;

public class BanMicAdapter extends SingleLayoutBindingAdapter<BanMicBean, BanMicItemBinding> {

    public final BanMicRepository repository = new BanMicRepository();

    public BanMicAdapter(Context context) {
        // Both callbacks return false, so DiffUtil treats every old and new row as different and
        // rebinds each one whenever a new list is submitted.
        super(context, R.layout.adapter_ban_mic_list_item, new DiffUtil.ItemCallback<BanMicBean>() {
            @Override
            public boolean areItemsTheSame(BanMicBean oldItem, BanMicBean newItem) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(BanMicBean oldItem, BanMicBean newItem) {
                return false;
            }
        });
    }

    @Override
    protected void bindItem(BanMicItemBinding holder, final BanMicBean data, RecyclerView.ViewHolder viewHolder) {
        holder.setBanMic(data);
        holder.titleView.setText(data.getStatus() == 0 ? context.getResources().getString(R.string.ban) :
                context.getResources().getString(R.string.unban));
        holder.titleView.setBackgroundResource(data.getStatus() == 0 ?
                R.drawable.shape_room_ban_mornal : R.drawable.shape_room_ban_select);
        holder.titleView.setOnClickListener(v -> {
            RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            // Without a current room there is no room id to send, so the click does nothing and
            // the button stays enabled.
            if (roomInfo == null)
                return;
            // The button stays disabled until the observer handles the reply, so repeated taps
            // cannot start a second request for the same row.
            holder.titleView.setEnabled(false);
            if (data.getStatus() == 0) {
                repository.banMic("" + roomInfo.getRoomId(), "" + data.getUid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new BanMicResultObserver(BanMicAdapter.this, data, holder));
            } else {
                // Unban sends the room owner's uid, the target uid, the room id and the bean's
                // kick id; a null kick id is sent as the text "null" because of the string
                // concatenation.
                repository.unbanMic("" + roomInfo.getUid(), "" + data.getUid(), "" + roomInfo.getRoomId(), "" + data.getAgoraKickId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new UnbanMicResultObserver(BanMicAdapter.this, holder));
            }
        });
    }

}
