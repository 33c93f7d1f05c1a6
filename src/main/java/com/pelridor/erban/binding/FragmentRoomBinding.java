/*
 * Declares the view fields of a room screen binding, filled once by the constructor from views
 * passed in by position. Two protected variables, fragmentCallback and roomViewModel, have no
 * setter here, so only a subclass can assign them. The constructor also links the included
 * RoomInfoBinding as a contained binding. Two ViewStubProxy fields stand for parts of the layout
 * that exist only after inflation.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.ui.page.room.main.RoomFragment;
import com.lannolio.live.ui.page.room.main.RoomMainViewModel;
import com.lannolio.live.ui.widget.CusWebView;
import com.lannolio.live.ui.widget.gift.RoomGiftListView2;
import com.lannolio.live.ui.widget.micro.MicroView;
import com.lannolio.live.ui.widget.msg.MessageView;
import com.vellador.xxm.room.avroom.widget.BottomView;
import com.vellador.xxm.room.avroom.widget.GiftV2View;
import com.vellador.xxm.room.gift.widget.StrokeTextView;
import com.vellador.xxm.room.jewelbox.RoomBoxEnergyView;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.Banner;

/**
 * The class is abstract and implements none of ViewDataBinding's binding methods, so it can only
 * be used through a subclass that supplies executeBindings(), setVariable() and the rest.
 */
public abstract class FragmentRoomBinding extends ViewDataBinding {

    /**
     * This class has no setter for it, so only subclass code can assign it.
     */
    protected RoomFragment.RoomFragmentCallback fragmentCallback;
    public final Banner bannerView;
    public final BottomView bottomView;
    public final ConstraintLayout rootLayout;
    public final CusWebView webView;
    public final RoomBoxEnergyView boxEnergyView;
    public final FrameLayout frameContainer;
    public final RoomGiftListView2 giftListView;
    public final GiftV2View giftView;
    /**
     * The included layout's binding is registered through setContainedBinding() in the
     * constructor, so its rebinding is driven through this binding.
     */
    public final RoomInfoBinding includedBinding;
    public final EditText inputEdit;
    public final LinearLayout micLayout;
    public final TextView titleText;
    public final ImageView settingButton;
    public final ImageView giftButton;
    public final LinearLayout toolbarLayout;
    public final ImageView micButton;
    public final ImageView emojiButton;
    /**
     * micIconOne to micIconFive hold picOne to picFive, in that order.
     */
    public final ImageView micIconOne;
    public final ImageView micIconTwo;
    public final ImageView micIconThree;
    public final ImageView micIconFour;
    public final ImageView micIconFive;
    public final RelativeLayout headerLayout;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final MessageView messageView;
    public final MicroView microView;
    public final RecyclerView microList;
    public final StrokeTextView boxTitle;
    public final FrameLayout effectContainer;
    public final TextView countText;
    public final SVGAImageView svgaGift;
    public final SVGAImageView svgaEntry;
    public final SVGAImageView svgaBox;
    public final SVGAImageView svgaBubble;
    public final TextView timeText;
    public final MarqueeTextView marqueeNotice;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;
    public final TextView labelNine;
    public final TextView labelTen;
    public final ImageView crownIcon;
    public final TextView nameText;
    public final TextView idText;
    /**
     * Like fragmentCallback, it has no setter here and is left to subclasses.
     */
    protected RoomMainViewModel roomViewModel;
    /**
     * Each proxy wraps a ViewStub whose view exists only after inflation. Callers should check
     * isInflated() or a null getBinding() before touching its contents.
     */
    public final androidx.databinding.ViewStubProxy dataListOne;
    public final androidx.databinding.ViewStubProxy dataListTwo;

