/*
 * Binds a user-info screen to a PersonCenterDataProxy and two flow-layout tag adapters. Each
 * setter stores a value, marks its bit in mDirtyFlags and requests a rebind. Five
 * ObservableField<String> values read from the proxy are registered as local fields 0 to 4, and
 * their change callbacks mark bits 0x1 to 0x10. executeBindings takes and clears the flags,
 * re-reads only the fields whose bits are set, writes values into five views, pushes the adapters
 * into two stub bindings once those stubs are inflated, and then runs the nested stub bindings;
 * clicks on three views reach _internalCallbackOnClick, which calls the proxy read at click time.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.lannolio.live.ui.page.me.userinfo.UserInfoActivity2;
import com.lannolio.live.ui.widget.DescriptionIcon;
import com.lannolio.live.ui.widget.DescriptionIconKt;
import com.lannolio.live.ui.widget.SafeScrollView;
import com.lannolio.live.ui.widget.SafeViewPager;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;
import com.youth.banner.Banner;

public class UserInfoBinding extends UserInfoCenterBinding implements ClickHandler.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by id instead of by binding tag, each with its slot in the 24-entry bindings
     * array; the remaining slots, 0 to 8 and 10, come from tags on the layout's bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.add_tab, 12);
        sViewsWithIds.put(R.id.medel_layout, 9);
        sViewsWithIds.put(R.id.supporter_parent_layout, 11);
        sViewsWithIds.put(R.id.person_info_banner, 13);
        sViewsWithIds.put(R.id.guide_line, 14);
        sViewsWithIds.put(R.id.bg_width, 15);
        sViewsWithIds.put(R.id.person_sex, 16);
        sViewsWithIds.put(R.id.person_addition, 17);
        sViewsWithIds.put(R.id.pref_location, 18);
        sViewsWithIds.put(R.id.icon_introduction, 19);
        sViewsWithIds.put(R.id.space, 20);
        sViewsWithIds.put(R.id.show_case_parent_layout, 21);
        sViewsWithIds.put(R.id.indicator_showcase, 22);
        sViewsWithIds.put(R.id.viewpager, 23);
    }

    /**
     * Bit layout: 0x1 to 0x10 for observable fields 0 to 4, 0x20 for the proxy, 0x40 for the
     * hobby-tag adapter, 0x80 for the tag-data adapter and 0x100 for a full rebind. Starting at -1
     * sets every bit, so the first pass does all the work.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final TextView mTextTitle;
    @Nullable
    private final com.lannolio.live.ui.widget.DescriptionIcon mDescriptionIcon;

    /**
     * Created once in the constructor and attached to views only on a full rebind, since they
     * never change.
     */
    @Nullable
    private final View.OnClickListener mCallbackOne;
    @Nullable
    private final View.OnClickListener mCallbackTwo;
    @Nullable
    private final View.OnClickListener mCallbackThree;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Sets only 0x100, but every mask tested in executeBindings includes 0x100, so the next pass
     * re-reads all five fields, reattaches the click listeners and pushes both adapters; replacing
     * the flags drops other pending bits, which 0x100 already covers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    public UserInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * The count 5 sizes the listener slots for the five observable fields registered in
     * executeBindings. The stub slots 9, 18 and 11 are wrapped in ViewStubProxy so they can be
     * inflated later.
     */
    private UserInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (View) bindings[12]
            , (View) bindings[15]
            , (Guideline) bindings[14]
            , (AppCompatImageView) bindings[19]
            , (MagicIndicator) bindings[22]
            , (AppCompatImageView) bindings[1]
            , (ImageView) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[9])
            , (LinearLayout) bindings[17]
            , (Banner) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (AppCompatImageView) bindings[16]
            , (TextView) bindings[7]
            , (DrawableTextView) bindings[8]
            , (HorizontalScrollView) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[18])
            , (SafeScrollView) bindings[0]
            , (LinearLayout) bindings[21]
            , (View) bindings[20]
            , new ViewStubProxy((ViewStub) bindings[11])
            , (SafeViewPager) bindings[23]
        );
        this.mSettingIcon.setTag(null);
        this.mAvatarIcon.setTag(null);
        this.mTextTitle = (TextView) bindings[10];
        this.mTextTitle.setTag(null);
        this.mDescriptionIcon = (DescriptionIcon) bindings[4];
        this.mDescriptionIcon.setTag(null);
        // setContainingBinding ties the stub proxy to this binding, so the binding created when
        // the stub inflates uses this binding's component.
        this.mAvatarStub.setContainingBinding(this);
        this.mNickText.setTag(null);
        this.mIdText.setTag(null);
        this.mSignText.setTag(null);
        this.mFollowButton.setTag(null);
        this.mTagScroll.setTag(null);
        this.mGiftStub.setContainingBinding(this);
        this.mScrollView.setTag(null);
        this.mWallStub.setContainingBinding(this);
        setRootTag(root);
        // The number given to each ClickHandler is the sourceId handled in
        // _internalCallbackOnClick: 1 calls onBackClick, 2 calls onEditClick, and 3 copies the ID
        // text.
        mCallbackOne = new ClickHandler(this, 2);
        mCallbackTwo = new ClickHandler(this, 3);
        mCallbackThree = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Variable ids 18, 14 and 26 select the three setters; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            setProxy((UserInfoActivity2.PersonCenterDataProxy) variable);
        }
        else if (14 == variableId) {
            setHobbyTags((com.zhy.view.flowlayout.TagAdapter) variable);
        }
        else if (26 == variableId) {
            setTagData((com.zhy.view.flowlayout.TagAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x20 is in every field mask, so a new proxy makes the next pass re-read all five fields and
     * move the listener registrations to the new proxy's observables. notifyPropertyChanged(18)
     * tells observers of this binding that the proxy property changed.
     */
    public void setProxy(@Nullable UserInfoActivity2.PersonCenterDataProxy Proxy) {
        this.mDataProxy = Proxy;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Marks 0x40; on the next pass this adapter goes to the avatar stub's binding as variable 1,
     * if that stub is inflated.
     */
    public void setHobbyTags(@Nullable com.zhy.view.flowlayout.TagAdapter HobbyTags) {
        this.mSkillFlowLayout = HobbyTags;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Marks 0x80; on the next pass the adapter goes to the wall stub's binding as variable 1, if
     * that stub is inflated.
     */
    public void setTagData(@Nullable com.zhy.view.flowlayout.TagAdapter TagData) {
        this.mLabelFlowLayout = TagData;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Called by ViewDataBinding when an observable registered through updateRegistration changes;
     * localFieldId is the id used at registration, so 0 to 4 follow the registration order in
     * executeBindings. Returning true makes ViewDataBinding request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAgeChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onLocationChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onSignatureChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onNicknameChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onExtraFieldChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Local field 3, which holds Proxy.userName, marks 0x8. fieldId 0 means the whole observable
     * changed, which is what ObservableField.set reports; any other id is ignored and returns
     * false.
     */
    private boolean onNicknameChanged(ObservableField<String> ModelNickname, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    /**
     * Local field 1, the follow hint; marks 0x2.
     */
    private boolean onLocationChanged(ObservableField<String> ModelLocation, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Local field 0, Proxy.coinCount; marks 0x1.
     */
    private boolean onAgeChanged(ObservableField<String> ModelAge, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Local field 2, the ID text; marks 0x4.
     */
    private boolean onSignatureChanged(ObservableField<String> ModelSignature, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Local field 4, Proxy.levelText; marks 0x10.
     */
    private boolean onExtraFieldChanged(ObservableField<String> ModelExtraField, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing under the lock means a change arriving during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ModelNicknameGet = null;
        java.lang.String ModelExtraFieldGet = null;
        java.lang.String ModelSignatureGetValue = null;
        // Member values are read once into locals, so the whole pass works from one consistent set
        // even if a setter runs meanwhile.
        UserInfoActivity2.PersonCenterDataProxy Proxy = mDataProxy;
        ObservableField<java.lang.String> Model;
        java.lang.String ModelAgeGet = null;
        java.lang.String ModelLocation = null;
        com.zhy.view.flowlayout.TagAdapter HobbyTags = mSkillFlowLayout;
        com.zhy.view.flowlayout.TagAdapter TagData = mLabelFlowLayout;
        // 319 is 0x100 | 0x20 | 0x1F, meaning a full rebind, a proxy change or any field change.
        // Each inner mask is 0x120 plus one field bit; for example, 289 = 256 + 32 + 1 runs when
        // coinCount changed, the proxy changed or everything was invalidated.
        if ((dirtyFlags & 319) != 0) {
            if ((dirtyFlags & 289) != 0) {
                if (Proxy != null) {
                            Model = Proxy.coinCount;
                } else {
                        Model = null;
                }
                // Registers local field 0 on the current observable, replacing any earlier one;
                // with a null proxy it passes null, which drops the listener, and the value stays
                // null.
                updateRegistration(0, Model);
                if (Model != null) {
                        ModelAgeGet = Model.get();
                }
            }
            // The follow-hint value read here is written to mTextTitle further down; the ID text,
            // userName and levelText blocks feed mSignText, mIdText and mNickText in the same way.
            if ((dirtyFlags & 290) != 0) {
                if (Proxy != null) {
                        Model = Proxy.getFollowHint();
                } else {
                        Model = null;
                }
                updateRegistration(1, Model);
                if (Model != null) {
                        ModelLocation = Model.get();
                }
            }
            if ((dirtyFlags & 292) != 0) {
                if (Proxy != null) {
                        Model = Proxy.getIdText();
                } else {
                        Model = null;
                }
                updateRegistration(2, Model);
                if (Model != null) {
                        ModelSignatureGetValue = Model.get();
                }
            }
            if ((dirtyFlags & 296) != 0) {
                if (Proxy != null) {
                        Model = Proxy.userName;
                } else {
                        Model = null;
                }
                updateRegistration(3, Model);
                if (Model != null) {
                        ModelNicknameGet = Model.get();
                }
            }
            if ((dirtyFlags & 304) != 0) {
                if (Proxy != null) {
                        Model = Proxy.levelText;
                } else {
                        Model = null;
                }
                updateRegistration(4, Model);
                if (Model != null) {
                        ModelExtraFieldGet = Model.get();
                }
            }
        }
        // Listeners are attached only on full rebinds because the callbacks are final:
        // mSettingIcon runs the back action, mAvatarIcon the edit action and mFollowButton the
        // copy action.
        if ((dirtyFlags & 256) != 0) {
            this.mSettingIcon.setOnClickListener(mCallbackThree);
            this.mAvatarIcon.setOnClickListener(mCallbackOne);
            this.mFollowButton.setOnClickListener(mCallbackTwo);
        }
        if ((dirtyFlags & 290) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextTitle, ModelLocation);
            }
        if ((dirtyFlags & 289) != 0) {
                // The coinCount value goes through the Kotlin helper
                // DescriptionIconKt.setDescription rather than a TextView adapter.
                DescriptionIconKt.setDescription(this.mDescriptionIcon, ModelAgeGet);
            }
        // 320 is 0x100 | 0x40. If the stub is not yet inflated, the adapter is not delivered in
        // this pass; it reaches the stub binding only in a later pass with 0x40 or 0x100 set.
        if ((dirtyFlags & 320) != 0) {
            if (this.mAvatarStub.isInflated()) {
                this.mAvatarStub.getBinding().setVariable(1, HobbyTags);
            }
        }
        if ((dirtyFlags & 304) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNickText, ModelExtraFieldGet);
            }
        if ((dirtyFlags & 296) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mIdText, ModelNicknameGet);
            }
        if ((dirtyFlags & 292) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSignText, ModelSignatureGetValue);
            }
        // 384 is 0x100 | 0x80: the tag-data adapter changed, or everything was invalidated.
        if ((dirtyFlags & 384) != 0) {
            if (this.mWallStub.isInflated()) {
                this.mWallStub.getBinding().setVariable(1, TagData);
            }
        }
        // Runs each inflated stub binding's pending work in the same pass, so nested views update
        // together with this one; an uninflated stub has no binding and is skipped.
        if (this.mAvatarStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.mAvatarStub.getBinding());
        }
        if (this.mGiftStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.mGiftStub.getBinding());
        }
        if (this.mWallStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.mWallStub.getBinding());
        }
    }

    /**
     * Reads mDataProxy at click time, so a proxy set after the listeners were attached still
     * receives clicks, and a null proxy makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean BooleanModelEditOnClick = false;
        UserInfoActivity2.PersonCenterDataProxy Proxy;
        boolean BooleanModelBackOnClick = false;
        boolean BooleanModelLocation = false;
        switch (sourceId) {
            case 1: {
                Proxy = mDataProxy;
                BooleanModelBackOnClick = Proxy != null;
                if (BooleanModelBackOnClick) {
                        Proxy.onBackClick();
                    }
                break;
                }
            case 2: {
                Proxy = mDataProxy;
                BooleanModelEditOnClick = Proxy != null;
                if (BooleanModelEditOnClick) {
                        Proxy.onEditClick();
                    }
                break;
                }
            case 3: {
                Proxy = mDataProxy;
                BooleanModelLocation = Proxy != null;
                if (BooleanModelLocation) {
                    // Takes the ID text at the moment of the click. The string passed may
                    // be null if the field holds none.
                    ObservableField<java.lang.String> Model = Proxy.getIdText();
                    // A null ID field skips the copy entirely.
                    BooleanModelBackOnClick = Model != null;
                    if (BooleanModelBackOnClick) {
                            Proxy.copyToClipboard(Model.get());
                    }
                }
                break;
                }
        }
    }
}
