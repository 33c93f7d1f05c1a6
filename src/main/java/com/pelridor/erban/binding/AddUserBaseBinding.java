/*
 * Declares the view references for an add-user profile form, plus one click-listener variable
 * whose wiring is left to a subclass. The constructor passes the binding component, root and
 * observed-field count to ViewDataBinding, then copies the view arguments into public final fields
 * so callers reach the form's views directly. The subclass implements setClickListener to record
 * the listener and schedule a rebind that pushes it onto the views.
 */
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

public abstract class AddUserBaseBinding extends ViewDataBinding {

    // variables
    protected View.OnClickListener clickListener;

    // 绑定项
    public final EditText etNick;
    public final ImageView ivAvatar;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final NestedScrollView profileLayout;
    public final TextView rbAddinfoBoy;
    public final TextView rbAddinfoGirl;
    public final TextView labelThree;
    public final RecyclerView countryLayout;
    public final AppToolBar titleBar;
    public final TextView tvBirthday;
    public final TextView tvCountry;

    /**
     * Fields are filled by position, not by name, so each argument must line up with a subclass's
     * slot casts. AddUserBinding, for example, passes bindings[6] as rowTwo and bindings[3] as
     * rowThree. Reordering parameters here would silently swap views of the same type.
     */
    protected AddUserBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText etNick, ImageView ivAvatar, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, NestedScrollView profileLayout, TextView rbAddinfoBoy, TextView rbAddinfoGirl, TextView labelThree, RecyclerView countryLayout, AppToolBar titleBar, TextView tvBirthday, TextView tvCountry, TextView nickLabel) {
        super(bindingComponent, root, localFieldCount);
        this.etNick = etNick;
        this.ivAvatar = ivAvatar;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.profileLayout = profileLayout;
        this.rbAddinfoBoy = rbAddinfoBoy;
        this.rbAddinfoGirl = rbAddinfoGirl;
        this.labelThree = labelThree;
        this.countryLayout = countryLayout;
        this.titleBar = titleBar;
        this.tvBirthday = tvBirthday;
        this.tvCountry = tvCountry;
    }

    /**
     * Implementations keep the listener in clickListener. In AddUserBinding, setting it also marks
     * bit 0x1 dirty and requests a rebind, so the listener reaches the views.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
