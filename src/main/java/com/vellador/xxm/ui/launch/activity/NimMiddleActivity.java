package com.vellador.xxm.ui.launch.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vellador.xxm.ui.MainActivity;

/**
 * The IM notification's entrance: hands the notification's extras (the message under
 * "com.netease.nim.EXTRA.NOTIFY_CONTENT") to MainActivity, which opens the chat, and closes.
 */
public class NimMiddleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
