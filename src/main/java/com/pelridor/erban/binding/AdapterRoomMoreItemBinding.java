/*
 * Abstract data binding for one item of a room "more" menu. It exposes an icon ImageView, a root
 * ConstraintLayout and a name TextView. Subclasses implement setItem to receive a
 * RoomMoreItemBean.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.data.bean.room.RoomMoreItemBean;

public abstract class AdapterRoomMoreItemBinding extends ViewDataBinding {


    public abstract void setItem(RoomMoreItemBean item);

    public final ImageView imageIcon;

    public final ConstraintLayout layoutRoot;

    public final TextView textName;

    /**
     * The obj, view and i arguments go unchanged to ViewDataBinding as the binding component, the
     * root view and the local field count.
     */
    protected AdapterRoomMoreItemBinding(Object obj, View view, int i, ImageView imageView, ConstraintLayout constraintLayout, TextView textView) {
        super(obj, view, i);
        this.imageIcon = imageView;
        this.layoutRoot = constraintLayout;
        this.textName = textView;
    }
}
