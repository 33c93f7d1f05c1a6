/*
 * Binds the custom room background screen. A RoomBgViewModel supplies a busy flag and a background
 * URL as LiveData, and a ClickProxy receives the taps. When busy, one group is shown and the
 * custom content group is hidden. The URL loads into two image views, and a hint appears only when
 * no URL is set and the screen is not busy. Setters and LiveData changes each set a dirty bit and
 * request a rebind; executeBindings then snapshots the bits, re-registers both observers and
 * updates only the views whose inputs changed.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lannolio.live.binding.ImageBindingKt;
import com.lannolio.live.binding.ViewStateBinder;
import com.lannolio.live.ui.page.roomEdit.roomBg.RoomBgCustomFragment;
import com.lannolio.live.ui.page.roomEdit.roomBg.RoomBgViewModel;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;

public class RoomBgCustomBindingImpl extends RoomBgCustomBinding implements ClickHandler.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final Group groupCustom;
    @NonNull
    private final ScrollView scrollView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Bits are 0x1 for a busy LiveData change, 0x2 for a URL LiveData change, 0x4 for the view
     * model, 0x8 for the callback and 0x10 for full invalidation. Bits 32 and 64 are added only to
     * the local copy inside executeBindings. The initial value of -1 reports a pending bind before
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions take slots 10 to 15, while slots 0 to 9 hold the
        // root and the views bound below; that is why mapBindings allocates 16.
        RoomBgCustomBindingImpl.sViewsWithIds.put(R.id.textView3, 10);
        RoomBgCustomBindingImpl.sViewsWithIds.put(R.id.tv_cus_tips, 11);
        RoomBgCustomBindingImpl.sViewsWithIds.put(R.id.iv_room_bg_top, 12);
        RoomBgCustomBindingImpl.sViewsWithIds.put(R.id.iv_cus_bottom, 13);
        RoomBgCustomBindingImpl.sViewsWithIds.put(R.id.iv_reset_select, 14);
        RoomBgCustomBindingImpl.sViewsWithIds.put(R.id.iv_ensure, 15);
    }

    public RoomBgCustomBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, RoomBgCustomBindingImpl.sIncludes, RoomBgCustomBindingImpl.sViewsWithIds));
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Id 32 sets the view model and id 5 the click proxy; any other id is refused with false.
        if (32 == variableId) {
            this.setViewModel((RoomBgViewModel) variable);
        } else if (5 == variableId) {
            this.setCallback((RoomBgCustomFragment.ClickProxy) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x10, which is part of each of the masks 0x15, 0x16, 0x17 and 0x10. A full
            // pass therefore refreshes every view and attaches the click listeners.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    private RoomBgCustomBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
                                    @NonNull
                                            Object[] bindings) {
        // Two observed local fields: 0 for busy and 1 for the URL. Slot 8 is the Group handed up
        // first, while slot 9, the other Group, is kept here as groupCustom.
        super(bindingComponent, root, 2, (Group) bindings[8], (ImageView) bindings[2], (ImageView) bindings[13], (TextView) bindings[15],
                (ImageView) bindings[7], (TextView) bindings[14], (ImageView) bindings[6], (ImageView) bindings[5], (ImageView) bindings[12],
                (ImageView) bindings[1], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[4],
                (TextView) bindings[3]);
        this.group.setTag(null);
        this.imageBack.setTag(null);
        this.imageAdd.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.imageFive.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.groupCustom = (Group) bindings[9];
        this.groupCustom.setTag(null);
        this.textTitle.setTag(null);
        this.textHint.setTag(null);
        this.setRootTag(root);
        // Each id matches a case in _internalCallbackOnClick. For example, mCallback2 uses id 2
        // and is attached to imageBack, matching case 2, onApplyClick.
        this.mCallback1 = new ClickHandler(this, 4);
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback3 = new ClickHandler(this, 5);
        this.mCallback4 = new ClickHandler(this, 3);
        this.mCallback5 = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    public void setViewModel(@Nullable final RoomBgViewModel ViewModel) {
        // Stored in mPresenter, which executeBindings reads as its view model.
        this.mPresenter = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setCallback(@Nullable final RoomBgCustomFragment.ClickProxy Callback) {
        // Stored in mHandler, which is read only when a click arrives. No view depends on it, so
        // bit 0x8 appears in no mask in executeBindings.
        this.mHandler = Callback;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the busy LiveData and 1 is the background URL LiveData, matching the
        // ids used with updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelName((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeViewModelEnabled(final androidx.lifecycle.MutableLiveData<Boolean> ViewModelEnabled, final int fieldId) {
        // Only fieldId 0 is accepted. It sets 0x1, so both groups and the hint are recomputed on
        // the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelName(final androidx.lifecycle.MutableLiveData<String> ViewModelName, final int fieldId) {
        // Only fieldId 0 is accepted. It sets 0x2, so both images reload and the hint is
        // recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change arriving mid-bind
            // keeps its bit for another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Variable Declarations
        boolean viewModelBusy = false;
        boolean viewModelNotBusy = false;
        LiveData<Boolean> viewModelBusyLiveData = null;
        Boolean viewModelBusyValue = null;
        boolean viewModelIsEmptyVar = false;
        String viewModelIsEmptyBgUrl = null;
        boolean contentVisible = false;
        RoomBgViewModel ViewModel = this.mPresenter;
        LiveData<String> viewModelBgUrl;
        boolean emptyTipVisible = false;
        // Dirty Flag Calculations
        if ((dirtyFlags & 0x17L) != 0L) {
            // Mask 0x15 means invalidation, a view model change or a busy change. A URL-only
            // change (0x2) skips this block, leaving busy at its default of false until the
            // re-read below.
            if ((dirtyFlags & 0x15L) != 0L) {
                if (ViewModel != null) {
                    viewModelBusyLiveData = ViewModel.getBusy();
                }
                this.updateLiveDataRegistration(0, viewModelBusyLiveData);
                if (viewModelBusyLiveData != null) {
                    viewModelBusyValue = viewModelBusyLiveData.getValue();
                }
                // safeUnbox turns a null Boolean into false, for example before the view model has
                // posted any busy value.
                final boolean viewModelEnabled = ViewDataBinding.safeUnbox(viewModelBusyValue);
                final boolean notBusy = !viewModelEnabled;
                contentVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(notBusy));
                viewModelBusy = viewModelEnabled;
                viewModelNotBusy = notBusy;
            }
            // Reached for any bit in 0x17, so the URL is re-read and its observer re-registered
            // even when only busy changed.
            viewModelBgUrl = (ViewModel != null) ? ViewModel.getBgUrl() : null;
            this.updateLiveDataRegistration(1, viewModelBgUrl);
            viewModelIsEmptyBgUrl = ((viewModelBgUrl != null) ? viewModelBgUrl.getValue() : null);
            // Only a null URL counts as missing here.
            viewModelIsEmptyVar = viewModelIsEmptyBgUrl == null;
            if ((dirtyFlags & 0x17L) != 0L) {
                // Bit 64 marks a missing URL, and that bit triggers the busy re-read in the next
                // block.
                if (viewModelIsEmptyVar) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
        }
        // the busy state is also needed for the empty tip when no background url is set
        if ((dirtyFlags & 64L) != 0L) {
            if (ViewModel != null) {
                viewModelBusyLiveData = ViewModel.getBusy();
            }
            this.updateLiveDataRegistration(0, viewModelBusyLiveData);
            // When the view model exposes no busy LiveData, the fallback value is also null and
            // unboxes to false, so the screen counts as not busy.
            viewModelBusy = ViewDataBinding.safeUnbox(viewModelBusyLiveData != null ? viewModelBusyLiveData.getValue() : viewModelBusyValue);
            viewModelNotBusy = !viewModelBusy;
        }
        if ((dirtyFlags & 0x17L) != 0L) {
            // Example: a null URL with busy false gives true, so textHint shows. Any set URL, or
            // busy true, gives false.
            emptyTipVisible = (viewModelIsEmptyVar ? viewModelNotBusy : false);
        }
        // Instruction Batches
        if ((dirtyFlags & 0x15L) != 0L) {
            // Busy true shows group and hides groupCustom; busy false, including the case where no
            // value has been posted yet, does the reverse.
            ViewStateBinder.setVisibleOrGone(this.group, viewModelBusy);
            ViewStateBinder.setVisibleOrGone(this.groupCustom, contentVisible);
        }
        // The five handler objects are final and never replaced, so attaching them on full
        // invalidation alone is enough.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.imageBack.setOnClickListener(this.mCallback2);
            this.imageAdd.setOnClickListener(this.mCallback3);
            this.imageTwo.setOnClickListener(this.mCallback1);
            this.imageFive.setOnClickListener(this.mCallback5);
            this.textTitle.setOnClickListener(this.mCallback4);
        }
        // Mask 0x16 means invalidation, a view model change or a URL change; a null URL is passed
        // through to both loaders.
        if ((dirtyFlags & 0x16L) != 0L) {
            ImageBindingKt.loadWithSize(this.imageBack, viewModelIsEmptyBgUrl, R.mipmap.ic_room_bg_cus_add,
                    R.mipmap.ic_room_bg_cus_add, 0);
            ImageBindingKt.loadImageOrUrl(this.imageThree, 0, viewModelIsEmptyBgUrl);
        }
        // The hint depends on both busy and URL, so it uses the combined mask 0x17.
        if ((dirtyFlags & 0x17L) != 0L) {
            ViewStateBinder.setVisibleOrGone(this.textHint, emptyTipVisible);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int ViewID, final View view) {
        // ViewID matches the ids used to build the five ClickHandler listeners. Each case copies
        // mHandler into a local and does nothing when no proxy is set.
        switch (ViewID) {
            case 1: {
                final RoomBgCustomFragment.ClickProxy mHandler = this.mHandler;
                final boolean handle = mHandler != null;
                if (handle) {
                    mHandler.onBackClick();
                }
                break;
            }
            case 2: {
                final RoomBgCustomFragment.ClickProxy mHandler = this.mHandler;
                final boolean handle = mHandler != null;
                if (handle) {
                    mHandler.onApplyClick();
                }
                break;
            }
            case 3: {
                final RoomBgCustomFragment.ClickProxy mHandler = this.mHandler;
                final boolean handle = mHandler != null;
                if (handle) {
                    mHandler.onUploadClick();
                }
                break;
            }
            case 4: {
                final RoomBgCustomFragment.ClickProxy mHandler = this.mHandler;
                final boolean handle = mHandler != null;
                if (handle) {
                    mHandler.onDismissPreview();
                }
                break;
            }
            case 5: {
                final RoomBgCustomFragment.ClickProxy mHandler = this.mHandler;
                final boolean handle = mHandler != null;
                if (handle) {
                    mHandler.onResetClick();
                }
                break;
            }
        }
    }
}
