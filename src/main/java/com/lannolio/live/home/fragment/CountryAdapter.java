/*
 * Binds each CountryInfo to a country row. It makes the icon and name visible and sets the item's
 * icon resource and name, then passes both views and the country code to UiUtils.setCountryInfo,
 * which runs last.
 */
package com.lannolio.live.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.ui.base.SingleLayoutBindingAdapter;
import com.lannolio.live.utils.UiUtils;
import com.vellador.xxm.model.CountryInfo;
import com.pelridor.erban.binding.CountryItemBinding;

public class CountryAdapter extends SingleLayoutBindingAdapter<CountryInfo, CountryItemBinding> {


    @Override
    protected void bindItem(CountryItemBinding binding, CountryInfo item, RecyclerView.ViewHolder holder) {
        binding.ivAvatar.setVisibility(View.VISIBLE);
        binding.tvCountryName.setVisibility(View.VISIBLE);
        binding.ivAvatar.setImageResource(item.getCountryIcon());
        binding.tvCountryName.setText(item.getCountry());
        UiUtils.setCountryInfo(binding.ivAvatar,binding.tvCountryName,item.getCountryCode());

    }

    /**
     * Passes null, 0 and null to the base constructor; being protected, it is reachable only from
     * this package or subclasses.
     */
    protected CountryAdapter() {
        super(null, 0, null);
    }
}
