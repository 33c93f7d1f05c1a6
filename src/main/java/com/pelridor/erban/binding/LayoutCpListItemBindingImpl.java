/*
 * Binds a list item layout to a CpInfoBean: the left and right avatars load into two image views,
 * the left and right nicks go to two texts, and the level shows as "LV." plus the number.
 * setCpInfo, or setVariable with id 32, stores the bean, sets dirty bit 0x1 and requests a rebind.
 * The constructor's invalidateAll sets the full bit 0x2, so the first pass binds everything.
 * executeBindings snapshots and clears the bits under the lock and updates all five views whenever
 * either bit is set.
 */
package com.pelridor.erban.binding;

import android.view.View;

import com.pelridor.erban.R;

public class LayoutCpListItemBindingImpl extends LayoutCpListItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no bound expressions land in slots 6 to 8; slots 0 to 5 are found through
     * binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivCpLove, 6);
        sViewsWithIds.put(R.id.iv_cp_tips, 7);
        sViewsWithIds.put(R.id.tv_cp_level_tips, 8);
    }

    /**
     * Slot 0 is not among the views passed to the base constructor, so the root card is held here,
     * where only its tag is cleared.
     */
    private final com.google.android.material.card.MaterialCardView cardLayout;

    /**
     * Every bit is set until invalidateAll narrows this to 0x2, so the binding reports pending
     * work from creation.
     */
    private long dirtyFlags = -1L;

    public LayoutCpListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LayoutCpListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                        , (android.widget.ImageView) bindings[7]
                        , (android.widget.ImageView) bindings[2]
                        , (android.widget.ImageView) bindings[4]
                        , (android.widget.TextView) bindings[3]
                        , (android.widget.TextView) bindings[8]
                        , (android.widget.TextView) bindings[1]
                        , (android.widget.TextView) bindings[5]
                );
        this.ivCpAvatar.setTag(null);
        this.ivCpFrame.setTag(null);
        // The root card is read from slot 0 after super returns, then its binding tag is cleared
        // like those of the other tagged views.
        this.cardLayout = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardLayout.setTag(null);
        this.tvCpName.setTag(null);
        this.tvCpDays.setTag(null);
        this.tvCpTips.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with the full-invalidation bit, which the 0x3 mask covers.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 32 is the only accepted variable; a value that is not a CpInfoBean fails the cast,
        // and other ids return false.
        if (32 == variableId) {
            setCpInfo((com.lannolio.live.ui.page.me.cp.CpInfoBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCpInfo(com.lannolio.live.ui.page.me.cp.CpInfoBean CpInfo) {
        this.mCpInfo = CpInfo;
        synchronized (this) {
            // Set on every call, including repeats of the same bean, so a changed bean can be
            // re-shown by setting it again.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and zeroing the bits together keeps a concurrent setter's bit for the next
            // pass.
            this.dirtyFlags = 0;
        }
        com.lannolio.live.ui.page.me.cp.CpInfoBean cpInfo = mCpInfo;
        java.lang.String cpInfoNickRight = null;
        java.lang.String cpInfoAvatarLeft = null;
        // Defaults to 0, so a null bean renders the level text as "LV.0".
        int cpInfoCpLevel = 0;
        java.lang.String javaLangStringTvCpDays = null;
        java.lang.String cpInfoAvatarRight = null;
        java.lang.String cpInfoNickLeft = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the three texts except the level are set to null and both image
                // loads receive null.
                if (cpInfo != null) {
                    // read cpInfo.nickRight
                    cpInfoNickRight = cpInfo.getNickRight();
                    // read cpInfo.avatarLeft
                    cpInfoAvatarLeft = cpInfo.getAvatarLeft();
                    // read cpInfo.cpLevel
                    cpInfoCpLevel = cpInfo.getCpLevel();
                    // read cpInfo.nickLeft
                    cpInfoNickLeft = cpInfo.getNickLeft();
                    // read cpInfo.avatarRight
                    cpInfoAvatarRight = cpInfo.getAvatarRight();
                }


                // read ("LV.") + (cpInfo.cpLevel)
                javaLangStringTvCpDays = ("LV.") + (cpInfoCpLevel);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lannolio.live.binding.ImageBindingKt.loadImage(this.ivCpAvatar, cpInfoAvatarLeft, true);
            com.lannolio.live.binding.ImageBindingKt.loadImage(this.ivCpFrame, cpInfoAvatarRight, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCpName, cpInfoNickLeft);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCpDays, javaLangStringTvCpDays);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCpTips, cpInfoNickRight);
        }
    }
    /* flag mapping
        flag 0 (0x1L): cpInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
