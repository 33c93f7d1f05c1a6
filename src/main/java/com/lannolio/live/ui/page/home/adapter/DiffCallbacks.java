/*
 * Supplies shared DiffUtil item callbacks for HomeRoom and CountryInfo lists through one eagerly
 * created singleton. Each callback is built on first request and cached in a field, so every
 * adapter that asks for it gets the same instance. Identity checks compare a key field, and
 * content checks defer to the model's equals.
 */
package com.lannolio.live.ui.page.home.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.zalbevia.home.CountryInfo;
import com.zalbevia.home.HomeRoom;

public class DiffCallbacks {

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static DiffCallbacks INSTANCE = new DiffCallbacks();

    private DiffCallbacks() {
    }

    public static DiffCallbacks getInstance() {
        return INSTANCE;
    }

    private DiffUtil.ItemCallback<HomeRoom> roomDiffCallback;

    public DiffUtil.ItemCallback<HomeRoom> getRoomDiffCallback() {
        // Built on the first call and returned as is afterward, so FindListAdapter and
        // HotListAdapter share one instance.
        if (roomDiffCallback == null) {
            roomDiffCallback = new DiffUtil.ItemCallback<HomeRoom>() {
                @Override
                public boolean areItemsTheSame(HomeRoom oldItem, HomeRoom newItem) {
                    // Rooms are matched by erbanNo, the identity HomeRoom.equals uses.
                    return oldItem.getErbanNo() == newItem.getErbanNo();
                }

                @Override
                public boolean areContentsTheSame(HomeRoom oldItem, HomeRoom newItem) {
                    // DiffUtil calls this only when areItemsTheSame is true; a false result makes
                    // it report a change at that position, so the row is rebound.
                    return oldItem.equals(newItem);
                }
            };
        }

        return roomDiffCallback;
    }

    private DiffUtil.ItemCallback<CountryInfo> countryDiffCallback;

    public DiffUtil.ItemCallback<CountryInfo> getCountryDiffCallback() {
        if (countryDiffCallback == null) {
            countryDiffCallback = new DiffUtil.ItemCallback<CountryInfo>() {
                @Override
                public boolean areItemsTheSame(CountryInfo oldItem, CountryInfo newItem) {
                    // Countries are matched by country code, which must be non-null on the old
                    // item.
                    return oldItem.getCountryCode().equals(newItem.getCountryCode());
                }

                @Override
                public boolean areContentsTheSame(CountryInfo oldItem, CountryInfo newItem) {
                    return oldItem.equals(newItem);
                }
            };
        }

        return countryDiffCallback;
    }

}
