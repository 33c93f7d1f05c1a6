package com.lannolio.live.binding;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lannolio.live.R;
import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.ui.widget.GiftImageSpan;
import com.hncxco.library_ui.widget.DrawableTextView;

import java.util.Arrays;

public class ViewStateBinder {

    /**
     * Calls the {@link View#setVisibility(int)} method of the target {@link View}
     * setting visibility to {@link View#VISIBLE} or {@link View#INVISIBLE}
     *
     * @param view             The target {@link View} to change visibility
     * @param isViewVisibility if should set the {@link View} visible or {@link View#INVISIBLE}
     */
    public static void setVisibleOrInvisible(View view, boolean isViewVisibility) {
        view.setVisibility(isViewVisibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Calls the {@link View#setVisibility(int)} method of the target {@link View}
     * setting visibility to {@link View#VISIBLE} or {@link View#GONE}
     *
     * @param view               The target {@link View} to change visibility
     * @param isViewVisibilityIn if should set the {@link View} visible or {@link View#GONE}
     */
    public static void setVisibleOrGone(View view, boolean isViewVisibilityIn) {
        view.setVisibility(isViewVisibilityIn ? View.VISIBLE : View.GONE);
    }

    public static void setLevels(LevelView levelView, int experLevel, int charmLevel) {
        levelView.setExperLevel(experLevel);
        levelView.setCharmLevel(charmLevel);
    }

    /**
     * Matching ignores case: "Game" selects drawable "bg_pink_game", but the text stays "Game".
     * Any other tag uses "bg_pink" with the text "Friends". A null tag throws on toLowerCase.
     */
    public static void setTagBackground(TextView holderTextView, String stag) {
        String[] taglist = {"soccer", "koran", "game", "chat", "sing", "friends", "hot"};
        if (Arrays.asList(taglist).contains(stag.toLowerCase())) {
            String resName = "bg_pink_" + stag.toLowerCase();
            // getIdentifier returns 0 when no drawable has that name, and a resource id of 0
            // removes the background.
            holderTextView.setBackgroundResource(holderTextView.getContext().getResources().getIdentifier(resName, "drawable", holderTextView.getContext().getPackageName()));
            holderTextView.setText(stag);
        } else {
            holderTextView.setBackgroundResource(holderTextView.getContext().getResources().getIdentifier("bg_pink", "drawable", holderTextView.getContext().getPackageName()));
            holderTextView.setText("Friends");
        }
    }

    /**
     * Online 1 always uses background 01, whatever the status is. Online 2 uses background 02 only
     * for status 1, and 03 otherwise. Any other value hides the view and leaves its text and
     * background as they were.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public static void setOnlineStatus(DrawableTextView tvStatusView, byte online, byte status) {
        if (online == 1) {
            tvStatusView.setVisibility(View.VISIBLE);
            tvStatusView.setText(tvStatusView.getContext().getString(R.string.online_status_01));
            tvStatusView.setBackground(tvStatusView.getContext().getResources().getDrawable(R.drawable.bg_online_status_01));
        } else if (online == 2) {
            tvStatusView.setVisibility(View.VISIBLE);
            tvStatusView.setText(tvStatusView.getContext().getString(R.string.online_status_02));
            if (status == 1) {
                tvStatusView.setBackground(tvStatusView.getContext().getResources().getDrawable(R.drawable.bg_online_status_02));
            } else {
                tvStatusView.setBackground(tvStatusView.getContext().getResources().getDrawable(R.drawable.bg_online_status_03));
            }
        } else {
            tvStatusView.setVisibility(View.GONE);
        }
    }

    public static void setMedalIcons(TextView view, String medals) {
        // A null or empty string returns before touching the view, so its previous text and
        // visibility remain.
        if (TextUtils.isEmpty(medals)) {
            return;
        }
        SpannableStringBuilder spanString = new SpannableStringBuilder();
        String[] medalLists = medals.split(";");
        for (int i = 0; i < medalLists.length; i++) {
            // Empty segments are skipped, so "a;;b" yields two icons.
            if (!TextUtils.isEmpty(medalLists[i])) {
                // each medal covers an 18-character placeholder with an image span
                spanString.append("avatar_placeholder");
                // "avatar_placeholder" is 18 characters, so the second medal's span runs from 18
                // to 36.
                final int start = spanString.toString().length() - 18;
                final int end = spanString.toString().length();
                final GiftImageSpan imageSpan = new GiftImageSpan(view.getContext(), medalLists[i], view, true);
                imageSpan.setIconWidth(view.getContext().getResources().getDimensionPixelOffset(R.dimen.medalType_icon_width));
                // The width dimension is used for both sides, which keeps the icons square.
                imageSpan.setIconHeight(view.getContext().getResources().getDimensionPixelOffset(R.dimen.medalType_icon_width));
                spanString.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.append("");
            }
        }
        // The view is shown even when every segment was empty, as with ";;", which leaves empty
        // text.
        view.setVisibility(View.VISIBLE);
        view.setText(spanString);
    }
}
