/*
 * Connects the room screen's views to a RoomMainViewModel and a RoomFragmentCallback and keeps
 * them current. Setters and observed-field callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the object lock, re-reads only
 * the view-model values whose bits are set, re-registers their observers and pushes the results
 * into labelFive, roomBackground and the included header binding. Twelve ClickHandler listeners
 * are attached only on a pass after invalidateAll, and they route clicks by numeric source id to
 * _internalCallbackOnClick, which forwards them to the current handler. The included header
 * binding shares this binding's lifecycle owner, its invalidation and its pending-binding state.
 */
package com.pelridor.erban.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannolio.live.binding.ImageBindingKt;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;

/**
 * Bit layout of mDirtyFlags: 0x1 pkButtonText, 0x2 isOnMic, 0x4 isPkRunning, 0x8 roomInfo, 0x10
 * the included header binding, 0x20 viewModel, 0x40 handler, 0x80 full invalidation. Each mask in
 * executeBindings is one observed bit ORed with the bits that replace its source, e.g. 0xa1 = 0x80
 * | 0x20 | 0x1.
 */
public class FragmentRoomBindingImpl extends FragmentRoomBinding implements com.pelridor.erban.generated.callback.ClickHandler.ClickListener {

    /**
     * Marks binding slot 15 as the included fragment_room_header layout nested under the view at
     * slot 0, so mapBindings puts the nested binding in that slot instead of a view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no binding expression to their fixed slots 16–64, so
     * mapBindings can place them by id; slots 0–14 hold the views whose tags the constructor
     * clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    /**
     * Slot 1; receives the room's back picture URL through loadWithSize whenever a roomInfo bit is
     * set.
     */
    @NonNull
    private final android.widget.ImageView roomBackground;
    /**
     * Slot 3; its clicks go through clickListener1, which carries source id 2.
     */
    @NonNull
    private final android.widget.LinearLayout leftLayout2;
    /**
     * Slot 6; its clicks go through clickListener10, which carries source id 5.
     */
    @NonNull
    private final android.widget.LinearLayout rightLayout2;

