/*
 * Shows the teenager-mode screen. ButterKnife fills four view fields from the layout, and only the
 * close text gets a click listener, which opens the teenager-mode web page.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.zalbevia.WebUrl;

public class TeenagerModeActivity extends BaseActivity {
    ImageView ivOpen;
    TextView tvIKnown;
    TextView tvCloseTeenagerModel;
    TextView tvOpenText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teenager_model);
        // Must run after setContentView, because the binding looks up views in the inflated
        // layout. setupListeners comes after it, since tvCloseTeenagerModel is null until the bind
        // is done.
        ButterKnife.bind(this);
        setupListeners();
    }

    private void setupListeners() {
        tvCloseTeenagerModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonWebViewActivity.start(TeenagerModeActivity.this, WebUrl.TEENAGER_MODEL_URL);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
