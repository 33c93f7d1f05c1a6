/*
 * Declares a plain dialog holding an SVGA animation view field, which
 * OpenJewelBoxDialog_ViewBinding fills and clears.
 */
package com.vellador.xxm.room.jewelbox.dialog;

import android.app.Dialog;
import android.content.Context;

import com.opensource.svgaplayer.SVGAImageView;

public class OpenJewelBoxDialog extends Dialog {

    SVGAImageView svga_open_box;

    protected OpenJewelBoxDialog(Context context) {
        super(context);
    }
}
