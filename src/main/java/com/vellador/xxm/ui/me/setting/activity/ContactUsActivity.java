/*
 * Shows a title and a body of contact text from string resources. They are stacked in a vertical
 * LinearLayout built in code.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseActivity;

/** Contact us: how to reach the service team. */
public class ContactUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        // 16dp converted to pixels and truncated by the cast. At density 3.0 each side gets 48 px
        // of padding.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(R.string.me_contact_us);
        TextView body = new TextView(this);
        body.setText(R.string.me_contact_us_text);
        box.addView(title);
        box.addView(body);
        setContentView(box);
    }
}
