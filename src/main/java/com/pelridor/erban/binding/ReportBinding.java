/*
 * Declares an abstract data-binding class for a report form with submit and cancel text views, a
 * content editor, an add-image view and two recycler views. Its four bindable variables are a view
 * model, a click handler and two ListAdapter slots, which a concrete subclass reads when binding.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.ui.page.report.ReportActivity;
import com.lannolio.live.ui.page.report.ReportViewModel;
import com.hncxco.library_ui.widget.DrawableTextView;

public abstract class ReportBinding extends ViewDataBinding {
    @NonNull
    public final DrawableTextView dtvSubmit;

    @NonNull
    public final DrawableTextView cancelView;

    @NonNull
    public final EditText edReportContent;

    @NonNull
    public final ImageView addImageView;

    @NonNull
    public final RecyclerView reasonList;

    @NonNull
    public final RecyclerView imageList;

    /**
     * Accepts thirteen views but keeps only the six stored below as fields; the seven remaining
     * text views and the divider view are passed in and not stored.
     */
    protected ReportBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DrawableTextView dtvSubmit
            , DrawableTextView cancelView
            , EditText edReportContent
            , ImageView addImageView
            , RecyclerView reasonList
            , RecyclerView imageList
            , TextView reasonConfirm
            , TextView commitTitle
            , TextView commitTitleStar
            , TextView emailHeader
            , TextView emailEdit
            , TextView tvNumber
            , View line) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dtvSubmit = dtvSubmit;
        this.cancelView = cancelView;
        this.edReportContent = edReportContent;
        this.addImageView = addImageView;
        this.reasonList = reasonList;
        this.imageList = imageList;
    }

    @Bindable
    protected ReportViewModel viewModel;

    @Bindable
    protected ReportActivity.ClickHandler eventHandler;

    @Bindable
    protected androidx.recyclerview.widget.ListAdapter reasonAdapter;

    @Bindable
    protected androidx.recyclerview.widget.ListAdapter imageAdapter;

}
