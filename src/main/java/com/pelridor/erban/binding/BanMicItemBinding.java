/*
 * Abstract binding for a ban-mic list row. It keeps the title and subtitle text views and a
 * BanMicBean variable, and a concrete subclass must implement setBanMic to accept the bean.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.room.banmiclist.BanMicBean;

public abstract class BanMicItemBinding extends ViewDataBinding {
    public final TextView subtitleView;
    public final TextView titleView;
    protected BanMicBean banMic;

    protected BanMicItemBinding(Object obj, View view, int i, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    public abstract void setBanMic(BanMicBean banMicBean);
}
