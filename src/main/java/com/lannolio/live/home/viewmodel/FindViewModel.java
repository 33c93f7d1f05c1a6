package com.lannolio.live.home.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.f0;
import androidx.lifecycle.w;

import com.lannolio.live.home.api.FindPageRequest;
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.vellador.xxm.ui.find.activity.Bean.RoomPkInfoDTO;
import com.zalbevia.home.BannerInfo;
import com.zalbevia.home.BannerLoopData;
import com.zalbevia.home.CountryInfo;

import java.util.List;

/**
 * State for the find page: header texts, the country list, the PK rooms, two kinds of banner data,
 * and the same five status flags used by the home lists.
 */
public class FindViewModel extends f0 {

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> nameText = new ObservableField<>();
    public final ObservableField<String> subtitleText = new ObservableField<>();
    public final ObservableField<String> hintText = new ObservableField<>();

    public final FindPageRequest repository = new FindPageRequest();

    public final w<List<CountryInfo>> countries = new w<>();

    /**
     * 加载中
     */
    public final w<Boolean> showLoading = new w<>();

    /**
     * 刷新中
     */
    public final w<Boolean> showRefresh = new w<>();

    /**
     * 无数据
     */
    public final w<Boolean> showEmpty = new w<>();

    /**
     * 错误
     */
    public final w<Boolean> showError = new w<>();

    /**
     * 加载更多
     */
    public final w<Boolean> showMore = new w<>();

    public final w<List<ActivityDetail>> pkRooms = new w<>();

    public final w<List<BannerInfo>> banners = new w<>();

    public final w<List<BannerLoopData>> loopBanners = new w<>();

    public final w<List<BannerLoopData>> bannerLoopData = new w<>();

    /**
     * This holds the com.vellador.xxm.model CountryInfo, while countries holds the com.zalbevia.home
     * type, so values from one cannot be put in the other.
     */
    public final w<com.vellador.xxm.model.CountryInfo> selectedCountry = new w<>();

    public final w<RoomPkInfoDTO> pkInfo = new w<>();

    public FindViewModel() {
        new w<>();
        new w<>();
        new ObservableField<>();
        new w<>();
        new w<>();
        new w<>();
        new w<>();
        new ObservableField<>();
        new w<>();

        showRefresh.b(true);
        showLoading.b(true);

        // The three text fields are set to null, so bound views must handle null text.
        nameText.set(null);
        subtitleText.set(null);
        hintText.set(null);
    }
}
