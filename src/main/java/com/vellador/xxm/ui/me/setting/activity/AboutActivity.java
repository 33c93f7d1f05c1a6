/*
 * Shows an About screen with a toolbar and a version line, built by inserting the app's local
 * version name into the about_version_name format string using the default locale. onCreate sets
 * the layout, then initViews looks up the views, then initData fills the text; initData needs
 * versionText from initViews, so that order must stay.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.Locale;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    TextView versionText;
    AppToolBar toolbar;

    private void initData() {
        versionText.setText(String.format(Locale.getDefault(), getString(R.string.about_version_name), BasicConfig.getLocalVersionName(getApplication())));
    }

    private void initViews() {
        versionText = findViewById(R.id.versions);
        toolbar = findViewById(R.id.toolbar);
        back(toolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initViews();
        initData();
    }
}
