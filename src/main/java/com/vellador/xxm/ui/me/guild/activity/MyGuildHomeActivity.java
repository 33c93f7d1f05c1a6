/*
 * Shows the current member's guild home page: onCreate takes a GuildResponse from the launching
 * intent, fills the header views from it, then asks GuildDataPresenter for union statistics keyed
 * by the apply record's union id. The stats arrive in showUnionData, which also stores payPeriod
 * for the pay-period dialog. Clicks from the bound views all pass through onViewClicked, which
 * opens an image preview, closes the screen, opens a bottom settings sheet, opens an all-data
 * screen chosen by union role, or shows the pay period. Withdrawing runs settings sheet, then
 * confirm dialog, then loadApplyOutUnion, and a code-200 reply marks the cached apply status as 4.
 * Callbacks of the shared view interface that this screen does not use are handed to
 * GuildDataViewKt.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.lannolio.live.utils.GlideDrawableLoader;
import com.lannolio.live.utils.ScreenUtils;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.guild.union.dialog.PayPeriodDialog;
import com.vellador.xxm.ui.daterange.dialog.WithdrawGuildDialog;
import com.vellador.xxm.ui.guild.union.presenter.GuildDataPresenter;
import com.vellador.xxm.ui.guild.union.view.GuildDataView;
import com.vellador.xxm.ui.guild.union.view.GuildDataViewKt;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.me.guild.bean.GuildResponse;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.ui.me.guild.bean.MyGuildHomeBean;
import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.vellador.xxm.utils.DateUtils;
import com.vellador.xxm.utils.NumberFormatUtils;
import com.vellador.xxm.utils.ToastUtils;
import com.netease.nim.uikit.glide.GlideApp;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import preview.image.ImagePreview;

/**
 * Declares GuildDataPresenter as this screen's presenter type, matching the generic argument of
 * BaseMvpActivity.
 */
@RequiresPresenter(GuildDataPresenter.class)
public class MyGuildHomeActivity extends BaseMvpActivity<GuildDataView, GuildDataPresenter> implements GuildDataView {


    /**
     * These view fields are assigned by MyGuildHomeActivity_ViewBinding and set back to null by
     * its unbind, so they hold views only between those two calls.
     */
    TextView submit;
    CustomRoundAngleImageView imageView;
    TextView tvRealName;
    TextView unionId;
    TextView tvJoinTime;


    /**
     * The charm, diamond, mic and gold views below are filled only by showUnionData, and they stay
     * hidden inside llContent until it runs.
     */
    TextView todayCharm;
    TextView lastWeekCharm;
    TextView thisMonthCharm;

    TextView todayDiamond;
    TextView lastWeekDiamond;
    TextView totalDiamond;
    TextView thisMonthDiamond;

    TextView todayMicTime;
    TextView todayMicHour;
    TextView lastWeekMicTime;
    TextView totalMicTime;
    TextView thisMonthMicTime;
    TextView lastWeekMicDay;
    TextView totalMicDay;
    TextView thisMonthMicDay;
    TextView totalGold;

    /**
     * llContent is hidden by bindGuildInfo and by showUnionDataError, and it is shown only when
     * showUnionData gets non-null data.
     */
    LinearLayout llContent;
    LinearLayout llAllData;
    LinearLayout llWeeksData;


    /**
     * Hidden for union role 1 and shown for any other role; clicking it opens the settings sheet.
     */
    ImageView ll_setting;

    /**
     * Read from the "guildBean" intent extra; null when the caller left it out, in which case
     * bindGuildInfo and initData return early.
     */
    private GuildResponse guildBean;

    /**
     * Text "start-end" built in showUnionData; it stays null until then, and the rl_months click
     * refuses to open the dialog while it is empty.
     */
    private String payPeriod;

    /**
     * The loading state started here is cleared by hideStatus in either showUnionData or
     * showUnionDataError.
     */
    private void initData() {
        if (guildBean == null) return;
        showLoading();
        getMvpPresenter().loadUnionData(guildBean.getData().getApplyRecord().getUnionId());
    }

    /**
     * @description:设置周数据的显示
     */
    private void updateWeeksDataVisibility(int role) {
        // Only role 1 sees the weekly block; every other role value hides it with GONE, so it
        // takes no layout space.
        if (role == 1) {
            llWeeksData.setVisibility(View.VISIBLE);
        } else {
            llWeeksData.setVisibility(View.GONE);
        }
    }

