package com.pelridor.erban.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hncxco.library_ui.widget.AppToolBar;

/**
 * Base for the add-user layout. It holds the click listener variable and the views that the
 * concrete binding wires.
 */
public abstract class AddUserBaseBinding extends ViewDataBinding {

    // variables
    protected View.OnClickListener clickListener;

    // 绑定项
    public final EditText nickEdit;
    public final ImageView backIcon;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final NestedScrollView scrollContainer;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final RecyclerView countryList;
    public final AppToolBar toolBar;
    public final TextView labelFour;
    public final TextView labelFive;

    /**
     * Arguments are positional. Several TextViews and LinearLayouts follow one another, so a swap
     * still compiles but binds the wrong view.
     */
    protected AddUserBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText nickEdit, ImageView backIcon, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, NestedScrollView scrollContainer, TextView labelOne, TextView labelTwo, TextView labelThree, RecyclerView countryList, AppToolBar toolBar, TextView labelFour, TextView labelFive, TextView nickLabel) {
        super(bindingComponent, root, localFieldCount);
        this.nickEdit = nickEdit;
        this.backIcon = backIcon;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.scrollContainer = scrollContainer;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.countryList = countryList;
        this.toolBar = toolBar;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    /**
     * AddUserBinding stores the listener and schedules a rebind that attaches it to seven views.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
