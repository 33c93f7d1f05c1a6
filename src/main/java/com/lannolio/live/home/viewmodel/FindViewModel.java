/*
 * Holds the observable state of a find page for data binding: title and text fields, LiveData
 * lists of countries, banners, looped banners and activity entries, a selected country, PK info,
 * and five Boolean flags for loading, refresh, empty, error and load-more. A FindPageRequest is
 * kept in repository so callers can make requests and put the results into these fields. The class
 * makes no requests itself. Only showRefresh and showLoading get values at construction.
 */
package com.lannolio.live.home.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lannolio.live.home.api.FindPageRequest;
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.vellador.xxm.ui.find.activity.Bean.RoomPkInfoDTO;
import com.zalbevia.home.BannerInfo;
import com.zalbevia.home.BannerLoopData;
import com.zalbevia.home.CountryInfo;

import java.util.List;

public class FindViewModel extends ViewModel {

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> nameText = new ObservableField<>();
    public final ObservableField<String> subtitleText = new ObservableField<>();
    public final ObservableField<String> hintText = new ObservableField<>();

    /**
     * Each FindViewModel creates its own FindPageRequest, so two instances do not share a
     * repository.
     */
    public final FindPageRequest repository = new FindPageRequest();

    public final MutableLiveData<List<CountryInfo>> countries = new MutableLiveData<>();

    /**
     * 加载中
     */
    public final MutableLiveData<Boolean> showLoading = new MutableLiveData<>();

    /**
     * 刷新中
     */
    public final MutableLiveData<Boolean> showRefresh = new MutableLiveData<>();

    /**
     * 无数据
     */
    public final MutableLiveData<Boolean> showEmpty = new MutableLiveData<>();

    /**
     * 错误
     */
    public final MutableLiveData<Boolean> showError = new MutableLiveData<>();

    /**
     * 加载更多
     */
    public final MutableLiveData<Boolean> showMore = new MutableLiveData<>();

    /**
     * Holds ActivityDetail beans, not RoomPkInfoDTO; the PK info object goes in pkInfo instead.
     */
    public final MutableLiveData<List<ActivityDetail>> pkRooms = new MutableLiveData<>();

    public final MutableLiveData<List<BannerInfo>> banners = new MutableLiveData<>();

    /**
     * loopBanners and bannerLoopData have the same element type but are separate LiveData
     * instances, so setting one does not notify observers of the other.
     */
    public final MutableLiveData<List<BannerLoopData>> loopBanners = new MutableLiveData<>();

    public final MutableLiveData<List<BannerLoopData>> bannerLoopData = new MutableLiveData<>();

    /**
     * This holds the com.vellador.xxm.model CountryInfo, while countries holds the com.zalbevia.home
     * type, so values from one cannot be put in the other.
     */
    public final MutableLiveData<com.vellador.xxm.model.CountryInfo> selectedCountry = new MutableLiveData<>();

    public final MutableLiveData<RoomPkInfoDTO> pkInfo = new MutableLiveData<>();

    public FindViewModel() {
        new MutableLiveData<>();
        new MutableLiveData<>();
        new ObservableField<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new ObservableField<>();
        new MutableLiveData<>();

        // Both flags are set with setValue, which must run on the main thread, so this view model
        // has to be built there; observers attached later still receive true.
        showRefresh.setValue(true);
        showLoading.setValue(true);

        // Binding expressions reading these three fields get null until a caller sets text.
        nameText.set(null);
        subtitleText.set(null);
        hintText.set(null);
    }
}
