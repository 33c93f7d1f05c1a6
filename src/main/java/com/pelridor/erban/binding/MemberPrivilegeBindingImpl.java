/*
 * Binds the member privilege screen: three switches reflect LiveData values from a
 * PrivilegeViewModel, and the back icon calls the handler's finishActivity. Dirty bits 0x1, 0x2
 * and 0x4 are the incognito, anti-kick and follow values; 0x8 is the view model, 0x10 the handler
 * and 0x20 a full bind. executeBindings copies and clears the bits under the lock. It then
 * re-registers and reads each LiveData whose own bit, the view-model bit or the full bit is set,
 * and updates only the matching switch. LiveData changes come back through onFieldChange, which
 * maps slot 0, 1 or 2 to its bit.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lannolio.live.ui.page.me.setting.MemberPrivilegeActivity;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelridor.erban.R;

public class MemberPrivilegeBindingImpl extends MemberPrivilegeBinding
    implements com.pelridor.erban.generated.callback.ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views bound without expressions to bindings slots 5 to 9.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_footprint, 5);
        sViewsWithIds.put(R.id.tv_footprint_title, 6);
        sViewsWithIds.put(R.id.room_anti_kick, 7);
        sViewsWithIds.put(R.id.ll_turn_on_incognito, 8);
        sViewsWithIds.put(R.id.ll_forbid_to_follow, 9);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener finishListener;
    // bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public MemberPrivilegeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots, indices 0 to 9.
        this(bindingComponent, root,
              mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MemberPrivilegeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 reserves observer slots 0 to 2 for the three LiveData values
        // registered in executeBindings.
        super(bindingComponent, root, 3
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[9]                     // 禁止他人跟随
            , (LinearLayout) bindings[8]                     // 开启隐身模式
            , (LinearLayout) bindings[7]                     // 防踢房设置
            , (SwitchButton) bindings[4]
            , (SwitchButton) bindings[2]
            , (SwitchButton) bindings[3]
            , (TextView) bindings[6]                         // tv_footprint_title
            , (TextView) bindings[5]);                       // v_footprint
        ivBack.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        switchOne.setTag(null);
        switchThree.setTag(null);
        switchTwo.setTag(null);
        setRootTag(root);
        // Source id 1 is not checked on click, because _internalCallbackOnClick serves this single
        // listener.
        this.finishListener = new com.pelridor.erban.generated.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Each mask tested in executeBindings (0x29, 0x2A, 0x2C, 0x20) includes 0x20, so a
            // full bind updates every switch and the back listener.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 32 is the view model and 5 is the handler; any other id returns false.
            case 32: {
                setSettingViewModel(
                    (com.lannolio.live.ui.page.me.setting.PrivilegeViewModel) variable);
                break;
            }
            case 5: {
                setPrivilegeHandler((com.lannolio.live.ui.page.me.setting.MemberPrivilegeActivity.ActivityFinisher) variable);
                break;
            }

            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    public void setSettingViewModel(
        com.lannolio.live.ui.page.me.setting.PrivilegeViewModel settingViewModel) {
        this.mViewModel = settingViewModel;
        synchronized (this) {
            // Bit 0x8 is in every switch mask, so a new view model re-reads all three LiveData
            // values and moves their observers.
            mDirtyFlags |= 0x8L;
        }
        //noinspection ConstantConditions
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setPrivilegeHandler(
        com.lannolio.live.ui.page.me.setting.MemberPrivilegeActivity.ActivityFinisher privilegeHandler) {
        this.mClickHandler = privilegeHandler;
        synchronized (this) {
            // No mask in executeBindings includes 0x10. The click stub reads mClickHandler at
            // click time, so a new handler needs no view update.
            mDirtyFlags |= 0x10L;
        }
        //noinspection ConstantConditions
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of updateLiveDataRegistration: 0 is incognito, 1
        // anti-kick and 2 follow. Returning true requests a rebind.
        switch (localFieldId) {
            case 0:
                return onIncognitoStateChanged(
                    (androidx.lifecycle.MutableLiveData<Integer>) object,
                    fieldId);
            case 1:
                return onAntiKickStateChanged(
                    (androidx.lifecycle.MutableLiveData<Integer>) object,
                    fieldId);
            case 2:
                return onFollowStateChanged(
                    (androidx.lifecycle.MutableLiveData<Integer>) object,
                    fieldId);
        }
        return false;
    }

    private boolean onIncognitoStateChanged(androidx.lifecycle.MutableLiveData<Integer> Observable, int fieldId) {
        // A LiveData update arrives with fieldId 0. Any other id sets no bit and returns false, so
        // no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFollowStateChanged(androidx.lifecycle.MutableLiveData<Integer> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    private boolean onAntiKickStateChanged(androidx.lifecycle.MutableLiveData<Integer> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lannolio.live.ui.page.me.setting.PrivilegeViewModel settingViewModel = this.mViewModel;

        boolean viewModelFollowStateInt0 = false;
        boolean viewModelIncognitoStateInt1 = false;
        boolean viewModelAntiKickStateInt1 = false;

        // 0x2F is every bit except the handler bit 0x10, so a handler-only change skips all
        // LiveData reads.
        if ((dirtyFlags & 0x2FL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                LiveData<Integer> viewModelIncognitoState = null;
                if (settingViewModel != null) {
                    // read settingViewModel.cloakingPower
                    viewModelIncognitoState = settingViewModel.cloakingPower;
                }
                // Registering in slot 0 moves the observer to the current LiveData, or drops it
                // when the view model is null. Observation only runs while the binding has a
                // lifecycle owner.
                updateLiveDataRegistration(0, viewModelIncognitoState);

                // safeUnbox(settingViewModel.cloakingPower.getValue()) == 1
                viewModelIncognitoStateInt1 = safeUnbox(
                    viewModelIncognitoState != null ? viewModelIncognitoState.getValue() : null) == 1;
                dirtyFlags |= viewModelIncognitoStateInt1 ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x2AL) != 0) {
                LiveData<Integer> viewModelAntiKickState = null;
                if (settingViewModel != null) {
                    // read settingViewModel.vipStatus
                    viewModelAntiKickState = settingViewModel.vipStatus;
                }
                updateLiveDataRegistration(1, viewModelAntiKickState);

                // safeUnbox(settingViewModel.vipStatus.getValue()) == 1
                viewModelAntiKickStateInt1 = safeUnbox(
                    viewModelAntiKickState != null ? viewModelAntiKickState.getValue() : null) == 1;
                dirtyFlags |= viewModelAntiKickStateInt1 ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x2CL) != 0) {
                LiveData<Integer> viewModelFollowState = null;
                if (settingViewModel != null) {
                    // read settingViewModel.followPower
                    viewModelFollowState = settingViewModel.followPower;
                }
                updateLiveDataRegistration(2, viewModelFollowState);

                // safeUnbox(settingViewModel.followPower.getValue()) == 0
                viewModelFollowStateInt0 = safeUnbox(
                    viewModelFollowState != null ? viewModelFollowState.getValue() : null) == 0;
                dirtyFlags |= viewModelFollowStateInt0 ? 0x80L : 0x40L;
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full bind, and kept for the binding's lifetime.
            this.ivBack.setOnClickListener(this.finishListener);
        }
        if ((dirtyFlags & 0x2CL) != 0) {
            // Each switch is set only when its own bit, 0x8 or 0x20 is dirty. Example: an
            // incognito change sets only 0x1, so only the 0x29 test passes and only switchThree is
            // updated.
            CompoundButtonBindingAdapter.setChecked(this.switchOne, viewModelFollowStateInt0);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchThree, viewModelIncognitoStateInt1);
        }
        if ((dirtyFlags & 0x2AL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchTwo, viewModelAntiKickStateInt1);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A null handler makes the back click do nothing.
        MemberPrivilegeActivity.ActivityFinisher privilegeHandler = this.mClickHandler;
        // privilegeHandler.finish()
        // privilegeHandler != null
        boolean privilegeHandlerJavaLangObjectNull = false;

        privilegeHandlerJavaLangObjectNull = (privilegeHandler != null);
        if (privilegeHandlerJavaLangObjectNull) {
            privilegeHandler.finishActivity();
        }
    }
}
