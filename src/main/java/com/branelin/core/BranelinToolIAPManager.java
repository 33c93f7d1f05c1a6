package com.branelin.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.base.IPublic;
import com.base.config.ApiConfig;
import com.branelin.core.info.BranelinToolIAPError;
import com.branelin.sdk.purchase.func.PaymentActivity;
import com.branelin.sdk.purchase.func.PaymentManager;

import java.lang.ref.WeakReference;

/**
 * The SDK's entry: the host configures it, watches it and buys through it. It follows the host's
 * activities, since Play's purchase screens are started from the one in front; the payment module
 * is set up against the first one seen after initWithCGI. A host that inits from a screen already in
 * front (the wallet inits once its products are loaded) is seen by no callback: a purchase then opens
 * the SDK's loading screen from the configuration's context and goes on from it once it is in front.
 */
public class BranelinToolIAPManager implements IPublic {
    private static final BranelinToolIAPManager INSTANCE = new BranelinToolIAPManager();
    private BranelinToolIAPConfiguration configuration;
    private WeakReference<Activity> current = new WeakReference<>(null);
    private Application tracked;
    private boolean paused;
    private Runnable pending;

    public static BranelinToolIAPManager getInstance() {
        return INSTANCE;
    }

    public BranelinToolIAPConfiguration getConfiguration() {
        return configuration;
    }

    public void initWithCGI(BranelinToolIAPConfiguration config) {
        this.configuration = config;
        ApiConfig.getInstance().init(config.getContext());
        Object app = config.getContext().getApplicationContext();
        if (app != tracked && app instanceof Application) {
            tracked = (Application) app;
            current = new WeakReference<>(null);
            tracked.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { }
                @Override public void onActivityStarted(Activity a) { }
                @Override public void onActivityResumed(Activity a) { attach(a); }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                @Override public void onActivityDestroyed(Activity a) {
                    if (current.get() == a) {
                        current = new WeakReference<>(null);
                    }
                }
            });
        }
    }

    /** The activity in front; the payment module starts with the first one. */
    public void attach(Activity activity) {
        current = new WeakReference<>(activity);
        if (configuration != null && !PaymentManager.getInstance().isInit) {
            PaymentManager.getInstance().initPaymentList(activity);
        }
        if (pending != null) {
            Runnable purchase = pending;
            pending = null;
            purchase.run();
        }
    }

    public void addObserver(BranelinToolIAPManagerObserver observer) {
        PaymentManager.getInstance().addManagerObserver(observer);
    }

    public void removeObserver() {
        PaymentManager.getInstance().removeManagerObserver();
    }

    /** Buys a one-time product; cpOrderId is the host's order id (empty: the SDK asks the host to deliver). */
    public void purchaseProduct(String sku, String cpOrderId, BranelinToolIAPPaymentCallback callback) {
        Activity activity = current.get();
        if (configuration != null && (activity == null || !PaymentManager.getInstance().isInit)) {
            // startPayment opens its own loading screen: the one opened here closes once it has begun
            pending = () -> {
                Activity loading = current.get();
                purchaseProduct(sku, cpOrderId, callback);
                if (loading instanceof PaymentActivity) {
                    loading.finish();
                }
            };
            PaymentActivity.start(configuration.getContext());
            return;
        }
        if (configuration == null) {
            BranelinToolIAPError.Builder builder = BranelinToolIAPError.newBuilder(10000);
            builder.error.clientMessage = "sdkNotInitialized";
            builder.error.errorDomain = "SDKErrorDomainSDKClient";
            if (callback != null) {
                callback.paymentFailed(cpOrderId, builder.error);
            }
            return;
        }
        PaymentManager.getInstance().startPayment(activity, sku, cpOrderId, true, callback);
    }

    public void onPause() {
        paused = true;
    }

    /** Back in front: the subscription poll loop is kept going. */
    public void onResume() {
        if (paused && PaymentManager.getInstance().isInit && PaymentManager.getInstance().looper != null) {
            PaymentManager.getInstance().looper.scheduleNext();
        }
        paused = false;
    }
}
