package com.lannolio.live.home.viewmodel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.lifecycle.f0;
import androidx.lifecycle.w;

import com.lannolio.live.home.api.HomeInfoRequest;
import com.zalbevia.home.HomeRoom;

import java.util.List;

/**
 * Recommended rooms plus the loading, refresh, empty, error and load-more flags, with a
 * HomeInfoRequest kept as its request object.
 */
public class RecommendViewModel extends f0 {

    public final w<List<HomeRoom>> rooms = new w<>();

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

    public final HomeInfoRequest repository = new HomeInfoRequest();

    public RecommendViewModel() {
        new ObservableArrayList<>();
        new ObservableField<>();
    }
}
