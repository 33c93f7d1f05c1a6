/*
 * Binds AttentionUser entries into supporter rows, filling in a gender icon, experience and charm
 * level views, and medal icons from each user's fields. A row counts as the same item only when
 * both aid and id match, and it is redrawn when equals reports a change. Each branch sets
 * visibility explicitly, so a recycled row carries nothing over from the previous user.
 */
package com.lannolio.live.ui.page.home.find.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter;
import com.lannolio.live.ui.page.home.find.bean.FindAttentionBean;
import com.lannolio.live.utils.UiUtils;
import com.pelridor.erban.binding.FindBeanItemBinding;

public class SupporterListAdapter extends SingleLayoutBindingAdapter<FindAttentionBean.AttentionInfo2.AttentionUser, FindBeanItemBinding> {

    public SupporterListAdapter(Context context) {
        super(context, R.layout.adapter_activity_supporter_list_item_layout, new DiffUtil.ItemCallback<FindAttentionBean.AttentionInfo2.AttentionUser>() {
            @Override
            public boolean areItemsTheSame(@NonNull FindAttentionBean.AttentionInfo2.AttentionUser oldItem, @NonNull FindAttentionBean.AttentionInfo2.AttentionUser newItem) {
                // Both keys must match, so the same id under a different aid is a different item.
                return oldItem.getAid() == newItem.getAid() && oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull FindAttentionBean.AttentionInfo2.AttentionUser oldItem, @NonNull FindAttentionBean.AttentionInfo2.AttentionUser newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @Override
    protected void bindItem(FindBeanItemBinding binding, FindAttentionBean.AttentionInfo2.AttentionUser item, RecyclerView.ViewHolder holder) {
        binding.setViewModel(item);
        // Gender 1 and 2 each get their own icon. Any other value, including 0, hides the icon
        // with INVISIBLE, so it keeps its space and the row layout does not shift.
        if (item.getGender() == 1) {
            binding.ivGender.setVisibility(View.VISIBLE);
            binding.ivGender.setBackground(context.getResources().getDrawable(R.drawable.ic_gender_1));
        } else if (item.getGender() == 2) {
            binding.ivGender.setVisibility(View.VISIBLE);
            binding.ivGender.setBackground(context.getResources().getDrawable(R.drawable.ic_gender_2));
        } else {
            binding.ivGender.setVisibility(View.INVISIBLE);
        }
        // The two level views show or hide together. A user with experience level 3 and charm
        // level 0 still shows both; only when both levels are 0 or below are they removed with
        // GONE.
        if(item.getExperienceLevel() > 0 || item.getCharmLevel() > 0) {
            binding.lvLevelTwo.setVisibility(View.VISIBLE);
            binding.lvLevelOne.setVisibility(View.VISIBLE);
        } else {
            binding.lvLevelTwo.setVisibility(View.GONE);
            binding.lvLevelOne.setVisibility(View.GONE);
        }
        binding.lvLevelTwo.setExperLevel(item.getExperienceLevel());
        binding.lvLevelOne.setCharmLevel(item.getCharmLevel());
        // Only a null medal list hides tvName; a non-null empty list leaves it visible.
        if (item.getMedalImgs() != null) {
            binding.tvName.setVisibility(View.VISIBLE);
            UiUtils.setMedalIcons(binding.tvName, item.getMedalImgs());
        } else {
            binding.tvName.setVisibility(View.GONE);
        }
    }
}
