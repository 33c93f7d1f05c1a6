/*
 * Binds the room PK page's views to a view model, two list adapters and a click proxy. Each setter
 * stores its variable, sets one dirty bit and requests a rebind, while LiveData changes reach
 * onFieldChange and set bits 0x1 to 0x4. executeBindings later takes and clears the bits under the
 * lock and updates only the views whose masks match. Bit 0x80, set by invalidateAll, forces a full
 * pass that also attaches click listeners and item animators, and clicks travel through
 * ClickHandler ids to _internalCallbackOnClick, which forwards them to the current click proxy.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lannolio.live.data.bean.room.RoomPkInfoBean;
import com.lannolio.live.ui.page.room.pk.PkMainFragment;
import com.lannolio.live.ui.page.room.pk.PkMainViewModel;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;

import java.util.List;

/**
 * Room PK页面视图绑定辅助类
 */
public class PkMainBindingImpl extends PkMainBinding implements ClickHandler.ClickListener {

    /**
     * There are no included layouts, so mapBindings only resolves plain views and the single
     * ViewStub.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the layout ids of views that carry no expressions to slots 9 through 19 of the bindings
     * array; the lower slots are filled from views found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pk_top, 9);
        sViewsWithIds.put(R.id.tv_pk_wait, 10);
        sViewsWithIds.put(R.id.tv_pk_ing, 11);
        sViewsWithIds.put(R.id.loading_progress, 12);
        sViewsWithIds.put(R.id.vs_error_or_no_data_container, 13);
        sViewsWithIds.put(R.id.view_no_content, 14);
        sViewsWithIds.put(R.id.noContentImage, 15);
        sViewsWithIds.put(R.id.tv_error_tips, 16);
        sViewsWithIds.put(R.id.tv_no_data_tips, 17);
        sViewsWithIds.put(R.id.btn_refresh, 18);
        sViewsWithIds.put(R.id.v_room_pk, 19);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80 before
     * any binding runs.
     */
    private long dirtyFlags = -1L;

