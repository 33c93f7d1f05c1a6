/*
 * Abstract binding for a PK wait item. The constructor passes its first three arguments to
 * ViewDataBinding and keeps the five views as final fields. setRoomPkInfo is left for a subclass
 * to implement.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.data.bean.room.RoomPkInfoBean;
import com.vellador.xxm.ui.common.widget.CircleImageView;

/**
 * Holds the PK info for the item and exposes its avatar, container, name and both score views.
 */
public abstract class AdapterRoomPkWaitItemBinding extends ViewDataBinding {
    /**
     * This class never assigns it, so it stays null until something else sets it.
     */
    protected RoomPkInfoBean mRoomPkInfo;
    // views
    @NonNull
    public final CircleImageView civAvatar;
    @NonNull
    public final ConstraintLayout clPkContainer;
    @NonNull
    public final TextView tvPkName;
    @NonNull
    public final TextView tvPkScoreLeft;
    @NonNull
    public final TextView tvPkScoreRight;

    /**
     * The three TextViews share a type, so passing them out of order still compiles but fills the
     * wrong fields.
     */
    protected AdapterRoomPkWaitItemBinding(final Object o, final View view, final int v, final CircleImageView civAvatar,
                             final ConstraintLayout clPkContainer, final TextView tvPkName,
                             final TextView tvPkScoreLeft, final TextView tvPkScoreRight) {
        // Must run first, because Java requires the super call before any field is assigned.
        super(o, view, v);
        this.civAvatar = civAvatar;
        this.clPkContainer = clPkContainer;
        this.tvPkName = tvPkName;
        this.tvPkScoreLeft = tvPkScoreLeft;
        this.tvPkScoreRight = tvPkScoreRight;
    }

    /**
     * Accepts null.
     */
    public abstract void setRoomPkInfo(@Nullable final RoomPkInfoBean RoomPkInfo);
}
