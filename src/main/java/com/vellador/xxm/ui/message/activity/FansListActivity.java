/*
 * Shows the fans list screen: a toolbar whose back button finishes the activity, and a
 * FansListFragment added to the fragment container with its simple class name as its tag. Checking
 * that tag first stops a fragment restored after recreation from being added again.
 */
package com.vellador.xxm.ui.message.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.ui.message.fragment.FansListFragment;
import com.hncxco.library_ui.widget.AppToolBar;

/**
 * 粉丝列表
 */
public class FansListActivity extends BaseActivity {

    private AppToolBar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        toolbar = findView(R.id.toolbar);
        toolbar.setOnBackBtnListener(v -> finish());

        if (getSupportFragmentManager().findFragmentByTag(FansListFragment.class.getSimpleName()) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            //粉丝
            transaction.add(R.id.fragment_container, FansListFragment.newInstance(101),FansListFragment.class.getSimpleName());
            transaction.commit();
        }
    }
}
