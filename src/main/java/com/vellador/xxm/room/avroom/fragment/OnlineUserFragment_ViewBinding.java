/*
 * Looks up the title text view and the SVGA view in the inflated layout and stores them in
 * OnlineUserFragment's fields; findRequiredViewAsType fails when an id is absent.
 */
package com.vellador.xxm.room.avroom.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.opensource.svgaplayer.SVGAImageView;

public class OnlineUserFragment_ViewBinding implements Unbinder {
    private OnlineUserFragment target;

    public OnlineUserFragment_ViewBinding(OnlineUserFragment target, View source) {
        this.target = target;

        target.tv_list_data_title = Utils.findRequiredViewAsType(source, R.id.tv_list_data_title, "field 'tv_list_data_title'", TextView.class);
        target.svg_content = Utils.findRequiredViewAsType(source, R.id.svg_content, "field 'svg_content'", SVGAImageView.class);
    }

    @Override
    public void unbind() {
        OnlineUserFragment target = this.target;
        // The target is set to null first, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_list_data_title = null;
        target.svg_content = null;
    }
}
