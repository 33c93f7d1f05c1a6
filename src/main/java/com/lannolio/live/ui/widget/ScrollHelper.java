/*
 * Reports whether the inner scrollable view is at its top and continues a fling in it, choosing
 * the check or the call by the view's type. The view is fetched from the ScrollableContainer on
 * every call, so each call sees whatever view the container returns at that moment. SafeScrollView
 * owns one instance and uses both methods during drags and flings.
 */
package com.lannolio.live.ui.widget;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Objects;

/**
 * 判断并驱动当前内部可滚动视图的辅助类。
 */
public class ScrollHelper {
    /**
     * While the container or its view is null, isAtTop returns false and fling does nothing.
     */
    private ScrollableContainer container;
    /**
     * Read once in the constructor to choose a fling call by API level.
     */
    private int sdkVersion;

    public ScrollHelper() {
        sdkVersion = Build.VERSION.SDK_INT;
    }

    private View getContainerView() {
        if (container == null) {
            return null;
        }
        return container.getView();
    }

    public void setContainer(ScrollableContainer scrollableContainer) {
        container = scrollableContainer;
    }

    /// 确定当前可滚动视图是否处于顶部！
    public boolean isAtTop() {
        View scrollableView = getContainerView();
        if (scrollableView == null) {
            return false;
        }

        // Types are checked in order. A LinearLayout always counts as at top, and any other
        // non-null type throws IllegalStateException.
        if (scrollableView instanceof AdapterView) {
            return isAdapterViewAtTop((AdapterView) scrollableView);
        } else if (scrollableView instanceof ScrollView) {
            return isScrollViewAtTop((ScrollView) scrollableView);
        } else if (scrollableView instanceof RecyclerView) {
            return isRecyclerAtTop((RecyclerView) scrollableView);
        } else if (scrollableView instanceof WebView) {
            return isWebViewAtTop((WebView) scrollableView);
        } else if (scrollableView instanceof LinearLayout) {
            return true;
        } else {
            throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
        }
    }

    private boolean isRecyclerAtTop(RecyclerView view) {
        if (view == null) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids take this path too. At top means
        // no children, or position 0 visible with its top exactly at 0.
        if (layoutManager instanceof LinearLayoutManager) {
            int firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            View firstVisibleView = view.getChildAt(0);

            if (firstVisibleView == null) {
                return true;
            }
            if (firstPosition == 0 && firstVisibleView.getTop() == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // An adapter must be set, or requireNonNull throws. An empty staggered grid reports
            // not at top; otherwise the answer is whether it can no longer scroll up.
            if (Objects.requireNonNull(view.getAdapter()).getItemCount() != 0) {
                return !view.canScrollVertically(-1);
            }
        }
        // Any other layout manager, or none, reports not at top.
        return false;
    }

    private boolean isAdapterViewAtTop(AdapterView adapterView) {
        if (adapterView != null) {

            int firstVisiblePosition = adapterView.getFirstVisiblePosition();
            View firstVisibleView = adapterView.getChildAt(0);

            // No child views counts as at top; otherwise the first item must be position 0 with
            // its top at 0.
            if (firstVisibleView == null) {
                return true;
            }
            if (firstVisiblePosition == 0 && firstVisibleView.getTop() == 0) {
                return true;
            }
        }
        return false;
    }

    private boolean isScrollViewAtTop(ScrollView scrollView) {
        if (scrollView != null) {
            int scrollY = scrollView.getScrollY();
            // A scroll position of zero or less counts as at top.
            if (scrollY <= 0) {
                return true;
            }
        }
        return false;
    }

    private boolean isWebViewAtTop(WebView webView) {
        if (webView != null) {
            int scrollY = webView.getScrollY();
            if (scrollY <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 让当前可滚动视图以给定速度继续惯性滚动。
     */
    @SuppressLint("NewApi")
    public void fling(int velocity, int restY, int duration) {
        View scrollableView = getContainerView();
        // Checks AbsListView rather than the AdapterView of isAtTop, so other adapter views get no
        // fling. Null, LinearLayout and other types are left untouched.
        if (scrollableView instanceof AbsListView) {
            AbsListView listView = (AbsListView) scrollableView;
            // From Lollipop on, the list flings at the given velocity; earlier versions smoothly
            // scroll restY pixels over duration milliseconds.
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                listView.fling(velocity);
            } else {
                listView.smoothScrollBy(restY, duration);
            }
        } else if (scrollableView instanceof ScrollView) {
            ((ScrollView) scrollableView).fling(velocity);
        } else if (scrollableView instanceof RecyclerView) {
            ((RecyclerView) scrollableView).fling(0, velocity);
            scrollableView.invalidate();
        } else if (scrollableView instanceof WebView) {
            WebView webView = (WebView) scrollableView;
            webView.flingScroll(0, velocity);
        }
    }

    //提供当前可滚动视图！
    public interface ScrollableContainer {
        /**
         * Called on every isAtTop and fling; the result is never cached.
         */
        View getView();
    }
}