    private void bindGuildInfo() {
        // Hiding first means stale or empty stats are never visible before showUnionData runs,
        // even when guildBean is null.
        llContent.setVisibility(View.GONE);
        if (guildBean == null) return;
        // The same default drawable serves as both placeholder and error image, so a missing or
        // failed image looks the same as one still loading.
        GlideApp.with(this).load(guildBean.getData().getUnionImage()).placeholder(R.drawable.ic_home_list_default).error(R.drawable.ic_home_list_default).into(imageView);
        tvRealName.setText(guildBean.getData().getUnionName());
        unionId.setText("ID:" + guildBean.getData().getUnionErbanNo());
        // The join time is turned into a string before formatting, so DateUtils receives the raw
        // value as text and renders it with the pattern yyyy.MM.dd.
        String timeStr = DateUtils.formatTime(guildBean.getData().getJoinTime() + "", "yyyy.MM.dd");
        // Role 1 gets the creat_room suffix and no settings icon; any other role gets the join
        // suffix and the settings icon.
        if (guildBean.getData().getUnionRole() == 1) {
            tvJoinTime.setText(timeStr + getString(R.string.creat_room));
            ll_setting.setVisibility(View.GONE);
        } else {
            tvJoinTime.setText(timeStr + getString(R.string.join));
            ll_setting.setVisibility(View.VISIBLE);
        }
        updateWeeksDataVisibility(guildBean.getData().getUnionRole());
        // Status 4 shows the pending-withdrawal look; showApplyOutResult applies the same three
        // settings, so the two places must change together.
        if (guildBean.getData().getApplyRecord().getApplyStatus() == 4) {
            submit.setText(getString(R.string.withdraw_guild_state));
            submit.setTextColor(getResources().getColor(R.color.color_2D2D2D1));
            submit.setBackgroundResource(R.drawable.shape_join_guild_under_review);
        } else {
            submit.setText(getString(R.string.view_all_data));
            submit.setTextColor(getResources().getColor(R.color.white));
            submit.setBackgroundResource(R.drawable.shape_join_guild);
        }
    }

    /**
     * Clears the loading state from initData and keeps the stats area hidden, so only the header
     * remains.
     */
    @Override
    public void showUnionDataError(String message) {
        hideStatus();
        toast(message);
        llContent.setVisibility(View.GONE);
    }

    @Override
    public void showPresidentCheckError(String message) {
        GuildDataViewKt.showMessage(this, message);
    }

    /**
     * Order matters: views must be bound before bindGuildInfo touches them, and the view must be
     * attached before initData starts a request whose reply needs it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_guild_home);
        ButterKnife.bind(this);
        getMvpPresenter().attachMvpView(MyGuildHomeActivity.this);
        guildBean = getIntent().getParcelableExtra("guildBean");
        bindGuildInfo();
        initData();
    }

    /**
     * Only forwards to the base class; no data is reloaded on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Invoked by the debounced click listeners that the binding class puts on five views; the
     * switch picks the action by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView:
                // A preview needs both a bean and an image URL because showImagePreview parses
                // that URL.
                if (guildBean == null || guildBean.getData().getUnionImage() == null) return;
                showImagePreview();
                break;
            case R.id.ll_balck:
                finish();
                break;
            case R.id.ll_setting:
                showSettingDialog();
                break;
            case R.id.rl_all_data:
                // Role 1 opens PresidentCheckDataActivity with type 3; other roles open
                // GuildAllDataActivity for their own uid, with empty nick and empty time bounds.
                if (guildBean.getData().getUnionRole() == 1) {
                    Intent mIntent = new Intent(this, PresidentCheckDataActivity.class);
                    mIntent.putExtra("type", 3);
                    startActivity(mIntent);
                } else {
                    Intent intent = new Intent(this, GuildAllDataActivity.class);
                    intent.putExtra("uid", guildBean.getData().getApplyRecord().getUid());
                    intent.putExtra("nick", "");
                    intent.putExtra("startTime", "");
                    intent.putExtra("endTime", "");
                    startActivity(intent);
                }
                break;
            case R.id.rl_months:
                // payPeriod is empty until showUnionData has run, so a click made before the stats
                // load only shows a toast.
                if (TextUtils.isEmpty(payPeriod)) {
                    ToastUtils.showToast("后台结束周期未返回");
                    return;
                }
                // The lambda receives the dialog and fills its title and period text; it returns
                // null because the callback interface declares an object return type.
                new PayPeriodDialog(this, (dialog -> {
                    dialog.titleText.setText(R.string.current_calculation_period);
                    dialog.periodText.setText(payPeriod);
                    return null;
                })).show();
                break;


        }
    }

    /**
     * Builds a new bottom sheet on each call; the width is 95% of the screen, so a 1080-pixel-wide
     * screen gives 1026, and with bottom gravity y = 20 lifts it 20 pixels off the bottom edge.
     */
    public void showSettingDialog() {
        Dialog dialog = new Dialog(this, R.style.BottomDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_guild_setting, null);

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        //设置dialog在屏幕底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
        lp.y = 20;//设置Y轴的偏移
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        //显示
        dialog.show();

        // The withdraw row refuses with a tip when the cached status is already 4, so a repeat
        // request is not sent once showApplyOutResult has set it.
        View delete = inflate.findViewById(R.id.ll_withdraw_agency);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guildBean.getData().getApplyRecord() != null && guildBean.getData().getApplyRecord().getApplyStatus() == 4) {
                    toast(getString(R.string.withdraw_guild_tips_01));
                    return;
                }
                // On confirm the loading state starts and loadApplyOutUnion is called; the reply
                // comes back to showApplyOutResult or showApplyOutError, both of which call
                // hideStatus.
                WithdrawGuildDialog withdrawGuildDialog = new WithdrawGuildDialog(MyGuildHomeActivity.this);
                withdrawGuildDialog.setListener(new WithdrawGuildDialog.WithdrawGuildListener() {
                    @Override
                    public void onCancel() {
                        withdrawGuildDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        withdrawGuildDialog.dismiss();
                        showLoading();
                        getMvpPresenter().loadApplyOutUnion();
                    }
                });
                withdrawGuildDialog.show();