    /**
     * Arguments are positional and many share a type, so passing views in another order still
     * compiles but stores the wrong view in a field. _localFieldCount goes straight to
     * ViewDataBinding and must match the observed fields the subclass registers.
     */
    protected FragmentRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Banner banner, BottomView bottomView, ConstraintLayout rootLayout, RelativeLayout normalLayout,
            CusWebView webView, RoomBoxEnergyView roomBoxEnergyView, ConstraintLayout effectLayout, FrameLayout frameLayout,
            RoomGiftListView2 giftView, GiftV2View giftV2View, Guideline guideline, RoomInfoBinding info,
            EditText editText, LinearLayout lMic, TextView text, ImageView topImage, ImageView settingImage,
            ImageView giftImage, LinearLayout lToolbar, ImageView micImage, ImageView emojiImage, ImageView picOne,
            ImageView picTwo, ImageView spareImageOne, ImageView spareImageTwo, ImageView picThree,
            ImageView picFour, ImageView picFive,
            ConstraintLayout flyScreen, LinearLayout layout, RelativeLayout firstLayout,
            LinearLayout leftLayout, LinearLayout rightLayout, MessageView messageView, MicroView linearLayout,
            RecyclerView micList, StrokeTextView boxTitle, FrameLayout effectContainer, TextView countText,
            SVGAImageView svgaGift, SVGAImageView svgaEntry, SVGAImageView svgaBox, SVGAImageView svgaBubble,
            TextView textNum, MarqueeTextView textMarquee, TextView tvOne, TextView tvTwo,
            TextView tvThree, TextView tvFor, TextView tvFive, TextView tvSix,
            TextView tvSeven, TextView tvEight, TextView tvNine, TextView tvTen,
            ImageView imgRole, TextView textName, ImageView imageView, TextView textViewId,
            androidx.databinding.ViewStubProxy micInfoOne, androidx.databinding.ViewStubProxy dataListTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = banner;
        this.bottomView = bottomView;
        this.rootLayout = rootLayout;
        this.webView = webView;
        this.boxEnergyView = roomBoxEnergyView;
        this.frameContainer = frameLayout;
        this.giftListView = giftView;
        this.giftView = giftV2View;
        this.includedBinding = info;
        // The call comes after the field is assigned, so the stored RoomInfoBinding is the one
        // registered as a child.
        setContainedBinding(this.includedBinding);
        this.inputEdit = editText;
        this.micLayout = lMic;
        this.titleText = text;
        this.settingButton = settingImage;
        this.giftButton = giftImage;
        this.toolbarLayout = lToolbar;
        this.micButton = micImage;
        this.emojiButton = emojiImage;
        this.micIconOne = picOne;
        this.micIconTwo = picTwo;
        // picThree comes after spareImageOne and spareImageTwo in the parameter list, so the five
        // mic icons are not consecutive arguments.
        this.micIconThree = picThree;
        this.micIconFour = picFour;
        this.micIconFive = picFive;
        this.headerLayout = firstLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.messageView = messageView;
        this.microView = linearLayout;
        this.microList = micList;
        this.boxTitle = boxTitle;
        this.effectContainer = effectContainer;
        this.countText = countText;
        this.svgaGift = svgaGift;
        this.svgaEntry = svgaEntry;
        this.svgaBox = svgaBox;
        this.svgaBubble = svgaBubble;
        // Fields take parameters by position rather than by matching names: timeText gets textNum,
        // labelFour gets tvFor and crownIcon gets imgRole.
        this.timeText = textNum;
        this.marqueeNotice = textMarquee;
        this.labelOne = tvOne;
        this.labelTwo = tvTwo;
        this.labelThree = tvThree;
        this.labelFour = tvFor;
        this.labelFive = tvFive;
        this.labelSix = tvSix;
        this.labelSeven = tvSeven;
        this.labelEight = tvEight;
        this.labelNine = tvNine;
        this.labelTen = tvTen;
        this.crownIcon = imgRole;
        this.nameText = textName;
        this.idText = textViewId;
        // dataListOne takes micInfoOne, and dataListTwo takes the parameter of the same name.
        this.dataListOne = micInfoOne;
        this.dataListTwo = dataListTwo;
    }
}
