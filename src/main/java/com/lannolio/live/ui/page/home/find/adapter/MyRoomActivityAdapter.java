/*
 * Shows ActivityDetail entries as fixed-size data-bound cards, two across the screen width, each
 * with its start time in the subtitle view. DiffUtil treats entries with the same id as the same
 * item and redraws a card when equals reports a change.
 */
package com.lannolio.live.ui.page.home.find.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter;
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelridor.erban.binding.FindTopicItemBindingImpl;
import com.pelridor.xchat_framework.util.util.DateUtil;

public class MyRoomActivityAdapter extends SingleLayoutBindingAdapter<ActivityDetail, FindTopicItemBindingImpl> {
    public MyRoomActivityAdapter(Context context) {
        super(context, R.layout.adapter_my_room_activity_list_item_layout, new DiffUtil.ItemCallback<ActivityDetail>() {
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
    protected void bindItem(FindTopicItemBindingImpl binding, ActivityDetail item, RecyclerView.ViewHolder holder) {
        binding.setTopic(item);
        // 45dp is taken off the screen width and the rest is split in two. On a 1080px screen at
        // density 3 that gives (1080 - 135) / 2 = 472px, and the height is a fixed 235dp, which is
        // 705px at that density.
        int itemWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(45);
        ViewGroup.LayoutParams layoutParams = binding.container.getLayoutParams();
        layoutParams.width = itemWidth / 2;
        layoutParams.height = UIUtil.dip2px(context, 235);
        binding.container.setLayoutParams(layoutParams);
        // When there is no start time the text is cleared, so a recycled card never shows the
        // previous item's date.
        if (item.getStartTime() != null) {
            binding.subtitle.setText(DateUtil.formatDate(item.getStartTime(), "yyyy-MM-dd HH:mm"));
        } else {
            binding.subtitle.setText("");
        }
    }
}
