/*
 * Lets the user switch the app between three backend environments. On open, it matches
 * UriProvider.JAVA_WEB_URL against three known hosts and checks the radio button for the one
 * found. Picking a button reinitialises the core with environment 1, 2 or 3, logs out through
 * IAuthCore and closes the screen.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lannolio.live.R;
import com.vellador.xxm.XChatApplication;
import com.vellador.xxm.base.activity.BaseActivity;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

public class LabActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab);
        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        // The test button's id comes from com.dld.view.R, not the app's R. The listener below
        // compares against that same id.
        RadioButton test = findViewById(com.dld.view.R.id.test);
        RadioButton product = findViewById(R.id.product);
        RadioButton product18 = findViewById(R.id.product18);
        // If the URL matches none of the three hosts, no button starts out checked.
        if (UriProvider.JAVA_WEB_URL.contains("http://test.chatapp.example")) {
            test.setChecked(true);
            product.setChecked(false);
            product18.setChecked(false);
        } else if (UriProvider.JAVA_WEB_URL.contains("https://api.chatapp.example")) {
            test.setChecked(false);
            product.setChecked(true);
            product18.setChecked(false);
        } else if (UriProvider.JAVA_WEB_URL.contains("http://aws2.chatapp.example")) {
            test.setChecked(false);
            product.setChecked(false);
            product18.setChecked(true);
        }
        // Any checked id other than test or product falls through to 3, which is the product18
        // button. Logout runs after initCore, so the session ends after the environment has
        // changed.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            XChatApplication application = (XChatApplication) getApplication();
            if (checkedId == com.dld.view.R.id.test) {
                application.initCore(1);
            } else if (checkedId == R.id.product) {
                application.initCore(2);
            } else {
                application.initCore(3);
            }
            CoreManager.getCore(IAuthCore.class).logout();
            finish();
        });
    }
}
