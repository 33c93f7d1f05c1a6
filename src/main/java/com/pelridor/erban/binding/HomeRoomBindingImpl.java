/*
 * Binds a room card layout to a HomeRoom; the only data-driven view is the name text, which
 * receives the room title. The constructor maps twenty views into the base class, clears the
 * binding tags of the root and the name text, and calls invalidateAll so the first pass runs.
 * setHomeRoom, or setVariable with id 9, stores the room, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then applies the title whenever that bit or the full-invalidation bit
 * 0x2 is set.
 */
package com.pelridor.erban.binding;

import android.view.View;

import com.pelridor.erban.R;

public class HomeRoomBindingImpl extends HomeRoomBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the eighteen views that have ids but no bound expressions in slots 2 to 19; slot 0
     * (the root) and slot 1 (the name text) are found through binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cv_userinfo, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.iv_room_img, 4);
        sViewsWithIds.put(R.id.tv_room_type, 5);
        sViewsWithIds.put(R.id.iv_home_item_country, 6);
        sViewsWithIds.put(R.id.iv_user_type, 7);
        sViewsWithIds.put(R.id.iv_top_rank, 8);
        sViewsWithIds.put(R.id.tv_room_announcement, 9);
        sViewsWithIds.put(R.id.iv_home_bottom_header, 10);
        sViewsWithIds.put(R.id.tv_home_bottom_name, 11);
        sViewsWithIds.put(R.id.fr_exper_avatar, 12);
        sViewsWithIds.put(R.id.iv_exper_avatar, 13);
        sViewsWithIds.put(R.id.fr_charm_avatar, 14);
        sViewsWithIds.put(R.id.iv_charm_avatar, 15);
        sViewsWithIds.put(R.id.iv_online_anim, 16);
        sViewsWithIds.put(R.id.tv_room_count, 17);
        sViewsWithIds.put(R.id.iv_turntable_first, 18);
        sViewsWithIds.put(R.id.jewel_box, 19);
    }

    /**
     * Every bit is set until the constructor's invalidateAll, so the binding counts as pending
     * from the moment it is created.
     */
    private long dirtyFlags = -1L;

    public HomeRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twenty slots, indices 0 to 19: the eighteen id-mapped views plus the two tagged ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private HomeRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing here is observed; the mapped views follow, cast to the
        // types of the base constructor's parameters, and their order must match those parameters.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[2]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.FrameLayout) bindings[12]
                , (com.vellador.xxm.ui.common.widget.CircleImageView) bindings[15]
                , (com.vellador.xxm.ui.common.widget.CircleImageView) bindings[13]
                , (com.vellador.xxm.ui.common.widget.CircleImageView) bindings[10]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[16]
                , (com.vellador.xxm.utils.CustomRoundAngleImageView) bindings[4]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the tags that mapBindings used to find these two views.
        this.clRoot.setTag(null);
        this.tvRoomName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full invalidation replaces any pending bits; 0x2 lies inside the 0x3 mask, so the
            // next pass reapplies the title.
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
        // Only id 9 is handled; other ids return false and leave the binding untouched.
        if (9 == variableId) {
            setHomeRoom((com.zalbevia.home.HomeRoom) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks the room dirty even when the same instance is passed again, so calling it after
     * changing the room's title refreshes the text.
     */
    public void setHomeRoom(com.zalbevia.home.HomeRoom Room) {
        this.mRoom = Room;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local-field count 0), so every field change reports
        // false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset under the lock, so bits set during this pass start another pass
            // rather than vanish.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zalbevia.home.HomeRoom homeRoom = mRoom;
        java.lang.String homeRoomTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null room the title stays null and the name text is set to null.
                if (homeRoom != null) {
                    // read homeRoom.title
                    homeRoomTitle = homeRoom.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRoomName, homeRoomTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): homeRoom
        flag 1 (0x2L): null
    flag mapping end*/
}
