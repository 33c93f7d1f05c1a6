/*
 * Binds a user profile screen to three inputs: a ProfileViewModel, a ListAdapter and a
 * UserInfoActivity.ClickProxy. The constructor maps the inflated layout into a 56-slot view array
 * and hands the views to the superclass. It then creates one ClickHandler per clickable view and
 * one RefreshHandler for load-more. Setters and LiveData change callbacks OR bits into mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the lock and
 * updates only the views whose inputs changed. Clicks and load-more come back through
 * _internalCallbackOnClick and _internalCallbackOnRefresh by numeric source id, and each call uses
 * whatever handler is set at that moment.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lannolio.live.binding.ImageBindingKt;
import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.binding.SmartRefreshBinder;
import com.lannolio.live.binding.SvgaBindingKt;
import com.lannolio.live.binding.ViewStateBinder;
import com.lannolio.live.data.bean.CPInfoBeanReq;
import com.lannolio.live.ui.page.me.ProfileItem;
import com.lannolio.live.ui.page.me.ProfileViewModel;
import com.lannolio.live.ui.page.me.UserInfoActivity;
import com.vellador.xxm.ui.widget.LevelView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.RefreshHandler;
import com.pelridor.erban.generated.callback.ClickHandler;
import com.zalbevia.user.bean.UserInfo;

import java.util.List;

/**
 * Implements both listener interfaces so that each ClickHandler or RefreshHandler built in the
 * constructor calls back into this binding with its own numeric id.
 */
