package com.lannolio.live.home.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.f0;
import androidx.lifecycle.w;

import com.lannolio.live.home.api.FindPageRequest;
import com.vellador.xxm.model.CountryInfo;
import com.zalbevia.home.HomeRoom;

import java.util.List;

/**
 * View state for the home room list: one Boolean holder each for loading, refresh, empty, error,
 * empty follow list and load more, plus the selected country and the loaded rooms.
 */
public class HomeViewModel extends f0 {
    //加载中
    public final w<Boolean> loadingState = new w<>();
    //刷新中
    public final w<Boolean> refreshState = new w<>();
    //无数据
    public final w<Boolean> emptyState = new w<>();
    //错误
    public final w<Boolean> errorState = new w<>();
    //关注无数据
    public final w<Boolean> followState = new w<>();
    //加载更多
    public final w<Boolean> moreState = new w<>();

    public final ObservableField<CountryInfo> countryInfo = new ObservableField<>();

    public final FindPageRequest repository = new FindPageRequest();
    public final w<List<HomeRoom>> homeRooms = new w<>();

    public HomeViewModel() {
        new ObservableField<>();
        moreState.b(true);
    }
}
