/*
 * Header view for the coin task screen. It shows the coin balance and a horizontal row of the
 * week's sign-in missions. Its three clickable children all call muliteClick, which picks a web
 * page or the rule dialog by view id. onFinishInflate binds the children and creates the adapter.
 * setData uses both, so it only works after inflation.
 */
package com.vellador.xxm.ui.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.ui.sign.adapter.TaskCenterSignInAdapter;
import com.vellador.xxm.ui.sign.dialog.SignInRuleDialog;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.zalbevia.WebUrl;
import com.zalbevia.mengcoin.MengCoinTaskBean;

import java.util.ArrayList;

public class MengCoinHeadView extends RelativeLayout {
    RecyclerView recyclerView;
    TextView tvDianDianCoinValue;
    private TaskCenterSignInAdapter signInAdapter;


    /**
     * Ids other than the three handled here are ignored. The rule dialog casts the view's context
     * to FragmentActivity, so the view must live in one.
     */
    public void muliteClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_pk) {
            CommonWebViewActivity.start(getContext(), WebUrl.PK);
        } else if (id == R.id.ll_lucky) {
            CommonWebViewActivity.start(getContext(), WebUrl.LUCKY);
        } else if (id == R.id.tv_task_center_rule) {
            SignInRuleDialog signInTaskRuleDialog = new SignInRuleDialog();
            signInTaskRuleDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "");
        }
    }

    public void setData(MengCoinTaskBean taskBean) {
        if (taskBean == null) {
            return;
        }
        tvDianDianCoinValue.setText(String.valueOf(taskBean.getMcoinNum()));
        // A null or empty mission list leaves the previously shown missions in place; only the
        // coin count is updated.
        if (!CollectionUtils.isEmpty(taskBean.getWeeklyMissions()))
            signInAdapter.setNewData(taskBean.getWeeklyMissions());
    }

    protected MengCoinHeadView() {
        super(null);
    }

    /** Inflated with its views as children (the task center's layout); binds them and lists the week's sign-in days. */
    public MengCoinHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for onFinishInflate because the child views only exist once inflation is
        // done.
        ButterKnife.bind(this);
        // The adapter starts empty; setData fills it later.
        signInAdapter = new TaskCenterSignInAdapter(R.layout.item_task_center_sign_in, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(signInAdapter);
    }
}
