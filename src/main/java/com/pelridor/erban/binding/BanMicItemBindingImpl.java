/*
 * Binds one ban-list row: it holds a BanMicBean and copies its nickname into the subtitle
 * TextView. setBanMic stores the bean, sets a dirty bit and requests a rebind. executeBindings
 * then clears the flags and writes the text. Dirty bits are read and written only under
 * synchronized(this).
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannolio.live.ui.page.room.banmiclist.BanMicBean;
import com.pelridor.erban.R;

public class BanMicItemBindingImpl extends BanMicItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout rootLayout;

    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll replaces the value with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        // Only slot 2 (dt_opration) is found by view id; mapBindings fills the other two slots of
        // the three-slot array from tagged views, and slot 0 is the root RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dt_opration, 2);
    }

    public BanMicItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BanMicItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Bit 0x2 marks a full rebind and setBanMic adds 0x1; executeBindings tests mask 0x3,
            // so either bit alone rewrites the subtitle.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable this row accepts, and setBanMic sends the same id to
        // notifyPropertyChanged; any other id returns false and nothing is stored.
        if (3 == variableId) {
            setBanMic((BanMicBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

        @Override
        public void setBanMic(BanMicBean banMic) {
            this.banMic = banMic;
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass and its change is kept.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nickStr = null;
        BanMicBean banMic = this.banMic;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null bean, nickStr stays null and the subtitle is set to null text.
            if (banMic != null) {
                // read banMic.nick
                nickStr = banMic.getNick();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, nickStr);
        }
    }
    }
