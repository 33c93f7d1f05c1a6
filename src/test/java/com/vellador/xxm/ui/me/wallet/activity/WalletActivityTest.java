/*
 * Robolectric tests of the wallet screen: where its exchange and withdraw entries lead, and a
 * 600-gold recharge through the payment SDK. The buy helper taps the package row, the channel
 * dialog and the menu. It then builds, in turn, the payment activity and the Play activity that
 * the app asked to start, using started to pick each intent. With no store set on BillingClient
 * the purchase ends unpaid and gold stays put. With PlayStoreForTest set, and its public key
 * written into the SDK configuration, the token is consumed and the backend credits 600. The
 * @After hook clears the store for the next test.
 */
package com.vellador.xxm.ui.me.wallet.activity;

import static com.vellador.xxm.ui.Screens.await;
import static com.vellador.xxm.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.branelin.core.BranelinToolIAPConfiguration;
import com.branelin.core.BranelinToolIAPManager;
import com.branelin.sdk.purchase.func.PaymentActivity;
import com.branelin.sdk.purchase.func.PlayStoreForTest;
import com.branelin.sdk.purchase.google.GooglePayActivity;
import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.pay.IPayCore;
import com.vellador.xxm.ui.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;

import backend.BackendServer;

/**
 * The wallet: gold and diamond balances, the packages on offer, and a Play recharge through the
 * payment SDK, which with no Play Store to pay credits no gold; a Play store plugged in by test code
 * pays, and the server's credit shows in the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void appStarted() {
        Screens.appStarted();
    }

    @Test
    public void theExchangeTabLeadsToTheExchangeAndTheWithdrawPage() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000002", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100002L);

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The layout must be in place before the entries are tapped.
        await(() -> wallet.findViewById(R.id.withdraw) != null);
        Screens.tap(wallet.findViewById(R.id.withdrawGold));
        // Robolectric records started activities instead of running them; each
        // getNextStartedActivity call takes the next recorded intent.
        assertEquals(ExchangeGoldActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(wallet.findViewById(R.id.withdraw));
        Intent page = shadowOf(wallet).getNextStartedActivity();
        assertEquals(com.vellador.xxm.ui.web.CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The withdraw entry opens the shared web view with the withdraw address in its "url"
        // extra.
        assertEquals(com.zalbevia.WebUrl.WITTH_DRAW, page.getStringExtra("url"));
    }

    @Test
    public void aRechargeMakesAnOrderButStaysUnpaid() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000004", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100004L);
        IPayCore pay = CoreManager.getCore(IPayCore.class);
        pay.getWalletInfo(100004L);
        // Matching the uid avoids reading wallet info cached from an account logged in earlier.
        await(() -> pay.getCurrentWalletInfo() != null && pay.getCurrentWalletInfo().uid == 100004L);
        double gold = pay.getCurrentWalletInfo().goldNum;
        double diamonds = pay.getCurrentWalletInfo().diamondNum;

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        View screen = wallet.getWindow().getDecorView();
        TextView diamondText = wallet.findViewById(R.id.tv_diamond);
        // This waits until the package list has loaded, showing both the 600-gold package and its
        // price.
        await(() -> texts(screen).contains("600 Gold") && texts(screen).contains("$0.99"));
        // The diamond text uses two decimals in Locale.US. For example, 12.5 shows as "12.50".
        await(() -> diamondText.getText().toString().equals(String.format(Locale.US, "%.2f", diamonds)));

        GooglePayActivity play = buy(screen);

        // the app's handling of an unpaid purchase: it logs the SDK's error and credits nothing
        await(() -> play.isFinishing() && ShadowLog.getLogs().stream()
                .anyMatch(l -> l.msg.startsWith("[ChargeFragment]") && l.msg.contains("BranelinToolIAPError")));
        // The wallet is fetched again after the failure, so the comparison uses the server's
        // current gold and not the cached baseline.
        pay.getWalletInfo(100004L);
        await(() -> pay.getCurrentWalletInfo() != null);
        assertEquals(gold, pay.getCurrentWalletInfo().goldNum, 0.001);
    }

    @Test
    public void aPaidRechargeIsValidatedConsumedAndShownInTheWallet() throws Exception {
        PlayStoreForTest store = new PlayStoreForTest();
        // The store must be set before the purchase starts; noPlayStore removes it afterwards.
        BillingClient.setStore(store);
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000004", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100004L);
        // The baseline comes straight from the backend store, which is also where the credit is
        // checked below.
        long gold = BackendServer.store().user(100004).gold;
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        View screen = wallet.getWindow().getDecorView();
        await(() -> texts(screen).contains("600 Gold"));
        // the app's Play key is a placeholder here: the test's store signs with its own
        BranelinToolIAPConfiguration config = BranelinToolIAPManager.getInstance().getConfiguration();
        java.lang.reflect.Field key = BranelinToolIAPConfiguration.class.getDeclaredField("googlePayPublishKey");
        key.setAccessible(true);
        // The private field is written on the SDK's live configuration object, so it must happen
        // before buy starts the purchase.
        key.set(config, store.publicKey());

        GooglePayActivity play = buy(screen);

        // The purchase token must be consumed and the Play activity finishing before the credit is
        // checked.
        await(() -> store.consumed.contains("token-1") && play.isFinishing());
        // After consumption the store holds no owned purchase.
        assertTrue(store.owned.isEmpty());
        assertEquals(gold + 600, BackendServer.store().user(100004).gold);
        // This tap is meant to make the screen load the balance again, since the credit is made on
        // the server.
        Screens.tap(wallet.findViewById(R.id.ll_charge_update));
        TextView goldText = wallet.findViewById(R.id.tv_gold);
        // Grouping commas are stripped before comparing. For example, "1,600" becomes "1600",
        // which matches String.valueOf(1000 + 600).
        await(() -> goldText.getText().toString().replace(",", "").equals(String.valueOf(gold + 600)));
    }

    @After
    public void noPlayStore() {
        // As an @After hook this runs even when a test fails, so a plugged-in store never leaks
        // into the next test.
        BillingClient.setStore(null);
    }

    /** Buys 600 gold by Google Pay and follows the SDK's screens to Play's. */
    private static GooglePayActivity buy(View screen) {
        // The steps run in order: the package row opens the channel dialog, the ll_5 view in it
        // opens an alert menu, and the first menu item goes ahead.
        Screens.tap(findRow(screen, "600 Gold"));
        Dialog channels = ShadowDialog.getLatestDialog();
        Screens.tap(channels.findViewById(R.id.ll_5));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        Screens.tapItem(menu, 0);
        // The app only records these starts, so the test builds each activity itself. The payment
        // activity is built first because the Play activity's intent is recorded only after it
        // runs.
        Robolectric.buildActivity(PaymentActivity.class, started(PaymentActivity.class)).setup();
        return Robolectric.buildActivity(GooglePayActivity.class, started(GooglePayActivity.class)).setup().get();
    }

    /** The next screen of that class the app starts (others started on the way are passed by). */
    private static Intent started(Class<?> screen) {
        // A one-element array lets the lambda keep the intent it popped.
        Intent[] next = new Intent[1];
        // Each poll pops one recorded intent, and intents for other classes are thrown away, so
        // nothing can assert on them later.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && screen.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /** The list row showing the text (a row reacts to taps as a whole). */
    private static View findRow(View view, String text) {
        // contentEquals also matches styled text. The search is depth-first and returns the first
        // match in child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            // The walk climbs until it reaches a view with a click listener or the top of the
            // tree, whichever comes first.
            while (row.getParent() instanceof View && !row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findRow(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view shows the text; callers pass the result straight to a tap.
        return null;
    }
}
