/*
 * Abstract base for the CP list screen binding. It holds the three variables a subclass fills in:
 * a CpViewModel, a ListAdapter and a back-click handler. It also exposes the header icon, the
 * refresh layout and the error or no-data stub to callers. The constructor receives every view the
 * layout yields but keeps references to only three of them.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.lannolio.live.ui.page.me.cp.CpListActivity;
import com.lannolio.live.ui.page.me.cp.CpViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class CpListBinding extends ViewDataBinding {
    /**
     * Assigned by the subclass setters and read during its executeBindings; each of these three
     * stays null until set.
     */
    protected CpViewModel mViewModel;
    protected androidx.recyclerview.widget.ListAdapter mAdapter;
    protected CpListActivity.BackClickHandler mCallback;
    // views
    public final ImageView ivCpListIcon;
    public final SmartRefreshLayout srlCpList;
    public final ViewStubProxy vsErrorOrNoDataContainer;

    /**
     * Views are matched by position, so swapping the two TextView arguments would still compile
     * and hand the wrong views over.
     */
    protected CpListBinding(final Object o, final View view, final int v, final ImageView ivCpListIcon,
                            final ProgressBar progressBar, final SmartRefreshLayout smartRefreshLayout,
                            final TextView textView, final TextView textView2, final ViewStubProxy vsErrorOrNoDataContainer) {
        super(o, view, v);
        this.ivCpListIcon = ivCpListIcon;
        this.srlCpList = smartRefreshLayout;
        this.vsErrorOrNoDataContainer = vsErrorOrNoDataContainer;
    }
}
