/*
 * Shows the user's invite reward total and lets them switch between two CheckIncomeFragment pages
 * inside the R.id.fragment container. onCreate binds the views, attaches this activity as the
 * presenter's view, reads the "inviteCode" extra, builds both fragments, shows the first one, and
 * then asks the presenter for data behind a progress dialog. The presenter answers through
 * onGetCheckIncomeSuccessView or onGetCheckIncomeFailView, and both close that dialog. Tab clicks
 * reach onViewClicked through the binding class, which restyles the two tabs and swaps the
 * fragment shown.
 */
package com.vellador.xxm.ui.find.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.model.invite.CheckIncomeBean;
import com.vellador.xxm.presenter.invite.CheckIncomePresenter;
import com.vellador.xxm.presenter.invite.CheckIncomeView;
import com.vellador.xxm.ui.find.activity.checkincome.CheckIncomeFragment;
import com.jph.takephoto.uitl.FastDoubleClickUtil;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.lannolio.live.http.LogUtils;

@CreatePresenter(CheckIncomePresenter.class)
public class CheckIncomeActivity extends BaseMvpActivity<CheckIncomeView, CheckIncomePresenter> implements CheckIncomeView {

    /**
     * These fields are package-private so the generated binder can assign them, and they stay null
     * until ButterKnife.bind runs in onCreate.
     */
    TextView tvInvitationsGold;
    LinearLayout earningsRecord;
    TextView tvearningsRecord;
    LinearLayout cumulativeIncome;
    TextView tvcumulativeIncome;

    /**
     * Both fragments are built once in initFragments and reused on every tab click, so switching
     * tabs replaces one instance with the other instead of creating new ones.
     */
    private CheckIncomeFragment earningsFragment, cumulativeFragment;
    /**
     * A single checker is shared by both tab cases, so the fast-click test covers clicks on either
     * tab.
     */
    private FastDoubleClickUtil fastDoubleClickUtil = new FastDoubleClickUtil();
    private FragmentManager fragmentManager = null;
    private FragmentTransaction fragmentTransaction = null;
    /**
     * Comes from the "inviteCode" intent extra and is 0 when the extra is absent; it is passed to
     * both fragments.
     */
    private int inviteCode;

    private void initData() {
        getDialogManager().showProgressDialog(this);
        // The result comes back through onGetCheckIncomeSuccessView or onGetCheckIncomeFailView,
        // and each of them dismisses the progress dialog opened just above.
        getMvpPresenter().getRecordv2(1, 1);
    }


    /**
     * Must run after inviteCode is read, because both fragments receive it when they are built.
     */
    private void initFragments() {
        //初始化Fragment
        earningsFragment = (CheckIncomeFragment) CheckIncomeFragment.newInstance(1,inviteCode);
        // Argument 1 goes to the earnings-tab fragment and 2 to the cumulative-tab fragment,
        // matching the tab that shows each one in onViewClicked.
        cumulativeFragment = (CheckIncomeFragment) CheckIncomeFragment.newInstance(2,inviteCode);

        // The manager is kept in a field because onViewClicked opens its own transactions on it
        // later.
        fragmentManager = getSupportFragmentManager();
        //开启事务
        fragmentTransaction = fragmentManager.beginTransaction();
        //替换Fragment
        fragmentTransaction.replace(R.id.fragment, earningsFragment);
        //提交
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_income);
        ButterKnife.bind(this);
        // Attaching comes before initData, so the presenter has a view to call back when the
        // request finishes.
        getMvpPresenter().attachMvpView(this);
        // Read before initFragments, which passes the value on.
        inviteCode = getIntent().getIntExtra("inviteCode",0);
        initFragments();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGetCheckIncomeFailView(String error) {
        // Closing the dialog here keeps the spinner from initData from staying on screen after a
        // failed request.
        getDialogManager().dismissDialog();
        toast(error);
    }

    @Override
    public void onGetCheckIncomeSuccessView(CheckIncomeBean bean) {
        LogUtils.d("-------->" + bean.getRewardSum());
        getDialogManager().dismissDialog();
        // The binder's unbind sets this field to null, so the check skips the update if the result
        // arrives after that.
        if (tvInvitationsGold != null) {
            // String concatenation turns the sum into text, so setText receives a CharSequence
            // rather than a number.
            tvInvitationsGold.setText("" + bean.getRewardSum());
        }
    }

    /**
     * Receives clicks from the back button and both tabs through the binder; the two tab cases
     * mirror each other.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_balck: {
                finish();
            }
            break;

            case R.id.earnings_record: {
                // The early return skips both the restyling and the fragment swap, so a rapid
                // repeat click leaves the current tab as it is.
                if (fastDoubleClickUtil.isFastDoubleClick(100)) return;
                earningsRecord.setBackgroundResource(R.mipmap.ic_earnings_record);
                cumulativeIncome.setBackgroundResource(R.mipmap.ic_cumulative_income);
                tvearningsRecord.setTextColor(getResources().getColor(R.color.white));
                tvcumulativeIncome.setTextColor(getResources().getColor(R.color.color_D97B09));


                //开启事务
                fragmentTransaction = fragmentManager.beginTransaction();
                //替换Fragment
                fragmentTransaction.replace(R.id.fragment, earningsFragment);
                //提交
                fragmentTransaction.commit();

            }
            break;

            case R.id.cumulative_income: {
                if (fastDoubleClickUtil.isFastDoubleClick(100)) return;
                // The selected tab always gets the ic_earnings_record background and white text,
                // and the other tab gets ic_cumulative_income and color_D97B09, so the resources
                // are swapped here relative to the earnings case.
                earningsRecord.setBackgroundResource(R.mipmap.ic_cumulative_income);
                cumulativeIncome.setBackgroundResource(R.mipmap.ic_earnings_record);
                tvearningsRecord.setTextColor(getResources().getColor(R.color.color_D97B09));
                tvcumulativeIncome.setTextColor(getResources().getColor(R.color.white));


                //开启事务
                fragmentTransaction = fragmentManager.beginTransaction();
                //替换Fragment
                fragmentTransaction.replace(R.id.fragment, cumulativeFragment);
                //提交
                fragmentTransaction.commit();
            }
            break;
            default:
                break;
        }
    }

}
