/*
 * Binds each CountryInfo into a country list row through a data-binding layout, with list diffing
 * supplied by the shared DiffCallbacks instance.
 */
package com.lannolio.live.ui.page.home.find.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter;
import com.lannolio.live.ui.page.home.adapter.DiffCallbacks;
import com.lannolio.live.utils.UiUtils;
import com.pelridor.erban.binding.CountryItemBinding;
import com.zalbevia.home.CountryInfo;

public class CountryListAdapter extends SingleLayoutBindingAdapter<CountryInfo, CountryItemBinding> {
    public CountryListAdapter(Context context) {
        super(context, R.layout.adapter_country_list_item_layout, DiffCallbacks.getInstance().getCountryDiffCallback());
    }

    @Override
    protected void bindItem(CountryItemBinding binding, CountryInfo item, RecyclerView.ViewHolder holder) {
        binding.setCountryInfo(item);
        // Both views are made visible on every bind, so a recycled row does not keep a visibility
        // set for an earlier item; UiUtils then fills them from the item's country code alone.
        binding.ivAvatar.setVisibility(View.VISIBLE);
        binding.tvCountryName.setVisibility(View.VISIBLE);
        UiUtils.setCountryInfo(binding.ivAvatar, binding.tvCountryName, item.getCountryCode());
    }
}
