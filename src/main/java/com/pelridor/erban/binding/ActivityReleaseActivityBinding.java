/*
 * Holds the views and variables for the release-activity screen: final references to the toolbar,
 * two edit fields, the submit button and three text views, plus nullable viewModel and
 * clickHandler slots. The constructor hands the binding component, root view and local field count
 * to ViewDataBinding, then stores each view. Its subclass fills the two slots and reads them when
 * it binds.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.find.viewmodel.FindViewModel;
import com.lannolio.live.ui.page.home.allevent.ReleaseActivityActivity;
import com.hncxco.library_ui.widget.AppToolBar;
import com.hncxco.library_ui.widget.DrawableTextView;

public abstract class ActivityReleaseActivityBinding extends ViewDataBinding {

    @NonNull
    public final AppToolBar toolBar;
    @NonNull
    public final EditText etTitle;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final DrawableTextView btnSubmit;
    @NonNull
    public final TextView tvTitleCount;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvTip;
    /**
     * Set through the subclass's setViewModel; the subclass reads five String LiveData fields from
     * it into the text views.
     */
    @Nullable
    protected FindViewModel viewModel;
    /**
     * Read at click time by the subclass, so a null value makes clicks do nothing instead of
     * failing.
     */
    @Nullable
    protected ReleaseActivityActivity.ReleaseClickHandler clickHandler;

    protected ActivityReleaseActivityBinding(Object bindingComponent, View root, int localFieldCount
            , AppToolBar toolBar
            , EditText etTitle
            , EditText etContent
            , DrawableTextView btnSubmit
            , TextView tvTitleCount
            , TextView tvHint
            , TextView tvTip
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolBar = toolBar;
        this.etTitle = etTitle;
        this.etContent = etContent;
        this.btnSubmit = btnSubmit;
        this.tvTitleCount = tvTitleCount;
        this.tvHint = tvHint;
        this.tvTip = tvTip;
    }

}
