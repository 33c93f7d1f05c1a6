/*
 * Binds a room's header bar to four variables: a manager flag, an owner flag, a RoomInfo and a
 * RoomFragmentCallback. Each setter ORs in one dirty bit (1 manager, 2 owner, 4 room info, 8
 * listener) and requests a rebind; invalidateAll sets 16, which every mask includes.
 * executeBindings copies and clears the bits, then derives text, visibility and an icon only for
 * inputs that changed and updates the matching views. Four click handlers route by source id to
 * the callback, which is read when the click happens.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannolio.live.binding.ImageBindingKt;
import com.lannolio.live.binding.ViewStateBinder;
import com.lannolio.live.ui.page.room.main.RoomFragment.RoomFragmentCallback;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;
import com.zalbevia.room.bean.RoomInfo;

/**
 * Observes no fields, so views change only through the four setters or invalidateAll.
 */
public class RoomHeaderBinding extends RoomInfoBinding implements ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    private final View.OnClickListener mCallback4;

    private final View.OnClickListener mCallback2;

    private final View.OnClickListener mCallback3;

    private final View.OnClickListener mCallback1;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_go_back, 9);
        sViewsWithIds.put(R.id.cv_room_top_avatar, 10);
        sViewsWithIds.put(R.id.ll_one, 11);
        sViewsWithIds.put(R.id.iv_country, 12);
        sViewsWithIds.put(R.id.tv_online_num, 13);
        sViewsWithIds.put(R.id.medal_type, 14);
    }

    public RoomHeaderBinding(DataBindingComponent component, View view) {
        // Maps the tree into 15 slots: slots 0 to 8 come from binding tags and slots 9 to 14 from
        // sViewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 15, sIncludes, sViewsWithIds));
    }

    private RoomHeaderBinding(DataBindingComponent component, View view, Object[] objects) {
        // The 0 means nothing is observed; the casts must follow both the superclass parameter
        // order and the layout's slot order.
        super(component, view, 0,
                (CardView) objects[10],
                (ImageView) objects[12],
                (ImageView) objects[9],
                (ImageView) objects[3],
                (LinearLayout) objects[8],
                (LinearLayout) objects[7],
                (ImageView) objects[2],
                (LinearLayout) objects[11],
                (TextView) objects[14],
                (RelativeLayout) objects[0],
                (RelativeLayout) objects[1],
                (TextView) objects[6],
                (MarqueeTextView) objects[4],
                (TextView) objects[13],
                (ImageView) objects[5]);
        lockIcon.setTag(null);
        backButton.setTag(null);
        shareLayout.setTag(null);
        roomIcon.setTag(null);
        tagLayout.setTag(null);
        ownerBadge.setTag(null);
        countText.setTag(null);
        nameText.setTag(null);
        managerBadge.setTag(null);
        setRootTag(view);
        mCallback4 = new ClickHandler(this, 4);
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int index, Object value) {
        boolean handled = true;
        // Returns false for an unknown id; a value of the wrong type throws ClassCastException.
        if (25 == index) {
            setManager((Boolean) value);
        } else if (6 == index) {
            setOwner((Boolean) value);
        } else if (23 == index) {
            setRoomInfo((RoomInfo) value);
        } else if (5 == index) {
            setRoomListener((RoomFragmentCallback) value);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 falls in each of the masks 0x11, 0x12 and 0x14, and is also tested on its own
            // to attach the click listeners.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public void setManager(Boolean value) {
        this.mIsManager = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setOwner(Boolean value) {
        this.mIsOwner = value;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setRoomInfo(RoomInfo info) {
        this.mRoomInfo = info;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setRoomListener(RoomFragmentCallback listener) {
        this.mRoomListener = listener;
        synchronized (this) {
            // Bit 8 appears in no mask: the callback is only read inside _internalCallbackOnClick.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlagsLocal;
        synchronized (this) {
            mDirtyFlagsLocal = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean managerBool = false;
        int iconRes = 0;
        boolean hasPwd = false;
        String avatarUrl = null;
        Boolean managerValue = this.mIsManager;
        Boolean ownerValue = this.mIsOwner;
        RoomInfo roomInfoValue = this.mRoomInfo;
        String titleText = null;
        String idText = null;
        // 0x11 is the manager bit plus the full-rebind bit; a null Boolean unboxes to false.
        if ((mDirtyFlagsLocal & 0x11L) != 0L) {
            managerBool = ViewDataBinding.safeUnbox(managerValue);
        }
        if ((mDirtyFlagsLocal & 0x12L) != 0L) {
            boolean ownerBool = ViewDataBinding.safeUnbox(ownerValue);
            if ((mDirtyFlagsLocal & 0x12L) != 0L) {
                if (ownerBool) {
                    mDirtyFlagsLocal |= 64L;
                } else {
                    mDirtyFlagsLocal |= 32L;
                }
            }
            // The owner flag picks managerBadge's image: true gives ic_room_collected, while false
            // or null gives ic_room_not_collect.
            iconRes = ownerBool ? R.mipmap.ic_room_collected : R.mipmap.ic_room_not_collect;
        }
        if ((mDirtyFlagsLocal & 0x14L) != 0L) {
            long erbanNo = 0;
            // A null RoomInfo leaves the title and avatar null, hasPwd false and the number 0, so
            // the header shows "ID:0" and hides lockIcon.
            if (roomInfoValue != null) {
                titleText = roomInfoValue.getTitle();
                hasPwd = roomInfoValue.hasRoomPwd();
                avatarUrl = roomInfoValue.getAvatar();
                erbanNo = roomInfoValue.getErbanNo();
            }
            // For example, getErbanNo() returning 12345 gives "ID:12345".
            idText = "ID:" + erbanNo;
        }
        String finalIdText = idText;
        String finalAvatarUrl = avatarUrl;
        boolean finalHasPwd = hasPwd;
        int finalIconRes = iconRes;
        boolean finalManagerBool = managerBool;
        String finalTitleText = titleText;
        if ((mDirtyFlagsLocal & 0x14L) != 0L) {
            ViewStateBinder.setVisibleOrGone(lockIcon, finalHasPwd);
            ImageBindingKt.loadUnlessEmpty(roomIcon, finalAvatarUrl, false, 0, false);
            TextViewBindingAdapter.setText(countText, finalIdText);
            TextViewBindingAdapter.setText(nameText, finalTitleText);
        }
        // 0x10 is only set by invalidateAll, so the click listeners are attached once
        if ((mDirtyFlagsLocal &  0x10L) != 0L) {
            this.backButton.setOnClickListener(this.mCallback4);
            this.shareLayout.setOnClickListener(this.mCallback3);
            // ownerBadge uses source id 1 (onMoreClick) and managerBadge source id 2
            // (onCollectClick).
            this.ownerBadge.setOnClickListener(this.mCallback1);
            this.managerBadge.setOnClickListener(this.mCallback2);
        }
        if ((mDirtyFlagsLocal & 0x11L) != 0L) {
            // managerBadge takes its visibility from the manager flag and its image from the owner
            // flag; each updates only when its own input is dirty.
            ViewStateBinder.setVisibleOrGone(this.managerBadge, finalManagerBool);
        }
        if ((mDirtyFlagsLocal & 0x12L) != 0L) {
            ImageBindingKt.loadImageOrUrl(this.managerBadge, finalIconRes, null);
        }
    }

    /**
     * Action ids: 1 calls onMoreClick, 2 onCollectClick, 3 onShareClick and 4 onBackClick. A null
     * callback drops the click, and any other id does nothing.
     */
    public final void _internalCallbackOnClick(int action, View view) {
        RoomFragmentCallback roomListener = this.mRoomListener;
        boolean hasRoomListener = roomListener != null;
        if (action != 1) {
            if (action != 2) {
                if (action != 3) {
                    if (action == 4) {
                        if (hasRoomListener) {
                            roomListener.onBackClick();
                        }
                    }
                } else if (hasRoomListener) {
                    roomListener.onShareClick();
                }
            } else if (hasRoomListener) {
                roomListener.onCollectClick();
            }
        } else if (hasRoomListener) {
            roomListener.onMoreClick();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no field is registered for observation.
        return false;
    }
}
