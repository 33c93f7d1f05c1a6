/*
 * Hosts AttentionFragment in the shared fans layout, under a toolbar whose back button finishes
 * the activity.
 */
package com.vellador.xxm.ui.message.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.hncxco.library_ui.widget.AppToolBar;
import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.ui.message.fragment.AttentionFragment;

/**
 * The users I follow (opened from my profile's follow count).
 */
public class AttentionListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        AppToolBar toolbar = findView(R.id.toolbar);
        toolbar.setOnBackBtnListener(v -> finish());
        // After a recreation the fragment manager restores the fragment under this tag, so adding
        // it only when it is missing keeps a single copy on screen.
        if (getSupportFragmentManager().findFragmentByTag(AttentionFragment.class.getSimpleName()) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, new AttentionFragment(), AttentionFragment.class.getSimpleName());
            transaction.commit();
        }
    }
}
