/*
 * Abstract base for the red packet screen binding. It exposes the screen's views as public final
 * fields so callers can reach them without lookups: title and amount text, cover, avatar and close
 * images, the open action, a list section with a progress bar and RecyclerView, a toolbar, rule
 * text and web view, detail texts and a footer. Two variables, the RedPacketInfo to show and a
 * click listener, live in protected fields. They are set through abstract setters that a subclass
 * implements.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vellador.xxm.ui.find.activity.widget.InviteRuleWebView;
import com.hncxco.library_ui.widget.AppToolBar;
import com.zalbevia.redpacket.bean.RedPacketInfo;

public abstract class RedPacketBinding extends ViewDataBinding {
    /**
     * Not assigned in this class; it stays null until a subclass stores a value passed to
     * setRedPacketInfo.
     */
    protected RedPacketInfo mRedPacketInfo;
    /**
     * A single listener held for the layout. It is null by default and is reached only through
     * setClickListener.
     */
    protected View.OnClickListener mClickListener;
    // views
    @NonNull
    public final TextView tvRedPacketTitle;
    @NonNull
    public final TextView tvRedPacketAmount;
    @NonNull
    public final FrameLayout flRedPacketRoot;
    @NonNull
    public final ImageView ivRedPacketCover;
    @NonNull
    public final ImageView ivRedPacketAvatar;
    @NonNull
    public final ImageView ivRedPacketClose;
    @NonNull
    public final LinearLayout llRedPacketAction;
    @NonNull
    public final TextView tvRedPacketOpen;
    @NonNull
    public final TextView tvRedPacketTips;
    @NonNull
    public final FrameLayout flRedPacketBottom;
    @NonNull
    public final LinearLayout llRedPacketList;
    @NonNull
    public final ProgressBar pbRedPacket;
    @NonNull
    public final RecyclerView rvRedPacket;
    @NonNull
    public final FrameLayout flRedPacketContainer;
    @NonNull
    public final AppToolBar toolBarRedPacket;
    @NonNull
    public final TextView tvRedPacketRule;
    @NonNull
    public final TextView tvRedPacketCount;
    @NonNull
    public final TextView tvRedPacketUser;
    @NonNull
    public final TextView tvRedPacketTime;
    @NonNull
    public final TextView tvRedPacketStatus;
    @NonNull
    public final TextView tvRedPacketNote;
    @NonNull
    public final InviteRuleWebView webRedPacketRule;
    @NonNull
    public final LinearLayout llRedPacketFooter;

    /**
     * Every view is matched by position, and the list contains long runs of TextView, FrameLayout
     * and LinearLayout parameters. A swapped pair of the same type would compile silently and bind
     * the wrong view to a field.
     */
    protected RedPacketBinding(final Object o, final View view, final int v, final TextView tvRedPacketTitle,
                               final TextView tvRedPacketAmount, final FrameLayout flRedPacketRoot,
                               final ImageView ivRedPacketCover, final ImageView ivRedPacketAvatar,
                               final ImageView ivRedPacketClose, final LinearLayout llRedPacketAction,
                               final TextView tvRedPacketOpen, final TextView tvRedPacketTips,
                               final FrameLayout flRedPacketBottom,
                               final LinearLayout llRedPacketList, final ProgressBar pbRedPacket,
                               final RecyclerView rvRedPacket, final FrameLayout flRedPacketContainer,
                               final AppToolBar toolBarRedPacket, final TextView tvRedPacketRule,
                               final TextView tvRedPacketCount, final TextView tvRedPacketUser,
                               final TextView tvRedPacketTime, final TextView tvRedPacketStatus,
                               final TextView tvRedPacketNote, final InviteRuleWebView webRedPacketRule,
                               final LinearLayout llRedPacketFooter) {
        // The int passed up is ViewDataBinding's count of observed local fields, and the Object is
        // the binding component.
        super(o, view, v);
        this.tvRedPacketTitle = tvRedPacketTitle;
        this.tvRedPacketAmount = tvRedPacketAmount;
        this.flRedPacketRoot = flRedPacketRoot;
        this.ivRedPacketCover = ivRedPacketCover;
        this.ivRedPacketAvatar = ivRedPacketAvatar;
        this.ivRedPacketClose = ivRedPacketClose;
        this.llRedPacketAction = llRedPacketAction;
        this.tvRedPacketOpen = tvRedPacketOpen;
        this.tvRedPacketTips = tvRedPacketTips;
        this.flRedPacketBottom = flRedPacketBottom;
        this.llRedPacketList = llRedPacketList;
        this.pbRedPacket = pbRedPacket;
        this.rvRedPacket = rvRedPacket;
        this.flRedPacketContainer = flRedPacketContainer;
        this.toolBarRedPacket = toolBarRedPacket;
        this.tvRedPacketRule = tvRedPacketRule;
        this.tvRedPacketCount = tvRedPacketCount;
        this.tvRedPacketUser = tvRedPacketUser;
        this.tvRedPacketTime = tvRedPacketTime;
        this.tvRedPacketStatus = tvRedPacketStatus;
        this.tvRedPacketNote = tvRedPacketNote;
        this.webRedPacketRule = webRedPacketRule;
        this.llRedPacketFooter = llRedPacketFooter;
    }

    /**
     * Abstract, so callers can set the packet info without knowing the concrete binding class; a
     * null value is allowed by the annotation.
     */
    public abstract void setRedPacketInfo(@Nullable final RedPacketInfo RedPacketInfo);

    /**
     * Like setRedPacketInfo, this leaves storage to the subclass, and a null listener is allowed
     * by the annotation.
     */
    public abstract void setClickListener(@Nullable final View.OnClickListener ClickListener);
}