    static {

        // 65 is the total slot count and must match the count passed to mapBindings in the public
        // constructor; both change together if a slot is added.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(65);
        // Parallel arrays for the includes under root slot 0: layout name, slot index and layout
        // resource.
        sIncludes.setIncludes(0, new String[]{"fragment_room_header"}, new int[]{15}, new int[]{R.layout.fragment_room_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_room, 16);
        sViewsWithIds.put(R.id.micro_view, 17);
        sViewsWithIds.put(R.id.cl_online, 18);
        sViewsWithIds.put(R.id.lay_top_trophy, 19);
        sViewsWithIds.put(R.id.iv_rank_golden_cup, 20);
        sViewsWithIds.put(R.id.tv_room_week_flow, 21);
        sViewsWithIds.put(R.id.rec_online, 22);
        sViewsWithIds.put(R.id.iv_online_anim, 23);
        sViewsWithIds.put(R.id.bottom_view, 24);
        sViewsWithIds.put(R.id.input_Layout, 25);
        sViewsWithIds.put(R.id.input_edit, 26);
        sViewsWithIds.put(R.id.guideline_game, 27);
        sViewsWithIds.put(R.id.message_view, 28);
        sViewsWithIds.put(R.id.svga_jewel_box_gift, 29);
        sViewsWithIds.put(R.id.svga_jewel_box, 30);
        sViewsWithIds.put(R.id.jewel_box, 31);
        sViewsWithIds.put(R.id.energy, 32);
        sViewsWithIds.put(R.id.iv_apply_micro, 33);
        sViewsWithIds.put(R.id.tv_micro_num, 34);
        sViewsWithIds.put(R.id.tv_micro_status, 35);
        sViewsWithIds.put(R.id.tv_turntable, 36);
        sViewsWithIds.put(R.id.tv_turntable_num, 37);
        sViewsWithIds.put(R.id.lay_pk, 38);
        sViewsWithIds.put(R.id.iv_pk_left, 39);
        sViewsWithIds.put(R.id.iv_pk_right, 40);
        sViewsWithIds.put(R.id.iv_pk_right_add, 41);
        sViewsWithIds.put(R.id.iv_pk_tip, 42);
        sViewsWithIds.put(R.id.tv_pk_left_num, 43);
        sViewsWithIds.put(R.id.tv_pk_right_num, 44);
        sViewsWithIds.put(R.id.tv_pk_time, 45);
        sViewsWithIds.put(R.id.recharge_layout, 46);
        sViewsWithIds.put(R.id.recharge_decript, 47);
        sViewsWithIds.put(R.id.vs_music_player, 48);
        sViewsWithIds.put(R.id.layout_come_msg, 49);
        sViewsWithIds.put(R.id.svga_come, 50);
        sViewsWithIds.put(R.id.ll_room_come_in, 51);
        sViewsWithIds.put(R.id.iv_comein, 52);
        sViewsWithIds.put(R.id.iv_user_new, 53);
        sViewsWithIds.put(R.id.iv_user_memberlevel, 54);
        sViewsWithIds.put(R.id.svga_medal_type, 55);
        sViewsWithIds.put(R.id.tv_msg_name, 56);
        sViewsWithIds.put(R.id.tv_marquee_name, 57);
        sViewsWithIds.put(R.id.tv_msg_car, 58);
        sViewsWithIds.put(R.id.tv_red_start_time, 59);
        sViewsWithIds.put(R.id.gift_list_view, 60);
        sViewsWithIds.put(R.id.gift_view, 61);
        sViewsWithIds.put(R.id.svga_box, 62);
        sViewsWithIds.put(R.id.vs_room_offline, 63);
        sViewsWithIds.put(R.id.cwv_fruit, 64);
    }

    // listeners

    @Nullable
    private final View.OnClickListener clickListener0;
    /**
     * Each listener holds this binding and a source id. The field suffix is not the id:
     * clickListener1 carries id 2.
     */
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener3;
    @Nullable
    private final View.OnClickListener clickListener4;
    @Nullable
    private final View.OnClickListener clickListener5;
    @Nullable
    private final View.OnClickListener clickListener6;
    @Nullable
    private final View.OnClickListener clickListener7;
    @Nullable
    private final View.OnClickListener clickListener8;
    @Nullable
    private final View.OnClickListener clickListener9;
    @Nullable
    private final View.OnClickListener clickListener10;
    @Nullable
    private final View.OnClickListener clickListener11;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated view tree once and returns the 65-slot array that the private
     * constructor unpacks.
     */
    public FragmentRoomBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }

