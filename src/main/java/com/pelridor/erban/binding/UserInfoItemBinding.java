/*
 * Binds a user-info list item whose layout has no expressions: it locates sixteen views by id and
 * hands them to UserCardBinding. The only variable accepted is id 30, holding a UserInfo.
 * executeBindings applies nothing and only clears the dirty flags, so this binding mainly gives
 * callers typed access to the item's views.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.vellador.xxm.ui.widget.LevelView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;

public class UserInfoItemBinding extends UserCardBinding {
    // 视图项
    private final LinearLayout rootLayout;

    public UserInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots: 0 is the root LinearLayout and 1 to 16 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public void setUserInfo(UserInfo userInfo) {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Id 30 is the only variable id handled. A value that is not a UserInfo throws
        // ClassCastException on the cast, and any other id returns false.
        if (30 == variableId) {
            setUserInfo((UserInfo) value);
        } else {
            variableSet = false;
        }
        return variableSet;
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
            // Bit 0x2 is the single flag in the mapping. It only keeps hasPendingBindings true
            // until executeBindings clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private UserInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow UserCardBinding's parameter order, not slot order. For example, slot 5
        // is the second argument and slot 16 (find_him_layout) the third.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (DrawableTextView) bindings[5], (DrawableTextView) bindings[16], (FrameLayout) bindings[2], (CircleImageView) bindings[3], (ImageView) bindings[7], (ImageView) bindings[14], (ImageView) bindings[9], (ImageView) bindings[10], (LevelView) bindings[12], (LevelView) bindings[11], (LinearLayout) bindings[6], (TextView) bindings[8], (SVGAImageView) bindings[4], (TextView) bindings[13], (TextView) bindings[15]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply, so the pass only resets the flags.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static
    {
        // Slots 1 to 16 match the indexes cast in the private constructor. For example,
        // R.id.level_exper_view fills slot 11, which is cast to LevelView.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.fr_avatar, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.svga_bg, 4);
        sViewsWithIds.put(R.id.dt_onlineStatus, 5);
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.iv_country_icon, 7);
        sViewsWithIds.put(R.id.mt_userName, 8);
        sViewsWithIds.put(R.id.iv_gender, 9);
        sViewsWithIds.put(R.id.iv_user_memberlevel, 10);
        sViewsWithIds.put(R.id.level_exper_view, 11);
        sViewsWithIds.put(R.id.level_charm_view, 12);
        sViewsWithIds.put(R.id.svga_medal_type, 13);
        sViewsWithIds.put(R.id.iv_erbanNoLevel, 14);
        sViewsWithIds.put(R.id.tv_erban_id, 15);
        sViewsWithIds.put(R.id.find_him_layout, 16);
    }
}
