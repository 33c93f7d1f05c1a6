/*
 * Binds MemberRightBean items into adapter_vip_item_layout rows. A row whose hasRight is 2 gets a
 * grey description and a hidden detail text; any other value gets a gold description and visible
 * detail. Taps on the icon are passed to the ItemClickListener together with the row's current
 * position.
 */
package com.lannolio.live.ui.page.member;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.lannolio.live.data.bean.member.MemberRightBean;
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter;
import com.pelridor.erban.binding.MemberRightBinding;

public class MemberRightAdapter extends SingleLayoutBindingAdapter<MemberRightBean, MemberRightBinding> {

    ItemClickListener clickListener;

    public MemberRightAdapter(Context context) {
        // Both callbacks return false, so DiffUtil treats every item in a new list as different
        // and rebinds each row.
        super(context, R.layout.adapter_vip_item_layout, new DiffUtil.ItemCallback<MemberRightBean>() {
            @Override
            public boolean areItemsTheSame(MemberRightBean oldItem, MemberRightBean newItem) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(MemberRightBean oldItem, MemberRightBean newItem) {
                return false;
            }

        });
    }

    @Override
    protected void bindItem(MemberRightBinding binding, MemberRightBean item, RecyclerView.ViewHolder holder) {
        binding.setMemberRight(item);
        // Only the value 2 takes the grey style; 0, 1 or any other value takes the gold style.
        if (item.getHasRight() == 2) {
            binding.detailText.setVisibility(View.GONE);
            binding.rightDescText.setTextColor(Color.parseColor("#cccccc"));
        } else {
            binding.rightDescText.setTextColor(Color.parseColor("#C68A22"));
            binding.detailText.setVisibility(View.VISIBLE);
        }
        // The listener field is read when the icon is tapped, so setClickListener must be called
        // before the first tap. The position is looked up at tap time, so it reflects moves made
        // since binding.
        binding.icon.setOnClickListener(__ -> clickListener.onItemClick(item, holder.getBindingAdapterPosition()));
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemClick(MemberRightBean item, int adapterPosition);
    }
}
