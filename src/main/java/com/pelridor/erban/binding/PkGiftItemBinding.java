/*
 * Holds the icon and name views for one PK gift item, plus three nullable slots for a list
 * adapter, a PkSelectViewModel and a NavClickHandler. The constructor hands the binding basics to
 * ViewDataBinding and stores only the icon and name.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.room.pk.PkGiftListFragment;
import com.lannolio.live.ui.page.room.pk.PkSelectViewModel;

public abstract class PkGiftItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivGiftIcon;
    @NonNull
    public final TextView tvGiftName;
    @Nullable
    protected androidx.recyclerview.widget.ListAdapter layoutManager;
    @Nullable
    protected PkSelectViewModel viewModel;
    @Nullable
    protected PkGiftListFragment.NavClickHandler giftListener;

    /**
     * The safeStaffTextView argument is accepted but not stored, so it has no field here.
     */
    protected PkGiftItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivGiftIcon
            , TextView safeStaffTextView
            , TextView tvGiftName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivGiftIcon = ivGiftIcon;
        this.tvGiftName = tvGiftName;
    }

}
