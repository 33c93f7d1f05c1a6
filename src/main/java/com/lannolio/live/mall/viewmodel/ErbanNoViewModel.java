package com.lannolio.live.mall.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.f0;
import androidx.lifecycle.w;

import com.google.android.material.tabs.TabLayout;
import com.lannolio.live.home.api.MallNumberRequest;
import com.lannolio.live.data.bean.mall.ErbanNoClassifyBean;
import com.lannolio.live.data.bean.mall.ErbanNoLevelBean;
import com.lannolio.live.data.bean.mall.ErbanNoLibraryBean;

import java.util.List;

/**
 * Classify, level and library lists for the ErbanNo mall page, sharing one MallNumberRequest,
 * along with loading, refresh, empty and error flags and a message.
 */
public class ErbanNoViewModel extends f0 {

    public final MallNumberRequest repository = new MallNumberRequest();

    public final w<List<ErbanNoClassifyBean>> classifies = new w<>();

    public final w<List<ErbanNoLevelBean>> levels = new w<>();

    public final w<List<ErbanNoLibraryBean>> libraries = new w<>();

    /**
     * selectedTab and lastTab are separate holders, so the two tab references can differ.
     */
    public final ObservableField<TabLayout.d_2> selectedTab = new ObservableField<>();

    public final ObservableField<TabLayout.d_2> lastTab = new ObservableField<>();

    public final w<Boolean> showLoading = new w<>();

    public final w<Boolean> showRefresh = new w<>();

    public final w<Boolean> showEmpty = new w<>();

    public final w<Boolean> showError = new w<>();

    public final w<String> message = new w<>();

    public final w<Boolean> initialized = new w<>();

    public final w<Boolean> flag = new w<>();

    public ErbanNoViewModel() {
        new w<>();
        flag.b(true);
    }

}
