/*
 * Abstract base for a home room card binding. It carries the HomeRoom variable for subclasses and
 * exposes the root ConstraintLayout and the room name text. The constructor takes every view the
 * layout yields, in order, and keeps references only to clRoot and tvRoomName.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.zalbevia.home.HomeRoom;

public abstract class HomeRoomBinding extends ViewDataBinding {
    /**
     * Not assigned in this class; it stays null until a subclass sets it.
     */
    protected HomeRoom mRoom;
    // views
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final TextView tvRoomName;

    /**
     * Arguments are positional, and tvRoomName sits among several TextView parameters. Reordering
     * any of those would compile and bind the wrong view to tvRoomName.
     */
    protected HomeRoomBinding(final Object o, final View view, final int v, final CardView cardView,
                              final FrameLayout frameLayout, final FrameLayout frameLayout2,
                              final CircleImageView circleImageView, final CircleImageView circleImageView2,
                              final CircleImageView circleImageView3, final ImageView imageView,
                              final ImageView imageView2, final CustomRoundAngleImageView customRoundAngleImageView,
                              final ImageView imageView3, final ImageView imageView4, final ImageView imageView5,
                              final ImageView imageView6, final LinearLayout linearLayout,
                              final ConstraintLayout clRoot, final TextView textView6, final TextView textView4,
                              final TextView textView5, final TextView tvRoomName, final TextView textView3) {
        super(o, view, v);
        this.clRoot = clRoot;
        this.tvRoomName = tvRoomName;
    }
}
