/*
 * Holds recommended-room state: a LiveData list of HomeRoom, five Boolean status flags and a
 * HomeInfoRequest for loading. No flag gets a starting value, and a LiveData without a value does
 * not call its observers, so the view reacts only after a caller sets each flag.
 */
package com.lannolio.live.home.viewmodel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lannolio.live.home.api.HomeInfoRequest;
import com.zalbevia.home.HomeRoom;

import java.util.List;

public class RecommendViewModel extends ViewModel {

    public final MutableLiveData<List<HomeRoom>> rooms = new MutableLiveData<>();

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
     * Uses HomeInfoRequest, where the find and home view models use FindPageRequest.
     */
    public final HomeInfoRequest repository = new HomeInfoRequest();

    public RecommendViewModel() {
        new ObservableArrayList<>();
        new ObservableField<>();
    }
}
