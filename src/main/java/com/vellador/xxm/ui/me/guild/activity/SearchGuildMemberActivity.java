/*
 * Searches guild members within a time range, which the screen receives as startTime and endTime
 * extras on its launching intent. Each text change clears the list and posts a delayed message 0
 * with the text. The Handler then calls GuildDataPresenter.loadUnionMemberList with the times, the
 * text and page 1. showPresidentCheck puts the union member data into a
 * PresidentCheckDataItemAdapter that was built with the same times. The other GuildDataView
 * callbacks pass their results to GuildDataViewKt helpers, and the retry listener runs the search
 * again from the current box text.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.guild.union.presenter.GuildDataPresenter;
import com.vellador.xxm.ui.guild.union.view.GuildDataView;
import com.vellador.xxm.ui.guild.union.view.GuildDataViewKt;
import com.vellador.xxm.ui.me.guild.adapter.PresidentCheckDataItemAdapter;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.me.guild.bean.GuildResponse;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.ui.me.guild.bean.MyGuildHomeBean;
import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;
import com.netease.nim.uikit.StatusBarUtil;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.xchat_framework.util.util.NetworkUtil;

@RequiresPresenter(GuildDataPresenter.class)
public class SearchGuildMemberActivity extends BaseMvpActivity<GuildDataView, GuildDataPresenter> implements GuildDataView {

    private RecyclerView recyclerView;
    private PresidentCheckDataItemAdapter adapter;
    /**
     * Set from the intent in onCreate before initViews runs, so the adapter and every query get
     * them; they stay null if the extras are missing.
     */
    private String startTime;
    private String endTime;
    private EditText searchEdit;

    private Handler handler = new SearchMemberHandler();
    /**
     * Nothing here changes it, so every query and every retry asks for the first page.
     */
    private int page = 1;
    private TextView cancelView;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            LogUtil.i("afterTextChanged", editable.toString());
            // Removing the pending message first means that only the last change within 800 ms
            // reaches the presenter.
            handler.removeMessages(0);
            // The list is cleared on every change, so rows from an earlier query do not stay
            // visible while the next search waits.
            adapter.setNewData(null);
            adapter.notifyDataSetChanged();
            if (StringUtil.isEmpty(editable.toString())) {
                showNoData();
            } else {
                showLoading();
                Message message = Message.obtain();
                message.what = 0;
                // The message carries the text as it is now; the handler reads this copy, not the
                // box.
                message.obj = editable.toString();
                handler.sendMessageDelayed(message, 800);
            }
        }
    };

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        cancelView = (TextView) findViewById(R.id.cancel);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        // The watcher uses the adapter, which is only created a few lines below, so no text change
        // may fire before this method ends.
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setHint(R.string.search_hint_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the times read in onCreate, so this has to run after they are set.
        adapter = new PresidentCheckDataItemAdapter(startTime, endTime);
        recyclerView.setAdapter(adapter);
        cancelView.setOnClickListener(view -> {
            finish();
        });
        // Asks for the keyboard right away, so the user can type without tapping the box first.
        showKeyboard(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout resource as the guild search screen.
        setContentView(R.layout.activity_search_guild_list);
        getPresenter().attachMvpView(this);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        Log.e("Search-startTime====>", "" + startTime);
        Log.e("Search-endTime====>", "" + endTime);
        addView(StatusBarUtil.StatusBarLightMode(this));
        initViews();
    }

    @Override
    protected void onDestroy() {
        handler.removeMessages(0);
        searchEdit.removeTextChangedListener(textWatcher);
        super.onDestroy();
    }

    /**
     * 设置输入框是否出现输入法，true则弹出输入法
     *
     * @param show
     */
    protected void showKeyboard(boolean show) {
        // Whether to show or hide depends on show, and the way to do it depends on whether a view
        // has focus.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // With no focused view there is nothing to pass to showSoftInput, so the keyboard is
            // toggled instead.
            if (getCurrentFocus() == null) {
                // 表示软键盘打开或者隐藏动作
                imm.toggleSoftInput(2, 0);
            } else {
                // 打开软键盘
                imm.showSoftInput(getCurrentFocus(), 0);
            }
        } else if (getCurrentFocus() != null) {
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void showNoData() {
        showNoData(getString(R.string.search_no_data));
    }

    @Override
    public void showPresidentCheck(PresidentCheckDataBean t) {
        hideStatus();
        // An empty member list shows the no-data state; the adapter was already emptied when the
        // text changed.
        if (t == null || t.getData().getUnionMemberData().size() <= 0) {
            showNoData();
        } else {
            adapter.setNewData(t.getData().getUnionMemberData());
        }

    }

    @Override
    public void showPresidentCheckError(String err) {
        hideStatus();
        // A failed search shows no-data while online and the network error only when offline.
        if (NetworkUtil.isNetworkAvailable(this)) {
            showNoData();
        } else {
            showNetworkErr();
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Retry reads the box again and trims it, whereas the delayed search sends the text
        // exactly as typed.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                getPresenter().loadUnionMemberList(startTime, endTime, searchEdit.getText().toString().trim(), page);
            }
        };
    }

    @Override
    public void showApplyOutResult(BaseBean t) {
        // This and the callbacks below do no work here; each one passes its result or error to a
        // GuildDataViewKt helper.
        GuildDataViewKt.showBaseResult(this, t);
    }

    @Override
    public void showApplyOutError(String err) {
        GuildDataViewKt.showNotice(this, err);
    }

    @Override
    public void showMemberDetailError(String err) {
        GuildDataViewKt.showHint(this, err);
    }

    @Override
    public void showMemberDetail(MemberDetailDataBean t) {
        GuildDataViewKt.showMemberDetail(this, t);
    }

    @Override
    public void showUnionData(MyGuildHomeBean t) {
        GuildDataViewKt.showUnionData(this, t);
    }

    @Override
    public void showAnchorApplyRecord(GuildResponse t) {
        GuildDataViewKt.showAnchorApplyRecord(this, t);
    }

    @Override
    public void showAnchorApplyRecordError(String err) {
        GuildDataViewKt.showWarning(this, err);
    }

    @Override
    public void showUnionDataError(String err) {
        GuildDataViewKt.showFailure(this, err);
    }

    private class SearchMemberHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String str = (String) msg.obj;
            // The range comes from the fields set in onCreate; the text is the copy taken when the
            // message was posted.
            getPresenter().loadUnionMemberList(startTime, endTime, str, page);
        }
    }
}
