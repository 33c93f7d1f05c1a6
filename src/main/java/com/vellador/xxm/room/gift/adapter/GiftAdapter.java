/*
 * Binds each GiftInfo to one cell of the gift grid. The cell shows either the name and coin price,
 * or, for a free gift still within its validity period, the name with a valid count and the
 * remaining time as text. Further badges follow from the gift type and the item's flags. The
 * effect, time-limit and new icons are set in that order because each one reads the visibility of
 * the icons before it. The lucky button forwards clicks to the optional listener.
 */
package com.vellador.xxm.room.gift.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.utils.DateUtils;
import com.lannolio.live.utils.ImageLoader;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.zalbevia.gift.GiftInfo;

public class GiftAdapter extends BaseQuickAdapter<GiftInfo, BaseViewHolder> {
    private OnLuckyClickListener luckyClickListener;

    protected GiftAdapter() {
        super(0);
    }

    private String dateFormat;
    private String countdownState;


    @Override
    @SuppressLint("ResourceType")
    protected void convert(BaseViewHolder helper, GiftInfo item) {
        ImageView image = helper.getView(R.id.gift_image);
        RelativeLayout imageSelected = helper.getView(R.id.gift_image_selected);
        ImageView ivEffect = helper.getView(R.id.icon_gift_effect);
        ImageView ivLimitTime = helper.getView(R.id.icon_gift_limit_time);
        ImageView ivLast = helper.getView(R.id.icon_gift_new);
        TextView tvFreeCount = helper.getView(R.id.tv_free_gift_count);
        TextView tvGiftGold = helper.getView(R.id.gift_gold);
        // endTime stays null when the gift has no purse timestamp, and that null is still passed
        // to compareTime below.
        String endTime = null;
        if (item.getUserGiftPurseValidTimestamp() != null) {
            countdownState = DateUtils.getCurrentTime(dateFormat);
            // The timestamp is turned into a String by concatenating it with "", then formatted in
            // the same pattern as the current time so the two can be compared.
            endTime = DateUtils.formatTimestamp("" + item.getUserGiftPurseValidTimestamp(), dateFormat);
        }

        // state 3: the free gift is still within its validity period
        if (DateUtils.compareTime(countdownState, endTime, dateFormat) == 3) {
            // Appends the valid purse count to the name, so a gift named Rose with 3 valid items
            // shows "Rose x3".
            helper.setText(R.id.gift_name, item.getGiftName() + " x" + item.getUserValidGiftPurseNum());

            // Removes any coin icon a recycled view still holds, so only the remaining-time text
            // shows.
            tvGiftGold.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            try {
                // If the difference can't be computed, the stack trace is printed and the gold
                // text keeps whatever it held before.
                tvGiftGold.setText(DateUtils.getTimeDifference(countdownState, endTime, dateFormat));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            helper.setText(R.id.gift_name, item.getGiftName());
            helper.setText(R.id.gift_gold, item.getGoldPrice() + "");
            // Gift type 5 gets the sign-in coin icon and every other type gets the gold icon.
            Drawable drawable = mContext.getResources().getDrawable(item.getGiftType() == 5 ? R.drawable.ic_sign_in_coin : R.drawable.ic_gold);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set
            // first; here they are a 5dp square.
            drawable.setBounds(0, 0, DensityUtil.dip2px(mContext, (float) 5), DensityUtil.dip2px(mContext, (float) 5));
            tvGiftGold.setCompoundDrawables(drawable, null, null, null);
        }

        ImageLoader.loadImage(mContext, item.getGiftUrl(), image);
        Button lucky = helper.getView(R.id.icon_gift_lucky);
        lucky.setVisibility(item.getGiftType() == 6 ? View.VISIBLE : View.GONE);
        ImageView gift_icon_star = helper.getView(R.id.gift_star_cp);
        // Types 8 to 11 get a badge: 9 and 11 use the cp image, 8 and 10 the star image.
        if (item.getGiftType() == 8 || item.getGiftType() == 9 ||
                item.getGiftType() == 10 || item.getGiftType() == 11) {
            gift_icon_star.setVisibility(View.VISIBLE);
            if (item.getGiftType() == 9 || item.getGiftType() == 11) {
                gift_icon_star.setBackgroundResource(R.mipmap.ic_gitf_cp);
            } else {
                gift_icon_star.setBackgroundResource(R.mipmap.ic_gitf_star);
            }
        } else {
            gift_icon_star.setVisibility(View.GONE);
        }

        lucky.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so it may be null and is checked on
                // each click.
                if (null != luckyClickListener) {
                    luckyClickListener.onLuckyClick();
                }
            }
        });
        // A zero or negative purse count hides the counter; a count of 2 shows "X2".
        if (item.getUserGiftPurseNum() > 0) {
            tvFreeCount.setVisibility(View.VISIBLE);
            tvFreeCount.setText("X" + item.getUserGiftPurseNum());

        } else {
            tvFreeCount.setVisibility(View.GONE);
        }

        if (item.isSelected()) {
            imageSelected.setBackgroundResource(R.drawable.shape_gift_all_bottom_nor);
        } else {
            // Resource 0 clears the background, which a recycled view may still hold from a
            // selected gift.
            imageSelected.setBackgroundResource(0);
        }

        if (item.isHasEffect()) {
            ivEffect.setVisibility(View.VISIBLE);
        } else {
            ivEffect.setVisibility(View.GONE);
        }
        if (item.isHasTimeLimit()) {

            // The time-limit icon needs both its own flag and a visible effect icon.
            if (ivEffect.getVisibility() == View.GONE) {
                ivLimitTime.setVisibility(View.GONE);

            } else {
                ivLimitTime.setVisibility(View.VISIBLE);

            }

        } else {
            ivLimitTime.setVisibility(View.GONE);
        }

        if (item.isHasLatest()) {
            // The new icon needs its flag and at least one of the effect or time-limit icons
            // visible. It relies on both having already been set above.
            if (ivEffect.getVisibility() == View.GONE
                    && ivLimitTime.getVisibility() == View.GONE) {
                ivLast.setVisibility(View.GONE);

            } else {
                ivLast.setVisibility(View.VISIBLE);

            }

        } else {
            ivLast.setVisibility(View.GONE);
        }

    }

    /**
     * Callback for taps on the lucky button.
     */
    public interface OnLuckyClickListener {

        void onLuckyClick();
    }


}
