/*
 * Binds a sign-in dialog layout to a SignViewModel, a ListAdapter and a SignClickHandler, with one
 * bit per source of change in mDirtyFlags. Setters and observable callbacks OR in bits and request
 * a rebind, and executeBindings copies and clears the bits. It then refreshes only the text, list
 * or static parts whose masks match. Three ClickHandler callbacks, attached on a full bind, route
 * clicks by source number to the handler read at click time. A nested binding inflated from the
 * view stub is run in the same pass.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.binding.ViewStyleAdapter;
import com.lannolio.live.viewmodel.sign.SignViewModel;
import com.lannolio.live.daysign.DaySignDialog.SignClickHandler;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;
import com.zalbevia.mengcoin.MengCoinBean;

/**
 * Implementing ClickHandler.ClickListener lets each ClickHandler built in the constructor call
 * _internalCallbackOnClick with its own source number.
 */
public class DaySignBinding extends HomeFragmentBinding implements ClickHandler.ClickListener {

    /**
     * 点击事件
     */
    private final View.OnClickListener mCallback25;
    /**
     * Source numbers: mCallback25 carries 2, mCallback26 carries 1 and mCallback27 carries 3. The
     * number, not the field name, selects the case in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback27;
    private final View.OnClickListener mCallback26;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 8 to 26 are found by id. Slots 0 to 7 are absent here; they are the eight views
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.iv_day_sign_bg, 8);
        sViewsWithIds.put(R.id.tv_keep_day_01, 9);
        sViewsWithIds.put(R.id.tv_keep_day_03, 10);
        sViewsWithIds.put(R.id.cl_list_container, 11);
        sViewsWithIds.put(R.id.viewpager_vip, 12);
        sViewsWithIds.put(R.id.loading_progress, 13);
        sViewsWithIds.put(R.id.vs_error_or_no_data_container, 14);
        sViewsWithIds.put(R.id.view_indicator, 15);
        sViewsWithIds.put(R.id.lay_sign_result, 16);
        sViewsWithIds.put(R.id.view_sign_gift_image1, 17);
        sViewsWithIds.put(R.id.tv_gift_name, 18);
        sViewsWithIds.put(R.id.svga_sign_gift_image1, 19);
        sViewsWithIds.put(R.id.lay_gift2, 20);
        sViewsWithIds.put(R.id.view_sign_gift_image2, 21);
        sViewsWithIds.put(R.id.tv_gold_num, 22);
        sViewsWithIds.put(R.id.iv_vip_result_item, 23);
        sViewsWithIds.put(R.id.tv_day_sign_tips_01, 24);
        sViewsWithIds.put(R.id.iv_day_sign_tips_04, 25);
        sViewsWithIds.put(R.id.tv_day_sign_tips_02, 26);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView signButton;

    /**
     * Starts with every bit set; the constructor's invalidateAll then assigns 128 before any pass
     * runs.
     */
    private long mDirtyFlags = -1L;

