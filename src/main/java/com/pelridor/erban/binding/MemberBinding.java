/*
 * Wires the member screen's back and help buttons to a MemberActivity.ActivityHandler through two
 * ClickHandler instances created once in the constructor. The instances are built with this
 * binding and source ids 1 and 2, which _internalCallbackOnClick switches on. That method reads
 * memberHandler at click time, so the handler can be set or replaced after the listeners are
 * attached. executeBindings attaches the listeners only when bit 0x4 is set, which invalidateAll
 * and the initial all-ones flags provide.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lannolio.live.viewmodel.member.ExchangeViewModel;
import com.lannolio.live.ui.page.member.MemberActivity;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;

public class MemberBinding extends MemberBaseBinding implements ClickHandler.ClickListener {
    // 视图项
    private final ConstraintLayout rootLayout;
    // 监听器
    private final android.view.View.OnClickListener helpClickListener;
    /**
     * Built with source id 1, which _internalCallbackOnClick maps to finishActivity.
     */
    private final android.view.View.OnClickListener backClickListener;

    public MemberBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root layout, 1 and 2 are the buttons, and 3 to 6 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Id 32 goes to setMemberInfo and id 5 to setMemberHandler; any other id returns false. A
        // value of the wrong type throws ClassCastException on the cast.
        if (32 == variableId) {
            setMemberInfo((ExchangeViewModel) value);
        } else if (5 == variableId) {
            setMemberHandler((MemberActivity.ActivityHandler) value);
        } else {
            return false;
        }
        return true;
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
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x4, the bit executeBindings checks, so this reattaches both
            // listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private MemberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bgTop1 is bindings[3] and tvVipTitle is bindings[4], following the view order required
        // by MemberBaseBinding's constructor.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2], (TabLayout) bindings[5], (TextView) bindings[4], (ViewPager2) bindings[6]);
        this.backButton.setTag(null);
        this.helpButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Both listeners are assigned before invalidateAll, since the rebind it requests reads
        // these fields.
        this.helpClickListener = new ClickHandler(this, 2);
        this.backClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x4 attaches listeners. setMemberHandler's bit 0x2 needs no reattachment,
        // because the click path reads memberHandler directly.
        if ((dirtyFlags & 0x4L) != 0) {

            this.backButton.setOnClickListener(this.backClickListener);
            this.helpButton.setOnClickListener(this.helpClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Example: a tap on helpButton arrives with sourceId 2 and calls openVipQuestion. If
        // memberHandler is still null, the tap does nothing.
        switch(sourceId) {
            case 2: {
                // memberHandler != null
                boolean memberHandlerJavaLangObjectNull = false;
                // Reading the field into a local once means the null check and the call use the
                // same reference, even if setMemberHandler runs meanwhile.
                MemberActivity.ActivityHandler memberHandler = this.memberHandler;
                memberHandlerJavaLangObjectNull = (memberHandler) != (null);
                if (memberHandlerJavaLangObjectNull) {
                    memberHandler.openVipQuestion();
                }
                break;
            }
            case 1: {
                // memberHandler != null
                boolean memberHandlerJavaLangObjectNull = false;
                MemberActivity.ActivityHandler memberHandler = this.memberHandler;
                memberHandlerJavaLangObjectNull = (memberHandler) != (null);
                if (memberHandlerJavaLangObjectNull) {
                    memberHandler.finishActivity();
                }
                break;
            }
        }
    }

    public void setMemberInfo(ExchangeViewModel memberInfo) {
    }

    public void setMemberHandler(MemberActivity.ActivityHandler memberHandler) {
        this.memberHandler = memberHandler;
        synchronized (this) {
            // Bit 0x2 records the change. executeBindings ignores that bit, but requestRebind
            // still schedules a pass, and that pass clears the flags.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): memberInfo
        flag 1 (0x2L): memberHandler
        flag 2 (0x4L): null
    flag mapping end*/
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static
    {
        // These four views have no expression; mapBindings locates them by id into slots 3 to 6.
        sViewsWithIds.put(R.id.bg_top1, 3);
        sViewsWithIds.put(R.id.tv_vip_title, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }
}
