/*
 * Binds an activity-details screen's views to a FindViewModel, a SupporterListAdapter and an
 * ActivityDetailsListener. Six LiveData fields of the view model are observed through
 * updateLiveDataRegistration. A change to any of them sets one bit in mDirtyFlags via
 * onFieldChange, and the three setters set bits 64, 128 and 256 before requesting a rebind.
 * executeBindings takes and clears the bits under the object's lock, re-reads only the sources
 * whose mask matches, and pushes the values into text views, the banner image, the refresh layout
 * and the recycler view. Clicks and load-more events come back through ClickHandler and
 * RefreshHandler into the _internalCallback methods, which forward to whatever listener is set at
 * that moment.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.binding.ImageBindingKt;
import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.binding.SmartRefreshBinder;
import com.lannolio.live.find.viewmodel.FindViewModel;
import com.lannolio.live.ui.page.home.find.activity.ActivityDetailsActivity;
import com.lannolio.live.ui.page.home.find.adapter.SupporterListAdapter;
import com.lannolio.live.ui.page.home.find.bean.FindAttentionBean;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.RefreshHandler;
import com.pelridor.erban.generated.callback.ClickHandler;

import java.util.List;

public class ActivityDetailsBinding extends ActivityDetailBinding implements RefreshHandler.RefreshListener, ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array; the constructor reads these views from
     * indices 13 to 18.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.v_footprint, 13);
        sViewsWithIds.put(R.id.tv_footprint_title, 14);
        sViewsWithIds.put(R.id.ll_bottom_btn, 15);
        sViewsWithIds.put(R.id.iv_subscriptioned, 16);
        sViewsWithIds.put(R.id.loading_progress, 17);
        sViewsWithIds.put(R.id.vs_error_or_no_data_container, 18);
    }

    private final ConstraintLayout mRoot;
    private final ImageView mIvCover;
    private final SmartRefreshLayout mRefreshLayout;
    private final TextView mTvAction;
    private final LinearLayout mLlBottom;
    private final TextView mTvLimit;
    private final TextView mTvTitle;
    private final TextView mTvRemark;
    private final TextView mTvTime;
    private final TextView mTvNo;
    /**
     * Created once in the constructor and attached to views only on a full rebind. Each carries
     * the source id that the _internalCallback methods switch on.
     */
    private final com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener mRefreshListener;
    private final View.OnClickListener mCallbackJoin;
    private final View.OnClickListener mCallbackDetail;
    private final View.OnClickListener mCallbackShare;
    private final View.OnClickListener mCallbackCancel;
    // One bit per observed source; 512 requests a full rebind
    private long mDirtyFlags = -1;

    public ActivityDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is the size of the bindings array, so the constructor may use indices 0 to 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, matching ids 0 to 5 in
        // updateLiveDataRegistration and onFieldChange. The stub at index 18 is wrapped in a
        // ViewStubProxy so it can be inflated later.
        super(bindingComponent, root, 6, (CustomRoundAngleImageView) bindings[2], (ImageView) bindings[16], (ImageView) bindings[1], (LinearLayout) bindings[15], (ProgressBar) bindings[17], (RecyclerView) bindings[12], (TextView) bindings[14], (TextView) bindings[13], new ViewStubProxy((ViewStub) bindings[18]));
        // Clears the layout tags that mapBindings used to locate each bound view.
        this.bannerImage.setTag(null);
        this.secondImage.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mIvCover = (ImageView) bindings[10];
        this.mIvCover.setTag(null);
        this.mRefreshLayout = (SmartRefreshLayout) bindings[11];
        this.mRefreshLayout.setTag(null);
        this.mTvAction = (TextView) bindings[3];
        this.mTvAction.setTag(null);
        this.mLlBottom = (LinearLayout) bindings[4];
        this.mLlBottom.setTag(null);
        this.mTvLimit = (TextView) bindings[5];
        this.mTvLimit.setTag(null);
        this.mTvTitle = (TextView) bindings[6];
        this.mTvTitle.setTag(null);
        this.mTvRemark = (TextView) bindings[7];
        this.mTvRemark.setTag(null);
        this.mTvTime = (TextView) bindings[8];
        this.mTvTime.setTag(null);
        this.mTvNo = (TextView) bindings[9];
        this.mTvNo.setTag(null);
        this.recyclerView.setTag(null);
        // Links the stub to this binding, so executeBindings can run the inflated layout's
        // bindings in the same pass.
        this.observable.setContainingBinding(this);
        setRootTag(root);
        this.mRefreshListener = new RefreshHandler(this, 5);
        // Source ids used here: 1 back, 2 invite, 3 subscribe, 4 share, and 5 for load more on
        // mRefreshListener.
        this.mCallbackJoin = new ClickHandler(this, 3);
        this.mCallbackDetail = new ClickHandler(this, 1);
        this.mCallbackShare = new ClickHandler(this, 4);
        this.mCallbackCancel = new ClickHandler(this, 2);
        // Replaces the initial -1 with bit 512, so the first pass reads every source and attaches
        // all listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, even one left by a single setter, counts as a pending pass.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 512 is part of every mask that executeBindings
            // checks, so it alone refreshes everything.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration: 0 noMoreData, 1
        // selectedPosition, 2 tags, 3 emptyVisible, 4 activityInfo, 5 loadMoreDone. Any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingFlag((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeCountData((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeActivityList((MutableLiveData<List<FindAttentionBean.AttentionInfo2.AttentionUser>>) object, fieldId);
            case 3 :
                return onChangeFollowFlag((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeActivityData((MutableLiveData<FindAttentionBean>) object, fieldId);
            case 5 :
                return onChangeSubscribedFlag((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Each onChange method sets its own bit (1, 2, 4, 8, 16 or 32) only when fieldId is 0, the
     * whole-value change. Returning true tells the base class a rebind is needed.
     */
    private boolean onChangeLoadingFlag(MutableLiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCountData(MutableLiveData<Integer> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActivityList(MutableLiveData<List<FindAttentionBean.AttentionInfo2.AttentionUser>> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFollowFlag(MutableLiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 feeds two masks: 592 for the title, remark, number and image, and 848 for the start
     * time.
     */
    private boolean onChangeActivityData(MutableLiveData<FindAttentionBean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubscribedFlag(MutableLiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the bits under the lock, so a change that arrives mid-pass sets
            // fresh bits for the next pass and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The sources are read outside the lock. A setter that races with this pass also sets its
        // bit, so the next pass catches up.
        FindViewModel viewModelManager = this.viewModel;
        SupporterListAdapter adapter = this.adapter;
        ActivityDetailsActivity.ActivityDetailsListener clickHandler = this.listener;
        String erbanNoText = null;
        long activityInfoStartTime = 0;
        List list = null;
        boolean emptyViewVisibleValue = false;
        String selectedPositionStr = null;
        String title = null;
        boolean autoRefreshIf = false;
        boolean isMoreDataEnd = false;
        String remark = null;
        String activityInfoImage = null;
        // 1023 covers bits 0 to 9, so this block runs whenever any bit is set. Each inner mask is
        // the source's own bit plus 64 (view model) and 512 (full rebind); for example, 577 = 512
        // + 64 + 1 for noMoreData.
        if ((1023 & dirtyFlags) != 0) {
            if ((577 & dirtyFlags) != 0) {
                LiveData loadStatus = viewModelManager != null ? viewModelManager.noMoreData : null;
                // Registering the current view model's LiveData under a fixed id moves the
                // observation over when the view model is replaced.
                updateLiveDataRegistration(0, loadStatus);
                // safeUnbox turns a missing value into false, and that false is what reaches
                // finishRefresh.
                isMoreDataEnd = ViewDataBinding.safeUnbox(loadStatus != null ? (Boolean) loadStatus.getValue() : null);
            }
            if ((578 & dirtyFlags) != 0) {
                LiveData viewModelValue2 = viewModelManager != null ? viewModelManager.selectedPosition : null;
                updateLiveDataRegistration(1, viewModelValue2);
                // The "" prefix builds a string for mTvLimit; a value of 3 is shown as "3".
                selectedPositionStr = "" + String.valueOf(viewModelValue2 != null ? (Integer) viewModelValue2.getValue() : null);
            }
            // 708 = 512 + 128 + 64 + 4, so a new adapter also re-reads the tags list and binds it
            // again.
            if ((708 & dirtyFlags) != 0) {
                LiveData viewModelValue3 = viewModelManager != null ? viewModelManager.tags : null;
                updateLiveDataRegistration(2, viewModelValue3);
                list = viewModelValue3 != null ? (List) viewModelValue3.getValue() : null;
            }
            if ((584 & dirtyFlags) != 0) {
                LiveData viewModelValue5 = viewModelManager != null ? viewModelManager.emptyVisible : null;
                updateLiveDataRegistration(3, viewModelValue5);
                emptyViewVisibleValue = ViewDataBinding.safeUnbox(viewModelValue5 != null ? (Boolean) viewModelValue5.getValue() : null);
            }
            // 848 = 512 + 256 + 64 + 16. The listener bit is included because the listener formats
            // the start-time text.
            if ((848 & dirtyFlags) != 0) {
                LiveData viewModelValue6 = viewModelManager != null ? viewModelManager.activityInfo : null;
                updateLiveDataRegistration(4, viewModelValue6);
                FindAttentionBean activityInfo = viewModelValue6 != null ? (FindAttentionBean) viewModelValue6.getValue() : null;
                FindAttentionBean.RoomActivity activity = activityInfo != null ? activityInfo.getActivity() : null;
                // 592 leaves out 256, so a listener change on its own re-reads the start time but
                // leaves the title, remark, number and image as they are.
                if ((592 & dirtyFlags) != 0) {
                    int erbanId = 0;
                    if (activity != null) {
                        remark = activity.getRemark();
                        title = activity.getTitle();
                        erbanId = activity.getErbanNo();
                        activityInfoImage = activity.getImage();
                    }
                    // With no activity, erbanId stays 0 and the number view shows "0"; an erbanNo
                    // of 1042 gives "1042".
                    erbanNoText = "" + erbanId;
                }
                if (activity != null) {
                    // When there is no activity the start time stays 0, and it is still passed to
                    // formatStartTime if a listener exists.
                    activityInfoStartTime = activity.getStartTime();
                }
            }
            if ((608 & dirtyFlags) != 0) {
                LiveData viewModelValue = viewModelManager != null ? viewModelManager.loadMoreDone : null;
                updateLiveDataRegistration(5, viewModelValue);
                autoRefreshIf = ViewDataBinding.safeUnbox(viewModelValue != null ? (Boolean) viewModelValue.getValue() : null);
            }
        }
        long listDirty = dirtyFlags & 708;
        long activityDirty = dirtyFlags & 848;
        // The text is null when there is no listener, and that null is what gets written to
        // mTvTime below.
        String startTimeText = activityDirty != 0 && clickHandler != null ? clickHandler.formatStartTime(activityInfoStartTime) : null;
        if ((dirtyFlags & 592) != 0) {
            ImageBindingKt.loadUnlessEmpty(this.bannerImage, activityInfoImage, false, 0, false);
            TextViewBindingAdapter.setText(this.mTvTitle, title);
            TextViewBindingAdapter.setText(this.mTvRemark, remark);
            TextViewBindingAdapter.setText(this.mTvNo, erbanNoText);
        }
        // Click and load-more listeners are attached only on a full rebind. They read
        // this.listener when an event fires, so setClickHandler needs no rewiring.
        if ((dirtyFlags & 512) != 0) {
            this.secondImage.setOnClickListener(this.mCallbackDetail);
            this.mIvCover.setOnClickListener(this.mCallbackShare);
            SmartRefreshBinder.setLoadMoreListener(this.mRefreshLayout, this.mRefreshListener);
            this.mTvAction.setOnClickListener(this.mCallbackCancel);
            this.mLlBottom.setOnClickListener(this.mCallbackJoin);
        }
        // Each refresh-layout call runs only when its own LiveData or the view model changed, so
        // an unrelated change does not call it again.
        if ((dirtyFlags & 608) != 0) {
            SmartRefreshBinder.autoRefreshIf(this.mRefreshLayout, autoRefreshIf);
        }
        if ((dirtyFlags & 577) != 0) {
            SmartRefreshBinder.finishRefresh(this.mRefreshLayout, isMoreDataEnd);
        }
        if ((dirtyFlags & 584) != 0) {
            SmartRefreshBinder.setRefreshEnabled(this.mRefreshLayout, emptyViewVisibleValue);
        }
        if ((dirtyFlags & 578) != 0) {
            TextViewBindingAdapter.setText(this.mTvLimit, selectedPositionStr);
        }
        if (activityDirty != 0) {
            TextViewBindingAdapter.setText(this.mTvTime, startTimeText);
        }
        // Runs when the tags or the adapter changed. A null list is passed on when there is no
        // view model or no value.
        if (listDirty != 0) {
            RecyclerViewBinder.bindAdapter(this.recyclerView, adapter, list, false, false);
        }
        // Once the stub has been inflated, its binding's pending work is done as part of this
        // pass.
        if (this.observable.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.observable.getBinding());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 32, 13 and 5 return false, which tells the caller this layout has no such
        // variable.
        boolean variableSet = true;
        if (32 == variableId) {
            setViewModel((FindViewModel) variable);
        } else if (13 == variableId) {
            setAdapter((SupporterListAdapter) variable);
        } else if (5 == variableId) {
            setClickHandler((ActivityDetailsActivity.ActivityDetailsListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FindViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 64 is in every LiveData mask, so a new view model re-registers and re-reads all
            // six sources.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setAdapter(SupporterListAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            // Bit 128 is only in mask 708, so a new adapter rebinds the recycler view and nothing
            // else.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setClickHandler(ActivityDetailsActivity.ActivityDetailsListener clickHandler) {
        this.listener = clickHandler;
        synchronized (this) {
            // Bit 256 only affects the start-time text. Click routing reads the field when the
            // event fires.
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId, com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // sourceId is not checked, so any refresh event from mRefreshListener becomes onLoadMore.
        // Nothing happens while no listener is set.
        ActivityDetailsActivity.ActivityDetailsListener callbackHandler = this.listener;
        boolean callbackHandlerNotNull1 = callbackHandler != null;
        if (callbackHandlerNotNull1) {
            callbackHandler.onLoadMore();
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean callbackHandlerNotNull1;
        ActivityDetailsActivity.ActivityDetailsListener callbackHandler;
        // Maps source ids to listener calls: 1 (secondImage) goes to onBackClick, 2 (mTvAction) to
        // onInviteClick, 3 (mLlBottom) to onSubscribeClick and 4 (mIvCover) to onShareClick.
        // Because the listener is read on each click, a later setClickHandler takes effect at
        // once.
        switch (sourceId) {
            case 1 :
                callbackHandler = this.listener;
                callbackHandlerNotNull1 = callbackHandler != null;
                if (callbackHandlerNotNull1) {
                    callbackHandler.onBackClick();
                    return;
                }
                return;
            case 2 :
                callbackHandler = this.listener;
                callbackHandlerNotNull1 = callbackHandler != null;
                if (callbackHandlerNotNull1) {
                    callbackHandler.onInviteClick();
                    return;
                }
                return;
            case 3 :
                callbackHandler = this.listener;
                callbackHandlerNotNull1 = callbackHandler != null;
                if (callbackHandlerNotNull1) {
                    callbackHandler.onSubscribeClick();
                    return;
                }
                return;
            case 4 :
                callbackHandler = this.listener;
                callbackHandlerNotNull1 = callbackHandler != null;
                if (callbackHandlerNotNull1) {
                    callbackHandler.onShareClick();
                    return;
                }
                return;
            default :
                return;
        }
    }
}
