/*
 * Holds the shared state of the find screens: a request object whose fetch methods the list
 * fragments call and subscribe to themselves, and LiveData fields that those fragments and their
 * layouts read and write. The constructor gives canRelease and releaseHint starting values, and
 * every other field starts with no value.
 */
package com.lannolio.live.find.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lannolio.live.R;
import com.lannolio.live.home.api.FindPageRequest;
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.lannolio.live.ui.page.home.find.bean.FindAttentionBean;
import com.lannolio.live.ui.page.home.find.bean.PosterBean;
import com.vellador.xxm.ui.widget.DensityUtil;

import java.util.List;

public class FindViewModel extends ViewModel {

    /**
     * Created once per view model; each fragment that uses this view model calls its fetch methods
     * directly.
     */
    public final FindPageRequest repository = new FindPageRequest();
    // 轮播图数据
    public final MutableLiveData<List<PosterBean>> posters = new MutableLiveData<>();

    // 推荐列表数据
    public final MutableLiveData<List<ActivityDetail>> recommendedItems = new MutableLiveData<>();
    // 我的关注列表数据
    public final MutableLiveData<List<ActivityDetail>> attentionItems = new MutableLiveData<>();
    // 我的发布列表数据
    public final MutableLiveData<List<ActivityDetail>> releaseItems = new MutableLiveData<>();
    // 关注信息
    public final MutableLiveData<FindAttentionBean> activityInfo = new MutableLiveData<>();
    public final MutableLiveData<List<FindAttentionBean.AttentionInfo2.AttentionUser>> tags = new MutableLiveData<>();
    // 当前选中的 Tab
    public final MutableLiveData<Integer> selectedTab = new MutableLiveData<>();

    // 当前选中的位置
    public final MutableLiveData<Integer> selectedPosition = new MutableLiveData<>();

    // 刷新完成状态
    public final MutableLiveData<Boolean> refreshDone = new MutableLiveData<>();
    /**
     * Set true when a load-more ends, whether it added items, found none or failed; refreshDone is
     * set the same way after first loads and refreshes.
     */
    public final MutableLiveData<Boolean> loadMoreDone = new MutableLiveData<>();
    /**
     * Set true after any page with fewer than 10 items, and set back to false only by a first load
     * or refresh that returns at least 10.
     */
    public final MutableLiveData<Boolean> noMoreData = new MutableLiveData<>();

    // 空数据和错误显示状态
    public final MutableLiveData<Boolean> emptyVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> errorVisible = new MutableLiveData<>();

    public final MutableLiveData<String> searchKeyword = new MutableLiveData<>();
    public final MutableLiveData<String> searchHint = new MutableLiveData<>();

    public final MutableLiveData<String> sortOrder = new MutableLiveData<>();
    public final MutableLiveData<Long> timestamp = new MutableLiveData<>();
    public final MutableLiveData<Integer> statusCode = new MutableLiveData<>();

    public final MutableLiveData<String> titleText = new MutableLiveData<>();
    public final MutableLiveData<String> subtitleText = new MutableLiveData<>();
    public final MutableLiveData<String> footerText = new MutableLiveData<>();
    public final MutableLiveData<String> buttonText = new MutableLiveData<>();

    // 发布相关的提示信息
    public final MutableLiveData<String> releaseHint = new MutableLiveData<>();

    // 发布权限控制
    public final MutableLiveData<Boolean> canRelease = new MutableLiveData<>();

    public final MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();

    /**
     * releaseHint is built once from two string resources around the literal 1000, so it does not
     * follow later changes.
     */
    public FindViewModel() {
        // 发布权限控制
        canRelease.setValue(true);
        releaseHint.setValue(DensityUtil.getString(R.string.release_message_1) +
                "1000" +
                DensityUtil.getString(R.string.release_message_2));
    }


}
