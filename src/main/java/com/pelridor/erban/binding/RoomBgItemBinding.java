/*
 * Binds one room background item, whose only variable is the selected background bean; the bean's
 * picture URL is loaded into imageCheck. setSelectedBg stores the bean, sets bit 0x1 and requests
 * a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the
 * lock and reloads the image when either bit is set. The layout observes no LiveData, so
 * onFieldChange never reports a change.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelridor.erban.R;
import com.zalbevia.room.bean.ChatSelectBgBean;

/**
 * Room背景项视图绑定辅助类
 */
public class RoomBgItemBinding extends ChatSelectBgBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Layout ids of views without expressions map to slots 2 through 9; slot 0 is the root card
     * and slot 1 is the image that gets bound.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_room_theme_add, 2);
        sViewsWithIds.put(R.id.dtv_bg_use, 3);
        sViewsWithIds.put(R.id.dtv_bg_time, 4);
        sViewsWithIds.put(R.id.tv_bg_time, 5);
        sViewsWithIds.put(R.id.g_time_container, 6);
        sViewsWithIds.put(R.id.mcv_bg_use_container, 7);
        sViewsWithIds.put(R.id.dtv_bg_ok, 8);
        sViewsWithIds.put(R.id.dtv_bg_cancel, 9);
    }

    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView rootCard;

    /**
     * Starts with every bit set, but invalidateAll in the constructor overwrites it with 0x2.
     */
    private long dirtyFlags = -1L;

    public RoomBgItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 10 slots cover the highest index, 9.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private RoomBgItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observed fields, which matches an onFieldChange that always returns false.
        super(bindingComponent, view, 0,
                (com.hncxco.library_ui.widget.DrawableTextView) bindings[9],
                (com.hncxco.library_ui.widget.DrawableTextView) bindings[8],
                (com.hncxco.library_ui.widget.DrawableTextView) bindings[4],
                (com.hncxco.library_ui.widget.DrawableTextView) bindings[3],
                (androidx.constraintlayout.widget.Group) bindings[6],
                (android.widget.ImageView) bindings[1],
                (android.widget.ImageView) bindings[2],
                (com.google.android.material.card.MaterialCardView) bindings[7],
                (android.widget.TextView) bindings[5]);
        this.imageCheck.setTag(null);
        this.rootCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; since 0x2 is inside mask 0x3, the next pass still reloads
            // the image.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false; a non-bean object passed with id 22 throws ClassCastException in
        // the cast.
        if (22 == variableId) {
            setSelectedBg((ChatSelectBgBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelectedBg(@Nullable ChatSelectBgBean selectedBg) {
        this.selectedBg = selectedBg;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        java.lang.String picUrlValue = null;
        ChatSelectBgBean selectedBg = this.selectedBg;
        // Mask 0x3 covers both a new bean and a full pass; a null bean leaves the URL null, and
        // the loader below is still called with it.
        if ((dirtyFlags & 0x3L) != 0) {
            if (selectedBg != null) {
                // read selectedBg.picUrl
                picUrlValue = selectedBg.getPicUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // 加载远程图片
            com.lannolio.live.binding.ImageBindingKt.loadWithSize(this.imageCheck, picUrlValue, R.drawable.ic_default_avatar, R.drawable.ic_default_avatar, 10);
        }
    }

}
