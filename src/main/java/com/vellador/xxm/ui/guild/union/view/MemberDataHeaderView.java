/*
 * Header for one member's detail page. It inflates president_check_data_item into itself and hides
 * that layout's setting icon. It then fills the nick, avatar, gender icon, level badge and four
 * totals from a MemberDetailDataBean.DataBean. The listener setter and interface are empty, so
 * this view reports no events.
 */
package com.vellador.xxm.ui.guild.union.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannolio.live.R;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.ui.widget.LevelView;
import com.lannolio.live.utils.ImageLoader;
import com.vellador.xxm.utils.NumberFormatUtils;

public class MemberDataHeaderView extends LinearLayout {
    private TextView charmText;
    private TextView diamondText;
    private TextView micTimeText;
    private TextView micDayText;
    private ImageView avatarView;
    private LevelView levelView;
    private ImageView genderView;
    private TextView nickText;
    private ImageView settingView;
    /**
     * Kept for image loading and drawable lookups in setHeaderData.
     */
    private Context context;

    public MemberDataHeaderView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.president_check_data_item, this);
        charmText = findViewById(R.id.total_charm);
        diamondText = findViewById(R.id.total_diamond);
        micTimeText = findViewById(R.id.total_mic_time);
        micDayText = findViewById(R.id.total_mic_day);
        avatarView = findViewById(R.id.imageView);
        levelView = findViewById(R.id.level_info);
        genderView = findViewById(R.id.iv_gender);
        nickText = findViewById(R.id.mt_userName);
        settingView = findViewById(R.id.setting_right);
        // INVISIBLE keeps the icon's space, so the row lays out the same as in layouts where the
        // icon shows.
        settingView.setVisibility(View.INVISIBLE);
    }

    public void setHeaderData(MemberDetailDataBean.DataBean response) {
        // A null bean leaves every field as it was.
        if (response == null) {
            return;
        }
        charmText.setText(NumberFormatUtils.formatGold(response.getTotalGold()));
        diamondText.setText(NumberFormatUtils.formatDiamond(response.getTotalDiamond()));
        micTimeText.setText(response.getTotalMicHours() + "");
        micDayText.setText(response.getTotalMicDay() + "");
        nickText.setText(response.getNick());
        // Shows ic_default_circle_avatar when the avatar cannot be loaded.
        ImageLoader.loadImage(context, response.getAvatar(), avatarView, R.drawable.ic_default_circle_avatar);
        // Gender 1 and 2 pick their icons. Any other value hides the icon, so 0 makes it GONE.
        if (response.getGender() == 1) {
            genderView.setBackground(context.getResources().getDrawable(R.drawable.ic_gender_1));
            genderView.setVisibility(View.VISIBLE);
        } else if (response.getGender() == 2) {
            genderView.setBackground(context.getResources().getDrawable(R.drawable.ic_gender_2));
            genderView.setVisibility(View.VISIBLE);
        } else {
            genderView.setVisibility(View.GONE);
        }
        // The badge shows only for a positive level; for example, 0 hides it.
        if (response.getWeglthlLevel() > 0) {
            levelView.setVisibility(View.VISIBLE);
        } else {
            levelView.setVisibility(View.GONE);
        }
        // The level is set even when hidden, so the badge always holds the latest value.
        levelView.setExperLevel(response.getWeglthlLevel());
    }

    /**
     * The listener passed in is discarded.
     */
    public void setOnViewListene (OnMemberHeaderListener listener) {
    }

    public interface OnMemberHeaderListener {
    }
}
