/*
 * Binds each MemberRightBean to an identity-right row and forwards icon clicks to a listener set
 * by the owner. Rows whose item has hasRight 2 hide the name and draw the description light grey.
 * Other rows show the name with a fixed highlight colour.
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
import com.pelridor.erban.binding.MemberRightItemBinding;

public class MemberIdentRightAdapter extends SingleLayoutBindingAdapter<MemberRightBean, MemberRightItemBinding> {

    OnRightClickListener itemClickListener;

    public MemberIdentRightAdapter(Context context) {
        // Both callbacks return false, so DiffUtil matches no old item to a new one and any list
        // change rebinds every row.
        super(context, R.layout.adapter_vip_ident_item_layout, new DiffUtil.ItemCallback<MemberRightBean>() {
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
    protected void bindItem(MemberRightItemBinding binding, MemberRightBean item, RecyclerView.ViewHolder holder) {

        binding.setMemberRight(item);
        // Both branches set visibility and colour because rows are recycled; a reused row would
        // otherwise keep the previous item's state.
        if (item.getHasRight() == 2) {
            binding.nameText.setVisibility(View.GONE);
            binding.descText.setTextColor(Color.LTGRAY);

        } else {
            binding.descText.setTextColor(Color.parseColor("#C68A22"));
            binding.nameText.setVisibility(View.VISIBLE);

        }


        // The position is read when the click happens, not at bind time. The listener is called
        // unchecked, so it must be set before any icon is clicked.
        binding.icon.setOnClickListener(v -> itemClickListener.onItemClick(item, holder.getBindingAdapterPosition()));

    }


    public void setItemClickListener(OnRightClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Has a single method, so callers pass a lambda.
     */
    public interface OnRightClickListener {
        void onItemClick(MemberRightBean memberRightBean, int position);
    }

}
