/*
 * Robolectric test of the diamond-to-gold exchange screen against the in-process backend. It logs
 * in as uid 100002 and builds the screen. It takes the starting balances from the screen itself,
 * enters 120 diamonds and taps confirm. It then expects both balance texts to move by 120,
 * formatted to two decimals.
 */
package com.vellador.xxm.ui.me.wallet.activity;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.vellador.xxm.ui.Screens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import backend.BackendServer;

/** Exchanging diamonds for gold: both balances shown, and both move by the amount exchanged. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeGoldActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void appStarted() {
        Screens.appStarted();
    }

    @Test
    public void exchangingDiamondsMovesBothBalances() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000002", "pass1234", "", "86");
        // The wait is on the exact uid, so a session left from another account does not count.
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100002L);

        ExchangeGoldActivity screen = Robolectric.buildActivity(ExchangeGoldActivity.class).setup().get();
        TextView diamonds = screen.findViewById(R.id.tv_exchange_gold_diamond_balance);
        TextView gold = screen.findViewById(R.id.tv_exchange_gold_gold_balance);
        // other tests may have moved this account's balances: go from what the screen shows
        await(() -> diamonds.getText().length() > 0 && gold.getText().length() > 0);
        // Both balance texts must parse as plain decimals, which is the same form the expected
        // values are built in.
        double diamondsBefore = Double.parseDouble(diamonds.getText().toString());
        double goldBefore = Double.parseDouble(gold.getText().toString());
        // The account needs at least 120 diamonds for the exchange below to be possible.
        assertTrue(diamondsBefore >= 120);

        ((EditText) screen.findViewById(R.id.et_exchange_gold_diamond_amount)).setText("120");
        // Right after the edit, the result field shows the same figure as the diamond amount.
        assertEquals("120", ((TextView) screen.findViewById(R.id.tv_exchange_gold_result)).getText().toString());
        Screens.tap(screen.findViewById(R.id.btn_exchange_gold_confirm));

        // Formatted in Locale.US with two decimals to match the screen's dot separator. For
        // example, 500.0 before gives "380.00".
        String diamondsAfter = String.format(Locale.US, "%.2f", diamondsBefore - 120);
        await(() -> diamonds.getText().toString().equals(diamondsAfter));
        // Read only after the diamond text has changed, so the gold text is expected to be updated
        // by then too. For example, 30.0 before gives "150.00".
        assertEquals(String.format(Locale.US, "%.2f", goldBefore + 120), gold.getText().toString());
    }
}