    public DaySignBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots cover indexes 0 to 26, the highest one mapped in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private DaySignBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 reserves observer slots 0, 1 and 2. These are the indexes used by
        // updateRegistration in executeBindings and by the switch in onFieldChange.
        super(bindingComponent, root, 3
                , (ConstraintLayout) bindings[11]
                , (ImageView) bindings[8]
                , (ImageView) bindings[4]
                , (ImageView) bindings[25]
                , (ImageView) bindings[23]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[16]
                , (ProgressBar) bindings[13]
                , (RecyclerView) bindings[2]
                , (SVGAImageView) bindings[19]
                , (TextView) bindings[24]
                , (TextView) bindings[26]
                , (TextView) bindings[5]
                , (TextView) bindings[18]
                , (TextView) bindings[22]
                , (TextView) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[3]
                , (ImageView) bindings[7]
                , (MagicIndicator) bindings[15]
                , (ImageView) bindings[17]
                , (ImageView) bindings[21]
                , (ViewPager2) bindings[12]
                , new ViewStubProxy((ViewStub) bindings[14])
        );
        // Each of these views was located by its binding tag, and the tag is cleared once the view
        // is held in a field.
        this.ivBanner.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.signButton = (TextView) bindings[6];
        this.signButton.setTag(null);
        this.recyclerList.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvCount.setTag(null);
        this.tvLabel.setTag(null);
        this.ivBadge.setTag(null);
        // Links the stub proxy to this binding, so a binding inflated from the stub later can be
        // run by executeBindings below.
        this.observable.setContainingBinding(this);
        setRootTag(root);
        // listeners
        this.mCallback25 = new ClickHandler(this, 2);
        this.mCallback27 = new ClickHandler(this, 3);
        this.mCallback26 = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The bits are: 1 title, 2 signStatus, 4 coinList changed; 8 view model, 16
        // layoutManager, 64 listener, 128 full invalidation.
        long dirtyFlags;
        // Bits are copied and cleared under the lock. A change that arrives while views are being
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Variables are read once into locals, so one pass uses a consistent set even if a setter
        // runs meanwhile.
        SignViewModel homeViewModel = this.homeViewModel;
        LiveData titleLive = null;
        androidx.recyclerview.widget.ListAdapter layoutManager = this.layoutManager;
        java.lang.String stringValue1 = null;
        ObservableField<String> signStatusField = null;
        java.lang.String signStatus = null;
        androidx.databinding.ObservableList<MengCoinBean> coinList = null;

        // 159 = 128|16|8|4|2|1, the union of the three read masks below. The listener bit (64) is
        // in no mask, because clicks read bannerViewModel directly.
        if ((dirtyFlags & 159L) != 0) {


            // 137 = 128|8|1. The title is reread on a full bind, on a new view model or on a
            // LiveData change. For example, setSignViewModel sets 8, and 8 is in 137, 138 and 156,
            // so all three blocks run.
            if ((dirtyFlags & 137L) != 0) {
                if (homeViewModel != null) {
                    // read homeViewModel.text2
                    titleLive = homeViewModel.text2;
                }
                // Moves observer slot 0 to the current LiveData; a null value, as when there is no
                // view model, leaves the slot with nothing to observe.
                updateRegistration(0, titleLive);


                if (titleLive != null) {
                    // read homeViewModel.text2.getValue()
                    stringValue1 = (String) titleLive.getValue();
                }
            }
            // 138 = 128|8|2, the same pattern as the title but driven by the status field's bit 2.
            if ((dirtyFlags & 138L) != 0) {

                    if (homeViewModel != null) {
                        // read homeViewModel.status
                        signStatusField = homeViewModel.status;
                    }
                    // Observer slot 1 follows the status field, so its changes reach
                    // onChangeSubtitle and set bit 2.
                    updateRegistration(1, signStatusField);

                if (signStatusField != null) {
                    // read homeViewModel.status.get()
                    signStatus = signStatusField.get();
                }
            }
            // 156 = 128|16|8|4. Bit 16 is included because layoutManager is passed to bindAdapter
            // with the list.
            if ((dirtyFlags & 156L) != 0) {
                    if (homeViewModel != null) {
                        // read homeViewModel.mengCoins
                        coinList = homeViewModel.mengCoins;
                    }
                    // Observer slot 2 follows the list itself, so changes to its items set bit 4
                    // through onChangeCoinList.
                    updateRegistration(2, coinList);


            }
        }
        // Only bit 128 drives this block, because the fixed styling and the three click listeners
        // depend on no variable. They are set on the first bind and after each invalidateAll, not
        // when setListener sets bit 64.
        if ((dirtyFlags & 128L) != 0) {
            ViewStyleAdapter.applyStyle(this.ivBanner, 0, null, 0, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null,
                    0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
                    null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null,
                    0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
                    null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, null, null, null, null);
            // signButton sends source 2, tvLabel source 1 and ivBadge source 3.
            this.signButton.setOnClickListener(this.mCallback25);
            this.tvLabel.setOnClickListener(this.mCallback26);
            this.ivBadge.setOnClickListener(this.mCallback27);
        }
        if ((dirtyFlags & 156L) != 0) {
            // Passes the adapter and the observable list together; either may be null when its
            // variable has not been set.
            RecyclerViewBinder.bindAdapter(this.recyclerList, layoutManager, coinList, false, false);
        }
        if ((dirtyFlags & 137L) != 0) {
            // stringValue1 stays null when there is no view model or LiveData, so the text is set
            // to null rather than left stale.
            TextViewBindingAdapter.setText(this.tvSubtitle, stringValue1);
        }
        if ((dirtyFlags & 138L) != 0) {
            TextViewBindingAdapter.setText(this.tvCount, signStatus);
        }

