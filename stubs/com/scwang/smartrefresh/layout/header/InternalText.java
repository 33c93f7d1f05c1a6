// Stand-in for the base of SmartRefreshLayout's text headers and footers: a TextView that shows the refresh state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class InternalText extends TextView {
    protected float drawableSizeDp = 20f;

    public InternalText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    public View getView() {
        return this;
    }

    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }
}