    public PkMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and returns 20 slots, one more than the highest
        // index 19 used below.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    private PkMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 3 is the count of observed fields and matches LiveData slots 0 to 2 in
        // onFieldChange; each cast must match the view type in its slot or construction fails with
        // ClassCastException.
        super(bindingComponent, view, 3,
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[6],
                (androidx.constraintlayout.widget.Group) bindings[5],
                (androidx.constraintlayout.widget.Group) bindings[3],
                (android.widget.ImageView) bindings[7],
                (android.widget.ImageView) bindings[8],
                (android.widget.ProgressBar) bindings[12],
                (android.widget.ImageView) bindings[15],
                (androidx.recyclerview.widget.RecyclerView) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[1],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[19],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[14],
                (android.widget.ImageView) bindings[9],
                new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[13]));
        // Clears the binding tags on the views that take expressions, now that mapBindings has
        // located them.
        this.textTitle.setTag(null);
        this.groupOne.setTag(null);
        this.groupTwo.setTag(null);
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerFirst.setTag(null);
        this.recyclerSecond.setTag(null);
        this.textCount.setTag(null);
        // Links the stub to this binding so that a binding inflated from it belongs to this one;
        // executeBindings rebinds that child at the end of every pass.
        this.stubContainer.setContainingBinding(this);
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(view);
        // The ids given here arrive as sourceId in onClick: 1 finishes (the left image, back),
        // 2 starts a PK (the title text), 3 loads more (the count text), 4 opens the rule (the
        // right image).
        this.callbackRefresh = new ClickHandler(this, 2);
        this.callbackSkip = new ClickHandler(this, 4);
        this.callbackPrev = new ClickHandler(this, 1);
        this.callbackEnter = new ClickHandler(this, 3);
        // Queues the first full pass with bit 0x80, which is the only pass that attaches the click
        // listeners and item animators.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits instead of OR-ing them in; every mask tested in
            // executeBindings includes 0x80, so this one bit makes the next pass update
            // everything.
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id this layout does not declare, so a caller can tell the variable
        // was ignored; a known id with an object of the wrong type throws ClassCastException in
        // the cast.
        boolean variableSet = true;
        if (32 == variableId) {
            setPkHandler((PkMainViewModel) variable);
        } else if (17 == variableId) {
            setPkIngAdapter((androidx.recyclerview.widget.ListAdapter) variable);
        } else if (33 == variableId) {
            setPkWaitAdapter((androidx.recyclerview.widget.ListAdapter) variable);
        } else if (5 == variableId) {
            setPkListener((PkMainFragment.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPkHandler(@Nullable PkMainViewModel pkViewModel) {
        // Example: a new view model sets bit 0x8, which matches masks 0x89, 0x9a and 0xac, so the
        // next pass rereads loading and both lists and re-registers their observers, but skips the
        // listener setup that needs 0x80.
        this.pkViewModel = pkViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged informs property listeners; requestRebind only schedules
        // executeBindings and does not run it here.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setPkIngAdapter(@Nullable androidx.recyclerview.widget.ListAdapter adapterSecond) {
        // This adapter feeds recyclerFirst together with the ongoing PK list; bit 0x10 is in mask
        // 0x9a, so the list is reread and the adapter rebound, while groupOne visibility (mask
        // 0x8a) is not recomputed.
        this.adapterSecond = adapterSecond;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setPkWaitAdapter(@Nullable androidx.recyclerview.widget.ListAdapter adapterFirst) {
        // This adapter feeds recyclerSecond with the invited list; bit 0x20 appears only in mask
        // 0xac, so the invited list is reread but groupTwo visibility (mask 0x8c) is left alone.
        this.adapterFirst = adapterFirst;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setPkListener(@Nullable PkMainFragment.ClickProxy pkListener) {
        // Bit 0x40 appears in no mask of executeBindings, because the listener is read only when a
        // click arrives; swapping it takes effect on the next tap without changing any view.
        this.pkListener = pkListener;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is loading, 1 the
        // ongoing list and 2 the invited list. Returning true makes the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangePkList((androidx.lifecycle.MutableLiveData<List<RoomPkInfoBean>>) object, fieldId);
            case 2:
                return onChangeRoomPkList((androidx.lifecycle.MutableLiveData<List<RoomPkInfoBean>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePkList(androidx.lifecycle.MutableLiveData<List<RoomPkInfoBean>> object, int fieldId) {
        // Bit 0x2 is in masks 0x9a and 0x8a, so both the first list's adapter binding and groupOne
        // visibility update.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRoomPkList(androidx.lifecycle.MutableLiveData<List<RoomPkInfoBean>> object, int fieldId) {
        // Bit 0x4 is in masks 0xac and 0x8c, updating recyclerSecond and groupTwo.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the dirty bits under the lock, so a change that arrives during the
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        // These defaults stand when a branch is skipped or the view model is null: visibilities
        // stay false and lists stay null.
        boolean loadingValue = false;
        boolean inviteListVisible = false;
        boolean groupTwoVisible = false;
        PkMainViewModel viewModel = this.pkViewModel;
        List<RoomPkInfoBean> pkListValue = null;
        List<RoomPkInfoBean> roomPkListValue = null;
        androidx.recyclerview.widget.ListAdapter adapterSecond = this.adapterSecond;
        androidx.recyclerview.widget.ListAdapter adapterFirst = this.adapterFirst;
        
        // 0xbf is every bit except 0x40, so a change to the listener alone skips all LiveData
        // reads.
        if ((dirtyFlags & 0xbfL) != 0) {
            if ((dirtyFlags & 0x89L) != 0) {
                // read handler.loading
                LiveData<Boolean> loadingLive = null;
                if (viewModel != null) {
                    loadingLive = viewModel.isPkLoading();
                }
                // Registration is redone each time this branch runs, so the LiveData of a replaced
                // view model is observed instead of the old one; with a null view model, null is
                // passed.
                updateLiveDataRegistration(0, loadingLive);
                // safeUnbox turns a null Boolean into false, so an unset loading value hides
                // textCount.
                loadingValue = ViewDataBinding.safeUnbox(loadingLive != null ? loadingLive.getValue() : null);
            }
            if ((dirtyFlags & 0x9aL) != 0) {
                // read handler.pkList
                LiveData<List<RoomPkInfoBean>> pkListLive = null;
                if (viewModel != null) {
                    pkListLive = viewModel.getPkOngoingList();
                }
                updateLiveDataRegistration(1, pkListLive);
                if (pkListLive != null) {
                    pkListValue = pkListLive.getValue();
                }
                // Visibility is recomputed only under 0x8a; an adapter-only change (0x10) reads
                // the list for bindAdapter but leaves inviteListVisible false, and the visibility
                // call for groupOne is skipped in that case too.
                if ((dirtyFlags & 0x8aL) != 0) {
                    // A null list counts as size 0; for example, a list of 2 entries gives true,
                    // while an empty or null list gives false.
                    inviteListVisible = (pkListValue != null ? pkListValue.size() : 0) > 0;
                }
            }
            if ((dirtyFlags & 0xacL) != 0) {
                // read handler.roomPkList
                LiveData<List<RoomPkInfoBean>> roomPkListLive = null;
                if (viewModel != null) {
                    roomPkListLive = viewModel.getPkInvitedList();
                }
                updateLiveDataRegistration(2, roomPkListLive);
                if (roomPkListLive != null) {
                    roomPkListValue = roomPkListLive.getValue();
                }
                if ((dirtyFlags & 0x8cL) != 0) {
                    groupTwoVisible = (roomPkListValue != null ? roomPkListValue.size() : 0) > 0;
                }
            }
        }
        
        // The 0x80 blocks run only on a full pass; the listeners and item animators set there stay
        // in place through later partial passes.
        if ((dirtyFlags & 0x80L) != 0) {
            // event refresh
            this.textTitle.setOnClickListener(callbackRefresh);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // event prev
            this.imageLeft.setOnClickListener(callbackPrev);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // event skip
            this.imageRight.setOnClickListener(callbackSkip);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            com.lannolio.live.binding.RecyclerViewBinder.configureItemAnimator(this.recyclerFirst, true);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            com.lannolio.live.binding.RecyclerViewBinder.configureItemAnimator(this.recyclerSecond, true);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // event enter
            this.textCount.setOnClickListener(callbackEnter);
        }
        // recyclerFirst receives adapterSecond, set through setPkIngAdapter, with the ongoing
        // list; this runs for bits 0x80, 0x10, 0x8 or 0x2.
        if ((dirtyFlags & 0x8aL) != 0 || (dirtyFlags & 0x9aL) != 0) {
            com.lannolio.live.binding.RecyclerViewBinder.bindAdapter(this.recyclerFirst, adapterSecond, pkListValue, false, false);
        }
        if ((dirtyFlags & 0xacL) != 0) {
            // recyclerSecond receives adapterFirst, set through setPkWaitAdapter, with the invited
            // list.
            com.lannolio.live.binding.RecyclerViewBinder.bindAdapter(this.recyclerSecond, adapterFirst, roomPkListValue, false, false);
        }
        // groupOne follows the ongoing list: it is shown when the list has entries and gone
        // otherwise.
        if ((dirtyFlags & 0x8aL) != 0) {
            // 控制视图显示/隐藏状态
            com.lannolio.live.binding.ViewStateBinder.setVisibleOrGone(this.groupOne, inviteListVisible);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            // 控制视图显示/隐藏状态
            com.lannolio.live.binding.ViewStateBinder.setVisibleOrGone(this.groupTwo, groupTwoVisible);
        }
        // textCount, which also carries the load-more click, is visible only while loading is
        // true.
        if ((dirtyFlags & 0x89L) != 0) {
            // 控制视图显示/隐藏状态
            com.lannolio.live.binding.ViewStateBinder.setVisibleOrGone(this.textCount, loadingValue);
        }
        // Rebinds the binding inflated from the stub right after this binding's own views; before
        // inflation getBinding returns null and nothing happens.
        if (this.stubContainer.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.stubContainer.getBinding());
        }
    }

    // --- 事件回调处理器 ---
    
    // View.OnClickListener 回调实例
    private final android.view.View.OnClickListener callbackRefresh;
    /**
     * Each listener is created once in the constructor with a fixed id, attached in the 0x80 pass,
     * and forwards to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener callbackPrev;
    private final android.view.View.OnClickListener callbackSkip;
    private final android.view.View.OnClickListener callbackEnter;
    
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Each case reads pkListener into a local and does nothing if it is null, so taps before
        // setPkListener are dropped; ids without a case are ignored.
        switch (sourceId) {
            case 2: {
                PkMainFragment.ClickProxy pkListener = this.pkListener;
                if (pkListener != null) {
                    pkListener.onStartPkClick();
                }
                break;
            }
            case 3: {
                PkMainFragment.ClickProxy pkListener = this.pkListener;
                if (pkListener != null) {
                    pkListener.loadMoreWaitList();
                }
                break;
            }
            case 1: {
                PkMainFragment.ClickProxy pkListener = this.pkListener;
                if (pkListener != null) {
                    pkListener.finishPkActivity();
                }
                break;
            }
            case 4: {
                PkMainFragment.ClickProxy pkListener = this.pkListener;
                if (pkListener != null) {
                    pkListener.openPkRule();
                }
                break;
            }
        }
    }

}
