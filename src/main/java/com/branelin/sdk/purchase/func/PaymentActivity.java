/*
 * Shows a loading-view screen during a payment and keeps a weak handle to the most recently
 * created instance, so other code can reach it without keeping it alive. start opens it from any
 * Context, and a repeat intent rebuilds it.
 */
package com.branelin.sdk.purchase.func;

import app.sdk.module.base.BaseActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.branelin.sdk.R;

import java.lang.ref.WeakReference;

public class PaymentActivity extends BaseActivity {

    public static WeakReference<PaymentActivity> instance = new WeakReference<>(null);

    public static void start(Context context) {
        Intent intent = new Intent(context, PaymentActivity.class);
        // Without FLAG_ACTIVITY_NEW_TASK, startActivity from a non-Activity context such as the
        // Application throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is reassigned on every create, including after recreate, so the handle points to
        // the newest instance.
        instance = new WeakReference<>(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.branelin_activity_loading_view;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent after the rebuild returns this new intent.
        setIntent(intent);
        PaymentActivity.this.recreate();
    }
}
