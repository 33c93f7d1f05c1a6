/*
 * Binds a poster-picking screen to a view model, a poster list adapter and an action handler. Five
 * LiveData fields of the view model fill the views: an image, three texts and a RecyclerView. Each
 * setter and each observed LiveData change sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears the bits and updates only the views whose masks match.
 * Two text fields write user edits back into the view model, and three views send clicks through
 * ClickHandler ids to the action handler.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.binding.ImageBindingKt;
import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.find.viewmodel.FindViewModel;
import com.lannolio.live.ui.page.home.find.activity.ChoosePosterActivity;
import com.lannolio.live.ui.page.home.find.adapter.PosterListAdapter;
import com.lannolio.live.ui.page.home.find.bean.PosterBean;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;

import java.util.List;

public class PosterDetailBinding extends FindPosterBinding implements ClickHandler.ClickListener {

    private static final IncludedLayouts sIncludes;
    /**
     * Holds the views that have no binding expression, keyed by resource id with their slot in the
     * bindings array, so that mapBindings can place them in slots 9 to 13.
     */
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener posterClickListener;
    private final View.OnClickListener closeClickListener;
    private final View.OnClickListener refreshClickListener;
    private final NestedScrollView scrollView;
    private final TextView actionText;
    private final TextView numText;
    private InverseBindingListener titleCallback;
    private InverseBindingListener subtitleCallback;
    /**
     * Bits 1, 2, 4, 8 and 16 mark the observed LiveData fields in slots 0 to 4. Bits 32, 64 and
     * 128 mark the view model, adapter and handler variables, and bit 256 asks for a full rebind.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_footprint, 9);
        sViewsWithIds.put(R.id.tv_footprint_title, 10);
        sViewsWithIds.put(R.id.fl_box, 11);
        sViewsWithIds.put(R.id.tv_time, 12);
        sViewsWithIds.put(R.id.tv_num, 13);
    }

    public PosterDetailBinding(DataBindingComponent bindingComponent, View view) {
        // Fourteen is the size of the bindings array, slots 0 to 13, that the private constructor
        // indexes.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private PosterDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five is the number of LiveData observer slots, ids 0 to 4, used by onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 5
                , (CustomRoundAngleImageView) bindings[3]
                , (FrameLayout) bindings[11]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[7]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
                , (TextView) bindings[4]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
        );
        // Two-way binding: edited text is written back into the view model
        this.titleCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Runs on each edit of titleText and pushes the new text into sortOrder, the same
                // LiveData that executeBindings reads back into titleText.
                String titleTextValue = TextViewBindingAdapter.getTextString(titleText);
                FindViewModel viewModel = PosterDetailBinding.this.viewModel;
                int i = 1;
                // With no view model or no sortOrder LiveData, the edit is dropped and nothing is
                // stored.
                if ((viewModel != null ? 1 : 0) != 0) {
                    MutableLiveData<String> sortOrder = viewModel.sortOrder;
                    if ((sortOrder == null ? 0 : i) != 0) {
                        sortOrder.setValue(titleTextValue);
                    }
                }
            }
        };
        this.subtitleCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Mirrors the title callback for tipText, storing edits in searchHint, which mask
                // 292 reads back into tipText.
                String subtitleTextValue = TextViewBindingAdapter.getTextString(tipText);
                FindViewModel viewModel = PosterDetailBinding.this.viewModel;
                int i = 1;
                if ((viewModel != null ? 1 : 0) != 0) {
                    MutableLiveData<String> searchHint = viewModel.searchHint;
                    if ((searchHint == null ? 0 : i) != 0) {
                        searchHint.setValue(subtitleTextValue);
                    }
                }
            }
        };
        // Marks every bit dirty until invalidateAll below narrows the flags to the full-rebind
        // bit.
        this.mDirtyFlags = -1L;
        posterImage.setTag(null);
        posterIcon.setTag(null);
        posterLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.actionText = (TextView) bindings[2];
        this.actionText.setTag(null);
        this.numText = (TextView) bindings[8];
        this.numText.setTag(null);
        posterList.setTag(null);
        titleText.setTag(null);
        tipText.setTag(null);
        setRootTag(root);
        // The number given to each ClickHandler is the sourceId that _internalCallbackOnClick
        // switches on: 1 closes, 2 opens the picker and 3 submits.
        posterClickListener = new ClickHandler(this, 3);
        closeClickListener = new ClickHandler(this, 1);
        refreshClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 256 replaces any pending bits rather than adding to them, because every
            // update mask in executeBindings includes 256.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from a setter, a LiveData change or invalidateAll, counts as
            // pending until executeBindings clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an unknown id so the caller can tell that this binding did not accept
        // the variable.
        if (32 == variableId) {
            this.setViewModel((FindViewModel) variable);
        } else if (21 == variableId) {
            this.setPosterAdapter((PosterListAdapter) variable);
        } else if (5 == variableId) {
            this.setPosterListener((ChoosePosterActivity.PosterActions) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(FindViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 is part of all five LiveData masks, so a new view model makes every observed
            // field be re-read and re-registered.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setPosterAdapter(PosterListAdapter posterAdapter) {
        this.adapter = posterAdapter;
        synchronized (this) {
            // Bit 64 appears only in mask 360, so a new adapter rebinds just the RecyclerView.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setPosterListener(ChoosePosterActivity.PosterActions activityHandler) {
        this.activityHandler = activityHandler;
        synchronized (this) {
            // No update mask in executeBindings tests bit 128, because the click callbacks read
            // activityHandler at click time.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot given to updateLiveDataRegistration. Returning true tells
        // the base class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeTimeText((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangePosterTitle((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeCountText((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangePosterList((MutableLiveData<List<PosterBean>>) object, fieldId);
            case 4:
                return onChangeNumText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTimeText(MutableLiveData<String> timeText, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, marks the field dirty. Any other
        // id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePosterTitle(MutableLiveData<String> posterTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCountText(MutableLiveData<String> countText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePosterList(MutableLiveData<List<PosterBean>> posterList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNumText(MutableLiveData<String> numText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MutableLiveData<String> timeText = null;
        FindViewModel viewModel = this.viewModel;
        String timeTextValue = null;
        MutableLiveData<String> posterTitle = null;
        String posterTitleValue = null;
        MutableLiveData<String> countText = null;
        String countTextValue = null;
        MutableLiveData<List<PosterBean>> posterList = null;
        List<PosterBean> posterListValue = null;
        MutableLiveData<String> numText = null;
        String numTextValue = null;
        PosterListAdapter posterAdapter = this.adapter;

        // Here 383 is 256 + 127, which covers the full rebind, the five LiveData bits, the view
        // model and the adapter.
        if ((dirtyFlags & 383) != 0) {
            // Mask 289 is 256 + 32 + 1. If only searchHint changed, the flags are 4, which fails
            // this mask and passes only mask 292.
            if ((dirtyFlags & 289) != 0) {
                if (viewModel != null) {
                    timeText = viewModel.releaseHint;
                }
                // Points observer slot 0 at the current LiveData, or at none when there is no view
                // model, so that later value changes reach onFieldChange.
                updateLiveDataRegistration(0, timeText);

                if (timeText != null) {
                    timeTextValue = timeText.getValue();
                }
            }
            if ((dirtyFlags & 290) != 0) {
                if (viewModel != null) {
                    posterTitle = viewModel.searchKeyword;
                }
                updateLiveDataRegistration(1, posterTitle);

                if (posterTitle != null) {
                    posterTitleValue = posterTitle.getValue();
                }
            }
            if ((dirtyFlags & 292) != 0) {
                if (viewModel != null) {
                    countText = viewModel.searchHint;
                }
                updateLiveDataRegistration(2, countText);

                if (countText != null) {
                    countTextValue = countText.getValue();
                }
            }
            // Mask 360 adds the adapter bit 64 to 256 + 32 + 8, because the list needs both its
            // data and its adapter.
            if ((dirtyFlags & 360) != 0) {
                if (viewModel != null) {
                    posterList = viewModel.posters;
                }
                updateLiveDataRegistration(3, posterList);

                if (posterList != null) {
                    posterListValue = posterList.getValue();
                }
            }
            if ((dirtyFlags & 304) != 0) {
                if (viewModel != null) {
                    numText = viewModel.sortOrder;
                }
                updateLiveDataRegistration(4, numText);

                if (numText != null) {
                    numTextValue = numText.getValue();
                }
            }
        }
        // The image is loaded from the value of searchKeyword and is refreshed whenever that value
        // or the view model changes.
        if ((dirtyFlags & 290) != 0) {
            ImageBindingKt.loadWithSize(this.posterImage, posterTitleValue, R.drawable.ic_home_list_default, R.drawable.ic_home_list_default, 0);
        }
        // Listeners and text watchers are attached only on a full rebind
        if ((dirtyFlags & 256) != 0) {
            this.posterIcon.setOnClickListener(this.closeClickListener);
            this.posterLayout.setOnClickListener(this.posterClickListener);
            this.actionText.setOnClickListener(this.refreshClickListener);
            // Once a watcher is attached, each edit of titleText or tipText calls the matching
            // inverse callback. Both callbacks live for the lifetime of this binding.
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, this.titleCallback);
            TextViewBindingAdapter.setTextWatcher(this.tipText, null, null, null, this.subtitleCallback);
        }
        if ((dirtyFlags & 289) != 0) {
            TextViewBindingAdapter.setText(this.numText, timeTextValue);
        }
        if ((dirtyFlags & 360) != 0) {
            // The adapter and the list are passed together, so a change to either one reaches the
            // RecyclerView through the same call.
            RecyclerViewBinder.bindAdapter(this.posterList, posterAdapter, posterListValue, false, false);
        }
        if ((dirtyFlags & 304) != 0) {
            // An edit to titleText comes back here through sortOrder.
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // this round trip does not loop.
            TextViewBindingAdapter.setText(this.titleText, numTextValue);
        }
        if ((dirtyFlags & 292) != 0) {
            TextViewBindingAdapter.setText(this.tipText, countTextValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // A sourceId with no matching case is ignored.
        switch (sourceId) {
            case 1: {
                ChoosePosterActivity.PosterActions activityHandler = this.activityHandler;
                // The handler is read at click time, so a handler set after binding takes effect
                // at once, and a click made while it is null does nothing.
                boolean bindingVariable = (activityHandler != null ? 1 : 0) != 0;
                if (bindingVariable) {
                    activityHandler.close();
                }
                return;
            }
            case 2: {
                ChoosePosterActivity.PosterActions activityHandler2 = this.activityHandler;
                boolean bindingVariable2 = (activityHandler2 != null ? 1 : 0) != 0;
                if (bindingVariable2) {
                    activityHandler2.showPickerDialog();
                }
                return;
            }
            case 3: {
                ChoosePosterActivity.PosterActions activityHandler3 = this.activityHandler;
                boolean bindingVariable3 = (activityHandler3 != null ? 1 : 0) != 0;
                if (bindingVariable3) {
                    activityHandler3.submit();
                }
                return;
            }
        }
    }
}
