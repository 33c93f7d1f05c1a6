/*
 * Holds the views of a room header (room icon, owner and manager badges, tag and title rows, name,
 * count, marquee name, lock icon and the info and share areas) together with the room data, owner
 * and manager flags and callback that a concrete binding draws from. The four abstract setters are
 * how callers hand those values in. How each value maps onto views is left to the implementing
 * class.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.room.main.RoomFragment;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.zalbevia.room.bean.RoomInfo;

public abstract class RoomInfoBinding extends ViewDataBinding {
    public final ImageView roomIcon;

    public final ImageView ownerBadge;

    public final LinearLayout tagLayout;

    public final LinearLayout titleLayout;

    public final ImageView managerBadge;

    public final TextView nameText;

    public final RelativeLayout infoLayout;

    public final RelativeLayout shareLayout;

    public final TextView countText;

    public final MarqueeTextView marqueeName;

    public final ImageView lockIcon;

    public final ImageView backButton;

    protected RoomInfo mRoomInfo;

    /**
     * Boxed Boolean, so it may be null as well as true or false; the same holds for mIsManager.
     */
    protected Boolean mIsOwner;

    protected Boolean mIsManager;

    /**
     * RoomFragmentCallback instance held for the implementing binding to use.
     */
    protected RoomFragment.RoomFragmentCallback mRoomListener;

    protected RoomInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, ImageView roomIcon, ImageView extraIcon, ImageView ownerBadge, LinearLayout tagLayout, LinearLayout titleLayout, ImageView managerBadge, LinearLayout extraLayout, TextView nameText, RelativeLayout infoLayout, RelativeLayout shareLayout, TextView countText, MarqueeTextView marqueeName, TextView extraText, ImageView lockIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roomIcon = roomIcon;
        this.ownerBadge = ownerBadge;
        this.tagLayout = tagLayout;
        this.titleLayout = titleLayout;
        this.managerBadge = managerBadge;
        this.nameText = nameText;
        this.infoLayout = infoLayout;
        this.shareLayout = shareLayout;
        this.countText = countText;
        this.marqueeName = marqueeName;
        this.lockIcon = lockIcon;
        this.backButton = extraIcon;
    }

    /**
     * Declared abstract so callers can set these variables through this base type without knowing
     * the concrete binding class.
     */
    public abstract void setRoomListener(RoomFragment.RoomFragmentCallback roomListener);

    public abstract void setRoomInfo(RoomInfo roomInfo);

    public abstract void setOwner(Boolean isOwner);

    public abstract void setManager(Boolean isManager);
}
