/*
 * Holds the ban-list screen's data for BanMicListActivity: its repository, the row list and the
 * boolean flags the activity sets to drive the loading, refresh, end, empty and error views.
 */
package com.lannolio.live.ui.page.room.banmiclist;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class BanMicListViewModel extends ViewModel {

    public final BanMicRepository repository = new BanMicRepository();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> endState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> errorState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> initialState = new MutableLiveData<>();
    public final MutableLiveData<List<BanMicBean>> micList = new MutableLiveData<>();

    public BanMicListViewModel() {
        // Only initialState gets a value at creation; the other LiveData fields hold none until
        // the activity sets them.
        initialState.setValue(true);
    }

}
