package com.lannolio.live.home.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.vellador.xxm.model.CountryInfo;

import java.util.List;

public class CountryViewModel extends ViewModel {
    /**
     * The two lists use different CountryInfo types, one from com.vellador.xxm.model and one from
     * com.zalbevia.home, and they are not interchangeable.
     */
    public final ObservableField<List<com.vellador.xxm.model.CountryInfo>> countryList = new ObservableField<>();

    public final ObservableField<List<com.zalbevia.home.CountryInfo>> homeCountryList = new ObservableField<>();

    public final ObservableField<String> keyword = new ObservableField<>();

    public CountryViewModel() {

    }
}
