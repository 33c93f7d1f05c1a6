/*
 * Shows the blacklist screen: a toolbar whose back button closes the activity, and a
 * BlackListFragment in the container. The fragment is added with its simple class name as its tag.
 * The tag lookup skips the add when a restored instance already exists, so recreation does not add
 * a second copy.
 */
package com.vellador.xxm.ui.message.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.ui.message.fragment.BlackListFragment;
import com.hncxco.library_ui.widget.AppToolBar;

/**
 * 黑名单
*/
public class BlackFriendActivity extends BaseActivity  {


    private AppToolBar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_friend);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnBackBtnListener(v -> finish());

        if (getSupportFragmentManager().findFragmentByTag(BlackListFragment.class.getSimpleName()) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, BlackListFragment.newInstance(),BlackListFragment.class.getSimpleName());
            transaction.commit();
        }

    }

}
