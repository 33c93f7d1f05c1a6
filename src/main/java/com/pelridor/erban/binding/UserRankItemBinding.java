/*
 * Binds one ranked user's row from a single UserInfoBean: nickname, gold count, avatar, online
 * status, level, VIP and gender icons looked up by name, and a country flag. setUserInfo sets bit
 * 1 and invalidateAll bit 2, and executeBindings tests both with mask 3. Either one therefore
 * rebinds every view from a fresh read of the bean. Nothing is observed, so changes inside the
 * bean appear only after setUserInfo or invalidateAll.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannolio.live.binding.ImageBindingKt;
import com.lannolio.live.binding.ViewStateBinder;
import com.lannolio.live.data.bean.UserInfoBean;
import com.vellador.xxm.ui.widget.LevelView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.R;

public class UserRankItemBinding extends UserInfoCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;
    private final ImageView mGenderIcon;
    /**
     * Kept by this class from slots 4 and 5 of the mapped array, alongside the views the
     * superclass holds.
     */
    private final ImageView mCountryIcon;

    static {
        sViewsWithIds.put(R.id.tv_support_rank_num, 9);
        sViewsWithIds.put(R.id.iv_support_rank, 10);
        sViewsWithIds.put(R.id.iv_user_country, 11);
        sViewsWithIds.put(R.id.iv_gold, 12);
    }

    public UserRankItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Maps the tree into 13 slots: slots 0 to 8 come from binding tags and slots 9 to 12 from
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private UserRankItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 0 means no observed fields; the cast list must follow the superclass constructor's
        // parameter order.
        super(bindingComponent, view, 0, (DrawableTextView) objects[2], (ImageView) objects[12], (ImageView) objects[10], (ImageView) objects[1], (CardView) objects[11], (ImageView) objects[6], (LevelView) objects[7], (TextView) objects[8], (TextView) objects[9], (TextView) objects[3]);
        this.onlineStatusView.setTag(null);
        this.avatarImage.setTag(null);
        this.vipIcon.setTag(null);
        this.levelView.setTag(null);
        this.mRootLayout = (ConstraintLayout) objects[0];
        this.mRootLayout.setTag(null);
        this.mGenderIcon = (ImageView) objects[4];
        this.mGenderIcon.setTag(null);
        this.mCountryIcon = (ImageView) objects[5];
        this.mCountryIcon.setTag(null);
        this.tvGoldNum.setTag(null);
        this.nickText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit, and it falls inside mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only id 32 is handled; any other id returns false, and a value of the wrong type throws
        // ClassCastException.
        if (32 == variableId) {
            setUserInfo((UserInfoBean) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.mUserInfo = userInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    protected void executeBindings() {
        long mDirtyFlagsLocal = 0;
        synchronized (this) {
            mDirtyFlagsLocal = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserInfoBean userVariable = this.mUserInfo;
        int colorValue = 0;
        String nickName = null;
        // The byte locals match the getters' return types; their defaults apply when the bean is
        // null.
        byte level = 0;
        byte onlineStatus = 0;
        String goldNum = null;
        byte memberLevelNew = 0;
        String countryCode = null;
        String avatar = null;
        boolean vipLimited = false;
        int monkeyLevel = 0;
        String genderStr = null;
        String vipLevelStr = null;
        byte gender = 0;
        if ((mDirtyFlagsLocal & 3) != 0) {
            // With a null bean every value keeps its default: gender 0 and level 0 give
            // "ic_gender_0" and "ic_vip_0", the texts become null and the nickname takes the
            // level-0 colour.
            if (userVariable != null) {
                gender = userVariable.getGender();
                level = userVariable.getMemberLevelNew();
                goldNum = userVariable.getGoldNum();
                monkeyLevel = userVariable.getMonkeyLevel();
                nickName = userVariable.getNick();
                avatar = userVariable.getAvatar();
                countryCode = userVariable.getCountryCode();
                onlineStatus = userVariable.getOnlineStatus();
            }
            // For example, gender 2 gives "ic_gender_2", which loadMipmapByName resolves together
            // with the raw gender value.
            String genderIconName = "ic_gender_" + gender;
            memberLevelNew = level;
            // Level 0 counts as no VIP and colours the nickname color_3e3e3e; any other level, for
            // example 3, gives color_FFC059 and the icon name "ic_vip_3".
            boolean noVipLevel = level == 0;
            vipLimited = noVipLevel;
            String vipIconName = "ic_vip_" + memberLevelNew;
            if ((mDirtyFlagsLocal & 3) != 0) {
                if (vipLimited) {
                    mDirtyFlagsLocal |= 8;
                } else {
                    mDirtyFlagsLocal |= 4;
                }
            }
            // The colour is resolved through nickText's resources and applied after its text is
            // set.
            colorValue = ViewDataBinding.getColorFromResource(this.nickText, vipLimited ? R.color.color_3e3e3e : R.color.color_FFC059);
            vipLevelStr = vipIconName;
            genderStr = genderIconName;
        }
        if ((mDirtyFlagsLocal & 3) != 0) {
            // The online-status view receives the gender alongside the status value.
            ViewStateBinder.setOnlineStatus(this.onlineStatusView, onlineStatus, gender);
            ImageBindingKt.loadImage(this.avatarImage, avatar, true);
            ImageBindingKt.loadMipmapByName(this.vipIcon, vipLevelStr, memberLevelNew);
            // Only monkeyLevel varies here; the second argument is always 0.
            ViewStateBinder.setLevels(this.levelView, monkeyLevel, 0);
            ImageBindingKt.loadMipmapByName(this.mGenderIcon, genderStr, gender);
            ImageBindingKt.loadCountryFlag(this.mCountryIcon, countryCode);
            TextViewBindingAdapter.setText(this.tvGoldNum, goldNum);
            TextViewBindingAdapter.setText(this.nickText, nickName);
            this.nickText.setTextColor(colorValue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no field is registered for observation.
        return false;
    }
}
