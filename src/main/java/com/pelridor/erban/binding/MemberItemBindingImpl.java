/*
 * Binds an ExchangeViewModel to a member item. Four LiveData fields (three strings and an Integer
 * count) feed a title, a name, two icons and the icons' visibility, and a MemberItemClickProxy
 * receives action-button clicks. Each LiveData is registered in one of four observed slots, and a
 * change marks its own dirty bit, so only the views that depend on it are rewritten.
 * executeBindings takes and clears the bits under the lock, re-registers and reads the LiveData
 * whose bits are set, then writes the views. The click listener is built once in the constructor
 * and attached on the first pass.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lannolio.live.binding.ImageBindingKt;
import com.lannolio.live.binding.ViewStateBinder;
import com.lannolio.live.viewmodel.member.ExchangeViewModel;
import com.lannolio.live.ui.page.member.item.MemberItemClickProxy;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;

public class MemberItemBindingImpl extends MemberItemBinding implements ClickHandler.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the layout_mid card is looked up by id, at slot 6; slots 0 to 5 come from the
        // layout's binding tags.
        sViewsWithIds.put(R.id.layout_mid, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback;

    public MemberItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MemberItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 here is the number of observed slots. It matches registration ids 0 to 3 in
        // executeBindings and the cases of onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.actionButton.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.nameText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-invalidate bit 0x40 is inside every mask in executeBindings, so the
                // first pass reads all four LiveData and attaches the click listener.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is label2, 1 is label1,
        // 2 is label3 and 3 is count. Returning true tells the base class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveInfoLabel2((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeLiveInfoLabel1((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeLiveInfoLabel3((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeLiveInfoCount((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveInfoLabel2(androidx.lifecycle.MutableLiveData<java.lang.String> liveInfoLabel2, int fieldId) {
        // LiveData changes arrive with field id 0, so only that id marks bit 0x1; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveInfoLabel1(androidx.lifecycle.MutableLiveData<java.lang.String> liveInfoLabel1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveInfoLabel3(androidx.lifecycle.MutableLiveData<java.lang.String> liveInfoLabel3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveInfoCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> liveInfoCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean retVal = true;
          // Id 32 sets the ExchangeViewModel and id 5 sets the click proxy; other ids return
          // false.
          if (32 == variableId) {
            setLiveInfo((ExchangeViewModel) variable);
        }
        else if (5 == variableId) {
            setMemberViewModel((MemberItemClickProxy) variable);
        }
        else {
            retVal = false;
        }
        return retVal;
    }

    public void setLiveInfo(@Nullable ExchangeViewModel liveInfo) {
        // The model is stored in the viewModel field, which executeBindings reads as liveInfo. Bit
        // 0x10 is in all four LiveData masks, so a new model re-registers every slot and moves the
        // observers onto the new model's LiveData.
        this.viewModel = liveInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setMemberViewModel(@Nullable MemberItemClickProxy MemberViewModel) {
        this.memberViewModel = MemberViewModel;
        synchronized(this) {
            // Bit 0x20 is in no mask of executeBindings. The proxy is read when a click happens,
            // so a new proxy needs no view update.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.String> liveInfoLabel2LiveInfoLabel3 = null;
        LiveData<java.lang.String> liveInfoLabel1 = null;
        LiveData<java.lang.String> liveInfoLabel3Data = null;
        LiveData<java.lang.Integer> liveInfoCountAndroidxDatabindingViewDataBindingSafeUnboxLiveInfoCount = null;
        // The model is copied once so every read in this pass uses the same instance.
        ExchangeViewModel liveInfo = viewModel;
        java.lang.String liveInfoLabel3 = null;
        int androidxDatabindingViewDataBindingSafeUnboxLiveInfoCount = 0;
        boolean liveInfoCountAndroidxDatabindingViewDataBindingSafeUnboxLiveInfoCount1 = false;
        java.lang.String liveInfoLabel2 = null;
        java.lang.String liveInfoLabel1JavaLangString = null;
        boolean liveInfoCountAndroidxDatabindingViewDataBindingSafeUnboxLiveInfoCountInt2 = false;

        if ((dirtyFlags & 0x5fL) != 0) {


                // The mask 0x51 is label2's own bit, the model bit and the full bit. For example,
                // when only label1 changes the bits are 0x2, so only the 0x52 block runs and only
                // nameText is rewritten.
                if ((dirtyFlags & 0x51L) != 0) {
                        // read liveInfo != null ? liveInfo.label2 : null
                        liveInfoLabel2LiveInfoLabel3 = (liveInfo) != (null) ? liveInfo.label2 : null;
                        // Registering a null LiveData, as happens when the model is null, drops
                        // any observer held in slot 0.
                        updateLiveDataRegistration(0, liveInfoLabel2LiveInfoLabel3);
                        if (liveInfoLabel2LiveInfoLabel3 != null) {
                            // read liveInfo.label2.getValue()
                            liveInfoLabel2 = liveInfoLabel2LiveInfoLabel3.getValue();
                        }
                }

                if ((dirtyFlags & 0x52L) != 0) {
                        // read liveInfo != null ? liveInfo.label1 : null
                        liveInfoLabel1 = (liveInfo) != (null) ? liveInfo.label1 : null;
                        updateLiveDataRegistration(1, liveInfoLabel1);
                        if (liveInfoLabel1 != null) {
                            // read liveInfo.label1.getValue()
                            liveInfoLabel1JavaLangString = liveInfoLabel1.getValue();
                        }
                }

                if ((dirtyFlags & 0x54L) != 0) {
                        // read liveInfo != null ? liveInfo.label3 : null
                        liveInfoLabel3Data = (liveInfo) != (null) ? liveInfo.label3 : null;
                        updateLiveDataRegistration(2, liveInfoLabel3Data);
                        if (liveInfoLabel3Data != null) {
                            // read liveInfo.label3.getValue()
                            liveInfoLabel3 = liveInfoLabel3Data.getValue();
                        }
                }

                // A null model, a null LiveData or a null value unboxes to 0, which makes both
                // equality tests false. A count of 2 gives false for the first test and true for
                // the second.
                if ((dirtyFlags & 0x58L) != 0) {
                        // read liveInfo != null ? liveInfo.count : null
                        liveInfoCountAndroidxDatabindingViewDataBindingSafeUnboxLiveInfoCount = (liveInfo) != (null) ? liveInfo.count : null;
                        updateLiveDataRegistration(3, liveInfoCountAndroidxDatabindingViewDataBindingSafeUnboxLiveInfoCount);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(liveInfo.count.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxLiveInfoCount = ViewDataBinding.safeUnbox(liveInfoCountAndroidxDatabindingViewDataBindingSafeUnboxLiveInfoCount != null ? liveInfoCountAndroidxDatabindingViewDataBindingSafeUnboxLiveInfoCount.getValue() : null);


                        // read (androidx.databinding.ViewDataBinding.safeUnbox(liveInfo.count.getValue())) == (1)
                        liveInfoCountAndroidxDatabindingViewDataBindingSafeUnboxLiveInfoCount1 = (androidxDatabindingViewDataBindingSafeUnboxLiveInfoCount) == (1);
                        // read (androidx.databinding.ViewDataBinding.safeUnbox(liveInfo.count.getValue())) == (2)
                        liveInfoCountAndroidxDatabindingViewDataBindingSafeUnboxLiveInfoCountInt2 = (androidxDatabindingViewDataBindingSafeUnboxLiveInfoCount) == (2);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // The listener is attached only on a full invalidate. It needs no refresh because the
            // proxy is read at click time.
            this.actionButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // Both icons load the same label3 string through two different image helpers; the
            // count block below decides their visibility.
            ImageBindingKt.loadVipDialog(this.firstIcon, liveInfoLabel3);
            ImageBindingKt.loadHomeBanner(this.secondIcon, liveInfoLabel3);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // firstIcon gets true only when the count is 1, and secondIcon only when it is 2; any
            // other count passes false to both.
            ViewStateBinder.setVisibleOrGone(this.firstIcon, liveInfoCountAndroidxDatabindingViewDataBindingSafeUnboxLiveInfoCount1);
            ViewStateBinder.setVisibleOrGone(this.secondIcon, liveInfoCountAndroidxDatabindingViewDataBindingSafeUnboxLiveInfoCountInt2);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, liveInfoLabel1JavaLangString);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, liveInfoLabel2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // memberViewModel != null
        boolean memberViewModelJavaLangObjectNull = false;
        // memberViewModel
        MemberItemClickProxy memberViewModel = this.memberViewModel;



        // memberViewModel was copied to a local above. With no proxy set, the click is ignored.
        memberViewModelJavaLangObjectNull = (memberViewModel) != (null);
        if (memberViewModelJavaLangObjectNull) {




            memberViewModel.onActionClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveInfo.label2
        flag 1 (0x2L): liveInfo.label1
        flag 2 (0x4L): liveInfo.label3
        flag 3 (0x8L): liveInfo.count
        flag 4 (0x10L): liveInfo
        flag 5 (0x20L): memberViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
