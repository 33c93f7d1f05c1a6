/*
 * Fills and animates gift-banner rows for SendGiftBean items. bindView draws a fresh row with the
 * sender avatar, gift picture, names and count. bindMergedView adds the item's send size to the
 * count already shown and bounces the number. Both choose a background tier from the count and
 * draw the number through updateGiftNumber, which turns each digit into a drawable looked up by
 * name. The item's gift count is shared state: bindView resets it and bindMergedView adds to it,
 * so a row must be bound before it is merged.
 */
package com.lannolio.live.ui.widget.gift;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.gift.IGiftCore;

/**
 * Only the context is held, and child views are looked up again on every call, so one adapter can
 * serve any number of rows.
 */
public class DefaultGiftViewAdapter implements GiftViewAdapter<SendGiftBean> {
    /**
     * Used to load images and to inflate the animation resources.
     */
    private Context context;

    public DefaultGiftViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View bindView(View view, SendGiftBean item) {
        // The passed view must contain every one of these ids, because each lookup result is cast
        // and used without a null check.
        ImageView mLayoutBg = (ImageView) view.findViewById(R.id.iv_layout_bg);
        ImageView mImgUserPhoto = (ImageView) view.findViewById(R.id.view_head);
        ImageView mGiftNumX = (ImageView) view.findViewById(R.id.iv_gift_nm_x);
        ImageView mGiftPic = (ImageView) view.findViewById(R.id.iv_gift_pic);
        LinearLayout mLayoutGiftNum = (LinearLayout) view.findViewById(R.id.layout_gift_num);
        TextView mTvUserName = (TextView) view.findViewById(R.id.tv_send_username);
        TextView mTvTargetName = (TextView) view.findViewById(R.id.tv_receive_username);
        // For "ar" the background is flipped about its vertical axis; this method only sets that
        // rotation and never resets it for other languages.
        if (LanguageUtils.getCurrentLanguage().equals("ar")) {
            mLayoutBg.setRotationY(180);
        }
        // Starts the running count at this send's size, so a later bindMergedView adds to it: a
        // send of 3 leaves the count at 3.
        item.setTheGiftCount(item.getTheSendGiftSize());
        // A null avatar is skipped; otherwise every DATA_IMG_URL in it is replaced by
        // DATA_IMG_URL_NEW before loading, and the gift picture below gets the same rewrite.
        if (item.getSendGiftUserHead() != null) {
            ImageLoader.loadImage(this.context, item.getSendGiftUserHead().replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW), mImgUserPhoto, true);
        }

        // The item's own image wins; the gift is looked up by id in IGiftCore only when that image
        // is null, and a missing gift or any exception leaves giftUrl null, so no gift picture is
        // loaded.
        String giftUrl = null;
        if (item.getGiftImg() != null) {
            giftUrl = item.getGiftImg();
        } else {
            try {
                if (CoreManager.getCore(IGiftCore.class).findGiftInfoById(item.getTheGiftId()) != null) {
                    giftUrl = CoreManager.getCore(IGiftCore.class).findGiftInfoById(item.getTheGiftId()).getGiftUrl();
                }
            } catch (Exception e) {
                // no gift picture when the gift info can't be found
            }
        }

