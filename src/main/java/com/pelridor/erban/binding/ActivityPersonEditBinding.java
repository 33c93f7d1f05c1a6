package com.pelridor.erban.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.ui.widget.DescriptionIcon;
import com.hncxco.library_ui.widget.AppToolBar;

public abstract class ActivityPersonEditBinding extends ViewDataBinding {
    public final View countryView;
    public final View locationView;
    public final RecyclerView photoRecyclerView;
    public final DescriptionIcon tipsIcon;
    public final View birthdayView;
    public final View nickNameView;
    public final View openCoupleView;

    /**
     * Fields are filled by argument position, not by name. ActivityPersonEditBindingImpl passes views
     * from fixed bindings indexes, so reordering parameters on either side changes which view each
     * field holds.
     */
    protected ActivityPersonEditBinding(Object obj, View view, int i, TextView textView, View view2, View view3, View view4, View view5, View view6, View view7, View view8, RecyclerView recyclerView, DescriptionIcon descriptionIcon, AppToolBar appToolBar) {
        super(obj, view, i);
        this.birthdayView = view2;
        this.countryView = view3;
        this.locationView = view4;
        this.nickNameView = view5;
        this.openCoupleView = view6;
        this.photoRecyclerView = recyclerView;
        this.tipsIcon = descriptionIcon;
    }
}
