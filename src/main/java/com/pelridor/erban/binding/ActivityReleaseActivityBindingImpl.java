/*
 * Binds the release-activity layout to a FindViewModel and a click handler. Five String LiveData
 * fields of the view model fill etTitle, etContent, tvTitleCount, tvHint and tvTip, and text
 * watchers on those same views write edits back into the matching LiveData. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock and updates only the views whose masks match. Clicks on
 * btnSubmit and the two tag layouts pass through numbered OnClickListener stubs into
 * _internalCallbackOnClick, which calls the current clickHandler.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lannolio.live.find.viewmodel.FindViewModel;
import com.lannolio.live.ui.page.home.allevent.ReleaseActivityActivity;
import com.hncxco.library_ui.widget.AppToolBar;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.OnClickListener;

public class ActivityReleaseActivityBindingImpl extends ActivityReleaseActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the toolbar is found by resource ID, at binding index 9; mapBindings locates the
        // other bound views by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_tool_bar, 9);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout layoutTagA;
    @NonNull
    private final LinearLayout layoutTagB;
    /**
     * One stub per clickable view, each carrying the source number that _internalCallbackOnClick
     * switches on.
     */
    @Nullable
    private final View.OnClickListener mboundView3androidViewViewOnClickListener;
    @Nullable
    private final View.OnClickListener mboundView7androidViewViewOnClickListener;
    @Nullable
    private final View.OnClickListener mboundView8androidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener etTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.sortOrder
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etTitle);
            FindViewModel viewModel = ActivityReleaseActivityBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<String> viewModelSortOrder = null;
            boolean viewModelSortOrderJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSortOrder = viewModel.sortOrder;
                viewModelSortOrderJavaLangObjectNull = ((viewModelSortOrder) != (null));
                if (viewModelSortOrderJavaLangObjectNull) {
                    // LiveData.setValue must be called on the main thread. The new value comes
                    // back through onFieldChange slot 3, which sets bit 0x8 and rebinds etTitle.
                    viewModelSortOrder.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener etContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.searchHint
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etContent);
            FindViewModel viewModel = ActivityReleaseActivityBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<String> viewModelSearchHint = null;
            boolean viewModelSearchHintJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSearchHint = viewModel.searchHint;
                viewModelSearchHintJavaLangObjectNull = ((viewModelSearchHint) != (null));
                if (viewModelSearchHintJavaLangObjectNull) {
                    // Feeds slot 1 back, so this sets bit 0x2 and triggers a rebind of etContent.
                    viewModelSearchHint.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener tvTitleCountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.titleText
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvTitleCount);
            FindViewModel viewModel = ActivityReleaseActivityBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<String> viewModelTitleText = null;
            boolean viewModelTitleTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelTitleText = viewModel.titleText;
                viewModelTitleTextJavaLangObjectNull = ((viewModelTitleText) != (null));
                if (viewModelTitleTextJavaLangObjectNull) {
                    // Feeds slot 2 back, so this sets bit 0x4 and triggers a rebind of
                    // tvTitleCount.
                    viewModelTitleText.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener tvHintandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.buttonText
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvHint);
            FindViewModel viewModel = ActivityReleaseActivityBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<String> viewModelButtonText = null;
            boolean viewModelButtonTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelButtonText = viewModel.buttonText;
                viewModelButtonTextJavaLangObjectNull = ((viewModelButtonText) != (null));
                if (viewModelButtonTextJavaLangObjectNull) {
                    // Feeds slot 0 back, so this sets bit 0x1 and triggers a rebind of tvHint.
                    viewModelButtonText.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener tvTipandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.subtitleText
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvTip);
            FindViewModel viewModel = ActivityReleaseActivityBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<String> viewModelSubtitleText = null;
            boolean viewModelSubtitleTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSubtitleText = viewModel.subtitleText;
                viewModelSubtitleTextJavaLangObjectNull = ((viewModelSubtitleText) != (null));
                if (viewModelSubtitleTextJavaLangObjectNull) {
                    // Feeds slot 4 back, so this sets bit 0x10 and triggers a rebind of tvTip.
                    viewModelSubtitleText.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x80 only.
     */
    private long mDirtyFlags = -1L;

    public ActivityReleaseActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 is the root LinearLayout, 1 to 8 are tagged views, and 9 is the
        // toolbar found by ID.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityReleaseActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 5 reserves observer slots 0 to 4, which executeBindings fills with
        // updateLiveDataRegistration. The binding indices differ from the field order, for example
        // etTitle comes from index 2 and etContent from index 1.
        super(bindingComponent, root, 5
                , (AppToolBar) bindings[9]
                , (EditText) bindings[2]
                , (EditText) bindings[1]
                , (DrawableTextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
        );
        // Clears the marker tags that mapBindings used to find these views, leaving each view's
        // tag free for other use.
        this.etTitle.setTag(null);
        this.etContent.setTag(null);
        this.btnSubmit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutTagA = (LinearLayout) bindings[4];
        this.layoutTagA.setTag(null);
        this.layoutTagB = (LinearLayout) bindings[6];
        this.layoutTagB.setTag(null);
        this.tvTitleCount.setTag(null);
        this.tvHint.setTag(null);
        this.tvTip.setTag(null);
        // Records this binding on the root view so later lookups for that view return this
        // instance.
        setRootTag(root);
        // listeners
        mboundView3androidViewViewOnClickListener = new OnClickListener(this, 3);
        mboundView7androidViewViewOnClickListener = new OnClickListener(this, 2);
        mboundView8androidViewViewOnClickListener = new OnClickListener(this, 1);
        // Schedules the first full pass, which sets all five texts and attaches the watchers and
        // click listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (32 == variableId) {
            setViewModel((FindViewModel) variable);
        } else if (5 == variableId) {
            setClickHandler((ReleaseActivityActivity.ReleaseClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * fieldId 0 means the observed LiveData value itself changed. Any other id is ignored and
     * returns false, which requests no rebind. The four methods below follow the same pattern with
     * the next bit each.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<String> ViewModelSubTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.lifecycle.MutableLiveData<String> ViewModelAddr, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTip(androidx.lifecycle.MutableLiveData<String> ViewModelTip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(androidx.lifecycle.MutableLiveData<String> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x20, which every view mask from 0xa1 to 0xb0 contains. A new view model therefore
     * re-registers and re-reads all five LiveData fields.
     */
    public void setViewModel(@Nullable FindViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * Bit 0x40 sits outside the 0xbf mask in executeBindings, so a new handler updates no views.
     * It takes effect because each click reads this.clickHandler at that moment.
     */
    public void setClickHandler(@Nullable ReleaseActivityActivity.ReleaseClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a change has been recorded but not yet applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 alone is enough, because it is part of every mask
            // checked in executeBindings.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observer slot to its dirty bit: slot 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8
        // and 4 to 0x10. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelContent((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelTip((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelCount((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags inside one lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // localize variables for thread safety
        FindViewModel viewModel = this.viewModel;
        java.lang.String viewModelTipGet = null;
        java.lang.String viewModelCountGet = null;
        java.lang.String viewModelContentGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCount = null;
        java.lang.String viewModelTitleGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelSubtitleGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTip = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelContent = null;

        // 0xbf covers every bit except 0x40. For example, a buttonText change sets 0x1; 0x1 & 0xa1
        // is nonzero, so only buttonText is re-read, while 0xa2, 0xa4, 0xa8 and 0xb0 all give zero
        // and those blocks are skipped.
        if ((dirtyFlags & 0xbfL) != 0) {



                if ((dirtyFlags & 0xa1L) != 0) {

                        if (viewModel != null) {
                            viewModelTip = viewModel.buttonText;
                        }
                        // Points observer slot 0 at the current buttonText LiveData. This is done
                        // even when viewModel is null, so a slot that was observed before is moved
                        // to null.
                        updateLiveDataRegistration(0, viewModelTip);


                        if (viewModelTip != null) {
                            viewModelTipGet = viewModelTip.getValue();
                        }
                }
                if ((dirtyFlags & 0xa2L) != 0) {

                        if (viewModel != null) {
                            viewModelCount = viewModel.searchHint;
                        }
                        // Slot 1 follows searchHint, which feeds etContent.
                        updateLiveDataRegistration(1, viewModelCount);


                        if (viewModelCount != null) {
                            viewModelCountGet = viewModelCount.getValue();
                        }
                }
                if ((dirtyFlags & 0xa4L) != 0) {

                        if (viewModel != null) {
                            viewModelTitle = viewModel.titleText;
                        }
                        // Slot 2 follows titleText, which feeds tvTitleCount.
                        updateLiveDataRegistration(2, viewModelTitle);


                        if (viewModelTitle != null) {
                            viewModelTitleGet = viewModelTitle.getValue();
                        }
                }
                if ((dirtyFlags & 0xa8L) != 0) {

                        if (viewModel != null) {
                            viewModelContent = viewModel.sortOrder;
                        }
                        // Slot 3 follows sortOrder, which feeds etTitle.
                        updateLiveDataRegistration(3, viewModelContent);


                        if (viewModelContent != null) {
                            viewModelContentGet = viewModelContent.getValue();
                        }
                }
                if ((dirtyFlags & 0xb0L) != 0) {

                        if (viewModel != null) {
                            viewModelSubtitle = viewModel.subtitleText;
                        }
                        // Slot 4 follows subtitleText, which feeds tvTip.
                        updateLiveDataRegistration(4, viewModelSubtitle);


                        if (viewModelSubtitle != null) {
                            viewModelSubtitleGet = viewModelSubtitle.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            // A null value passed here comes from a null viewModel, a null LiveData or an unset
            // value; all three reach setText the same way.
            TextViewBindingAdapter.setText(this.etTitle, viewModelContentGet);
        }
        // Bit 0x80 is set only by invalidateAll. Watchers and click listeners are therefore
        // attached once per full invalidation, not on every view model change.
        if ((dirtyFlags & 0x80L) != 0) {

            // The three null arguments leave the before, on and after hooks empty. Only the
            // inverse listener is attached.
            TextViewBindingAdapter.setTextWatcher(this.etTitle, null, null, null, etTitleandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etContent, null, null, null, etContentandroidTextAttrChanged);
            // btnSubmit gets source 3, layoutTagA gets source 1 and layoutTagB gets source 2.
            this.btnSubmit.setOnClickListener(mboundView3androidViewViewOnClickListener);
            this.layoutTagA.setOnClickListener(mboundView8androidViewViewOnClickListener);
            this.layoutTagB.setOnClickListener(mboundView7androidViewViewOnClickListener);
                TextViewBindingAdapter.setTextWatcher(this.tvTitleCount, null, null, null, tvTitleCountandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.tvHint, null, null, null, tvHintandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.tvTip, null, null, null, tvTipandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

                TextViewBindingAdapter.setText(this.etContent, viewModelCountGet);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

                TextViewBindingAdapter.setText(this.tvTitleCount, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

                TextViewBindingAdapter.setText(this.tvHint, viewModelTipGet);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

                TextViewBindingAdapter.setText(this.tvTip, viewModelSubtitleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The sourceId values 3, 2 and 1 come from btnSubmit, layoutTagB and layoutTagA, and lead
        // to openPosterChooser, onDurationClick and onTimeClick in that order. Each case reads the
        // handler into a local and skips the call if it is null.
        switch (sourceId) {
            case 3: {
                    ReleaseActivityActivity.ReleaseClickHandler clickHandler = this.clickHandler;
                    if (clickHandler != null) {

                        clickHandler.openPosterChooser();
                    }
                    break;
                }
            case 2: {
                    ReleaseActivityActivity.ReleaseClickHandler clickHandler = this.clickHandler;
                    if (clickHandler != null) {

                        clickHandler.onDurationClick();
                    }
                    break;
                }
            case 1: {
                    ReleaseActivityActivity.ReleaseClickHandler clickHandler = this.clickHandler;
                    if (clickHandler != null) {

                        clickHandler.onTimeClick();
                    }
                    break;
                }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.buttonText
        flag 1 (0x2L): viewModel.searchHint
        flag 2 (0x4L): viewModel.titleText
        flag 3 (0x8L): viewModel.sortOrder
        flag 4 (0x10L): viewModel.subtitleText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): clickHandler
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
