/*
 * Finds the required svga_open_box view in the given layout and stores it in the dialog's field;
 * unbind sets that field back to null.
 */
package com.vellador.xxm.room.jewelbox.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.opensource.svgaplayer.SVGAImageView;

public class OpenJewelBoxDialog_ViewBinding implements Unbinder {
    private OpenJewelBoxDialog target;

    public OpenJewelBoxDialog_ViewBinding(OpenJewelBoxDialog target, View source) {
        this.target = target;

        target.svga_open_box = Utils.findRequiredViewAsType(source, R.id.svga_open_box, "field 'svga_open_box'", SVGAImageView.class);
    }

    @Override
    public void unbind() {
        OpenJewelBoxDialog target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svga_open_box = null;

    }
}
