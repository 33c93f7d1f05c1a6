/*
 * Binds each HomeRoom to its hot-list row layout by setting it on the data binding, with no other
 * view logic.
 */
package com.lannolio.live.ui.page.home.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter;
import com.pelridor.erban.binding.HomeRoomItemBindingBase;
import com.zalbevia.home.HomeRoom;

public class HotListAdapter extends SingleLayoutBindingAdapter<HomeRoom, HomeRoomItemBindingBase> {

    public HotListAdapter(Context context) {
        // Shares the room diff callback, so rows are matched by erbanNo.
        super(context, R.layout.adapter_hot_list_item, DiffCallbacks.getInstance().getRoomDiffCallback());
        // The registered listener ignores both the clicked item and its position.
        setOnItemClickListener((o, position) -> {
        });
    }

    @Override
    protected void bindItem(HomeRoomItemBindingBase binding, HomeRoom item, RecyclerView.ViewHolder holder) {
        binding.setHomeRoom(item);
    }
}
