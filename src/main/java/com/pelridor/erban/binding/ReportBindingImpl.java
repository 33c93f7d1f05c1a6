/*
 * Connects a form's views to a ReportViewModel in both directions, with bits in mDirtyFlags
 * deciding what each pass redoes. Setters and invalidateAll() set bits and request a rebind.
 * executeBindings() snapshots and clears the bits, reads only the view model LiveData those bits
 * call for, registers each one in a fixed slot 0 to 3 and pushes the values into the views. A
 * LiveData change reaches onFieldChange, sets its slot's bit and asks for a rebind, while typing
 * flows back through the two InverseBindingListeners into the same LiveData.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.ui.page.report.ReportActivity;
import com.lannolio.live.ui.page.report.ReportInfoBean;
import com.lannolio.live.ui.page.report.ReportViewModel;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;

import java.util.List;

/**
 * Binds the report screen: two-way text for edReportContent and tvContact, two RecyclerViews fed from
 * view model LiveData, and three click targets forwarded to ReportActivity.ClickHandler.
 */
public class ReportBindingImpl extends ReportBinding implements ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expressions to slots 8 to 14 of the mapBindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the mapped views is kept here rather than passed to the base class.
     */
    private final NestedScrollView scrollRoot;
    /**
     * Slot 4, kept here because mContactListener and executeBindings() read and write its text
     * directly.
     */
    private final TextView tvContact;
    /**
     * The three click listeners are built once in the constructor with ids 1 to 3 and attached
     * only on a pass that includes bit 0x100.
     */
    private final View.OnClickListener mCallback2;
    /**
     * Two-way listener for edReportContent; attached as the text watcher's change hook in
     * executeBindings().
     */
    private InverseBindingListener mDescriptionListener;
    private final View.OnClickListener mCallback1;
    /**
     * Two-way listener for tvContact; it writes that view's text into getContentCount().
     */
    private InverseBindingListener mContactListener;
    private final View.OnClickListener mCallback3;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_report, 8);
        sViewsWithIds.put(R.id.tv_footprint_title, 9);
        sViewsWithIds.put(R.id.tv_report_type, 10);
        sViewsWithIds.put(R.id.tv_report_content, 11);
        sViewsWithIds.put(R.id.tv_photo_tips, 12);
        sViewsWithIds.put(R.id.v_tips, 13);
        sViewsWithIds.put(R.id.tv_report_tips, 14);
    }

    public ReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 slots: 0 to 7 are views with bindings or tags, and 8 to 14 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Slots 0 and 4 are not passed to the base class; they are stored below in scrollRoot and
     * tvContact.
     */
    private ReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 must match the registration slots 0–3 used in executeBindings() and dispatched in onFieldChange(int, Object,
        // int).
        super(bindingComponent, root, 4
                , (DrawableTextView) bindings[7]
                , (DrawableTextView) bindings[6]
                , (EditText) bindings[3]
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[2]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[14]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (View) bindings[13]
        );
        this.mDescriptionListener = new InverseBindingListener() {
            @Override
            public void onChange() {

                // Edits in edReportContent go to the getContentText() holder. The edit is dropped when
                // the view model or that holder is null.
                String descriptionGet = TextViewBindingAdapter.getTextString(edReportContent);
                // localize variables for thread safety
                // viewModel
                ReportViewModel viewModel = ReportBindingImpl.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getContentText()
                androidx.lifecycle.MutableLiveData<String> viewModelContentText = null;
                // viewModel.getContentText() != null
                boolean viewModelContentTextJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelContentText = viewModel.getContentText();

                    viewModelContentTextJavaLangObjectNull = (viewModelContentText) != (null);
                    if (viewModelContentTextJavaLangObjectNull) {




                        // setValue notifies the slot 1 observer, which sets 0x2 and rebinds
                        // edReportContent with the same text; TextViewBindingAdapter.setText skips
                        // text that has not changed, so this does not loop.
                        viewModelContentText.setValue(descriptionGet);
                    }
                }
            }
        };
        // Same null rules as the description listener: the edit is dropped when the view model or
        // getContentCount() is null.
        this.mContactListener = new InverseBindingListener() {
            @Override
            public void onChange() {

                String contactGet = TextViewBindingAdapter.getTextString(tvContact);
                // localize variables for thread safety
                // viewModel
                ReportViewModel viewModel = ReportBindingImpl.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getContentCount()
                androidx.lifecycle.MutableLiveData<String> viewModelContentCount = null;
                // viewModel.getContentCount() != null
                boolean viewModelContentCountJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelContentCount = viewModel.getContentCount();

                    viewModelContentCountJavaLangObjectNull = (viewModelContentCount) != (null);
                    if (viewModelContentCountJavaLangObjectNull) {




                        // Notifies the slot 2 observer, which sets 0x4 and feeds tvContact on the
                        // next pass.
                        viewModelContentCount.setValue(contactGet);
                    }
                }
            }
        };
        // Set to all ones first; invalidateAll() below then narrows the flags to 0x100.
        this.mDirtyFlags = -1;
        // Clears the tags mapBindings read, for each view that has a binding.
        this.dtvSubmit.setTag(null);
        this.cancelView.setTag(null);
        this.edReportContent.setTag(null);
        this.addImageView.setTag(null);
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.tvContact = (TextView) bindings[4];
        this.tvContact.setTag(null);
        this.reasonList.setTag(null);
        this.imageList.setTag(null);
        // Attaches this binding to the root so it can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        mCallback3 = new ClickHandler(this, 3);
        // invalidate all
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so a setter running mid-pass cannot mix old and new
        // values.
        androidx.recyclerview.widget.ListAdapter typeAdapter = imageAdapter;
        ReportViewModel viewModel = this.viewModel;
        androidx.recyclerview.widget.ListAdapter contentAdapter = reasonAdapter;

        // image urls or type adapter or view model changed
        long dirtyImageUrlsFlags = dirtyFlags & 0x138L;
        // These stay null when their mask misses, and each one is used only under that same mask.
        List<ReportInfoBean> viewModelReportOptions = null;
        List<String> viewModelImageUrls = null;
        String viewModelContentTextGet = null;
        String viewModelContentCountGet = null;

        // 0x17f holds every used bit except 0x80, so a callback-only change skips all LiveData
        // reads.
        if ((dirtyFlags & 0x17fL) != 0L) {
            // Example: setContentAdapter sets 0x40, and 0x40 & 0x161 is non-zero, so report
            // options are re-read and reasonList rebound; 0x40 & 0x122 is 0, so the texts are
            // untouched.
            if ((dirtyFlags & 0x161L) != 0L) {
                LiveData<List<ReportInfoBean>> viewModelReportOptionsJavaUtilListReportInfoBean = null;
                if (viewModel != null) {
                    // read viewModel.getReportOptions()
                    viewModelReportOptionsJavaUtilListReportInfoBean = viewModel.getReportOptions();
                }
                // Passing null, when there is no view model, drops the old observer in slot 0; a
                // different LiveData replaces it. LiveData is only observed if a lifecycle owner
                // is set on the binding.
                updateLiveDataRegistration(0, viewModelReportOptionsJavaUtilListReportInfoBean);
                if (viewModelReportOptionsJavaUtilListReportInfoBean != null) {
                    // getValue() can be null before any value is posted; null is passed on as it
                    // stands.
                    viewModelReportOptions = viewModelReportOptionsJavaUtilListReportInfoBean.getValue();
                }
            }
            if ((dirtyFlags & 0x122L) != 0L) {
                LiveData<String> viewModelContentTextJavaLangObjectNull = null;
                if (viewModel != null) {
                    // read viewModel.getContentText()
                    viewModelContentTextJavaLangObjectNull = viewModel.getContentText();
                }
                // Slot 1 holds getContentText(); its changes come back as bit 0x2.
                updateLiveDataRegistration(1, viewModelContentTextJavaLangObjectNull);
                if (viewModelContentTextJavaLangObjectNull != null) {
                    viewModelContentTextGet = viewModelContentTextJavaLangObjectNull.getValue();
                }
            }
            if ((dirtyFlags & 0x124L) != 0L) {
                LiveData<String> viewModelContentCountJavaLangObjectNull = null;
                if (viewModel != null) {
                    // read viewModel.getContentCount()
                    viewModelContentCountJavaLangObjectNull = viewModel.getContentCount();
                }
                // Slot 2 holds getContentCount(); its changes come back as bit 0x4.
                updateLiveDataRegistration(2, viewModelContentCountJavaLangObjectNull);
                if (viewModelContentCountJavaLangObjectNull != null) {
                    viewModelContentCountGet = viewModelContentCountJavaLangObjectNull.getValue();
                }
            }
            // Example: setTypeAdapter sets 0x10, and 0x10 & 0x138 is non-zero, so only the image
            // URLs are re-read here.
            if (dirtyImageUrlsFlags != 0L) {
                LiveData<List<String>> viewModelImageUrlsJavaUtilListString = null;
                if (viewModel != null) {
                    // read viewModel.getImageUrls()
                    viewModelImageUrlsJavaUtilListString = viewModel.getImageUrls();
                }
                // Slot 3 holds getImageUrls(); its changes come back as bit 0x8.
                updateLiveDataRegistration(3, viewModelImageUrlsJavaUtilListString);
                if (viewModelImageUrlsJavaUtilListString != null) {
                    viewModelImageUrls = viewModelImageUrlsJavaUtilListString.getValue();
                }
            }
        }
        // report options or content adapter or view model changed
        long dirtyReportOptionsFlags = dirtyFlags & 0x161L;
        // 0x100 is only set by invalidateAll(). Listeners and text watchers never change, so they are attached
        // once per full rebind.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.dtvSubmit.setOnClickListener(mCallback3);
            this.cancelView.setOnClickListener(mCallback2);
            // Only the two-way hook is given; the before, on and after text callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.edReportContent, null, null, null, mDescriptionListener);
            this.addImageView.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.tvContact, null, null, null, mContactListener);
        }
        if ((dirtyFlags & 0x122L) != 0L) {
            // Also runs when only the view model changed (0x20), so a null view model or value
            // writes null text.
            TextViewBindingAdapter.setText(this.edReportContent, viewModelContentTextGet);
        }
        if ((dirtyFlags & 0x124L) != 0L) {
            TextViewBindingAdapter.setText(this.tvContact, viewModelContentCountGet);
        }
        if (dirtyReportOptionsFlags != 0L) {
            // reasonList gets reasonAdapter with the report options, and imageList below gets
            // imageAdapter with the image URLs.
            RecyclerViewBinder.bindAdapter(this.reasonList, contentAdapter, viewModelReportOptions, false, false);
        }
        if (dirtyImageUrlsFlags != 0L) {
            RecyclerViewBinder.bindAdapter(this.imageList, typeAdapter, viewModelImageUrls, false, false);
        }
    }

    /**
     * Say if the bindings should run, or wait until something is calling
     * {@link ViewDataBinding#requestRebind()}.
     */

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change is pending, including ones set after executeBindings() took its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assign all the dirty flags to indicate that all bindings should run, even
     * if no data changes.
     */

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the 0x100 bit is set, but every mask in executeBindings() includes it, so all reads and
            // writes run.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object bindingParameter, int viewModelFieldsId) {
        // The index is the registration slot from executeBindings(). Slot n sets flag bit 1 << n in the matching
        // handler.
        switch (index) {
            case 0:
                // Slot 0 holds getReportOptions(), so its change sets 0x1, which only the 0x161
                // mask reads.
                return onReportListChanged((androidx.lifecycle.MutableLiveData<List<ReportInfoBean>>) bindingParameter, viewModelFieldsId);
            case 1:
                // Slot 1 holds getContentText(), so this handler sets 0x2, which rebinds
                // edReportContent through 0x122.
                return onContactChanged((androidx.lifecycle.MutableLiveData<String>) bindingParameter, viewModelFieldsId);
            case 2:
                // Slot 2 holds getContentCount(), so this handler sets 0x4, which rebinds
                // tvContact through 0x124.
                return onDescriptionChanged((androidx.lifecycle.MutableLiveData<String>) bindingParameter, viewModelFieldsId);
            case 3:
                return onTypesChanged((androidx.lifecycle.MutableLiveData<List<String>>) bindingParameter, viewModelFieldsId);
        }
        // An unknown slot reports no change, so no rebind follows.
        return false;
    }

    private boolean onReportListChanged(androidx.lifecycle.MutableLiveData<List<ReportInfoBean>> ViewModelreportOptions, int fieldId) {
        // Only fieldId 0 marks the bit and returns true, which makes the base class request a
        // rebind; any other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onContactChanged(androidx.lifecycle.MutableLiveData<String> ViewModelcontentText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onDescriptionChanged(androidx.lifecycle.MutableLiveData<String> ViewModelcontentCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTypesChanged(androidx.lifecycle.MutableLiveData<List<String>> ViewModelimageUrls, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An id not listed returns false, and a value of the wrong type for its id throws
        // ClassCastException.
        if (19 == variableId) {
            setTypeAdapter((androidx.recyclerview.widget.ListAdapter) variable);
        } else if (32 == variableId) {
            setViewModel((ReportViewModel) variable);
        } else if (1 == variableId) {
            setContentAdapter((androidx.recyclerview.widget.ListAdapter) variable);
        } else if (5 == variableId) {
            setCallback((ReportActivity.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x10 only falls in the 0x138 mask, so only imageList is rebound; notifyPropertyChanged(19)
     * informs property listeners.
     */
    public void setTypeAdapter(androidx.recyclerview.widget.ListAdapter TypeAdapter) {
        this.imageAdapter = TypeAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * 0x20 is in all four LiveData masks, so every LiveData is read again from the new view model
     * and its slot re-registered.
     */
    public void setViewModel(ReportViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * 0x40 only falls in the 0x161 mask, so only reasonList is rebound with the report options.
     */
    public void setContentAdapter(androidx.recyclerview.widget.ListAdapter ContentAdapter) {
        this.reasonAdapter = ContentAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setCallback(ReportActivity.ClickHandler Callback) {
        this.eventHandler = Callback;
        synchronized (this) {
            // 0x80 is in no mask of executeBindings(), so no view is rebound. onClick reads eventHandler when the
            // click happens.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceViewId, View callbackArg_0) {
        // Each case reads eventHandler once into a local. A null callback makes the click do nothing.
        switch (sourceViewId) {
            // Id 2 comes from mCallback2, which is attached to cancelView.
            case 2: {
                // localize variables for thread safety
                // androidCallback
                ReportActivity.ClickHandler androidCallback = eventHandler;
                // androidCallback != null
                boolean androidCallbackJavaLangObjectNull = false;



                androidCallbackJavaLangObjectNull = (androidCallback) != (null);
                if (androidCallbackJavaLangObjectNull) {




                    androidCallback.onBackClick();
                }
                break;
            }
            // Id 1 comes from mCallback1, which is attached to addImageView.
            case 1: {
                // localize variables for thread safety
                // androidCallback
                ReportActivity.ClickHandler androidCallback = eventHandler;
                // androidCallback != null
                boolean androidCallbackJavaLangObjectNull = false;



                androidCallbackJavaLangObjectNull = (androidCallback) != (null);
                if (androidCallbackJavaLangObjectNull) {




                    androidCallback.onAddImageClick();
                }
                break;
            }
            // Id 3 comes from mCallback3, which is attached to dtvSubmit.
            case 3: {
                // localize variables for thread safety
                // androidCallback
                ReportActivity.ClickHandler androidCallback = eventHandler;
                // androidCallback != null
                boolean androidCallbackJavaLangObjectNull = false;



                androidCallbackJavaLangObjectNull = (androidCallback) != (null);
                if (androidCallbackJavaLangObjectNull) {




                    androidCallback.onSubmitClick();
                }
                break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
