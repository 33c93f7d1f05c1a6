/*
 * Binds one row layout to a RoomPkInfoBean: the circular image gets the creator avatar, the left
 * text gets "ID:" plus the creator number, and the right text gets the creator nick.
 * setRoomPkInfo, or setVariable with id 32, stores the bean, sets dirty bit 0x1 and requests a
 * rebind. executeBindings later takes and clears the dirty bits under the object lock and pushes
 * the values to the views. Bit 0x2 means full invalidation; the constructor sets it through
 * invalidateAll, so the first pass binds everything.
 */
package com.pelridor.erban.binding;

import android.view.View;

import com.pelridor.erban.R;

public class AdapterRoomPkWaitItemBindingImpl extends AdapterRoomPkWaitItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the tv_accept_pk id to binding slot 4; slots 0 to 3 are found through binding tags,
     * which the constructor clears after mapping.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_accept_pk, 4);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x2, so
     * hasPendingBindings is true from creation.
     */
    private long dirtyFlags = -1L;

    public AdapterRoomPkWaitItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Builds a five-slot view array (indices 0 to 4) from the inflated root, using the id
        // table for the view that has no binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AdapterRoomPkWaitItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.vellador.xxm.ui.common.widget.CircleImageView) bindings[1]
                        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                        , (android.widget.TextView) bindings[4]
                        , (android.widget.TextView) bindings[3]
                        , (android.widget.TextView) bindings[2]
                );
        this.civAvatar.setTag(null);
        this.clPkContainer.setTag(null);
        this.tvPkScoreLeft.setTag(null);
        this.tvPkScoreRight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bit is replaced by the full-invalidation
            // bit; the 0x3 mask in executeBindings covers it.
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
        // Only id 32 is accepted; any other id returns false so the caller knows the value was not
        // applied, and a value of another type fails the cast.
        if (32 == variableId) {
            setRoomPkInfo((com.lannolio.live.data.bean.room.RoomPkInfoBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRoomPkInfo(com.lannolio.live.data.bean.room.RoomPkInfoBean RoomPkInfo) {
        this.mRoomPkInfo = RoomPkInfo;
        synchronized (this) {
            // The bit is set on every call, even for the same bean, so calling this after changing
            // the bean refreshes the row.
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
            // Snapshot and clear under the lock: a setter that runs while views are being updated
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lannolio.live.data.bean.room.RoomPkInfoBean roomPkInfo = mRoomPkInfo;
        java.lang.String roomPkInfoCreatorErBanNo = null;
        java.lang.String roomPkInfoCreatorNick = null;
        java.lang.String roomPkInfoCreatorAvatar = null;
        java.lang.String javaLangStringTvPkScoreLe = null;

        // Mask 0x3 is the bean bit plus the full bit, so either one recomputes all three values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean all three strings stay null, so the nick text is set to null,
                // null goes to the image loader, and the ID text reads "ID:null" because Java
                // string concatenation prints null that way.
                if (roomPkInfo != null) {
                    // read roomPkInfo.creatorNick
                    roomPkInfoCreatorNick = roomPkInfo.getCreatorNick();
                    // read roomPkInfo.creatorErBanNo
                    roomPkInfoCreatorErBanNo = roomPkInfo.getCreatorErBanNo();
                    // read roomPkInfo.creatorAvatar
                    roomPkInfoCreatorAvatar = roomPkInfo.getCreatorAvatar();
                }


                // read ("ID:") + (roomPkInfo.creatorErBanNo)
                javaLangStringTvPkScoreLe = ("ID:") + (roomPkInfoCreatorErBanNo);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lannolio.live.binding.ImageBindingKt.loadDataImage(this.civAvatar, roomPkInfoCreatorAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPkScoreLeft, javaLangStringTvPkScoreLe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPkScoreRight, roomPkInfoCreatorNick);
        }
    }
    /* flag mapping
        flag 0 (0x1L): roomPkInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
