/*
 * Binds a red packet screen layout to a RedPacketInfo and a single View.OnClickListener. The info
 * fills two texts (share count and packet-number tips), and the same listener is attached to six
 * views; the handler receives the clicked View to tell them apart. Each setter sets its own dirty
 * bit (0x1 for info, 0x2 for the listener) and requests a rebind, while invalidateAll sets 0x4 to
 * mean everything. executeBindings takes and clears the bits under the lock and runs only the
 * blocks whose masks match, so changing the listener leaves the texts alone and changing the info
 * leaves the listeners alone.
 */
package com.pelridor.erban.binding;

import android.view.View;

import com.pelridor.erban.R;

public class RedPacketBindingImpl extends RedPacketBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fifteen views without bound expressions map by id to slots 9 to 23; slots 0 to 8 come from
     * binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.erban_no, 10);
        sViewsWithIds.put(R.id.im_type_glod_type_1, 11);
        sViewsWithIds.put(R.id.tv_glod_type_1, 12);
        sViewsWithIds.put(R.id.im_type_glod_type_2, 13);
        sViewsWithIds.put(R.id.tv_glod_type_2, 14);
        sViewsWithIds.put(R.id.im_type_glod_type_3, 15);
        sViewsWithIds.put(R.id.tv_glod_type_3, 16);
        sViewsWithIds.put(R.id.progress_bar_h, 17);
        sViewsWithIds.put(R.id.tv_percentage, 18);
        sViewsWithIds.put(R.id.all_person, 19);
        sViewsWithIds.put(R.id.fl_invite, 20);
        sViewsWithIds.put(R.id.inviteCode, 21);
        sViewsWithIds.put(R.id.recyclerView, 22);
        sViewsWithIds.put(R.id.web_invite_rule, 23);
    }

    /**
     * Slot 0 is not passed to the base constructor, so the root layout is held here, where only
     * its tag is cleared.
     */
    private final android.widget.LinearLayout rootLayout;

    /**
     * Every bit is set until invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1L;

    public RedPacketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twenty-four slots, indices 0 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private RedPacketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: neither variable is observed, so updates arrive only through the
        // setters.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[19]
                        , (android.widget.TextView) bindings[10]
                        , (android.widget.FrameLayout) bindings[20]
                        , (android.widget.ImageView) bindings[11]
                        , (android.widget.ImageView) bindings[13]
                        , (android.widget.ImageView) bindings[15]
                        , (android.widget.LinearLayout) bindings[4]
                        , (android.widget.TextView) bindings[21]
                        , (android.widget.TextView) bindings[5]
                        , (android.widget.FrameLayout) bindings[8]
                        , (android.widget.LinearLayout) bindings[1]
                        , (android.widget.ProgressBar) bindings[17]
                        , (androidx.recyclerview.widget.RecyclerView) bindings[22]
                        , (android.widget.FrameLayout) bindings[6]
                        , (com.hncxco.library_ui.widget.AppToolBar) bindings[9]
                        , (android.widget.TextView) bindings[12]
                        , (android.widget.TextView) bindings[14]
                        , (android.widget.TextView) bindings[16]
                        , (android.widget.TextView) bindings[7]
                        , (android.widget.TextView) bindings[2]
                        , (android.widget.TextView) bindings[18]
                        , (com.vellador.xxm.ui.find.activity.widget.InviteRuleWebView) bindings[23]
                        , (android.widget.LinearLayout) bindings[3]
                );
        // This and the following setTag(null) calls clear the binding tags of slots 0 to 8 once
        // mapBindings has found them.
        this.llRedPacketAction.setTag(null);
        this.tvRedPacketTips.setTag(null);
        this.flRedPacketBottom.setTag(null);
        this.llRedPacketList.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.flRedPacketContainer.setTag(null);
        this.tvRedPacketTime.setTag(null);
        this.tvRedPacketStatus.setTag(null);
        this.llRedPacketFooter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks 0x5 and 0x6, so a full invalidation rebinds the texts and the
            // listeners.
            dirtyFlags = 0x4L;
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
        // Two ids are accepted, 20 for the info and 5 for the listener; any other id returns
        // false.
        if (20 == variableId) {
            setRedPacketInfo((com.zalbevia.redpacket.bean.RedPacketInfo) variable);
        } else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRedPacketInfo(com.zalbevia.redpacket.bean.RedPacketInfo RedPacketInfo) {
        this.mRedPacketInfo = RedPacketInfo;
        synchronized (this) {
            // Only bit 0x1 is set, so the next pass refreshes the two texts and leaves the
            // listeners as they are.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Bit 0x2 selects only the listener block; passing null removes the handler from all
            // six views.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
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
            // Snapshot and clear together, so a setter that runs during this pass leaves its bit
            // for the next one.
            this.dirtyFlags = 0;
        }
        com.zalbevia.redpacket.bean.RedPacketInfo redPacketInfo = mRedPacketInfo;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String redPacketInfoShareCount = null;
        java.lang.String redPacketInfoPacketNumTip = null;

        // 0x5 is the info bit plus the full bit. For example, after setClickListener alone the
        // flags are 0x2, and 0x2 & 0x5 is 0, so no info getters are called.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null info leaves both strings null, and both texts are then set to null.
                if (redPacketInfo != null) {
                    // read redPacketInfo.shareCount
                    redPacketInfoShareCount = redPacketInfo.getShareCount();
                    // read redPacketInfo.packetNumTips
                    redPacketInfoPacketNumTip = redPacketInfo.getPacketNumTips();
                }
        }
        // 0x6 is the listener bit plus the full bit; after setRedPacketInfo alone the flags are
        // 0x1, so this block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.llRedPacketAction.setOnClickListener(clickListener);
            this.tvRedPacketTips.setOnClickListener(clickListener);
            this.flRedPacketBottom.setOnClickListener(clickListener);
            this.llRedPacketList.setOnClickListener(clickListener);
            this.flRedPacketContainer.setOnClickListener(clickListener);
            this.llRedPacketFooter.setOnClickListener(clickListener);
        }
        // Uses the strings computed under the same mask above.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRedPacketTime, redPacketInfoShareCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRedPacketStatus, redPacketInfoPacketNumTip);
        }
    }
    /* flag mapping
        flag 0 (0x1L): redPacketInfo
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
