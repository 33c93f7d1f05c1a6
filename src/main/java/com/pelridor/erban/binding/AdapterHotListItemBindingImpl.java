/*
 * Binds a HomeRoom to a list item view. setHomeRoom stores the room, marks bit 0x1 dirty and
 * requests a rebind. executeBindings later reads the room's fields and pushes them into the item's
 * image and text views. A 64-bit dirty mask, guarded by synchronizing on the instance, records
 * what changed between a setter or invalidateAll and the next pass. The private constructor casts
 * the mapped views into the base class fields and ends with invalidateAll, so the first pass
 * always binds.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelridor.erban.R;
import com.zalbevia.home.HomeRoom;

public class AdapterHotListItemBindingImpl extends HomeRoomItemBindingBase {

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass. Bit 0x1
     * means the room changed, and value 2 comes from invalidateAll.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots 8 to 10 of the array that mapBindings returns; the library fills
     * slots 0 to 7 from the layout's binding tags.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ll, 8);
        viewIdMap.put(R.id.iv_home_item_country, 9);
        viewIdMap.put(R.id.iv_online_anim, 10);
    }

    public AdapterHotListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots, 0 through 10, matching the highest index the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 10 is handled. Any other id returns false, so the caller knows the variable does
        // not belong to this layout, and a value that is not a HomeRoom throws ClassCastException.
        if (10 == variableId) {
            setHomeRoom((HomeRoom) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomeRoom(HomeRoom homeRoom) {
        this.homeRoom = homeRoom;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable accepts, so observers of this binding see the change
        // under that id.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and resets under the lock, so a setter that races with this pass re-marks
            // its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalbevia.home.HomeRoom homeRoom = this.homeRoom;
        java.lang.String RoomTagText = null;
        java.lang.String homeroomtitle = null;
        int turnplateStatus = 0;
        boolean isShowBadge = false;
        java.lang.String onlineNumText = null;
        java.lang.String avatar = null;
        java.lang.String nick = null;

        // Mask 0x3 matches both the setter bit 0x1 and the invalidateAll value 2.
        if ((dirtyFlags & 0x3L) != 0) {

            if (homeRoom != null) {
                // read homeroom.onlineNum
                onlineNumText = homeRoom.getOnlineNum();
                // read homeroom.roomTag
                RoomTagText = homeRoom.getRoomTag();
                // read homeroom.turnplateStatus
                turnplateStatus = homeRoom.getTurnplateStatus();
                // read homeroom.title
                homeroomtitle = homeRoom.getTitle();
                // read homeroom.avatar
                avatar = homeRoom.getAvatar();
                // read homeroom.nick
                nick = homeRoom.getNick();
            }

            // With a null room, turnplateStatus stays 0, so the badge is hidden and every text and
            // image is bound to null. For example, status 1 shows badgeImage, while 0 or 2 hides
            // it.
            isShowBadge = turnplateStatus == 1;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lannolio.live.binding.ImageBindingKt.loadImage(this.avatarImage, avatar, false);
            // Both images receive the same avatar value.
            com.lannolio.live.binding.ImageBindingKt.loadImage(this.iconImage, avatar, false);
            com.lannolio.live.binding.ViewStateBinder.setVisibleOrGone(this.badgeImage, isShowBadge);
            TextViewBindingAdapter.setText(this.nameText, nick);
            TextViewBindingAdapter.setText(this.countText, onlineNumText);
            // The room title goes to tagText and the room tag goes to statusText.
            TextViewBindingAdapter.setText(this.tagText, homeroomtitle);
            TextViewBindingAdapter.setText(this.statusText, RoomTagText);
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
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole mask with 2 instead of OR-ing into it, which still passes the 0x3
            // test in executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    private AdapterHotListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // The tags were only needed so mapBindings could locate these views; clearing them frees
        // the views' tag slots.
        this.avatarImage.setTag(null);
        this.iconImage.setTag(null);
        this.badgeImage.setTag(null);
        this.cardLayout.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        this.tagText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
