/*
 * Binds a profile header. It maps three views, keeps a person-center proxy variable and forwards
 * taps on the portrait background view to the proxy's camera action. Setting the proxy and
 * invalidating both only set bits in mDirtyFlags and request a rebind. executeBindings acts solely
 * on the full-rebind bit 2, which attaches the click listener. Nothing is observed, so no view
 * content changes after that hookup.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.me.userinfo.UserInfoActivity2;
import com.lannolio.live.ui.widget.DescriptionIcon;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;

public class PersonCenterHeaderBinding extends PersonCenterBaseBinding implements ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 2 is found by resource id and cast to AppCompatImageView in the private
        // constructor. mapBindings is sized 3 so it holds slots 0–2.
        sViewsWithIds.put(R.id.iv_user_portrait_bg, 2);
    }
    // views
    private final FrameLayout mboundView0;
    private final android.view.View.OnClickListener mCallback;

    private long mDirtyFlags = -1L;

    public PersonCenterHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 18 is the only variable id accepted. Any other id returns false.
        if (18 == variableId) {
            setPersonCenterData((UserInfoActivity2.PersonCenterDataProxy) variable);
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private PersonCenterHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no observable source is registered, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (DescriptionIcon) bindings[1]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivUserPortraitBg.setTag(null);
        setRootTag(root);
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    public void setPersonCenterData(UserInfoActivity2.PersonCenterDataProxy PersonCenterData) {
        this.personCenterProxy = PersonCenterData;
        synchronized (this) {
            // executeBindings never tests bit 1, so the rebind this requests changes no view. The
            // click path still picks up the new proxy because it reads personCenterProxy at tap
            // time.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches the listener. For example, flags of 1 from
        // setPersonCenterData give 1 & 2 = 0, so this step is skipped, while invalidateAll's 2
        // passes.
        if ((dirtyFlags & 2L) != 0) {
            this.ivUserPortraitBg.setOnClickListener(mCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        UserInfoActivity2.PersonCenterDataProxy personCenterProxy = this.personCenterProxy;

        boolean personCenterProxyJavaLangObjectNull = false;

        // A tap with no proxy set is ignored.
        personCenterProxyJavaLangObjectNull = (personCenterProxy) != (null);
        if (personCenterProxyJavaLangObjectNull) {
            personCenterProxy.onCameraClick();
        }
    }
}
