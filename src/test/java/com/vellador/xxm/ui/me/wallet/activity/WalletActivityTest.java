package com.vellador.xxm.ui.me.wallet.activity;

import static com.vellador.xxm.ui.Screens.await;
import static com.vellador.xxm.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager2;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.pay.IPayCore;
import com.vellador.xxm.ui.Screens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import backend.BackendServer;

/**
 * The wallet: gold and diamond balances, the packages on offer, and a Play recharge, which with
 * no Play Store to pay credits no gold.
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
    public void aRechargeMakesAnOrderButStaysUnpaid() {
        IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
        auth.login("13800000004", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100004L);
        IPayCore pay = CoreManager2.getCore(IPayCore.class);
        pay.getWalletInfo(100004L);
        await(() -> pay.getCurrentWalletInfo() != null && pay.getCurrentWalletInfo().uid == 100004L);
        double gold = pay.getCurrentWalletInfo().goldNum;
        double diamonds = pay.getCurrentWalletInfo().diamondNum;

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        View screen = wallet.getWindow().getDecorView();
        TextView diamondText = wallet.findViewById(R.id.tv_diamond);
        await(() -> texts(screen).contains("600 Gold") && texts(screen).contains("$0.99"));
        await(() -> diamondText.getText().toString().equals(String.format(Locale.US, "%.2f", diamonds)));

        findRow(screen, "600 Gold").performClick();
        Dialog channels = ShadowDialog.getLatestDialog();
        channels.findViewById(R.id.ll_5).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        pay.getWalletInfo(100004L);
        await(() -> pay.getCurrentWalletInfo() != null);
        assertEquals(gold, pay.getCurrentWalletInfo().goldNum, 0.001);
    }

    /** The list row showing the text (a row reacts to taps as a whole). */
    private static View findRow(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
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
        return null;
    }
}
