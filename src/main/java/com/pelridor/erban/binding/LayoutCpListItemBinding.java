/*
 * Abstract base for one CP list item binding. It stores the row's four image views and four text
 * views as public fields. It also declares setCpInfo, through which a subclass receives the
 * CpInfoBean the row shows.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.me.cp.CpInfoBean;

public abstract class LayoutCpListItemBinding extends ViewDataBinding {
    /**
     * Not assigned in this class; it stays null until a setCpInfo implementation stores a bean.
     */
    protected CpInfoBean mCpInfo;
    // views
    @NonNull
    public final ImageView ivCpCover;
    @NonNull
    public final ImageView ivCpTips;
    @NonNull
    public final ImageView ivCpAvatar;
    @NonNull
    public final ImageView ivCpFrame;
    @NonNull
    public final TextView tvCpName;
    @NonNull
    public final TextView tvCpLevelTips;
    @NonNull
    public final TextView tvCpDays;
    @NonNull
    public final TextView tvCpTips;

    /**
     * Four ImageViews are followed by four TextViews and all are matched by position. Swapping two
     * arguments of the same type would compile and assign the wrong view to a field.
     */
    protected LayoutCpListItemBinding(final Object o, final View view, final int v, final ImageView ivCpCover,
                             final ImageView ivCpTips, final ImageView ivCpAvatar,
                             final ImageView ivCpFrame, final TextView tvCpName, final TextView tvCpLevelTips,
                             final TextView tvCpDays, final TextView tvCpTips) {
        super(o, view, v);
        this.ivCpCover = ivCpCover;
        this.ivCpTips = ivCpTips;
        this.ivCpAvatar = ivCpAvatar;
        this.ivCpFrame = ivCpFrame;
        this.tvCpName = tvCpName;
        this.tvCpLevelTips = tvCpLevelTips;
        this.tvCpDays = tvCpDays;
        this.tvCpTips = tvCpTips;
    }

    public abstract void setCpInfo(@Nullable final CpInfoBean CpInfo);
}