        if (giftUrl != null) {
            ImageLoader.loadImage(this.context, giftUrl.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW), mGiftPic, true);
        }

        mTvUserName.setText(item.getUserName());
        mTvTargetName.setText(item.getReceiveGiftUserName());
        // Background tiers: 10 to 99 gives bg2, 100 and above gives bg3, and below 10 the view
        // keeps whatever image it already has. For example, 12 selects bg2 and 150 selects bg3.
        if (item.getTheSendGiftSize() >= 10 && item.getTheSendGiftSize() < 100) {
            mLayoutBg.setImageResource(R.mipmap.ic_gift_anim_bg2);
        } else if (item.getTheSendGiftSize() >= 100) {
            mLayoutBg.setImageResource(R.mipmap.ic_gift_anim_bg3);
        }

        Log.i("zui", "View更新了吗？->数量：" + item.getTheSendGiftSize() + " view:" + view);
        updateGiftNumber(mLayoutGiftNum, item.getTheSendGiftSize());
        return view;
    }

    @Override
    public View bindMergedView(View view, SendGiftBean item, SendGiftBean item1) {
        ImageView mLayoutBg = (ImageView) view.findViewById(R.id.iv_layout_bg);
        LinearLayout mLayoutGiftNum = (LinearLayout) view.findViewById(R.id.layout_gift_num);
        ImageView mGiftNumX = (ImageView) view.findViewById(R.id.iv_gift_nm_x);
        LinearLayout layGiftNumAnim = (LinearLayout) view.findViewById(R.id.lay_gift_num_anim);

        // Adds this send's size to the stored running count and writes the sum back: a stored 8
        // plus a send of 5 gives 13, which then selects the bg2 background.
        int giftCount = Integer.valueOf(item.getTheGiftCount()).intValue() + item.getTheSendGiftSize();
        item.setTheGiftCount(giftCount);
        if (LanguageUtils.getCurrentLanguage().equals("ar")) {
            mLayoutBg.setRotationY(180);
        }

        if (giftCount >= 10 && giftCount < 100) {
            mLayoutBg.setImageResource(R.mipmap.ic_gift_anim_bg2);
        } else if (giftCount >= 100) {
            mLayoutBg.setImageResource(R.mipmap.ic_gift_anim_bg3);
        }

        Log.i("zui", "View更新了吗？->数量：" + giftCount + " view:" + view);
        updateGiftNumber(mLayoutGiftNum, giftCount);
        // Only lay_gift_num_anim is scaled, so the number pulses while the rest of the row stays
        // the same size.
        GiftBounceAnimator bounceAnimator = new GiftBounceAnimator();
        bounceAnimator.playBounce(layGiftNumAnim);
        return view;
    }

    @Override
    public void startEnterAnimation(View view) {
        LinearLayout mLayoutGiftNum = (LinearLayout) view.findViewById(R.id.layout_gift_num);
        if (LanguageUtils.getCurrentLanguage().equals("ar")) {
            // The "ar" entry animation comes from its own resource, and in either case the whole
            // row view is animated.
            view.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.gift_in_ar));
        } else {
            view.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.gift_in));
        }
    }

    @Override
    public AnimationSet createExitAnimation() {
        // The cast needs the gift_out resource to inflate to an AnimationSet, that is a set at its
        // root; any other root throws ClassCastException.
        return (AnimationSet) AnimationUtils.loadAnimation(this.context, R.anim.gift_out);
    }

    @Override
    public boolean isSameItem(SendGiftBean item1, SendGiftBean item) {
        // Two items match only when gift id, sender id and receiver name are all equal. item1's
        // receiver name must not be null, or the equals call throws.
        return item1.getTheGiftId() == item.getTheGiftId() && item1.getTheUserId() == item.getTheUserId() && item1.getReceiveGiftUserName().equals(item.getReceiveGiftUserName());
    }

    @Override
    public SendGiftBean copyItem(SendGiftBean duplicate) {
        try {
            // Returns a clone, or null when cloning is refused, so callers must handle a null
            // result.
            return (SendGiftBean) duplicate.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onItemAdded(SendGiftBean item1) {
    }

    @Override
    public void onItemRemoved(SendGiftBean item1) {
    }

    /**
     * Shows the number as one digit image per child view; for Arabic the digits are laid out
     * starting from the lowest one.
     */
    public static void updateGiftNumber(LinearLayout layout, int number) {
        Context context = layout.getContext();
        String numberText = String.valueOf(number);
        int digitCount = numberText.length();
        // With more digits than children, every existing child is reused and new wrap_content
        // ImageViews are appended. Otherwise surplus children are set to GONE. Children are never
        // removed, so the row only grows: 125 shown in a 2-child layout reuses both children and
        // adds a third.
        boolean needMoreViews = layout.getChildCount() < digitCount;
        int max = Math.max(layout.getChildCount(), digitCount);

        for (int index = 0; index < max; ++index) {
            ImageView digitView;
            if (needMoreViews) {
                if (index < layout.getChildCount()) {
                    digitView = (ImageView) layout.getChildAt(index);
                } else {
                    digitView = new ImageView(context);
                    android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(-2, -2);
                    layout.addView(digitView, params);
                }

                digitView.setVisibility(View.VISIBLE);
            } else {
                digitView = (ImageView) layout.getChildAt(index);
                digitView.setVisibility(index < digitCount ? View.VISIBLE : View.GONE);
            }

            // Skips the digit image for children past the last digit. For example, 5 shown in a
            // layout with 3 children sets children 1 and 2 to GONE.
            if (index >= digitCount) {
                continue;
            }

            int identifier;
            if ("ar".equals(LanguageUtils.getCurrentLanguage())) {
                // For "ar", the digit for each index is taken from the low end by dividing by
                // 10^index and keeping the remainder. For 125, index 0 gives 5, index 1 gives 2
                // and index 2 gives 1, so the children read 5, 2, 1.
                identifier = context.getResources().getIdentifier("ic_gift_num_" + number / (int) Math.pow(10.0D, (double) index) % 10, "drawable", context.getPackageName());
            } else {
                // Other languages read the decimal string from left to right, subtracting the code
                // of '0' (48) from each character, so 125 shows as 1, 2, 5.
                identifier = context.getResources().getIdentifier("ic_gift_num_" + (numberText.charAt(index) - 48), "drawable", context.getPackageName());
            }

            // The drawable is resolved by name at run time; getIdentifier returns 0 when no
            // drawable with that name exists.
            digitView.setImageResource(identifier);
        }

    }
}
