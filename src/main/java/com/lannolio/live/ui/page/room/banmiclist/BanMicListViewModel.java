package com.lannolio.live.ui.page.room.banmiclist;

import androidx.lifecycle.f0;
import androidx.lifecycle.w;

import java.util.List;

/**
 * Holds the list and the flags the layout binds to. initialState is true from construction.
 */
public class BanMicListViewModel extends f0 {

    public final BanMicRepository repository = new BanMicRepository();
    public final w<Boolean> loadingState = new w<>();
    public final w<Boolean> refreshState = new w<>();
    public final w<Boolean> endState = new w<>();
    public final w<Boolean> errorState = new w<>();
    public final w<Boolean> emptyState = new w<>();
    public final w<Boolean> initialState = new w<>();
    public final w<List<BanMicBean>> micList = new w<>();

    public BanMicListViewModel() {
        initialState.b(true);
    }

}
