/*
 * Searches guilds as the user types and lists the matching unions. Each text change clears the
 * list and posts a delayed message 0 with the text. The Handler then asks GuildUnionPresenter for
 * page 1 of matches, and the GuildUnionView callbacks fill the AnchorApplyAdapter or show the
 * no-data or network-error state. The find-him action on a row opens AddToAnchorActivity2 with
 * that item's id and closes this screen.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.guild.union.presenter.GuildUnionPresenter;
import com.vellador.xxm.ui.guild.union.view.GuildUnionView;
import com.vellador.xxm.ui.guild.union.view.GuildUnionViewKt;
import com.vellador.xxm.ui.me.guild.adapter.AnchorApplyAdapter;
import com.vellador.xxm.ui.me.guild.bean.AnchorApplyBean;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.hncxco.library_ui.widget.AppToolBar;
import com.netease.nim.uikit.StatusBarUtil;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.xchat_framework.drawable.DrawableUtils;
import com.pelridor.xchat_framework.util.util.NetworkUtil;

@RequiresPresenter(GuildUnionPresenter.class)
public class SearchGuildListActivity extends BaseMvpActivity<GuildUnionView, GuildUnionPresenter> implements GuildUnionView {

    private AnchorApplyAdapter adapter;
    private EditText searchEdit;

    /**
     * Created during construction on the main thread, so the delayed search runs there and can
     * reach the presenter and views.
     */
    private Handler handler = new SearchHandler();
    /**
     * Nothing here changes it, so every search asks for the first page.
     */
    private int page = 1;


    private void initViews() {
        AppToolBar toolBar = findViewById(R.id.toolbar);
        toolBar.setOnLeftImgBtnClickListener(() -> finish());

        findViewById(R.id.cancel_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        int dimenSize = getResources().getDimensionPixelOffset(R.dimen.dp_18);

        Drawable iconSearch = DrawableUtils.getScaledDrawable(this,
                com.lannolio.live.R.mipmap.icon_little_search, dimenSize, dimenSize);

        // Background for the search box, built in code from a fixed colour and a dimension
        // resource instead of from the layout.
        GradientDrawable dra = DrawableUtils.createSolidDrawable(0xFFF7F8F9, getResources().getDimensionPixelOffset(com.chad.library.R.dimen.dp_40));

        searchEdit = findViewById(R.id.search_edit);
        // The icon goes at the start edge, so in right-to-left layouts it moves to the right.
        searchEdit.setCompoundDrawablesRelative(iconSearch, null, null, null);
        searchEdit.setBackground(dra);
        searchEdit.setHint(R.string.search_hint_id_guild);

        // This is registered before the adapter is created below, and the watcher uses the
        // adapter, so no text change may fire before initViews finishes.
        searchEdit.addTextChangedListener(textWatcher);
        adapter = new AnchorApplyAdapter();
        adapter.setListener(new AnchorApplyAdapter.ApplyListener() {
            // Tapping a row does nothing; only the find-him action moves to another screen.
            @Override
            public void onRowClick(AnchorApplyBean.DataBean item) {

            }

            @Override
            public void onFindHimClick(AnchorApplyBean.DataBean item) {
                Intent intent = new Intent(SearchGuildListActivity.this, AddToAnchorActivity2.class);
                // The id is sent as a string under the anchorId key, so the next screen has to
                // read it as a string extra.
                intent.putExtra("anchorId", String.valueOf(item.getId()));
                startActivity(intent);
                // Finishing takes this screen off the back stack, so Back from the next screen
                // does not return to the search.
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_guild_list);
        getPresenter().attachMvpView(this);
        addView(StatusBarUtil.StatusBarLightMode(this));
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed search, so the presenter is not asked for results after the
        // activity is gone.
        handler.removeMessages(0);
        searchEdit.removeTextChangedListener(textWatcher);
        super.onDestroy();
    }

    @Override
    public void showNoData() {
        showNoData(getString(R.string.search_no_data));
    }

    @Override
    public void showValidUnions(AnchorApplyBean t) {
        hideStatus();
        // An empty result shows the no-data state; the list itself was already emptied when the
        // text changed.
        if (t == null || t.getData().size() <= 0) {
            showNoData();
        } else {
            adapter.setNewData(t.getData());
        }
    }

    @Override
    public void showApplyResult(BaseBean t) {
        GuildUnionViewKt.showBaseResult(this, t);
    }

    @Override
    public void showValidUnionsError(String err) {
        hideStatus();
        // On a failed search the no-data message shows while the device is online, and the network
        // error shows only when it is offline.
        if (NetworkUtil.isNetworkAvailable(this)) {
            showNoData();
        } else {
            showNetworkErr();
        }
    }

    @Override
    public void showApplyError(String err) {
        GuildUnionViewKt.showMessage(this, err);
    }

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
            // Cancelling the pending search before posting a new one is the debounce. For example,
            // typing "a" and then "b" within 800 ms cancels the search for "a", so only "ab" is
            // searched.
            handler.removeMessages(0);
            // Old results are cleared on every change, so matches for an earlier query never sit
            // beside a new one.
            adapter.setNewData(null);
            adapter.notifyDataSetChanged();
            // Empty text shows no-data right away and sends no request.
            if (StringUtil.isEmpty(editable.toString())) {
                showNoData();
            } else {
                showLoading();
                // Message.obtain takes a message from the pool; what is 0 because
                // removeMessages(0) cancels by that code.
                Message message = Message.obtain();
                message.what = 0;
                message.obj = editable.toString();
                handler.sendMessageDelayed(message, 800);
            }

        }
    };

    private class SearchHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // obj holds the text as it was when the message was posted, not what the box holds
            // now.
            String str = (String) msg.obj;
            getPresenter().loadValidUnions(page, str);
        }
    }
}