        // getBinding is non-null only after the stub has been inflated; its pending bindings then
        // run in the same pass as this one.
        if (this.observable.getBinding() != null) {
            executeBindingsOn(this.observable.getBinding());
        }

    }

    @Override
    public final void _internalCallbackOnClick(int source, View callbackArg_0) {
        // localize variables for thread safety
        // bannerViewModel != null
        boolean bannerViewModelJavaLangObjectNull = false;
        // bannerViewModel
        SignClickHandler bannerViewModel = this.bannerViewModel;



        // Each case reads the handler from the local copy and does nothing if it is null, so a
        // click before setListener is ignored. Source 2 (signButton) calls onTaskCenterClick, 3
        // (ivBadge) calls onCloseClick and 1 (tvLabel) calls onSignClick.
        switch (source) {
            case 2: {
                bannerViewModelJavaLangObjectNull = (bannerViewModel) != (null);
                if (bannerViewModelJavaLangObjectNull) {


                    bannerViewModel.onTaskCenterClick();
                }
                break;
            }
            case 3: {
                bannerViewModelJavaLangObjectNull = (bannerViewModel) != (null);
                if (bannerViewModelJavaLangObjectNull) {


                    bannerViewModel.onCloseClick();
                }
                break;
            }
            case 1: {
                bannerViewModelJavaLangObjectNull = (bannerViewModel) != (null);
                if (bannerViewModelJavaLangObjectNull) {


                    bannerViewModel.onSignClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids: 32 is the view model, 13 the adapter, 31 the page view and 5 the listener.
        // Any other id returns false.
        if (32 == variableId) {
            setSignViewModel((SignViewModel) variable);
        } else if (13 == variableId) {
            setAdapter((androidx.recyclerview.widget.ListAdapter) variable);
        } else if (31 == variableId) {
            onPageView((android.view.View) variable);
        } else if (5 == variableId) {
            setListener((SignClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSignViewModel(@Nullable SignViewModel homeViewModel) {
        this.homeViewModel = homeViewModel;
        synchronized (this) {
            // Bit 8 is in all three read masks, so replacing the view model moves all three
            // observer registrations to the new model's fields.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * Stores into layoutManager. Bit 16 reruns only the bindAdapter step.
     */
    public void setAdapter(@Nullable androidx.recyclerview.widget.ListAdapter layoutManager) {
        this.layoutManager = layoutManager;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Accepts the view without storing it or setting a bit, so it triggers no rebind.
     */
    public void onPageView(@Nullable android.view.View pageView) {
    }

    public void setListener(@Nullable SignClickHandler bannerViewModel) {
        this.bannerViewModel = bannerViewModel;
        synchronized (this) {
            // Bit 64 is in no mask, so the following pass changes no view; the next click simply
            // reads the new handler.
            mDirtyFlags |= 64;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits. Since 128 is in every mask, the
            // next pass rereads everything and reattaches the static parts.
            mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot given to updateRegistration: 0 for the title LiveData,
        // 1 for the status field and 2 for the list.
        switch (localFieldId) {
            case 0:
                return onChangeTitleLive((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeCoinList((androidx.databinding.ObservableList<MengCoinBean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleLive(androidx.lifecycle.MutableLiveData<String> polishFieldLiveData, int fieldId) {
        // fieldId 0 is the whole-object notification that LiveData and ObservableField updates
        // use. Returning true tells the base class the flag was set, so it requests a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<String> polishFieldObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    /**
     * A list mutation sets bit 4, which only the 156 mask reads, so only the adapter binding
     * reruns.
     */
    private boolean onChangeCoinList(androidx.databinding.ObservableList<MengCoinBean> polishFieldObservableArrayList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
}