    private FragmentRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // 5 is the number of observed local fields, matching localFieldId 0 to 4 in onFieldChange.
        // Slots are handed over in the parent's parameter order, not slot order, and each cast
        // must match the view type at that slot or construction throws ClassCastException.
        super(bindingComponent, root, 5
                , (com.youth.banner.Banner) bindings[11]
                , (com.vellador.xxm.room.avroom.widget.BottomView) bindings[24]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[18]
                , (com.lannolio.live.ui.widget.CusWebView) bindings[64]
                , (com.vellador.xxm.room.jewelbox.RoomBoxEnergyView) bindings[32]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (android.widget.FrameLayout) bindings[12]
                , (com.lannolio.live.ui.widget.gift.RoomGiftListView2) bindings[60]
                , (com.vellador.xxm.room.avroom.widget.GiftV2View) bindings[61]
                , (androidx.constraintlayout.widget.Guideline) bindings[27]
                , (RoomInfoBinding) bindings[15]
                , (android.widget.EditText) bindings[26]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[52]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[39]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.ImageView) bindings[42]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[54]
                , (android.widget.ImageView) bindings[53]
                , (android.widget.ImageView) bindings[31]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.RelativeLayout) bindings[49]
                , (android.widget.LinearLayout) bindings[51]
                , (android.widget.LinearLayout) bindings[13]
                , (com.lannolio.live.ui.widget.msg.MessageView) bindings[28]
                , (com.lannolio.live.ui.widget.micro.MicroView) bindings[17]
                , (androidx.recyclerview.widget.RecyclerView) bindings[22]
                , (com.vellador.xxm.room.gift.widget.StrokeTextView) bindings[47]
                , (android.widget.FrameLayout) bindings[46]
                , (android.widget.TextView) bindings[2]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[62]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[50]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[30]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[29]
                , (android.widget.TextView) bindings[55]
                , (com.vellador.xxm.ui.widget.MarqueeTextView) bindings[57]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[58]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[59]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[21]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.TextView) bindings[37]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[48])
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[63])
        );
        this.bannerView.setTag(null);
        this.rootLayout.setTag(null);
        this.frameContainer.setTag(null);
        // Registers the header binding as a child of this one, so it rebinds with it.
        setContainedBinding(this.includedBinding);
        this.titleText.setTag(null);
        this.giftButton.setTag(null);
        this.toolbarLayout.setTag(null);
        this.rightLayout.setTag(null);
        // Slots 0, 1, 3 and 6 are not passed to the parent constructor, so they are kept in this
        // class's own fields.
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.roomBackground = (android.widget.ImageView) bindings[1];
        this.roomBackground.setTag(null);
        this.leftLayout2 = (android.widget.LinearLayout) bindings[3];
        this.leftLayout2.setTag(null);
        this.rightLayout2 = (android.widget.LinearLayout) bindings[6];
        this.rightLayout2.setTag(null);
        this.countText.setTag(null);
        this.labelFive.setTag(null);
        this.labelTen.setTag(null);
        this.crownIcon.setTag(null);

        // The two view stubs at slots 48 and 63 get this binding as their parent, so a binding
        // inflated from them later is tied to it.
        this.dataListOne.setContainingBinding(this);
        this.dataListTwo.setContainingBinding(this);

        // Tags the root view with this binding so the binding can be found from the view.
        setRootTag(root);
        // listeners
        clickListener0 = new com.pelridor.erban.generated.callback.ClickHandler(this, 6);
        // Source ids 1–12 are the values switched on in _internalCallbackOnClick, and each id is
        // used by exactly one listener.
        clickListener1 = new com.pelridor.erban.generated.callback.ClickHandler(this, 2);
        clickListener2 = new com.pelridor.erban.generated.callback.ClickHandler(this, 9);
        clickListener3 = new com.pelridor.erban.generated.callback.ClickHandler(this, 7);
        clickListener4 = new com.pelridor.erban.generated.callback.ClickHandler(this, 3);
        clickListener5 = new com.pelridor.erban.generated.callback.ClickHandler(this, 11);
        clickListener6 = new com.pelridor.erban.generated.callback.ClickHandler(this, 10);
        clickListener7 = new com.pelridor.erban.generated.callback.ClickHandler(this, 4);
        clickListener8 = new com.pelridor.erban.generated.callback.ClickHandler(this, 12);
        clickListener9 = new com.pelridor.erban.generated.callback.ClickHandler(this, 8);
        clickListener10 = new com.pelridor.erban.generated.callback.ClickHandler(this, 5);
        clickListener11 = new com.pelridor.erban.generated.callback.ClickHandler(this, 1);
        // invalidate
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (32 == variableId) {
            setViewModel((com.lannolio.live.ui.page.room.main.RoomMainViewModel) variable);
        } else if (5 == variableId) {
            setHandler((com.lannolio.live.ui.page.room.main.RoomFragment.RoomFragmentCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration (0 to
        // 3 in executeBindings, 4 for the header binding). An unknown slot returns false, so no
        // rebind is marked.
        switch (localFieldId) {
            case 0:
                return onChangeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeOnline((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeRoomInfo((androidx.lifecycle.LiveData<com.zalbevia.room.bean.RoomInfo>) object, fieldId);
            case 4:
                return onChangeHeader((com.pelridor.erban.binding.RoomInfoBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeName(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        // Only BR._all marks the field dirty. A change reported under any other property id
        // returns false and leaves the flags untouched. Bit 0x1 later makes the 0xa1 block re-read
        // pkButtonText.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOnline(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        // Bit 0x2 reruns the 0xa2 block, which refreshes the header's owner flag.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        // Bit 0x4 reruns the 0xa4 block, which refreshes the header's manager flag.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRoomInfo(androidx.lifecycle.LiveData<com.zalbevia.room.bean.RoomInfo> LiveData, int fieldId) {
        // Bit 0x8 reruns the 0xa8 block, which updates the header's room info and the background
        // image.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeader(com.pelridor.erban.binding.RoomInfoBinding Header, int fieldId) {
        // No mask in executeBindings tests 0x10. Setting it only makes hasPendingBindings true, so
        // a pass runs and reaches executeBindingsOn(includedBinding).
        if (fieldId == BR._all) {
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
        // Copying and zeroing the flags in one locked step means a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The view model and the handler are read once, so every block of this pass sees the same
        // objects even if a setter runs meanwhile.
        com.lannolio.live.ui.page.room.main.RoomMainViewModel viewModelRef = roomViewModel;
        com.lannolio.live.ui.page.room.main.RoomFragment.RoomFragmentCallback handlerRef = this.fragmentCallback;
        java.lang.String viewModelPkButtonTextGet = null;
        java.lang.Boolean viewModelIsOnMicGetValue = null;
        java.lang.Boolean viewModelIsPkRunningGetValue = null;
        com.zalbevia.room.bean.RoomInfo viewModelRoomInfoGetValue = null;
        java.lang.String viewModelRoomInfoGetValueBackPicUrl = null;

        // 0xaf is the union of the four view-model masks, so nothing is read unless one of them
        // applies. Example: setViewModel sets 0x20, and 0x20 shares a bit with each of 0xa1, 0xa2,
        // 0xa4 and 0xa8, so all four values are re-read and re-registered.
        if ((0xafL & dirtyFlags) != 0) {

            if ((dirtyFlags & 0xa1L) != 0) {

                androidx.databinding.ObservableField<java.lang.String> viewModelPkButtonText = null;
                if (viewModelRef != null) {
                    // read viewModel.pkButtonText
                    viewModelPkButtonText = viewModelRef.getPkButtonText();
                }
                // Registration runs even with a null observable and replaces whatever slot 0
                // observed before, so a replaced view model no longer drives this binding.
                updateRegistration(0, viewModelPkButtonText);


                if (viewModelPkButtonText != null) {
                    // read viewModel.pkButtonText.get()
                    viewModelPkButtonTextGet = viewModelPkButtonText.get();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsOnMic = null;
                if (viewModelRef != null) {
                    // read viewModel.isOnMic
                    viewModelIsOnMic = viewModelRef.isOnMic();
                }
                // LiveData slots are observed through the lifecycle owner given to
                // setLifecycleOwner.
                updateLiveDataRegistration(1, viewModelIsOnMic);


                if (viewModelIsOnMic != null) {
                    // read viewModel.isOnMic.getValue()
                    viewModelIsOnMicGetValue = viewModelIsOnMic.getValue();
                }
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsPkRunning = null;
                if (viewModelRef != null) {
                    // read viewModel.isPkRunning
                    viewModelIsPkRunning = viewModelRef.isPkRunning();
                }
                updateLiveDataRegistration(2, viewModelIsPkRunning);


                if (viewModelIsPkRunning != null) {
                    // read viewModel.isPkRunning.getValue()
                    viewModelIsPkRunningGetValue = viewModelIsPkRunning.getValue();
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                androidx.lifecycle.LiveData<com.zalbevia.room.bean.RoomInfo> viewModelRoomInfo = null;
                if (viewModelRef != null) {
                    // read viewModel.roomInfo
                    viewModelRoomInfo = viewModelRef.getRoomInfo();
                }
                updateLiveDataRegistration(3, viewModelRoomInfo);


                // A null LiveData, a null value or a null room leaves both roomInfo and backPicUrl
                // null, and those nulls are still pushed to the header and to loadWithSize below.
                if (viewModelRoomInfo != null) {
                    // read viewModel.roomInfo.getValue()
                    viewModelRoomInfoGetValue = viewModelRoomInfo.getValue();
                }


                if (viewModelRoomInfoGetValue != null) {
                    // read viewModel.roomInfo.getValue().getBackPicUrl()
                    viewModelRoomInfoGetValueBackPicUrl = viewModelRoomInfoGetValue.getBackPicUrl();
                }
            }
        }
        // Only invalidateAll sets 0x80, so listeners are attached on the first pass and after each
        // full invalidation, not on data changes. The listeners read the handler at click time.
        if ((dirtyFlags & 0x80L) != 0) {
            this.bannerView.setOnClickListener(this.clickListener2);
            this.rootLayout.setOnClickListener(this.clickListener8);
            this.frameContainer.setOnClickListener(this.clickListener6);
            this.titleText.setOnClickListener(this.clickListener0);
            this.giftButton.setOnClickListener(this.clickListener9);
            this.toolbarLayout.setOnClickListener(this.clickListener3);
            this.rightLayout.setOnClickListener(this.clickListener5);
            this.leftLayout2.setOnClickListener(this.clickListener1);
            this.rightLayout2.setOnClickListener(this.clickListener10);
            this.countText.setOnClickListener(this.clickListener11);
            this.labelTen.setOnClickListener(this.clickListener4);
            this.crownIcon.setOnClickListener(this.clickListener7);
        }
        // 0xc0 = 0x80 | 0x40, so the header gets the handler after setHandler or a full
        // invalidation.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.includedBinding.setRoomListener(handlerRef);
        }
        // The header's owner flag is the isOnMic value. It is null when the view model or its
        // LiveData is null.
        if ((dirtyFlags & 0xa2L) != 0) {
            this.includedBinding.setOwner(viewModelIsOnMicGetValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            this.includedBinding.setRoomInfo(viewModelRoomInfoGetValue);
            ImageBindingKt.loadWithSize(this.roomBackground, viewModelRoomInfoGetValueBackPicUrl,
                    R.drawable.bg_live_room, R.drawable.bg_live_room, 0);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            this.includedBinding.setManager(viewModelIsPkRunningGetValue);
        }
        // Example: pkButtonText.set(...) fires onChangeName and sets 0x1. Because 0x1 & 0xa1 is
        // nonzero, labelFive gets the new text while the other blocks are skipped.
        if ((dirtyFlags & 0xa1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter
                    .setText(this.labelFive, viewModelPkButtonTextGet);
        }

        // The header binding runs on every pass. Each view stub's binding runs only after the stub
        // has been inflated, since getBinding stays null until then.
        executeBindingsOn(includedBinding);
        if (dataListOne.getBinding() != null) {
            executeBindingsOn(dataListOne.getBinding());
        }
        if (dataListTwo.getBinding() != null) {
            executeBindingsOn(dataListTwo.getBinding());
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are replaced by 0x80, which every
            // mask in executeBindings contains.
            mDirtyFlags = 0x80L;
        }

        // The header is invalidated too, so it rebuilds in the same pass that calls
        // executeBindingsOn on it.
        includedBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while either this binding or the header has changes not yet applied.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the header observe its own LiveData with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sets 0x20 so the next pass re-reads every view-model value, and notifies observers of
     * property 32.
     */
    public void setViewModel(@Nullable com.lannolio.live.ui.page.room.main.RoomMainViewModel viewModel) {
        this.roomViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * Sets 0x40 so the next pass hands the new callback to the header. The click listeners need no
     * rebind, since they read fragmentCallback on each click.
     */
    public void setHandler(@Nullable com.lannolio.live.ui.page.room.main.RoomFragment.RoomFragmentCallback Handler) {
        this.fragmentCallback = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mHandler != null
        boolean mHandlerJavaLangObjectNull = false;
        // mHandler
        com.lannolio.live.ui.page.room.main.RoomFragment.RoomFragmentCallback mHandler = this.fragmentCallback;


        // this.fragmentCallback is read once into a local. A concurrent setHandler(null) cannot cause a
        // null call after this check. Clicks are dropped while no handler is set.
        mHandlerJavaLangObjectNull = (mHandler) != (null);
        if (mHandlerJavaLangObjectNull) {

            // sourceId is the id passed to ClickHandler in the constructor. Example: bannerView
            // holds clickListener2, built with id 9, so a banner click arrives as 9 and calls
            // onBannerClick. An id with no case is ignored.
            switch (sourceId) {
                case 6: {
                    mHandler.onTitleClick();
                    break;
                }
                case 2: {
                    mHandler.onLeftLayoutClick();
                    break;
                }
                case 9: {
                    mHandler.onBannerClick();
                    break;
                }
                case 7: {
                    mHandler.onToolbarClick();
                    break;
                }
                case 3: {
                    mHandler.onLabelTenClick();
                    break;
                }
                case 11: {
                    mHandler.onRightLayoutClick();
                    break;
                }
                case 10: {
                    mHandler.onFrameContainerClick();
                    break;
                }
                case 4: {
                    mHandler.onCrownIconClick();
                    break;
                }
                case 12: {
                    mHandler.onRootClick();
                    break;
                }
                case 8: {
                    mHandler.onGiftClick();
                    break;
                }
                case 5: {
                    mHandler.onRightLayoutTwoClick();
                    break;
                }
                case 1: {
                    mHandler.onCountClick();
                    break;
                }
            }
        }
    }
}
