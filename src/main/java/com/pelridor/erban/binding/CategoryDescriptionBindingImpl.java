/*
 * Binds a layout whose root is a FrameLayout holding two DescriptionIcon views, and passes both
 * icons up to the DescriptionIconBinding constructor. It has no variables and observes nothing, so
 * its dirty flag only records whether a bind pass is still owed. The constructor calls
 * invalidateAll, requestRebind schedules executeBindings, and executeBindings just clears the
 * flag.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.widget.DescriptionIcon;
import com.pelridor.erban.R;

public class CategoryDescriptionBindingImpl extends DescriptionIconBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final FrameLayout flContainer;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first bind;
     * invalidateAll then narrows it to 1 and executeBindings to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // mapBindings fills slots 1 and 2 from these two view ids, and slot 0 is the root, which
        // is why the public constructor asks for an array of 3.
        sViewsWithIds = new SparseIntArray();
        CategoryDescriptionBindingImpl.sViewsWithIds.put(R.id.title_catagory, 1);
        CategoryDescriptionBindingImpl.sViewsWithIds.put(R.id.description_icon, 2);
    }

    public CategoryDescriptionBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, CategoryDescriptionBindingImpl.sIncludes, CategoryDescriptionBindingImpl.sViewsWithIds));
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // This layout declares no variables, so any id is reported as accepted and the value is
        // dropped.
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
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private CategoryDescriptionBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
                                           @NonNull
                                                   Object[] bindings) {
        // No observed local fields. bindings[2] comes from description_icon and bindings[1] from
        // title_catagory, per the id table above.
        super(bindingComponent, root, 0, (DescriptionIcon) bindings[2], (DescriptionIcon) bindings[1]);
        this.flContainer = (FrameLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate the root, so the view is
        // not mapped a second time.
        this.flContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is registered for observation, so every change notification is declined.
        switch (localFieldId) {
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