                // The settings sheet is closed only after the confirm dialog has been shown, and
                // not when the status-4 tip returns early.
                dialog.dismiss();
            }
        });

        View cancel = inflate.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Previews one image: index 0 in myViews is tied to imageView, matching the single URI in the
     * list.
     */
    public void showImagePreview() {
        //图片预览
        ImagePreview imagePreview = ImagePreview.create(this, new GlideDrawableLoader());
        SparseArray<ImageView> myViews = new SparseArray<>();
        myViews.put(0, imageView);
        //创建Uri列表
        Uri uri = Uri.parse(guildBean.getData().getUnionImage());
        List<Uri> uris = new ArrayList<Uri>();
        uris.add(uri);
        imagePreview.show(imageView, myViews, uris);
    }

    /**
     * Clears the loading state started by the confirm action and leaves the button and the cached
     * apply status unchanged.
     */
    @Override
    public void showApplyOutError(String message) {
        hideStatus();
        toast(message);
    }

    /**
     * A null data object only clears the loading state, so llContent stays hidden and payPeriod
     * keeps its previous value.
     */
    @Override
    public void showUnionData(MyGuildHomeBean bean) {
        hideStatus();
        if (bean.getData() != null) {
            llContent.setVisibility(View.VISIBLE);
            MyGuildHomeBean.MyGuildHomeData data = bean.getData();
            // Today's and last week's charm go through formatNumber, while this month's charm and
            // all diamond values go through formatAmount.
            todayCharm.setText(NumberFormatUtils.formatNumber(data.getTodayCharm()));
            lastWeekCharm.setText(NumberFormatUtils.formatNumber(data.getLastWeekCharm()));
            thisMonthCharm.setText(NumberFormatUtils.formatAmount(data.getThisMonthCharm()));

            todayDiamond.setText(NumberFormatUtils.formatAmount(data.getTodayDiamond()));
            lastWeekDiamond.setText(NumberFormatUtils.formatAmount(data.getLastWeekDiamond()));
            totalDiamond.setText(NumberFormatUtils.formatAmount(data.getTotalDiamond()));
            thisMonthDiamond.setText(NumberFormatUtils.formatAmount(data.getThisMonthDiamond()));

            // Only today's mic values get unit suffixes ("H" and "min"); the week, month and total
            // counts are shown as bare numbers.
            todayMicHour.setText(data.getTodayMicHour() + "H");
            todayMicTime.setText(data.getTodayMicTime() + "min");
            lastWeekMicTime.setText(data.getLastWeekMicTime() + "");
            totalMicTime.setText(data.getTotalMicTime() + "");
            thisMonthMicTime.setText(data.getThisMonthMicTime() + "");

            lastWeekMicDay.setText(data.getLastWeekMicDay() + "");
            totalMicDay.setText(data.getTotalMicDay() + "");
            thisMonthMicDay.setText(data.getThisMonthMicDay() + "");
            // Joins start and end with a dash, so a start of 1 and an end of 15 give "1-15".
            payPeriod = String.format("%1$s-%2$s", data.getPayPeriodStart(), data.getPayPeriodEnd());

            totalGold.setText(NumberFormatUtils.formatNumber(data.getTotalGold()));
        }

    }

    /**
     * Only code 200 changes anything; any other code clears the loading state and shows nothing
     * more.
     */
    @Override
    public void showApplyOutResult(BaseBean bean) {
        hideStatus();
        if (bean.getCode() == 200) {
            submit.setText(getString(R.string.withdraw_guild_state));
            submit.setTextColor(getResources().getColor(R.color.color_2D2D2D1));
            submit.setBackgroundResource(R.drawable.shape_join_guild_under_review);
            // Updates the cached bean so the settings sheet's status check refuses a second
            // withdrawal without calling the server again.
            guildBean.getData().getApplyRecord().setApplyStatus(4);
            toast(getString(R.string.application_submitted));
        }
    }

    /**
     * This screen does not use this callback or the remaining ones; they are passed to the shared
     * GuildDataViewKt helpers.
     */
    @Override
    public void showMemberDetail(MemberDetailDataBean bean) {
        GuildDataViewKt.showMemberDetail(this, bean);
    }

    @Override
    public void showPresidentCheck(PresidentCheckDataBean bean) {
        GuildDataViewKt.showPresidentCheck(this, bean);
    }

    @Override
    public void showAnchorApplyRecord(GuildResponse bean) {
        GuildDataViewKt.showAnchorApplyRecord(this, bean);
    }

    @Override
    public void showAnchorApplyRecordError(String message) {
        GuildDataViewKt.showWarning(this, message);
    }

    @Override
    public void showMemberDetailError(String message) {
        GuildDataViewKt.showHint(this, message);
    }
}
