/*
 * Locates the views of a form layout (ids for a toolbar, a phone field, a code field, two password
 * fields, their icons and two buttons) plus its root LinearLayout, and passes them to the
 * ProfileEditBinding constructor. Callers then reach the views through that type's fields. No data
 * reaches the views: executeBindings writes nothing and only clears the dirty bits, so this
 * binding serves purely as a view lookup.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.R;

public class ForgetPwdBinding extends ProfileEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Every view except the root is found through this id table, in slots 1 to 18; slot 0, the
        // root, comes from its binding tag.
        sViewsWithIds.put(R.id.tb_login_pwd, 1);
        sViewsWithIds.put(R.id.tv_forget_country_name, 2);
        sViewsWithIds.put(R.id.ll_login, 3);
        sViewsWithIds.put(R.id.iv_login_area_code, 4);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.iv_forget_phone, 6);
        sViewsWithIds.put(R.id.fl_one, 7);
        sViewsWithIds.put(R.id.et_code, 8);
        sViewsWithIds.put(R.id.iv_forget_code, 9);
        sViewsWithIds.put(R.id.btn_get_code, 10);
        sViewsWithIds.put(R.id.fl_two, 11);
        sViewsWithIds.put(R.id.et_password, 12);
        sViewsWithIds.put(R.id.iv_forget_pwd, 13);
        sViewsWithIds.put(R.id.iv_pw_is_show, 14);
        sViewsWithIds.put(R.id.et_password2, 15);
        sViewsWithIds.put(R.id.iv_forget_pwd2, 16);
        sViewsWithIds.put(R.id.iv_pw_is_show2, 17);
        sViewsWithIds.put(R.id.btn_modify, 18);
    }

    /**
     * Begins all-ones, so the binding counts as pending until invalidateAll sets 0x2 and
     * executeBindings clears it.
     */
    private long dirtyFlags = -1;
    private final LinearLayout mRoot;

    public ForgetPwdBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is the slot count: the root plus the 18 id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ForgetPwdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the order of ProfileEditBinding's constructor parameters, not slot
        // order; for example slot 10 (btn_get_code) comes first and slot 18 (btn_modify) second.
        super(bindingComponent, root, 0
                , (DrawableTextView) bindings[10]
                , (TextView) bindings[18]
                , (EditText) bindings[8]
                , (EditText) bindings[12]
                , (EditText) bindings[15]
                , (EditText) bindings[5]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[11]
                , (ImageView) bindings[9]
                , (ImageView) bindings[6]
                , (ImageView) bindings[13]
                , (ImageView) bindings[16]
                , (TextView) bindings[4]
                , (ImageView) bindings[14]
                , (ImageView) bindings[17]
                , (LinearLayout) bindings[3]
                , (AppToolBar) bindings[1]
                , (TextView) bindings[2]
        );
        // The root is held privately only so its binding tag can be cleared.
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a full redraw; because executeBindings binds nothing, this only makes
            // hasPendingBindings return true until the next pass.
            dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 5 is the only variable accepted; any other id returns false.
        if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing in this layout is bound to data, so a pass consists of clearing the pending
            // bits, after which hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so every field change is
        // ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
