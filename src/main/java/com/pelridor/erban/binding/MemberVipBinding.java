/*
 * Binds a member VIP page layout to a MemberViewModel, two list adapters and a MemberClickHandler.
 * Six LiveData strings and two ObservableLists of the view model are observed through slots 0 to
 * 6. Their change callbacks and the setters only OR bits into mDirtyFlags, and executeBindings
 * later consumes those bits to refresh the matching TextViews and the two RecyclerViews. Six
 * ClickHandler listeners are attached on a full rebind and route through _internalCallbackOnClick
 * to whichever click handler is set at click time. Each pass also runs the pending bindings of the
 * inflated ViewStub layout.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.ObservableList;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.viewmodel.member.MemberViewModel;
import com.lannolio.live.data.bean.member.MemberRightBean;
import com.lannolio.live.ui.page.member.MemberRightAdapter;
import com.lannolio.live.ui.page.member.MemberFragment.MemberClickHandler;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;

/**
 * Dirty bits 1 to 64 mark changes in slots 0 to 6 (name, extraRights, email, phone, label2,
 * label3, rights). Bit 128 marks the member handler, 256 the view model, 512 the adapter, 2048 the
 * click handler and 4096 a full rebind.
 */
public class MemberVipBinding extends MemberListBinding implements ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views found by id to their indices 18 to 33 in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mClickListener4;
    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener2;
    private final View.OnClickListener mClickListener6;
    private final View.OnClickListener mClickListener5;
    private final View.OnClickListener mClickListener3;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.svga_vip, 18);
        sViewsWithIds.put(R.id.cl_container, 19);
        sViewsWithIds.put(R.id.view_line, 20);
        sViewsWithIds.put(R.id.group_container, 21);
        sViewsWithIds.put(R.id.imageView3, 22);
        sViewsWithIds.put(R.id.tv_vips_tips, 23);
        sViewsWithIds.put(R.id.imageView4, 24);
        sViewsWithIds.put(R.id.tv_vips_tips2, 25);
        sViewsWithIds.put(R.id.cl_vip_bottom_normal, 26);
        sViewsWithIds.put(R.id.cl_vip_bottom_normal_goon, 27);
        sViewsWithIds.put(R.id.tv_vip_day_end_time_tips, 28);
        sViewsWithIds.put(R.id.cl_vip_bottom_send, 29);
        sViewsWithIds.put(R.id.cl_vip_bottom_charge, 30);
        sViewsWithIds.put(R.id.tv_vip5_tips, 31);
        sViewsWithIds.put(R.id.loading_progress, 32);
        sViewsWithIds.put(R.id.vs_error_or_no_data_container, 33);
    }

    public MemberVipBinding(DataBindingComponent bindingComponent, View view) {
        // The array holds 34 entries, indices 0 to 33.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 34, sIncludes, sViewsWithIds));
    }

    private MemberVipBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 7 is the observable slot count, matching slots 0 to 6 in onFieldChange. The ViewStub
        // at index 33 is wrapped in a ViewStubProxy so its layout can be inflated later.
        super(bindingComponent, view, 7, (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[30], (ConstraintLayout) bindings[26], (ConstraintLayout) bindings[27], (ConstraintLayout) bindings[29], (Group) bindings[21], (ImageView) bindings[22], (ImageView) bindings[24], (ProgressBar) bindings[32], (RecyclerView) bindings[2], (RecyclerView) bindings[4], (SVGAImageView) bindings[18], (TextView) bindings[8], (TextView) bindings[13], (TextView) bindings[7], (TextView) bindings[17], (TextView) bindings[12], (TextView) bindings[16], (TextView) bindings[31], (TextView) bindings[6], (TextView) bindings[11], (TextView) bindings[28], (TextView) bindings[10], (TextView) bindings[15], (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[14], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[23], (TextView) bindings[25], (ImageView) bindings[20], new ViewStubProxy((ViewStub) bindings[33]));
        // Replaced by the 4096 from invalidateAll below; every executeBindings mask includes 4096,
        // so the first pass sets all views, adapters and listeners.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listView.setTag(null);
        this.gridView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.nameText.setTag(null);
        this.levelText.setTag(null);
        this.scoreText.setTag(null);
        this.rankText.setTag(null);
        this.timeText.setTag(null);
        this.tipText.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.sourceText.setTag(null);
        this.remarkText.setTag(null);
        this.labelText.setTag(null);
        // Links the proxy to this binding, so the stub's inflated binding can be reached through
        // getBinding in executeBindings.
        this.stubProxy.setContainingBinding(this);
        setRootTag(view);
        // Ids 1 to 6 are what _internalCallbackOnClick switches on; executeBindings decides which
        // view gets which id.
        this.mClickListener4 = new ClickHandler(this, 4);
        this.mClickListener1 = new ClickHandler(this, 1);
        this.mClickListener2 = new ClickHandler(this, 2);
        this.mClickListener6 = new ClickHandler(this, 6);
        this.mClickListener5 = new ClickHandler(this, 5);
        this.mClickListener3 = new ClickHandler(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4096L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _object, int fieldId) {
        // Slot order follows the registration calls in executeBindings, so each handler's bit
        // matches the mask that re-reads that field; for example, slot 2 holds the email LiveData
        // although its handler is named onChangeCount.
        switch (localFieldId) {
            case 0:
                return onChangeName((MutableLiveData) _object, fieldId);
            case 1:
                return onChangeRightsItems((ObservableList) _object, fieldId);
            case 2:
                return onChangeCount((MutableLiveData) _object, fieldId);
            case 3:
                return onChangeTitleText((MutableLiveData) _object, fieldId);
            case 4:
                return onChangeSubtitle((MutableLiveData) _object, fieldId);
            case 5:
                return onChangeTip((MutableLiveData) _object, fieldId);
            case 6:
                return onChangeRightsList((ObservableList) _object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeName(MutableLiveData<String> w2, int fieldId) {
        // Only field id 0 marks the slot dirty; other ids return false and leave the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRightsItems(ObservableList<MemberRightBean> jVar, int fieldId) {
        // The list listener reports any change with field id 0. Bit 2 passes only the 4866 mask,
        // so an edit to extraRights rebinds listView while the text views stay as they are.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(MutableLiveData<String> w2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleText(MutableLiveData<String> w2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(MutableLiveData<String> w2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTip(MutableLiveData<String> w2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRightsList(ObservableList<MemberRightBean> jVar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    public void setMemberHandler(@Nullable MemberRightAdapter MemberHandler) {
        // Bit 128 is only in the 4544 mask, so a new handler rebinds gridView alone.
        this.memberHandler = MemberHandler;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setMemberViewModel(@Nullable MemberViewModel MemberViewModel) {
        // Bit 256 is in every slot mask, so a new view model re-registers all seven slots against
        // its fields, or unregisters them when it is null.
        this.viewModel = MemberViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setAdapter(@Nullable ListAdapter Adapter) {
        // Bit 512 is only in the 4866 mask, so only listView is bound again with the new adapter.
        this.adapter = Adapter;
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Accepts variable 31 but stores nothing and sets no bit, so it never causes a rebind.
     */
    public void setEmptyView(@Nullable View emptyView) {
    }

    public void setClickHandler(@Nullable MemberClickHandler MemberClickHandler) {
        // Bit 2048 is in no executeBindings mask, because the click callbacks read clickHandler at
        // click time.
        this.clickHandler = MemberClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2048L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Each id matches the id its setter passes to notifyPropertyChanged; unknown ids return
        // false.
        if (15 == variableId) {
            setMemberHandler((MemberRightAdapter) value);
        } else if (32 == variableId) {
            setMemberViewModel((MemberViewModel) value);
        } else if (13 == variableId) {
            setAdapter((ListAdapter) value);
        } else if (31 == variableId) {
            setEmptyView((View) value);
        } else if (5 != variableId) {
            return false;
        } else {
            setClickHandler((MemberClickHandler) value);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String nameGet = null;
        String tipGet = null;
        String phoneGet = null;
        String remarkGet = null;
        String sourceGet = null;
        ObservableList<MemberRightBean> rightsItems = null;
        ObservableList<MemberRightBean> rightsList = null;
        synchronized (this) {
            // Copied and cleared together under the lock, so changes that arrive during the pass
            // set bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MemberRightAdapter MemberHandler = this.memberHandler;
        MemberViewModel MemberViewModel = this.viewModel;
        ListAdapter Adapter = this.adapter;
        // 4544 is 4096 | 256 | 128 | 64: a full rebind, a new view model, a new member handler or
        // a rights list change. It is kept in a local because both the registration and the
        // gridView bind test it.
        long rightsListFlags = 4544 & dirtyFlags;
        // 5119 is 4096 plus bits 1 to 512, so a change of the click handler alone skips this
        // block. Each inner mask is 4096 | 256 plus that slot's bit; for example, 4353 is 4096 +
        // 256 + 1 for the name slot.
        if ((5119 & dirtyFlags) != 0) {
            if ((4353 & dirtyFlags) != 0) {
                MutableLiveData<String> name = MemberViewModel != null ? MemberViewModel.name : null;
                updateLiveDataRegistration(0, name);
                if (name != null) {
                    nameGet = name.getValue();
                }
            }
            if ((4866 & dirtyFlags) != 0) {
                // The mask 4866 also holds bit 512, so a new adapter alone still re-reads the list
                // here and can be paired with it below.
                rightsItems = MemberViewModel != null ? MemberViewModel.extraRights : null;
                updateRegistration(1, rightsItems);
            }
            if ((4356 & dirtyFlags) != 0) {
                // The email value is read through slot 2 into tipGet and ends up in remarkText.
                MutableLiveData<String> tip = MemberViewModel != null ? MemberViewModel.email : null;
                updateLiveDataRegistration(2, tip);
                if (tip != null) {
                    tipGet = tip.getValue();
                }
            }
            if ((4360 & dirtyFlags) != 0) {
                MutableLiveData<String> phone = MemberViewModel != null ? MemberViewModel.phone : null;
                updateLiveDataRegistration(3, phone);
                if (phone != null) {
                    phoneGet = phone.getValue();
                }
            }
            if ((4368 & dirtyFlags) != 0) {
                // label2 is read through slot 4 into remarkGet and ends up in labelText.
                MutableLiveData<String> title = MemberViewModel != null ? MemberViewModel.label2 : null;
                updateLiveDataRegistration(4, title);
                if (title != null) {
                    remarkGet = title.getValue();
                }
            }
            if ((dirtyFlags & 4384) != 0) {
                MutableLiveData<String> label = MemberViewModel != null ? MemberViewModel.label3 : null;
                updateLiveDataRegistration(5, label);
                if (label != null) {
                    sourceGet = label.getValue();
                }
            }
            if (rightsListFlags != 0) {
                rightsList = MemberViewModel != null ? MemberViewModel.rights : null;
                updateRegistration(6, rightsList);
            }
        }
        if ((dirtyFlags & 4866) != 0) {
            // Because this test uses the same 4866 mask as the read above, rightsItems is never
            // left at its null default when listView is bound.
            RecyclerViewBinder.bindAdapter(this.listView, Adapter, rightsItems, false, false);
        }
        if (rightsListFlags != 0) {
            // gridView pairs the member handler with the rights list, under the same 4544 mask
            // used for the read.
            RecyclerViewBinder.bindAdapter(this.gridView, MemberHandler, rightsList, false, false);
        }
        if ((4096 & dirtyFlags) != 0) {
            // Listener ids: nameText 1, titleText 2, scoreText 3, subtitleText 4, rankText 5,
            // levelText 6.
            this.titleText.setOnClickListener(this.mClickListener2);
            this.subtitleText.setOnClickListener(this.mClickListener4);
            this.nameText.setOnClickListener(this.mClickListener1);
            this.levelText.setOnClickListener(this.mClickListener6);
            this.scoreText.setOnClickListener(this.mClickListener3);
            this.rankText.setOnClickListener(this.mClickListener5);
        }
        if ((4384 & dirtyFlags) != 0) {
            // The label3 value fills three views, and the name value fills three more further
            // down, so one change updates all three of its views together.
            TextViewBindingAdapter.setText(this.timeText, sourceGet);
            TextViewBindingAdapter.setText(this.priceText, sourceGet);
            TextViewBindingAdapter.setText(this.countText, sourceGet);
        }
        if ((dirtyFlags & 4360) != 0) {
            TextViewBindingAdapter.setText(this.tipText, phoneGet);
        }
        if ((4353 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.dateText, nameGet);
            TextViewBindingAdapter.setText(this.statusText, nameGet);
            TextViewBindingAdapter.setText(this.sourceText, nameGet);
        }
        if ((4356 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.remarkText, tipGet);
        }
        if ((4368 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.labelText, remarkGet);
        }
        // This runs on every pass whatever the dirty flags, but only when stubProxy.getBinding() returns
        // non-null.
        if (this.stubProxy.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.stubProxy.getBinding());
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        MemberClickHandler MemberClickHandler;
        // Ids 1, 3 and 5 (nameText, scoreText, rankText) call onBuyClick, ids 2 and 4 (titleText,
        // subtitleText) call onGiveClick, and id 6 (levelText) calls onRightsClick. With no
        // handler set, or with an unknown id, the click does nothing.
        switch (i) {
            case 1:
                MemberClickHandler = this.clickHandler;
                if (MemberClickHandler != null) {
                    MemberClickHandler.onBuyClick();
                    return;
                }
                return;
            case 2:
                MemberClickHandler = this.clickHandler;
                if (MemberClickHandler != null) {
                    MemberClickHandler.onGiveClick();
                    return;
                }
                return;
            case 3:
                MemberClickHandler = this.clickHandler;
                if (MemberClickHandler != null) {
                    MemberClickHandler.onBuyClick();
                    return;
                }
                return;
            case 4:
                MemberClickHandler = this.clickHandler;
                if (MemberClickHandler != null) {
                    MemberClickHandler.onGiveClick();
                    return;
                }
                return;
            case 5:
                MemberClickHandler = this.clickHandler;
                if (MemberClickHandler != null) {
                    MemberClickHandler.onBuyClick();
                    return;
                }
                return;
            case 6:
                MemberClickHandler = this.clickHandler;
                if (MemberClickHandler != null) {
                    MemberClickHandler.onRightsClick();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
