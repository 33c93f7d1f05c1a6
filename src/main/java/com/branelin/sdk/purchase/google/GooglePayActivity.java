/*
 * Hosts a GooglePayHandler for a single purchase or subscription restore, chosen by the intent
 * extras, and forwards lifecycle and activity-result calls to it. The listeners are not passed
 * through the intent; they come from the static pendingListener and pendingSubsListener fields,
 * which must be set before launch. onAction clears pendingListener and finishes the screen.
 */
package com.branelin.sdk.purchase.google;

import app.payment.common.LogTag;
import app.sdk.module.base.BaseActivity;
import app.payment.core.ActionHolder;
import app.payment.core.PayInfo;
import app.payment.core.PaymentCallbacks;
import app.payment.google.GooglePayHandler;
import app.payment.google.GooglePayModule;

import android.content.Intent;
import android.os.Bundle;

import com.branelin.core.BranelinToolLogger;
import com.branelin.sdk.R;

public class GooglePayActivity extends BaseActivity implements ActionHolder.Action {
    public ActionHolder payHandler;

    public static PaymentCallbacks.PaymentListener pendingListener;
    public static GooglePayModule.GooglePayCallback pendingSubsListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            PayInfo payInfo = intent.getParcelableExtra("payInfo");
            boolean isFromInit = intent.getBooleanExtra("isFromInit", false);
            boolean isInApp = intent.getBooleanExtra("isInApp", false);

            boolean subscriptionRestore = intent.getBooleanExtra("returnSubs", false);
            // When returnSubs is true, restore mode uses only pendingSubsListener. Otherwise a
            // purchase is set up from payInfo, isInApp, isFromInit and pendingListener.
            if (!subscriptionRestore) {
                payHandler = new GooglePayHandler(payInfo, isInApp, this, isFromInit, pendingListener);
            } else {
                payHandler = new GooglePayHandler(this, pendingSubsListener);
            }

            ((GooglePayHandler) payHandler).setup(this, savedInstanceState);
            BranelinToolLogger.logSDKInfo("GooglePayActivityCreated", new LogTag("sdk", "purchase"));
        }
    }

    @Override
    public void onAction() {
        // Clearing the static field stops it from holding the listener after this screen ends;
        // pendingSubsListener is left as it is.
        pendingListener = null;
        finish();
    }

    /**
     * Back does nothing, so the user cannot leave mid-flow; the screen closes only through
     * onAction.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((GooglePayHandler) payHandler).dispose(this);
    }

    @Override
    public void onPause() {
        // The handler sees pause as stopped and resume as started.
        super.onPause();
        ((GooglePayHandler) payHandler).onActivityStopped(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((GooglePayHandler) payHandler).onActivityStarted(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((GooglePayHandler) payHandler).handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.branelin_activity_loading_view;
    }
}
