/*
 * Abstract binding for the main PK screen. It exposes a title, two Groups, left and right images,
 * two RecyclerViews, a count text, a root ConstraintLayout and a ViewStubProxy. Protected fields
 * hold a PkMainViewModel, a ClickProxy listener and a ListAdapter for each list, for subclasses to
 * bind.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.ui.page.room.pk.PkMainFragment;
import com.lannolio.live.ui.page.room.pk.PkMainViewModel;

public abstract class PkMainBinding extends ViewDataBinding {

    protected PkMainViewModel pkViewModel;
    protected PkMainFragment.ClickProxy pkListener;

    public final TextView textTitle;

    public final Group groupOne;

    public final Group groupTwo;

    public final ImageView imageLeft;

    public final ImageView imageRight;

    public final RecyclerView recyclerFirst;

    public final RecyclerView recyclerSecond;

    public final TextView textCount;

    public final ConstraintLayout layoutRoot;
    /**
     * One ListAdapter for each RecyclerView. Both are protected so concrete subclasses can set and
     * read them.
     */
    protected androidx.recyclerview.widget.ListAdapter adapterFirst;
    protected androidx.recyclerview.widget.ListAdapter adapterSecond;
    public final ViewStubProxy stubContainer;

    /**
     * Many views are accepted, and only ten are stored in fields. Mapping is by position, so
     * argument order must match this signature.
     */
    protected PkMainBinding(Object obj, View rootView, int lay, TextView close, TextView tvTitle, Group groupOne2, Group groupTwo2,
            ImageView imageLeft2, ImageView imageRight2, ProgressBar loading, ImageView cover, RecyclerView recyclerFirst2,
            RecyclerView recyclerSecond2, TextView votes, TextView noVotes, TextView tvResult, TextView tvError,
            TextView textCount2, TextView flStub, ConstraintLayout parent, ImageView stub,
                            ViewStubProxy stubContainer) {
        // lay is passed to ViewDataBinding as the local field count.
        super(obj, rootView, lay);

        this.textTitle = tvTitle;
        this.groupOne = groupOne2;
        this.groupTwo = groupTwo2;
        this.imageLeft = imageLeft2;
        this.imageRight = imageRight2;
        this.recyclerFirst = recyclerFirst2;
        this.recyclerSecond = recyclerSecond2;
        this.textCount = textCount2;
        // layoutRoot is taken from the parent argument.
        this.layoutRoot = parent;
        this.stubContainer = stubContainer;
    }
}
