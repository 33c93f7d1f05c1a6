/*
 * Shows the guild entry screen. It loads the current user's anchor application record through the
 * presenter and uses its status to block or allow the submit button. Submit opens
 * SearchGuildListActivity only when no blocking status is set and the agreement checkbox is
 * selected. The remaining view callbacks pass their data to GuildDataViewKt helpers.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.me.guild.bean.GuildResponse;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.ui.me.guild.bean.MyGuildHomeBean;
import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;
import com.vellador.xxm.ui.guild.union.view.GuildDataView;
import com.vellador.xxm.ui.guild.union.view.GuildDataViewKt;
import com.vellador.xxm.ui.guild.union.presenter.GuildDataPresenter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil;
import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;

@RequiresPresenter(GuildDataPresenter.class)
public class GuildActivity extends BaseMvpActivity<GuildDataView, GuildDataPresenter>
        implements GuildDataView {
    ImageView selectAll;
    TextView submit;
    AppToolBar toolbar;
    /**
     * Both stay -1 until a record arrives, and both are set from the same applyStatus value.
     */
    private int applyStatus = -1;
    private int anchorStatus = -1;

    private void initData() {
        getMvpPresenter().loadAnchorApplyRecord();
    }

    private void initToolbar() {
        toolbar.setOnLeftImgBtnClickListener(new AppToolBar.OnLeftImgBtnClickListener() {
            @Override
            public void onLeftImgBtnClick() {
                finish();
            }
        });
    }

    @Override
    public void showAnchorApplyRecord(GuildResponse anchorApplyRecord) {
        // If the record is null, both statuses stay -1 and submit only checks the agreement box.
        if (anchorApplyRecord.getData().getApplyRecord() != null) {
            Log.e("GuildBean====2=>>", "" + anchorApplyRecord.getData().getUnionBank());
            applyStatus = anchorApplyRecord.getData().getApplyRecord().getApplyStatus();
            // Status 1 restyles the submit button as "under review". The click handler also blocks
            // submit for status 1.
            if (anchorApplyRecord.getData().getApplyRecord().getApplyStatus() == 1) {
                submit.setText(getString(R.string.under_review));
                submit.setTextColor(getResources().getColor(R.color.color_2D2D2D1));
                submit.setBackgroundResource(R.drawable.shape_join_guild_under_review);
            }
            anchorStatus = anchorApplyRecord.getData().getApplyRecord().getApplyStatus();
        }
    }

    @Override
    public void showAnchorApplyRecordError(String error) {
        toast(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild);
        ButterKnife.bind(this);
        getMvpPresenter().attachMvpView(this);
        initToolbar();
        initData();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The icon and its text label both toggle the same selected state, which serves as the
            // agreement flag.
            case R.id.select_all:
            case R.id.select_all_txt:
                selectAll.setSelected(!selectAll.isSelected());
                break;
            case R.id.submit:
                // The checks run in order. For example, status 3 passes the first check and shows
                // tips_03. A status of 2, or -1, falls through to the agreement check.
                if (applyStatus > 0 && applyStatus == 1) {
                    toast(getString(R.string.under_review));
                    return;
                }

                if (anchorStatus > 0 && anchorStatus == 3) {
                    toast(getString(R.string.anchor_application_tips_03));
                    return;
                }

                if (anchorStatus > 0 && anchorStatus == 5) {
                    toast(getString(R.string.anchor_application_tips_05));
                    return;
                }

                if (selectAll.isSelected()) {
                    // This screen finishes after starting the search list, so back does not return
                    // here.
                    startActivity(new Intent(this, SearchGuildListActivity.class));
                    finish();
                } else {
                    toast(R.string.agree_the_relevant_regulations);
                }
                break;
        }
    }

    /**
     * The remaining callbacks pass results and errors to GuildDataViewKt helpers, with this
     * activity as the receiver.
     */
    @Override
    public void showUnionData(MyGuildHomeBean response) {
        GuildDataViewKt.showUnionData(this, response);
    }

    @Override
    public void showPresidentCheck(PresidentCheckDataBean response) {
        GuildDataViewKt.showPresidentCheck(this, response);
    }

    @Override
    public void showPresidentCheckError(String error) {
        GuildDataViewKt.showMessage(this, error);
    }

    @Override
    public void showMemberDetail(MemberDetailDataBean response) {
        GuildDataViewKt.showMemberDetail(this, response);
    }

    @Override
    public void showApplyOutResult(BaseBean response) {
        GuildDataViewKt.showBaseResult(this, response);
    }

    @Override
    public void showUnionDataError(String error) {
        GuildDataViewKt.showFailure(this, error);
    }

    @Override
    public void showMemberDetailError(String error) {
        GuildDataViewKt.showHint(this, error);
    }

    @Override
    public void showApplyOutError(String error) {
        GuildDataViewKt.showNotice(this, error);
    }
}
