/*
 * Keeps at most one status view at a time, held in pageView. Each show call builds a fresh view
 * and hands it to setPage, which pins it full width at the bottom. The error text is set only for
 * a positive resource id, and tapping it calls retry.
 */
package com.vellador.xxm.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a list and shows, below it, a load-more state: loading, or an error that retries on tap.
 */
public class StatusLayout extends FrameLayout {
    private View pageView;

    public StatusLayout(Context context) {
        super(context);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoadingPage() {
        ProgressBar bar = new ProgressBar(getContext());
        setPage(bar);
    }

    public void showErrorPage(int textId, View.OnClickListener retry) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        if (textId > 0) {
            text.setText(textId);
        }
        text.setOnClickListener(retry);
        setPage(text);
    }

    private void setPage(View view) {
        // The previous status view is removed first, so repeated calls swap views instead of
        // stacking them.
        if (pageView != null) {
            removeView(pageView);
        }
        pageView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
