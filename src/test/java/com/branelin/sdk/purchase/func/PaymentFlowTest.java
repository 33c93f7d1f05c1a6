/*
 * Drives a wallet recharge end to end against the local backend. start logs a test user in,
 * configures the IAP manager with a given Play public key, registers an observer and builds a host
 * activity. Each test then asks for a product and follows the started screens through
 * openPayScreens. Callback events collect in seen and failure and deliveries in delivered, all
 * polled by waitFor, and tearDown clears the billing store and the observer so no test inherits
 * them.
 */
package com.branelin.sdk.purchase.func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.branelin.core.BranelinToolIAPConfiguration;
import com.branelin.core.BranelinToolIAPManager;
import com.branelin.core.BranelinToolIAPManagerObserver;
import com.branelin.core.BranelinToolIAPPaymentCallback;
import com.branelin.core.BranelinToolIAPProduct;
import com.branelin.core.info.BranelinToolIAPError;
import com.branelin.sdk.purchase.google.GooglePayActivity;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.AuthCoreImpl;
import com.zalbevia.auth.IAuthCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The wallet's Play recharge through the payment SDK, as ChargeFragment starts it. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class PaymentFlowTest {
    /**
     * Records callback events as text. The tests expect the product id after the word, for example
     * "failed gold_600", and print the list when an assertion fails.
     */
    private final List<String> seen = new ArrayList<>();
    private final List<BranelinToolIAPProduct> delivered = new ArrayList<>();
    /**
     * The last error from paymentFailed. It is null while nothing has failed, and openPayScreens
     * treats a non-null value as a failed order creation.
     */
    private BranelinToolIAPError failure;
    private Activity host;

    private final BranelinToolIAPPaymentCallback callback = new BranelinToolIAPPaymentCallback() {
        @Override
        public void paymentProcessing(String orderId) {
            seen.add("processing " + orderId);
        }

        @Override
        public void paymentFailed(String orderId, BranelinToolIAPError error) {
            seen.add("failed " + orderId);
            failure = error;
        }
    };

    private void start(String publicKey) throws Exception {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.setAppContext(app);
        HttpClient.getInstance().init(app, true);
        UriProvider.init(2, app);
        // The core is registered only once per process, so a second test does not register it
        // again.
        if (!CoreManager.isRegistered(IAuthCore.class)) {
            CoreManager.register(IAuthCore.class, AuthCoreImpl.class);
        }
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000001", "pass1234", "", "US");
        // Login completes asynchronously, and the SDK is configured only after isLogin turns true.
        waitFor(auth::isLogin);

        // The key is "" in the test without Play and the fake store's key in the paid test.
        BranelinToolIAPManager.getInstance().initWithCGI(new BranelinToolIAPConfiguration.Builder(app, "game-1")
                .googlePayPublishKey(publicKey).resetDebugHost().build());
        BranelinToolIAPManager.getInstance().addObserver(new BranelinToolIAPManagerObserver() {
            @Override
            public void branelinToolIAPClientShouldDeliverProduct(BranelinToolIAPProduct product) {
                delivered.add(product);
            }

            @Override
            public void branelinToolIAPSubscriptionUpdate(BranelinToolIAPProduct product) {
            }
        });
        // A started activity serves as host, and its shadow is where openPayScreens reads the next
        // intent recorded as started.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The tests start only once the payment manager reports that it is initialised.
        waitFor(() -> PaymentManager.getInstance().isInit);
    }

    @After
    public void tearDown() {
        // Clears the fake store so a later test that sets none runs without Play.
        BillingClient.setStore(null);
        BranelinToolIAPManager.getInstance().removeObserver();
    }

    /** Follows the SDK's screens: the loading screen, then the Play screen it opens once the server made the order. */
    private GooglePayActivity openPayScreens() throws Exception {
        // The first screen must be PaymentActivity. Building it with setup runs it, and it then
        // starts the Play screen once the order exists or reports a failure.
        Intent loading = shadowOf(host).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), loading.getComponent().getClassName());
        Robolectric.buildActivity(PaymentActivity.class, loading).setup();
        Intent[] pay = new Intent[1];
        // The assignment inside the condition keeps the intent found, so the loop stops on either
        // a second screen or a failure.
        waitFor(() -> (pay[0] = shadowOf(host).getNextStartedActivity()) != null || failure != null);
        assertNull("order creation failed: " + failure, failure);
        assertEquals(GooglePayActivity.class.getName(), pay[0].getComponent().getClassName());
        return Robolectric.buildActivity(GooglePayActivity.class, pay[0]).setup().get();
    }

    @Test
    public void withoutPlayTheRechargeEndsUnpaid() throws Exception {
        start("");
        // The balance is read before buying and must be unchanged at the end, since nothing was
        // paid.
        long gold = BackendServer.store().user(100001).gold;
        BranelinToolIAPManager.getInstance().purchaseProduct("gold_600", "charge-1", callback);
        GooglePayActivity pay = openPayScreens();

        waitFor(() -> failure != null);
        // With an empty key and no fake store, Play is unavailable: the error carries
        // googlePayIsNotSupported and BILLING_UNAVAILABLE, and the Play screen finishes.
        assertEquals("googlePayIsNotSupported", failure.getClientMessage());
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, failure.getDomainCode());
        assertTrue(seen.toString(), seen.contains("failed gold_600"));
        assertTrue(pay.isFinishing());
        assertTrue(delivered.isEmpty());
        assertEquals(gold, BackendServer.store().user(100001).gold);
    }

    @Test
    public void aPaidPurchaseIsValidatedConsumedAndDelivered() throws Exception {
        PlayStoreForTest play = new PlayStoreForTest();
        BillingClient.setStore(play);
        start(play.publicKey());
        // The balance before buying; a paid gold_600 must raise it by exactly 600.
        long gold = BackendServer.store().user(100001).gold;

        BranelinToolIAPManager.getInstance().purchaseProduct("gold_600", "", callback);
        GooglePayActivity pay = openPayScreens();

        waitFor(() -> !delivered.isEmpty());
        assertNull(String.valueOf(failure), failure);
        assertEquals("gold_600", delivered.get(0).getProductID());
        assertEquals("GPA.0000-1", delivered.get(0).getOrderID());
        // The fake store records the consumed token and no longer owns the purchase, which shows
        // it was consumed after validation.
        assertTrue(play.consumed.contains("token-1"));
        assertTrue(play.owned.isEmpty());
        assertTrue(seen.toString(), seen.contains("processing gold_600"));
        assertEquals(gold + 600, BackendServer.store().user(100001).gold);
        // The Play screen closes only after delivery, so the test waits for it.
        waitFor(pay::isFinishing);
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // 15 s of real waiting; the main looper's clock moves on with it, for the posts made with a delay
        boolean met = done.getAsBoolean();
        // 750 rounds of 20 ms give 15 s, and each round moves the main looper on by 20 ms so
        // delayed posts run.
        for (int i = 0; i < 750 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
            met = done.getAsBoolean();
        }
        // The message includes the events seen and the last error, to show where the flow stopped.
        assertTrue("no answer in time: " + seen + " " + failure, met);
    }
}
