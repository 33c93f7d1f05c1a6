/*
 * Holds home page state: six Boolean LiveData flags for loading, refresh, empty, error, empty
 * follow list and load-more, the selected CountryInfo of the com.vellador.xxm.model type, a
 * FindPageRequest for loading, and a LiveData list of HomeRoom items.
 */
package com.lannolio.live.home.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lannolio.live.home.api.FindPageRequest;
import com.vellador.xxm.model.CountryInfo;
import com.zalbevia.home.HomeRoom;

import java.util.List;

public class HomeViewModel extends ViewModel {
    //加载中
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    //刷新中
    public final MutableLiveData<Boolean> refreshState = new MutableLiveData<>();
    //无数据
    public final MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
    //错误
    public final MutableLiveData<Boolean> errorState = new MutableLiveData<>();
    //关注无数据
    public final MutableLiveData<Boolean> followState = new MutableLiveData<>();
    //加载更多
    public final MutableLiveData<Boolean> moreState = new MutableLiveData<>();

    public final ObservableField<CountryInfo> countryInfo = new ObservableField<>();

    public final FindPageRequest repository = new FindPageRequest();
    public final MutableLiveData<List<HomeRoom>> homeRooms = new MutableLiveData<>();

    public HomeViewModel() {
        new ObservableField<>();
        // Only moreState is given a value (true), and setValue requires the main thread; the other
        // flags hold nothing, so their observers get no callback until set.
        moreState.setValue(true);
    }
}