public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding implements ClickHandler.ClickListener, RefreshHandler.RefreshListener {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that take no bindings to array slots 39 through 55, after the bound
     * views in slots 0 through 38.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root view is kept only here, because slot 0 is not among the views passed to the
     * superclass constructor.
     */
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    /**
     * Each mCallbackN wraps source id N, so a click on the view it is attached to reaches
     * _internalCallbackOnClick with N; the fields are final and set once in the constructor.
     */
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback9;
    /**
     * The single load-more source, with id 15, is routed to _internalCallbackOnRefresh.
     */
    @Nullable
    private final com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback7;

    /**
     * Bit layout: 0x1 user info LiveData value, 0x2 CP list LiveData value, 0x4 viewModel, 0x8
     * adapter, 0x10 handler, 0x20 full invalidation. The field starts with all bits set until the
     * constructor's invalidateAll replaces it with 0x20, and every access is guarded by
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Slot numbers here must stay below the 56 passed to mapBindings and must match the casts
        // in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 39);
        sViewsWithIds.put(R.id.collapse_layout, 40);
        sViewsWithIds.put(R.id.iv_user_avatar_bg, 41);
        sViewsWithIds.put(R.id.gl, 42);
        sViewsWithIds.put(R.id.lay_name, 43);
        sViewsWithIds.put(R.id.iv_user_country_icon, 44);
        sViewsWithIds.put(R.id.layout_id, 45);
        sViewsWithIds.put(R.id.iv_user_num_level, 46);
        sViewsWithIds.put(R.id.tv_user_line, 47);
        sViewsWithIds.put(R.id.tv_user_country_name, 48);
        sViewsWithIds.put(R.id.layout_level, 49);
        sViewsWithIds.put(R.id.tv_user_signture, 50);
        sViewsWithIds.put(R.id.cl_list, 51);
        sViewsWithIds.put(R.id.svag_car, 52);
        sViewsWithIds.put(R.id.svag_cp, 53);
        sViewsWithIds.put(R.id.bottom_navigation, 54);
        sViewsWithIds.put(R.id.vs_error_or_no_data_container, 55);
    }

    public ActivityUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 56 entries, indexes 0
        // to 55, with views found by binding tag or by the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }

    private ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: LiveData slot 0 for user info and slot 1
        // for the CP list, the same ids onFieldChange switches on. The casts must follow the
        // superclass constructor's parameter order, and each index must match the mapping.
        super(bindingComponent, root, 2
                , (AppBarLayout) bindings[39]
                , (BottomNavigationView) bindings[54]
                , (ConstraintLayout) bindings[51]
                , (CollapsingToolbarLayout) bindings[40]
                , (DrawableTextView) bindings[33]
                , (Guideline) bindings[42]
                , (Group) bindings[17]
                , (Group) bindings[7]
                , (ImageView) bindings[15]
                , (ImageView) bindings[5]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[41]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[9]
                , (AppCompatImageView) bindings[2]
                , (ImageView) bindings[44]
                , (ImageView) bindings[13]
                , (AppCompatImageView) bindings[1]
                , (ImageView) bindings[8]
                , (AppCompatImageView) bindings[3]
                , (ImageView) bindings[20]
                , (ImageView) bindings[11]
                , (ImageView) bindings[23]
                , (ImageView) bindings[46]
                , (ImageView) bindings[26]
                , (LinearLayout) bindings[43]
                , (LinearLayout) bindings[45]
                , (LinearLayout) bindings[49]
                , (LevelView) bindings[25]
                , (LevelView) bindings[24]
                , (RecyclerView) bindings[38]
                , (SmartRefreshLayout) bindings[37]
                , (SVGAImageView) bindings[52]
                , (SVGAImageView) bindings[53]
                , (SVGAImageView) bindings[16]
                , (SVGAImageView) bindings[6]
                , (SVGAImageView) bindings[14]
                , (SVGAImageView) bindings[12]
                , (TextView) bindings[27]
                , (TextView) bindings[22]
                , (TextView) bindings[48]
                , (TextView) bindings[30]
                , (TextView) bindings[31]
                , (TextView) bindings[28]
                , (TextView) bindings[29]
                , (TextView) bindings[35]
                , (TextView) bindings[36]
                , (TextView) bindings[47]
                , (TextView) bindings[19]
                , (TextView) bindings[21]
                , (TextView) bindings[50]
                , (TextView) bindings[34]
                , (TextView) bindings[32]
                , (View) bindings[18]
                , new ViewStubProxy((ViewStub) bindings[55])
        );
        // Clears the tags that were used to locate the bound views during mapping, once the views
        // have been captured.
        this.actionText.setTag(null);
        this.infoGroup.setTag(null);
        this.vipGroup.setTag(null);
        this.avatarImage.setTag(null);
        this.backgroundImage.setTag(null);
        this.genderIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.followIcon.setTag(null);
        this.cardImage.setTag(null);
        this.closeIcon.setTag(null);
        this.giftImage.setTag(null);
        this.moreIcon.setTag(null);
        this.starImage.setTag(null);
        this.crownImage.setTag(null);
        this.ringImage.setTag(null);
        this.medalImage.setTag(null);
        this.charmLevel.setTag(null);
        this.wealthLevel.setTag(null);
        // Slot 0 is the layout root.
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.photoList.setTag(null);
        this.refreshLayout.setTag(null);
        this.entranceEffect.setTag(null);
        this.badgeEffect.setTag(null);
        this.roomEffect.setTag(null);
        this.honorEffect.setTag(null);
        this.nickname.setTag(null);
        this.idNumber.setTag(null);
        this.signature.setTag(null);
        this.fansCount.setTag(null);
        this.followCount.setTag(null);
        this.likeCount.setTag(null);
        this.giftCount.setTag(null);
        this.visitorCount.setTag(null);
        this.diamondCount.setTag(null);
        this.dateText.setTag(null);
        this.jobText.setTag(null);
        this.moneyText.setTag(null);
        this.dividerView.setTag(null);
        // Links any binding later inflated from the ViewStub to this one, so that executeBindings
        // can run it in the same pass.
        this.stubProxy.setContainingBinding(this);
        // Associates this binding with the root view.
        setRootTag(root);
        // listeners
        mCallback13 = new ClickHandler(this, 13);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        mCallback14 = new ClickHandler(this, 14);
        mCallback11 = new ClickHandler(this, 11);
        mCallback10 = new ClickHandler(this, 10);
        mCallback12 = new ClickHandler(this, 12);
        mCallback5 = new ClickHandler(this, 5);
        mCallback8 = new ClickHandler(this, 8);
        mCallback9 = new ClickHandler(this, 9);
        mCallback15 = new RefreshHandler(this, 15);
        mCallback3 = new ClickHandler(this, 3);
        mCallback6 = new ClickHandler(this, 6);
        mCallback4 = new ClickHandler(this, 4);
        mCallback7 = new ClickHandler(this, 7);
        // Sets the 0x20 bit, so the first executeBindings attaches every listener and binds every
        // view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids select the variable: 32 is the view model, 13 is the adapter and 5 is the click
        // handler. Any other id returns false so the caller knows this layout does not use it, and
        // a value of the wrong type fails at the cast.
        if (32 == variableId) {
            setViewModel((ProfileViewModel) variable);
        } else if (13 == variableId) {
            setAdapter((androidx.recyclerview.widget.ListAdapter) variable);
        } else if (5 == variableId) {
            setHandler((UserInfoActivity.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is part of the 0x24, 0x25 and 0x2e masks, so a new view model recomputes headwear
     * visibility, the user info views and the list.
     */
    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * Bit 0x8 appears only in the 0x2e mask, so a new adapter rebinds only the RecyclerView and
     * its list.
     */
    public void setAdapter(@Nullable androidx.recyclerview.widget.ListAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * No executeBindings mask tests bit 0x10. Click callbacks read clickHandler at the moment of
     * the click, so a new handler takes effect without any view being rebound.
     */
    public void setHandler(@Nullable UserInfoActivity.ClickProxy handler) {
        this.clickHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set; executeBindings zeroes the bits at its
        // start.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 is contained in every mask tested in
            // executeBindings, so all branches run, including the listener setup.
            this.mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration: 0 is the user info
        // LiveData and 1 is the CP list. Other ids return false, which requests no rebind.
        switch (localFieldId) {
            case 0:
                return onUserInfoChanged((androidx.lifecycle.MutableLiveData<UserInfo>) object, fieldId);
            case 1:
                return onListChanged((androidx.lifecycle.MutableLiveData<List<ProfileItem>>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onUserInfoChanged(androidx.lifecycle.MutableLiveData<UserInfo> object, int fieldId) {
        // For a LiveData, fieldId 0 signals that its value changed. Returning true tells the data
        // binding base class to schedule a rebind for bit 0x1.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    private boolean onListChanged(androidx.lifecycle.MutableLiveData<List<ProfileItem>> object, int fieldId) {
        // Same pattern for the CP list, marking bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so a change that arrives
        // during this pass sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = this.viewModel;
        androidx.recyclerview.widget.ListAdapter adapter = this.adapter;
        // These defaults are what gets bound when the view model or the user info value is null.
        // For example, cpLevel 0 gives noCp true, hasCp false, the name "bg_user_cp_00" and a
        // cpSvgaLevel of -2.
        int memberLevel = 0;
        String cpBackgroundName = null;
        List profileItems = null;
        String userTypeIconName = null;
        boolean headwearVisible = false;
        int defUser = 0;
        int cpSvgaLevel = 0;
        boolean isNewer = false;
        String idText = null;
        String headwearUrl = null;
        String cpVggUrl = null;
        String nick = null;
        int userCharmLevel = 0;
        int userExperLevel = 0;
        String medalImgStr = null;
        boolean noCp = false;
        boolean hasCp = false;
        String genderIconName = null;
        boolean isCpLevel3 = false;
        boolean isCpLevel2 = false;
        String vipIconName = null;
        boolean noCouple = false;
        String rightAvatar = null;
        int cpLevel = 0;
        String cpHeadwearUrl = null;
        String avatar = null;
        boolean showCpHeadWearUrl = false;
        int gender = 0;
        String cpIconName = null;
        String vggUrl = null;

        // 0x2f covers every bit except the handler bit 0x10, so the values are computed only when
        // some bound input changed.
        if ((dirtyFlags & 0x2fL) != 0) {
            // 0x24 is the view model bit or a full invalidation, so isHeadwearVisible is not read
            // again when only the user info value changes.
            if ((dirtyFlags & 0x24L) != 0 && viewModel != null) {
                headwearVisible = viewModel.isHeadwearVisible();
            }
            // 0x25 covers the user info value, the view model and a full invalidation.
            if ((dirtyFlags & 0x25L) != 0) {
                LiveData userInfoLiveData = null;
                if (viewModel != null) {
                    userInfoLiveData = viewModel.getUserInfoLiveData();
                }
                // Moves observation of slot 0 onto the current view model's LiveData, or drops it
                // when that is null, so later value changes arrive through onFieldChange case 0.
                updateLiveDataRegistration(0, userInfoLiveData);
                UserInfo userInfoLiveDataValue = null;
                if (userInfoLiveData != null) {
                    userInfoLiveDataValue = (UserInfo) userInfoLiveData.getValue();
                }
                CPInfoBeanReq coupleDto = null;
                long erbanNo = 0L;
                // A null value keeps the defaults, so erbanNo stays 0 and the id text becomes
                // "ID:0".
                if (userInfoLiveDataValue != null) {
                    gender = userInfoLiveDataValue.getGender();
                    headwearUrl = userInfoLiveDataValue.getHeadwearUrl();
                    cpVggUrl = userInfoLiveDataValue.getCpVggUrl();
                    showCpHeadWearUrl = userInfoLiveDataValue.showCpHeadWearUrl();
                    nick = userInfoLiveDataValue.getNick();
                    cpLevel = userInfoLiveDataValue.getCpLevel();
                    memberLevel = userInfoLiveDataValue.getMemberLevelNew();
                    coupleDto = userInfoLiveDataValue.getCoupleDto();
                    erbanNo = userInfoLiveDataValue.getErbanNo();
                    isNewer = userInfoLiveDataValue.getIsNewer();
                    userCharmLevel = userInfoLiveDataValue.getCharmLevel();
                    userExperLevel = userInfoLiveDataValue.getExperLevel();
                    medalImgStr = userInfoLiveDataValue.getMedalImgStr();
                    cpHeadwearUrl = userInfoLiveDataValue.getCpHeadwearUrl();
                    avatar = userInfoLiveDataValue.getAvatar();
                    defUser = userInfoLiveDataValue.getDefUser();
                    vggUrl = userInfoLiveDataValue.getVggUrl();
                }
                // Resource names are built by appending the raw number. For example, gender 1
                // gives "ic_gender_1", memberLevel 5 gives "ic_vip_5", and cpLevel 2 gives
                // "bg_user_cp_02" and "ic_user_cp_02", while cpLevel 10 would give
                // "bg_user_cp_010".
                genderIconName = "ic_gender_" + gender;
                isCpLevel2 = cpLevel == 2;
                cpBackgroundName = "bg_user_cp_0" + cpLevel;
                // the top svga animation level starts counting from cp level 2
                cpSvgaLevel = cpLevel - 2;
                // noCp and hasCp are opposites only for non-negative levels; a negative cpLevel
                // makes both false, which hides both infoGroup and vipGroup.
                noCp = cpLevel == 0;
                hasCp = cpLevel > 0;
                isCpLevel3 = cpLevel == 3;
                cpIconName = "ic_user_cp_0" + cpLevel;
                vipIconName = "ic_vip_" + memberLevel;
                // noCouple depends on whether coupleDto is present, not on cpLevel, and
                // rightAvatar stays null when coupleDto is absent.
                noCouple = coupleDto == null;
                idText = "ID:" + erbanNo;
                userTypeIconName = "ic_user_type_" + defUser;
                if (coupleDto != null) {
                    rightAvatar = coupleDto.getRightAvatar();
                }
            }
            // 0x2e covers the CP list value, the view model, the adapter and a full invalidation,
            // so a new adapter also refreshes the list it shows.
            if ((dirtyFlags & 0x2eL) != 0) {
                LiveData listLiveData = null;
                if (viewModel != null) {
                    listLiveData = viewModel.getCpListLiveData();
                }
                // Registers slot 1, whose changes come back as onFieldChange case 1.
                updateLiveDataRegistration(1, listLiveData);
                if (listLiveData != null) {
                    profileItems = (List) listLiveData.getValue();
                }
            }
        }
        // Kept so that the list test near the end reuses the same mask result.
        long listDirtyFlags = dirtyFlags & 0x2eL;
        // 0x20 is set only by invalidateAll, so listeners are attached once per full invalidation.
        // The view-to-id pairing decides the handler method: for example, followIcon carries id 1,
        // which calls handler.finish(), and moreIcon carries id 2, which calls
        // onMessageSwitchClick().
        if ((dirtyFlags & 0x20L) != 0) {
            this.actionText.setOnClickListener(mCallback11);
            this.genderIcon.setOnClickListener(mCallback3);
            this.badgeIcon.setOnClickListener(mCallback5);
            this.shareIcon.setOnClickListener(mCallback4);
            this.followIcon.setOnClickListener(mCallback1);
            this.moreIcon.setOnClickListener(mCallback2);
            // Load-more events arrive in onRefresh through RefreshHandler id 15.
            SmartRefreshBinder.setLoadMoreListener(this.refreshLayout, mCallback15);
            this.signature.setOnClickListener(mCallback8);
            this.fansCount.setOnClickListener(mCallback9);
            this.followCount.setOnClickListener(mCallback6);
            this.likeCount.setOnClickListener(mCallback7);
            this.giftCount.setOnClickListener(mCallback13);
            this.visitorCount.setOnClickListener(mCallback14);
            this.jobText.setOnClickListener(mCallback12);
            this.moneyText.setOnClickListener(mCallback10);
        }
        // Binds every view that depends on the user info value, using the values computed above or
        // their defaults.
        if ((dirtyFlags & 0x25L) != 0) {
            ViewStateBinder.setVisibleOrGone(this.infoGroup, hasCp);
            ViewStateBinder.setVisibleOrGone(this.vipGroup, noCp);
            ViewStateBinder.setVisibleOrGone(this.avatarImage, isCpLevel2);
            ViewStateBinder.setVisibleOrGone(this.backgroundImage, noCouple);
            // Both backgroundImage and crownImage load the same headwearUrl.
            ImageBindingKt.loadImage(this.backgroundImage, headwearUrl, false);
            ImageBindingKt.loadDataImage(this.genderIcon, avatar);
            ImageBindingKt.loadDataImage(this.badgeIcon, rightAvatar);
            ImageBindingKt.loadDataImage(this.shareIcon, avatar);
            ViewStateBinder.setVisibleOrGone(this.cardImage, showCpHeadWearUrl);
            ImageBindingKt.loadImage(this.cardImage, cpHeadwearUrl, false);
            // The mipmap loaders take the built name together with the number it was built from.
            ImageBindingKt.loadMipmapByName(this.closeIcon, cpBackgroundName, cpLevel);
            ImageBindingKt.loadMipmapByName(this.giftImage, cpIconName, cpLevel);
            ImageBindingKt.loadMipmapByName(this.starImage, genderIconName, gender);
            ImageBindingKt.loadImage(this.crownImage, headwearUrl, false);
            ImageBindingKt.loadMipmapByName(this.ringImage, vipIconName, memberLevel);
            ImageBindingKt.loadMipmapByName(this.medalImage, userTypeIconName, defUser);
            // charmLevel receives the charm level as its second argument and wealthLevel receives
            // the experience level as its first, with 0 in the other position.
            ViewStateBinder.setLevels(this.charmLevel, 0, userCharmLevel);
            ViewStateBinder.setLevels(this.wealthLevel, userExperLevel, 0);
            ViewStateBinder.setVisibleOrGone(this.entranceEffect, isCpLevel3);
            // entranceEffect loads a named asset with cpSvgaLevel, while the other three effects
            // load from URLs; badgeEffect and honorEffect both use vggUrl.
            SvgaBindingKt.loadSvga(this.entranceEffect, null, "cp_userinfo_top.svga", cpSvgaLevel, 0);
            SvgaBindingKt.loadSvga(this.badgeEffect, vggUrl, null, 0, 0);
            SvgaBindingKt.loadSvga(this.roomEffect, cpVggUrl, null, 0, 0);
            SvgaBindingKt.loadSvga(this.honorEffect, vggUrl, null, 0, 0);
            ViewStateBinder.setMedalIcons(this.nickname, medalImgStr);
            ViewStateBinder.setVisibleOrGone(this.idNumber, isNewer);
            // diamondCount shows the nickname and dateText shows the id text, for example
            // "ID:12345" when erbanNo is 12345.
            TextViewBindingAdapter.setText(this.diamondCount, nick);
            TextViewBindingAdapter.setText(this.dateText, idText);
            ViewStateBinder.setVisibleOrGone(this.dividerView, hasCp);
        }
        // crownImage is first bound as part of the user info group, and this separate visibility
        // update comes only from the view model's headwear flag.
        if ((dirtyFlags & 0x24L) != 0) {
            ViewStateBinder.setVisibleOrGone(this.crownImage, headwearVisible);
        }
        // bindAdapter receives the current adapter and list, which may be null when the view model
        // or its LiveData is absent.
        if (listDirtyFlags != 0) {
            RecyclerViewBinder.bindAdapter(this.photoList, adapter, profileItems, false, false);
        }
        // The stub binding exists only after the ViewStub has been inflated; its pending bindings
        // run in the same pass.
        if (this.stubProxy.getBinding() != null) {
            executeBindingsOn(this.stubProxy.getBinding());
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                UserInfoActivity.ClickProxy handler = clickHandler;
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.finish();
                }
                break;
            }
            case 2: {
                UserInfoActivity.ClickProxy handler = clickHandler;
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onMessageSwitchClick();
                }
                break;
            }
            case 3: {
                UserInfoActivity.ClickProxy handler = clickHandler;
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.previewAvatar();
                }
                break;
            }
            case 4: {
                UserInfoActivity.ClickProxy handler = clickHandler;
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.previewAvatar();
                }
                break;
            }
            // Walks from the view model to the current user info value, then to coupleDto and its
            // right uid, at the moment of the click. It therefore uses the latest value rather
            // than the last bound one and skips silently if any link is null.
            case 5: {
                ProfileViewModel viewModel = this.viewModel;
                UserInfoActivity.ClickProxy handler = clickHandler;
                if (handler != null && viewModel != null) {
                    LiveData viewModelUserInfoLiveData = viewModel.getUserInfoLiveData();
                    if (viewModelUserInfoLiveData != null) {
                        UserInfo handlerUserInfoLiveDataValue = (UserInfo) viewModelUserInfoLiveData.getValue();
                        if (handlerUserInfoLiveDataValue != null) {
                            CPInfoBeanReq handlerCpUserInfo = handlerUserInfoLiveDataValue.getCoupleDto();
                            if (handlerCpUserInfo != null) {
                                handler.openUserInfo(handlerCpUserInfo.getRightUid());
                            }
                        }
                    }
                }
                break;
            }
            case 6: {
                UserInfoActivity.ClickProxy handler = clickHandler;
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.openAttentionList();
                }
                break;
            }
            case 7: {
                UserInfoActivity.ClickProxy handler = clickHandler;
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.openAttentionList();
                }
                break;
            }
            case 8: {
                UserInfoActivity.ClickProxy handler = clickHandler;
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.openFansList();
                }
                break;
            }
            case 9: {
                UserInfoActivity.ClickProxy handler = clickHandler;
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.openFansList();
                }
                break;
            }
            case 10: {
                UserInfoActivity.ClickProxy handler = clickHandler;
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.openVisitors();
                }
                break;
            }
            case 11: {
                UserInfoActivity.ClickProxy handler = clickHandler;
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.openVisitors();
                }
                break;
            }
            case 12: {
                UserInfoActivity.ClickProxy handler = clickHandler;
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.openVisitors();
                }
                break;
            }
            case 13: {
                UserInfoActivity.ClickProxy handler = clickHandler;
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.openFootprint();
                }
                break;
            }
            case 14: {
                UserInfoActivity.ClickProxy handler = clickHandler;
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.openFootprint();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Ignores sourceId and the layout argument because id 15 is the only refresh source. Load-more
     * calls loadNextPage when a handler is set.
     */
    @Override
    public final void _internalCallbackOnRefresh(int sourceId, com.scwang.smartrefresh.layout.api.RefreshLayout callbackArg) {
        UserInfoActivity.ClickProxy handler = clickHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.loadNextPage();
        }
    }
}
