/*
 * Attaches a click listener to the close icon of a header layout that holds a search box and a
 * list. Every other view is only located and exposed through base class fields. setClickListener
 * marks bit 0x1 and requests a rebind. executeBindings attaches the stored listener to closeIcon
 * whenever bit 0x1 or the invalidateAll value 2 is set. The constructor keeps the RelativeLayout
 * root in its own field and calls invalidateAll, so the first pass runs even with no listener set,
 * and it then attaches null.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelridor.erban.R;

public class FragmentLocalMusicListBindingImpl extends FragmentRoomHeaderBinding {

    private long mDirtyFlags = -1L;
    /**
     * Holds the root view from slot 0, kept here because it is not among the views passed to the
     * base class constructor.
     */
    private final RelativeLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 2 to 7 are found by id; slots 0 and 1, the root and the close icon, come from the
        // layout's binding tags.
        viewIdMap.put(R.id.title_layout, 2);
        viewIdMap.put(R.id.ll_search, 3);
        viewIdMap.put(R.id.search_edit, 4);
        viewIdMap.put(R.id.list_number, 5);
        viewIdMap.put(R.id.empty_bg, 6);
        viewIdMap.put(R.id.recycler_view, 7);
    }

    public FragmentLocalMusicListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots, 0 through 7, matching the indices cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is accepted. The value must be a View.OnClickListener or the cast throws.
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the mask under the lock, so a listener set during this pass
            // marks a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener clears any listener previously attached to closeIcon.
            this.closeIcon.setOnClickListener(clickListener);
        }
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
            // Overwrites the mask with 2, which the 0x3 test in executeBindings still catches.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    private FragmentLocalMusicListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.EditText) bindings[4]
                , (android.widget.RelativeLayout) bindings[2]
        );
        this.closeIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
