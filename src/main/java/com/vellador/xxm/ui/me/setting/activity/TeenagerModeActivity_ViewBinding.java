/*
 * Looks up TeenagerModeActivity's four views by id in the given root and stores them in its
 * fields. unbind nulls those fields and drops the reference to the activity.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class TeenagerModeActivity_ViewBinding implements Unbinder {
    private TeenagerModeActivity target;

    public TeenagerModeActivity_ViewBinding(TeenagerModeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view by id and casts it to the given class. The quoted
        // field name is used in the error that is thrown when the view is missing.
        target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
        target.tvIKnown = Utils.findRequiredViewAsType(source, R.id.tv_i_known, "field 'tvIKnown'", TextView.class);
        target.tvCloseTeenagerModel = Utils.findRequiredViewAsType(source, R.id.tv_close_teenager_model, "field 'tvCloseTeenagerModel'", TextView.class);
        target.tvOpenText = Utils.findRequiredViewAsType(source, R.id.tv_open_text, "field 'tvOpenText'", TextView.class);
    }

    @Override
    public void unbind() {
        TeenagerModeActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivOpen = null;
        target.tvIKnown = null;
        target.tvCloseTeenagerModel = null;
        target.tvOpenText = null;
    }
}
