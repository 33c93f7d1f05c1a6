/*
 * Shows the task center. onCreate binds the views, sets up the header and an empty task list, and
 * asks TaskCenterPresenter to load. The presenter answers through the TaskCenterView callbacks,
 * which fill the header view or the adapter, or show a toast. onClick routes taps on the back
 * button, the PK and lucky links, the rule dialog and a plain-text share.
 */
package com.vellador.xxm.ui.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.sign.adapter.MengCoinAdapter;
import com.vellador.xxm.ui.sign.dialog.SignInRuleDialog;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.WebUrl;
import com.zalbevia.mengcoin.MengCoinBean;
import com.zalbevia.mengcoin.MengCoinTaskBean;

import java.util.ArrayList;
import java.util.List;

/** The task center: the coin balance, this week's missions, the links to PK and lucky draws, and the coin tasks. */
@CreatePresenter(TaskCenterPresenter.class)
public class TaskCenterActivity extends BaseMvpActivity<TaskCenterPresenter.TaskCenterView, TaskCenterPresenter>
        implements TaskCenterPresenter.TaskCenterView {

    RecyclerView recyclerViewHead;
    TextView tvDianDianCoinValue;
    private MengCoinHeadView headView;
    private MengCoinAdapter mengCoinAdapter;

    /**
     * Opens the page; no extras are passed.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, TaskCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_center);
        ButterKnife.bind(this);
        headView = findViewById(R.id.meng_coin_head);
        // The adapter starts empty so the list exists before onTasksLoaded swaps in the loaded
        // tasks.
        mengCoinAdapter = new MengCoinAdapter(new ArrayList<>());
        RecyclerView taskList = findViewById(R.id.rv_task_list);
        taskList.setLayoutManager(new LinearLayoutManager(this));
        taskList.setAdapter(mengCoinAdapter);
        // Runs after the header and adapter exist, because the callbacks write straight into them.
        getPresenter().loadMissions();
    }

    @Override
    public void onMissionsLoaded(MengCoinTaskBean bean) {
        headView.setData(bean);
    }

    @Override
    public void onTasksLoaded(List<MengCoinBean> tasks) {
        mengCoinAdapter.setNewData(tasks);
    }

    @Override
    public void onMissionsFailed(String message) {
        // A null message means no toast; the presenter sends null when the reply itself was null.
        if (message != null) {
            ToastUtils.show(message);
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_task_back) {
            finish();
        } else if (id == R.id.ll_pk) {
            CommonWebViewActivity.start(this, WebUrl.PK);
        } else if (id == R.id.ll_lucky) {
            CommonWebViewActivity.start(this, WebUrl.LUCKY);
        } else if (id == R.id.tv_task_center_rule) {
            new SignInRuleDialog().show(getSupportFragmentManager(), "");
        } else if (id == R.id.iv_task_share) {
            // Shares the share_text01 string as plain text through the system chooser, with no
            // chooser title.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text01));
            startActivity(Intent.createChooser(share, null));
        }
    }
}
