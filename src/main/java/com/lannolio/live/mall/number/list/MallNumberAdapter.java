/*
 * Binds each number-library entry to a row. Selected rows get a bordered background, the rule
 * level picks a badge drawable, and discounted entries show the discount price beside the
 * struck-through original price. DiffUtil treats equal ids as the same row and uses the bean's
 * equals for content.
 */
package com.lannolio.live.mall.number.list;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.lannolio.live.data.bean.mall.ErbanNoLibraryBean;
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter;
import com.pelridor.erban.binding.NoLibraryItemBinding;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;

class MallNumberAdapter extends SingleLayoutBindingAdapter<ErbanNoLibraryBean, NoLibraryItemBinding> {
    public MallNumberAdapter(Context context) {
        super(context, R.layout.adapter_mall_number_item_layout, new DiffUtil.ItemCallback<ErbanNoLibraryBean>() {
            // Compares id only; selecting or deselecting a row is a content change of the same item.
            @Override
            public boolean areItemsTheSame(ErbanNoLibraryBean oldItem, ErbanNoLibraryBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(ErbanNoLibraryBean oldItem, ErbanNoLibraryBean newItem) {
                // The fragment also calls notifyItemChanged when the selection moves, so rebinding
                // selected rows does not rest on this check alone.
                return oldItem.equals(newItem);
            }
        });
    }

    @Override
    protected void bindItem(NoLibraryItemBinding binding, ErbanNoLibraryBean item, RecyclerView.ViewHolder holder) {
        binding.setItem(item);
        // Adds strike-through to the existing paint flags.
        binding.titleText.getPaint().setFlags(binding.titleText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (item.isSelect()) {
            binding.rootLayout.setBackgroundResource(R.drawable.bg_white_coner_blue);
        } else {
            binding.rootLayout.setBackgroundResource(R.drawable.bg_white);
        }

        CallSiteLogger.debug("MallNumberAdapter", ": levle=" + item.getRuleLevel());
        // Same naming as the dialog's badge, e.g. rule level 2 gives "ic_erban_no_level_02"; 0 is
        // returned when no such drawable exists.
        int level = binding.secondIcon.getResources().getIdentifier("ic_erban_no_level_0" + item.getRuleLevel(), "drawable", binding.secondIcon.getContext().getPackageName());
        binding.secondIcon.setImageResource(level);
        // Flag 1 shows discountGold as the price with the plain gold price struck through beside
        // firstIcon; any other flag shows gold alone and hides both.
        if (item.getDiscountFlag() == 1) {
            binding.priceText.setText(item.getDiscountGold() + "");
            binding.titleText.setVisibility(View.VISIBLE);
            binding.firstIcon.setVisibility(View.VISIBLE);
            binding.titleText.setText(item.getGold() + "");
        } else {
            binding.priceText.setText(item.getGold() + "");
            binding.titleText.setVisibility(View.GONE);
            binding.firstIcon.setVisibility(View.GONE);
        }
    }
}
