/*
 * Checks the bills screen against backend state built through the app's own cores. A test logs in
 * as a seeded uid, then sends a gift or exchanges diamonds. It waits until the wallet, the store's
 * diamond count or the balance text shows the change, and only then builds BillActivity and
 * searches its visible texts. Tabs are switched by tapping the view whose text matches a string
 * resource. Expected rows are built from the same resources plus amounts and names.
 */
package com.vellador.xxm.ui.me.bills.activity;

import static com.vellador.xxm.ui.Screens.await;
import static com.vellador.xxm.ui.Screens.texts;

import android.view.View;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.pay.IPayCore;
import com.vellador.xxm.ui.Screens;
import com.vellador.xxm.ui.me.wallet.activity.ExchangeGoldActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.BackendServer;

/** Bills: a gift the user sent shows on the "sent" page with its receiver, a gift received on the "income" page with its sender, each exchange on the exchange page. */
@RunWith(RobolectricTestRunner.class)
public class BillActivityTest {

    @BeforeClass
    public static void startBackend() {
        // Starts the backend once for all tests in the class.
        BackendServer.start();
    }

    @Before
    public void appStarted() {
        Screens.appStarted();
    }

    @Test
    public void aSentGiftShowsInTheBills() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000004", "pass1234", "", "86");
        // Waiting on the uid as well as the login flag makes sure the session is the account just
        // logged in, not one left over from an earlier test.
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100004L);
        IPayCore pay = CoreManager.getCore(IPayCore.class);
        pay.getWalletInfo(100004L);
        // The wallet is fetched for uid 100004, and the wait also checks the wallet's uid, so a
        // wallet cached for another user is not read.
        await(() -> pay.getCurrentWalletInfo() != null && pay.getCurrentWalletInfo().uid == 100004L);
        double gold = pay.getCurrentWalletInfo().goldNum;

        // a Crown (500 gold) from Tomas to Mira
        CoreManager.getCore(IGiftCore.class).sendRoomGift(3, Collections.singletonList(100001L), 100001L, 1, 500, false);
        // The gift has been charged once the gold captured before sending has dropped; the bills
        // are opened only after that.
        await(() -> pay.getCurrentWalletInfo().goldNum < gold);

        BillActivity bills = Robolectric.buildActivity(BillActivity.class).setup().get();
        View screen = bills.getWindow().getDecorView();
        String receiver = bills.getString(R.string.gain_gift_persion) + "Mira";
        await(() -> texts(screen).contains("Crown") && texts(screen).contains(receiver));
    }

    @Test
    public void twoExchangesShowTwoRowsOfExchangeRecords() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000002", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100002L);
        ExchangeGoldActivity exchange = Robolectric.buildActivity(ExchangeGoldActivity.class).setup().get();
        android.widget.TextView diamonds = exchange.findViewById(R.id.tv_exchange_gold_diamond_balance);
        for (String amount : new String[] {"10", "20"}) {
            // Each round waits for the balance to load, records it, submits the amount, and waits
            // until the text changes. This way the second exchange starts only after the first has
            // landed.
            await(() -> diamonds.getText().length() > 0);
            String before = diamonds.getText().toString();
            ((android.widget.EditText) exchange.findViewById(R.id.et_exchange_gold_diamond_amount)).setText(amount);
            Screens.tap(exchange.findViewById(R.id.btn_exchange_gold_confirm));
            await(() -> !diamonds.getText().toString().equals(before));
        }

        BillActivity bills = Robolectric.buildActivity(BillActivity.class).setup().get();
        View screen = bills.getWindow().getDecorView();
        Screens.tap(Screens.withText(screen, bills.getString(R.string.bill_exchange_record)));
        // A row's text is the exchange title, the amount and the gold suffix joined together; for
        // the first exchange, the number 10 sits between the two strings.
        String first = bills.getString(R.string.exchange_title) + 10 + bills.getString(R.string.gift_income_gold);
        String second = bills.getString(R.string.exchange_title) + 20 + bills.getString(R.string.gift_income_gold);
        await(() -> texts(screen).contains(first) && texts(screen).contains(second));
    }

    @Test
    public void aReceivedGiftShowsInTheIncomeBills() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000004", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100004L);
        // The receiver's diamonds are read from the store before the gift, and the wait below ends
        // once the store shows them higher.
        long before = BackendServer.store().user(100002L).diamond;
        // a Crown from Tomas to Dario, in Dario's room
        CoreManager.getCore(IGiftCore.class).sendRoomGift(3, Collections.singletonList(100002L), 100002L, 1, 500, false);
        await(() -> BackendServer.store().user(100002L).diamond > before);

        // Logging in as uid 100002 switches the session, so the bills opened next belong to the
        // gift's receiver.
        auth.login("13800000002", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100002L);
        BillActivity bills = Robolectric.buildActivity(BillActivity.class).setup().get();
        View screen = bills.getWindow().getDecorView();
        View incomeTab = Screens.withText(screen, bills.getString(R.string.bill_income_record));
        Screens.tap(incomeTab);
        String sender = bills.getString(R.string.get_gift_person) + "Tomas";
        await(() -> texts(screen).contains("Crown") && texts(screen).contains(sender));
    }
}
