/*
 * Binds ActivityDetail entries into data-bound topic rows that show the formatted start time and a
 * subscribed or unsubscribed icon. Rows are matched by id and redrawn when equals reports a
 * change.
 */
package com.lannolio.live.ui.page.home.find.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter;
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.pelridor.erban.binding.ItemFindTopicBinding;
import com.pelridor.xchat_framework.util.util.DateUtil;

public class RoomActivityAdapter extends SingleLayoutBindingAdapter<ActivityDetail, ItemFindTopicBinding> {
    public RoomActivityAdapter(Context context, boolean isMe) {
        super(context, R.layout.adapter_room_activity_list_item_layout, new DiffUtil.ItemCallback<ActivityDetail>() {
            @Override
            public boolean areItemsTheSame(@NonNull ActivityDetail oldItem, @NonNull ActivityDetail newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull ActivityDetail oldItem, @NonNull ActivityDetail newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @Override
    protected void bindItem(ItemFindTopicBinding binding, ActivityDetail item, RecyclerView.ViewHolder holder) {
        binding.setItem(item);
        // A null start time clears the text, so a recycled row never shows another activity's
        // time. Otherwise the time is written year first, down to the minute.
        if (item.getStartTime() != null) {
            binding.timeText.setText(DateUtil.formatDate(item.getStartTime(), "yyyy-MM-dd HH:mm"));
        } else {
            binding.timeText.setText("");
        }

        // Only an attention value of exactly 1 shows the subscribed icon. 0, 2 or any other value
        // shows the plain subscription icon.
        binding.subscriptionIcon.setImageResource(item.getAttention() == 1 ? R.mipmap.ic_subscriptioned : R.mipmap.ic_subscription);
    }
}
