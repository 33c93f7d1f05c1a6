/*
 * Binds a dialog layout: three gift LiveData values from the share view model fill image and name
 * views, a selected-tab LiveData marks one image, and LiveData from the select view model drive
 * the start text and whether it is enabled. The view model setters store a value, set a dirty bit
 * and request a rebind. executeBindings copies and clears the bits, runs only the blocks whose
 * mask matches, and re-registers each LiveData in its slot 0 to 5, so later changes set the same
 * bit through onFieldChange. Clicks on five views are routed by id to the click proxy, which is
 * read at click time.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lannolio.live.binding.ImageBindingKt;
import com.lannolio.live.ui.page.room.pk.PkSelectGiftDialog;
import com.lannolio.live.ui.page.room.pk.PkSelectViewModel;
import com.lannolio.live.ui.page.room.pk.PkShareViewModel;
import com.pelridor.erban.generated.callback.ClickHandler;
import com.zalbevia.gift.GiftInfo;

/**
 * Binds the PK gift choice: the three offered gifts show their picture and name and the selected
 * tab marks one of them; the start button shows the select view model's text and state. Picking a
 * gift, starting and closing go to the dialog's click proxy.
 */
public class FragmentRoomPkSelectGiftBinding extends PkBaseBinding implements ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRoot;
    private final View.OnClickListener mFirstCallback;
    private final View.OnClickListener mSecondCallback;
    private final View.OnClickListener mThirdCallback;
    private final View.OnClickListener mStartCallback;
    private final View.OnClickListener mCloseCallback;
    // 1, 2, 4 the three gifts, 8 selected tab, 16 button text, 32 button enabled,
    // 64 select view model, 128 share view model, 256 click proxy, 512 full rebind
    private long mDirtyFlags = -1;

    public FragmentRoomPkSelectGiftBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is the bindings array size: index 0 is the root and indices 1 to 17 are the views
        // handed to the parent.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentRoomPkSelectGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observable slots, 0 to 5, which matches the range onFieldChange
        // accepts and the slots used in executeBindings.
        super(bindingComponent, root, 6, (CardView) bindings[1], (HorizontalScrollView) bindings[2],
                (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6],
                (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10],
                (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14],
                (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17]);
        this.mRoot = (ConstraintLayout) bindings[0];
        // Each entry, the root included, has its layout tag cleared once mapBindings has found the
        // views.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Each id given here comes back as sourceId in _internalCallbackOnClick: 1 to 3 pick a
        // gift, 4 starts and 5 closes.
        this.mFirstCallback = new ClickHandler(this, 1);
        this.mSecondCallback = new ClickHandler(this, 2);
        this.mThirdCallback = new ClickHandler(this, 3);
        this.mStartCallback = new ClickHandler(this, 4);
        this.mCloseCallback = new ClickHandler(this, 5);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole value, including the initial -1, with only 512. Every mask in
            // executeBindings contains 512, so the next pass redoes all blocks and sets the
            // listeners.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 32, 24 and 5 match the ones the setters send through notifyPropertyChanged. Any
        // other id returns false so the caller knows it was not taken.
        if (32 == variableId) {
            setPkSelectViewModel((PkSelectViewModel) variable);
        } else if (24 == variableId) {
            setPkShareViewModel((PkShareViewModel) variable);
        } else if (5 == variableId) {
            setClickProxy((PkSelectGiftDialog.ClickProxy) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPkSelectViewModel(PkSelectViewModel viewModel) {
        this.pkSelectViewModel = viewModel;
        synchronized (this) {
            // Bit 64 is in masks 592 and 608, so only the button text and enabled blocks rerun.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setPkShareViewModel(PkShareViewModel viewModel) {
        this.pkShareViewModel = viewModel;
        synchronized (this) {
            // Bit 128 is in masks 641, 642, 644 and 648, so the three gifts and the selected tab
            // rerun.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setClickProxy(PkSelectGiftDialog.ClickProxy clickProxy) {
        this.clickProxy = clickProxy;
        synchronized (this) {
            // Clicks read this.clickProxy when they happen, so this setter does not request a
            // rebind.
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(5);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 counts, and slot n sets bit 1 << n: slot 3, the selected tab, sets 8.
        // Slots outside 0 to 5 are ignored.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 5) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    private void bindGift(int localFieldId, LiveData<GiftInfo> gift, ImageView image, TextView name) {
        // Re-subscribes the slot to the current LiveData and drops the old one. A null gift or a
        // null value leaves both the image URL and the name null.
        updateLiveDataRegistration(localFieldId, gift);
        GiftInfo info = gift != null ? gift.getValue() : null;
        ImageBindingKt.loadUnlessEmpty(image, info != null ? info.getGiftUrl() : null, false, 0, false);
        TextViewBindingAdapter.setText(name, info != null ? info.getGiftName() : null);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // new bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PkShareViewModel share = this.pkShareViewModel;
        PkSelectViewModel select = this.pkSelectViewModel;
        // 641 = 512 | 128 | 1: the first gift reruns on a full rebind, a new share view model or a
        // change to its own LiveData.
        if ((dirtyFlags & 641) != 0) {
            bindGift(0, share != null ? share.getFirstGift() : null, this.imageOne, this.textOne);
        }
        if ((dirtyFlags & 642) != 0) {
            bindGift(1, share != null ? share.getSecondGift() : null, this.imageTwo, this.textTwo);
        }
        if ((dirtyFlags & 644) != 0) {
            bindGift(2, share != null ? share.getThirdGift() : null, this.imageThree, this.textThree);
        }
        if ((dirtyFlags & 648) != 0) {
            LiveData<Integer> tab = share != null ? share.getSelectedTab() : null;
            updateLiveDataRegistration(3, tab);
            Integer selected = tab != null ? tab.getValue() : null;
            // A missing tab or value counts as 2. Index 0 selects image one, 1 selects image two,
            // and any other value, such as 2 or 5, selects image three, so exactly one image is
            // selected.
            int index = selected == null ? 2 : selected;
            this.imageOne.setSelected(index == 0);
            this.imageTwo.setSelected(index == 1);
            this.imageThree.setSelected(index != 0 && index != 1);
        }
        if ((dirtyFlags & 592) != 0) {
            LiveData<String> text = select != null ? select.getButtonText() : null;
            updateLiveDataRegistration(4, text);
            TextViewBindingAdapter.setText(this.textTen, text != null ? text.getValue() : null);
        }
        // The start text is enabled when the LiveData or its value is missing, or when the value
        // is false. A value of true gives setEnabled(false).
        if ((dirtyFlags & 608) != 0) {
            LiveData<Boolean> enabled = select != null ? select.getButtonEnabled() : null;
            updateLiveDataRegistration(5, enabled);
            // buttonEnabled is true while the start request is in flight (the dialog's refreshButtonState)
            this.textTen.setEnabled(enabled == null || enabled.getValue() == null || !enabled.getValue());
        }
        // Listeners are set only on a full rebind, because the ClickHandlers never change.
        if ((dirtyFlags & 512) != 0) {
            this.imageOne.setOnClickListener(this.mFirstCallback);
            this.imageTwo.setOnClickListener(this.mSecondCallback);
            this.imageThree.setOnClickListener(this.mThirdCallback);
            this.textTen.setOnClickListener(this.mStartCallback);
            this.imageFour.setOnClickListener(this.mCloseCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PkSelectGiftDialog.ClickProxy proxy = this.clickProxy;
        // clickProxy is read once into a local. With no proxy set, the click is dropped.
        if (proxy == null) {
            return;
        }
        // Ids 1 to 3 become gift indices 0 to 2, id 4 sends the selected gift, and any other id, 5
        // included, closes the dialog.
        if (sourceId <= 3) {
            proxy.selectGiftType(sourceId - 1);
        } else if (sourceId == 4) {
            proxy.sendSelectedGift();
        } else {
            proxy.closeDialog();
        }
    }
}
