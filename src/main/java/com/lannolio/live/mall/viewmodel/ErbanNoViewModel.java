/*
 * Holds state for a number mall screen: LiveData lists of classifications, levels and library
 * entries, a MallNumberRequest for loading them, four Boolean view-state flags, a message string
 * and two further Boolean flags. The two observable tab fields hold
 * TabLayout.OnTabSelectedListener objects, not tabs or indexes.
 */
package com.lannolio.live.mall.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.tabs.TabLayout;
import com.lannolio.live.home.api.MallNumberRequest;
import com.lannolio.live.data.bean.mall.ErbanNoClassifyBean;
import com.lannolio.live.data.bean.mall.ErbanNoLevelBean;
import com.lannolio.live.data.bean.mall.ErbanNoLibraryBean;

import java.util.List;

public class ErbanNoViewModel extends ViewModel {

    public final MallNumberRequest repository = new MallNumberRequest();

    public final MutableLiveData<List<ErbanNoClassifyBean>> classifies = new MutableLiveData<>();

    public final MutableLiveData<List<ErbanNoLevelBean>> levels = new MutableLiveData<>();

    public final MutableLiveData<List<ErbanNoLibraryBean>> libraries = new MutableLiveData<>();

    /**
     * Reading selectedTab or lastTab yields a listener object, so code comparing tabs must compare
     * listeners.
     */
    public final ObservableField<TabLayout.OnTabSelectedListener> selectedTab = new ObservableField<>();

    public final ObservableField<TabLayout.OnTabSelectedListener> lastTab = new ObservableField<>();

    public final MutableLiveData<Boolean> showLoading = new MutableLiveData<>();

    public final MutableLiveData<Boolean> showRefresh = new MutableLiveData<>();

    public final MutableLiveData<Boolean> showEmpty = new MutableLiveData<>();

    public final MutableLiveData<Boolean> showError = new MutableLiveData<>();

    public final MutableLiveData<String> message = new MutableLiveData<>();

    public final MutableLiveData<Boolean> initialized = new MutableLiveData<>();

    public final MutableLiveData<Boolean> flag = new MutableLiveData<>();

    public ErbanNoViewModel() {
        new MutableLiveData<>();
        // Of all the fields, only flag starts with a value (true); setValue here means
        // construction must happen on the main thread.
        flag.setValue(true);
    }

}
