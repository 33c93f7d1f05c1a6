/*
 * Binds a couple-info card. It observes the view model's CpInfoBean LiveData, copies its avatars,
 * nicknames, love value, love days and level into the card's views, and sends taps on the action
 * text to a click proxy. Setters and the LiveData observer only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later snapshots and clears those bits and updates just the views
 * they cover. Bit 1 marks a new LiveData value, bit 2 a new view model, bit 4 a new click proxy
 * and bit 8 a full rebind.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lannolio.live.binding.ImageBindingKt;
import com.lannolio.live.ui.page.me.cp.CpDialogFragment;
import com.lannolio.live.ui.page.me.cp.CpInfoBean;
import com.lannolio.live.ui.page.me.cp.CpViewModel;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;

public class CpInfoBinding extends CpInfoBaseBinding implements ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource ids mapped to slots 9–11 of the array that mapBindings fills. Each slot must stay
     * below the size of 12 passed there and must match its cast in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_cp_tips, 9);
        sViewsWithIds.put(R.id.tv_remove_cp_time, 10);
        sViewsWithIds.put(R.id.g_remove_cp, 11);
    }

    // views
    private final FrameLayout mboundView0;
    /**
     * Single click listener with source id 1 that forwards to _internalCallbackOnClick. It is
     * attached to the action text only on a full rebind.
     */
    private final android.view.View.OnClickListener mCallback;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 8, the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public CpInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns 12 slots, which the private constructor
        // casts into the base class's view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 32 and 5 are the only variable ids this binding takes. Any other id returns false so the
        // caller can tell the variable was not set.
        if (32 == variableId) {
            setCpViewModel((CpViewModel) variable);
        } else if (5 == variableId) {
            setCpHandler((CpDialogFragment.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the full-rebind bit 8. Because executeBindings tests masks
            // 0xb and 8, the next pass refreshes every text, image and the click listener.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    private CpInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observed slot 0, used for the view model's CpInfoBean
        // LiveData.
        super(bindingComponent, root, 1
                , (Group) bindings[11]
                , (ImageView) bindings[9]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
        );
        this.ivAvatarLeft.setTag(null);
        this.ivAvatarRight.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLoveDay.setTag(null);
        this.tvLevel.setTag(null);
        this.tvLoveValue.setTag(null);
        this.tvNickLeft.setTag(null);
        this.tvNickRight.setTag(null);
        this.cpActionText.setTag(null);
        setRootTag(root);
        // The listener is created before invalidateAll schedules the first pass, which is the pass
        // that attaches it.
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    public void setCpViewModel(CpViewModel CpViewModel) {
        this.viewModel = CpViewModel;
        synchronized (this) {
            // Bit 2 falls inside mask 0xb, so a new view model re-registers the LiveData observer
            // and refreshes every text and image.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setCpHandler(CpDialogFragment.ClickProxy CpHandler) {
        this.clickProxy = CpHandler;
        synchronized (this) {
            // Bit 4 lies outside masks 0xb and 8, so the rebind this requests touches no view. The
            // proxy is read only when the action text is tapped.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCpInfo((androidx.lifecycle.MutableLiveData<CpInfoBean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCpInfo(androidx.lifecycle.MutableLiveData<CpInfoBean> CpViewModelCpInfo, int fieldId) {
        // fieldId 0 means the LiveData value changed as a whole. Any other id returns false and
        // marks nothing dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        CpViewModel cpViewModel = this.viewModel;
        java.lang.String cpViewModelCpInfoNickLeft = null;
        java.lang.String cpViewModelCpInfoLoveValue = null;
        java.lang.String cpViewModelCpInfoLoveDay = null;
        int cpViewModelCpInfoCpLevel = 0;
        java.lang.String cpViewModelCpInfoLevel = null;
        java.lang.String cpViewModelCpInfoNickRight = null;
        java.lang.String cpViewModelCpInfoAvatarLeft = null;
        java.lang.String cpViewModelCpInfoAvatarRight = null;
        LiveData<CpInfoBean> cpViewModelCpInfo = null;
        CpInfoBean cpViewModelCpInfoGetValue = null;


        // 0xb covers bits 1, 2 and 8: a new LiveData value, a new view model or a full rebind. For
        // example, after setCpViewModel the flags are 2, and 2 & 0xb = 2, so this block runs.
        if ((dirtyFlags & 0xbL) != 0) {

            if (cpViewModel != null) {
                cpViewModelCpInfo = cpViewModel.getCpInfoLiveData();
            }
            // This is called even when the LiveData is null, which drops an observer left on a
            // previous view model's LiveData.
            updateLiveDataRegistration(0, cpViewModelCpInfo);


            if (cpViewModelCpInfo != null) {
                cpViewModelCpInfoGetValue = cpViewModelCpInfo.getValue();
            }


            // With no view model, no LiveData or a null value, every string stays null and the
            // level stays 0.
            if (cpViewModelCpInfoGetValue != null) {

                cpViewModelCpInfoNickLeft = cpViewModelCpInfoGetValue.getNickLeft();
                cpViewModelCpInfoLoveValue = cpViewModelCpInfoGetValue.getLoveValue();
                cpViewModelCpInfoLoveDay = cpViewModelCpInfoGetValue.getLoveDay();
                cpViewModelCpInfoCpLevel = cpViewModelCpInfoGetValue.getCpLevel();
                cpViewModelCpInfoNickRight = cpViewModelCpInfoGetValue.getNickRight();
                cpViewModelCpInfoAvatarLeft = cpViewModelCpInfoGetValue.getAvatarLeft();
                cpViewModelCpInfoAvatarRight = cpViewModelCpInfoGetValue.getAvatarRight();
            }
            // The level becomes text by concatenation, so level 3 shows "3" and a missing
            // CpInfoBean shows "0" rather than blank.
            cpViewModelCpInfoLevel = ("" + cpViewModelCpInfoCpLevel);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            ImageBindingKt.loadImage(this.ivAvatarLeft, cpViewModelCpInfoAvatarLeft, true);
            ImageBindingKt.loadImage(this.ivAvatarRight, cpViewModelCpInfoAvatarRight, true);
            TextViewBindingAdapter.setText(this.tvLoveDay, cpViewModelCpInfoLoveDay);
            TextViewBindingAdapter.setText(this.tvLevel, cpViewModelCpInfoLevel);
            TextViewBindingAdapter.setText(this.tvLoveValue, cpViewModelCpInfoLoveValue);
            TextViewBindingAdapter.setText(this.tvNickLeft, cpViewModelCpInfoNickLeft);
            TextViewBindingAdapter.setText(this.tvNickRight, cpViewModelCpInfoNickRight);
        }
        if ((dirtyFlags & 8L) != 0) {

            this.cpActionText.setOnClickListener(mCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        CpViewModel cpViewModel = this.viewModel;
        CpDialogFragment.ClickProxy cpHandler = this.clickProxy;

        boolean cpHandlerJavaLangObjectNull = false;
        LiveData<CpInfoBean> cpViewModelCpInfo = null;
        boolean cpViewModelCpInfoJavaLangObjectNull = false;

        // The click does nothing unless the proxy, the view model and its LiveData are all
        // non-null. The LiveData's value may still be null and is passed to onCpClick as is.
        cpHandlerJavaLangObjectNull = (cpHandler) != (null);
        if (cpHandlerJavaLangObjectNull) {

            cpViewModelCpInfoJavaLangObjectNull = (cpViewModel) != (null);
            if (cpViewModelCpInfoJavaLangObjectNull) {


                cpViewModelCpInfo = cpViewModel.getCpInfoLiveData();

                cpViewModelCpInfoJavaLangObjectNull = (cpViewModelCpInfo) != (null);
                if (cpViewModelCpInfoJavaLangObjectNull) {


                    CpInfoBean cpViewModelCpInfoGetValue = cpViewModelCpInfo.getValue();
                    cpHandler.onCpClick(cpViewModelCpInfoGetValue);
                }
            }
        }
    }
}
