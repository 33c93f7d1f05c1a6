/*
 * Hosts one of four message-related list fragments (friends, fans, follows, blacklist) on one
 * screen with a title and a back control. Callers go through start, which stores the list kind in
 * the "type" extra. onCreate inflates the layout, and then initViews reads that extra, picks the
 * fragment and its title text in one switch, and attaches the fragment to the container.
 */
package com.vellador.xxm.ui.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.base.BaseMvpFragment;
import com.vellador.xxm.ui.message.fragment.AttentionFragment;
import com.vellador.xxm.ui.message.fragment.BlackListFragment;
import com.vellador.xxm.ui.message.fragment.FansListFragment;
import com.vellador.xxm.ui.message.fragment.FriendListFragment;

/**
 * <p> tab view列表 </p>
 */
public class BaseHomeMsgListActivity extends BaseActivity {
    private LinearLayout backLayout;
    private TextView titleView;
    /**
     * Starts as "friend", but initViews overwrites it with the intent extra before the switch
     * reads it.
     */
    private String listType="friend";
    public static void start(Context context, String listType) {
        Intent intent = new Intent(context, BaseHomeMsgListActivity.class);
        intent.putExtra("type",listType);
        context.startActivity(intent);
    }

    private void initViews() {
        titleView = findView(R.id.tv_title);
        backLayout = findView(R.id.ll_balck);

        listType=getIntent().getStringExtra("type");
        BaseMvpFragment fragment=null;
        // Each recognised key sets both the fragment and its title string; for example, "fans"
        // gives FansListFragment under the fans tab title.
        switch(listType){
            case "friend":
                fragment=new FriendListFragment();
                titleView.setText(getString(R.string.msg_tab_friend));
                break;
            case "fans":
                fragment=new FansListFragment();
                titleView.setText(getString(R.string.msg_tab_fans));
                break;
            case "follow":
                fragment=new AttentionFragment();
                titleView.setText(getString(R.string.msg_tab_focus));
                break;
            case "black_list":
                fragment=new BlackListFragment();
                titleView.setText(getString(R.string.msg_tab_black_list));
                break;
        }
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment is added only when the container is empty, so after recreation the fragment
        // restored by the fragment manager stays and no second copy is stacked on it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            FragmentTransaction f = getSupportFragmentManager().beginTransaction();
            f.add(R.id.fl_container, fragment);
            f.show( fragment);
            f.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because its findView lookups need the inflated
        // views.
        setContentView(R.layout.activity_base_home_msg_list);
        initViews();
    }
}
