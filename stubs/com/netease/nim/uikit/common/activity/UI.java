// Stand-in for the NetEase IM UI kit (app-modified): the base activity of the kit's and the app's screens.
package com.netease.nim.uikit.common.activity;

import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import com.netease.nim.uikit.StatusBarUtil;

public abstract class UI extends AppCompatActivity {
    private boolean destroyed;

    /** After the status bar was made light (mode not 0), lays the content out below the status bar. */
    protected void addView(int statusBarMode) {
        if (statusBarMode == 0) {
            return;
        }
        ViewGroup content = findViewById(android.R.id.content);
        View root = content == null || content.getChildCount() == 0 ? null : content.getChildAt(0);
        if (root != null && !root.getFitsSystemWindows()) {
            root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + StatusBarUtil.getStatusBarHeight(this),
                    root.getPaddingRight(), root.getPaddingBottom());
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    /** Shows or hides the soft keyboard for the focused view. */
    protected void showKeyboard(boolean isShow) {
        android.view.inputmethod.InputMethodManager imm =
                (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (imm == null) {
            return;
        }
        if (isShow) {
            if (focus != null) {
                imm.showSoftInput(focus, 0);
            }
        } else if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public boolean isDestroyedCompatible() {
        return destroyed || isFinishing();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
