package com.lannolio.live.ui.page.home.adapter;

import androidx.recyclerview.widget.i;

import com.zalbevia.home.CountryInfo;
import com.zalbevia.home.HomeRoom;

/**
 * Holds one shared diff callback per item type. HotListAdapter and FindListAdapter reuse the same
 * room callback instance.
 */
public class DiffCallbacks {

    private static DiffCallbacks INSTANCE = new DiffCallbacks();

    private DiffCallbacks() {
    }

    public static DiffCallbacks getInstance() {
        return INSTANCE;
    }

    private i.f_2<HomeRoom> roomDiffCallback;

    /**
     * Created on the first call and reused after that; there is no locking.
     */
    public i.f_2<HomeRoom> getRoomDiffCallback() {
        if (roomDiffCallback == null) {
            roomDiffCallback = new i.f_2<HomeRoom>() {
                @Override
                public boolean a(HomeRoom oldItem, HomeRoom newItem) {
                    // Rooms are matched by country code, so two entries with the same code count
                    // as the same item. The old item's country code must not be null.
                    return oldItem.getCountryCode().equals(newItem.getCountryCode());
                }

                @Override
                public boolean b(HomeRoom oldItem, HomeRoom newItem) {
                    // Content equality depends entirely on HomeRoom.equals.
                    return oldItem.equals(newItem);
                }
            };
        }

        return roomDiffCallback;
    }

    private i.f_2<CountryInfo> countryDiffCallback;

    public i.f_2<CountryInfo> getCountryDiffCallback() {
        if (countryDiffCallback == null) {
            countryDiffCallback = new i.f_2<CountryInfo>() {
                @Override
                public boolean a(CountryInfo oldItem, CountryInfo newItem) {
                    // Countries follow the same rule: matched by country code, which must be
                    // non-null on the old item.
                    return oldItem.getCountryCode().equals(newItem.getCountryCode());
                }

                @Override
                public boolean b(CountryInfo oldItem, CountryInfo newItem) {
                    return oldItem.equals(newItem);
                }
            };
        }

        return countryDiffCallback;
    }

}
