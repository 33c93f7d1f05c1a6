/*
 * Abstract binding base for a room editing layout that keeps typed public final references to its
 * layouts, edit texts, icons, list, texts and dividers, along with protected slots for a
 * RoomEditViewModel and a ListAdapter. The constructor forwards the binding component, root and
 * local-field count to ViewDataBinding, then assigns the view fields from its parameters. No
 * abstract setters or binding logic are declared here, so any binding behaviour comes from
 * subclasses.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hncxco.library_ui.widget.DrawableTextView;

public abstract class RoomEditBindingBase extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final EditText searchEdit;
    public final ConstraintLayout bottomLayout;
    public final EditText nameEdit;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final EditText inputEdit;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final TextView announceText;
    public final View divider1;
    public final View divider2;
    /**
     * Protected and non-final, unlike the view fields, so a subclass can assign or replace it
     * after construction.
     */
    protected com.lannolio.live.ui.page.roomEdit.RoomEditViewModel viewModel;
    protected androidx.recyclerview.widget.ListAdapter adapter;

    /**
     * Many parameters share a type (three EditTexts, several ImageViews and TextViews, two
     * DrawableTextViews), so swapping two arguments of the same type would still compile but
     * attach the wrong view to a field.
     */
    protected RoomEditBindingBase(Object _bindingComponent, View _root, int _localFieldCount
                , ConstraintLayout contentLayout
                , ConstraintLayout bottomLayout
                , ImageView angleRightEditRobot
                , DrawableTextView buyText
                , DrawableTextView cancelText
                , EditText searchEdit
                , EditText nameEdit
                , ImageView leftIcon
                , ImageView rightIcon
                , ImageView surpriseGameStart
                , ImageView surpriseGameStop
                , EditText inputEdit
                , RecyclerView recyclerView
                , TextView titleText
                , TextView nickText
                , TextView subtitleText
                , TextView bottomInputOpenMicBt
                , TextView erbanNoText
                , TextView robotNickText
                , TextView countText
                , TextView messageContentText
                , TextView msgIdText
                , TextView announceText
                , View divider1
                , View divider2
        ) {
            super(_bindingComponent, _root, _localFieldCount);
                    this.contentLayout = contentLayout;
                    this.searchEdit = searchEdit;
                    this.bottomLayout = bottomLayout;
                    this.nameEdit = nameEdit;
                    this.leftIcon = leftIcon;
                    this.rightIcon = rightIcon;
                    this.inputEdit = inputEdit;
                    this.recyclerView = recyclerView;
                    this.titleText = titleText;
                    this.subtitleText = subtitleText;
                    this.countText = countText;
                    this.announceText = announceText;
                    this.divider1 = divider1;
                    this.divider2 = divider2;
        }
}
