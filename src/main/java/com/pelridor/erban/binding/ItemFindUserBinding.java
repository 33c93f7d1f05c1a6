/*
 * Binds a user row to an AttentionUser view model, filling the avatar image and the nick text.
 * setViewModel stores the model in the parent's field, marks bit 0x1 dirty and requests a rebind,
 * while invalidateAll sets the full-bind bit 0x2. executeBindings takes and clears the flags under
 * the lock. When either bit is set, it reads nick and avatar once and pushes both to their views.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannolio.live.binding.ImageBindingKt;
import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.vellador.xxm.ui.widget.LevelView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.R;

public class ItemFindUserBinding extends FindBeanItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views bound without expressions to their index in the bindings array; index 0 is
     * the root, 1 the avatar and 2 the text.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fr_avatar, 3);
        sViewsWithIds.put(R.id.dt_onlineStatus, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.iv_gender, 6);
        sViewsWithIds.put(R.id.level_exper_view, 7);
        sViewsWithIds.put(R.id.level_charm_view, 8);
        sViewsWithIds.put(R.id.medal_type, 9);
    }

    // bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public ItemFindUserBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots, indices 0 to 9.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemFindUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]
                , (DrawableTextView) bindings[4]
                , (FrameLayout) bindings[3]
                , (CircleImageView) bindings[1]
                , (ImageView) bindings[6]
                , (LevelView) bindings[8]
                , (LevelView) bindings[7]
                , (LinearLayout) bindings[5]

                , (TextView) bindings[9], (TextView) bindings[2]);
        // Clears the inflation tags on the root and the two bound views; the root then gets this
        // binding through setRootTag.
        llContainer.setTag(null);
        civAvatar.setTag(null);
        tvAge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 falls in the 0x3 mask of executeBindings, so a full bind refreshes both
            // bound views.
            mDirtyFlags = 2L;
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
            // Variable id 3 is the view model; any other id is rejected with false.
            case 3: {
                setViewModel((com.lannolio.live.ui.page.home.find.bean.FindAttentionBean.AttentionInfo2.AttentionUser) variable);
                break;
            }

            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    @Override
    public void setViewModel(
            com.lannolio.live.ui.page.home.find.bean.FindAttentionBean.AttentionInfo2.AttentionUser viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps any pending full bind. notifyPropertyChanged(3) then reports to this
            // binding's observers that variable 3 changed.
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lannolio.live.ui.page.home.find.bean.FindAttentionBean.AttentionInfo2.AttentionUser
                userViewModel = this.mViewModel;

        String viewModelNick = null;
        String viewModelAvatar = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model, nick and avatar stay null: the text is cleared and
            // loadUnlessEmpty receives null.
            if (userViewModel != null) {
                viewModelNick = userViewModel.getNick();
                viewModelAvatar = userViewModel.getAvatar();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingKt.loadUnlessEmpty(this.civAvatar, viewModelAvatar, false, 0, false);
            // The nick string is written into the view held as tvAge.
            TextViewBindingAdapter.setText(this.tvAge, viewModelNick);
        }
    }

}
