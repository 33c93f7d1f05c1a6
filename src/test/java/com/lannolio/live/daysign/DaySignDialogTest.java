package com.lannolio.live.daysign;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.vellador.xxm.base.activity.BaseMvpActivity;

import com.lannolio.live.R;
import com.pelridor.erban.binding.HomeFragmentBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager2;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/** Daily sign-in: the dialog the main screen opens once a day loads the week, and signing records today. */
@RunWith(RobolectricTestRunner.class)
public class DaySignDialogTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void loggedIn() {
        Screens.appStarted();
        IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
        auth.login("13800000002", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100002L);
    }

    /** A screen of the app's kind (as the main screen is) to show the dialog on. */
    public static class Host extends BaseMvpActivity<Object, Object> {
    }

    /** Shows the dialog the way the main screen does once a day. */
    private DaySignDialog open() {
        Host main = Robolectric.buildActivity(Host.class).setup().get();
        new DaySignDialog().show(main.getSupportFragmentManager(), "daysign");
        await(() -> main.getSupportFragmentManager().findFragmentByTag("daysign") != null);
        DaySignDialog dialog = (DaySignDialog) main.getSupportFragmentManager().findFragmentByTag("daysign");
        await(() -> dialog.getBinding() != null);
        return dialog;
    }

    @Test
    public void signingInRecordsTodayAndShowsTheAward() {
        long uid = CoreManager2.getCore(IAuthCore.class).getCurrentUid();
        Store.User user = BackendServer.store().user(uid);
        user.signDays.clear();
        long coins = user.mcoin;

        DaySignDialog dialog = open();
        HomeFragmentBinding binding = (HomeFragmentBinding) dialog.getBinding();
        await(() -> binding.tvLabel.getVisibility() == View.VISIBLE);
        assertEquals(dialog.getString(R.string.day_sign_05), binding.tvLabel.getText().toString());
        assertTrue(binding.recyclerList.getAdapter().getItemCount() > 0);

        binding.tvLabel.performClick();
        await(() -> binding.tvLabel.getVisibility() == View.GONE);
        assertEquals(1, user.signDays.size());
        assertEquals(coins + 10, user.mcoin);
        assertEquals("10 coins", ((TextView) binding.tvDesc).getText().toString());
    }

    @Test
    public void onceSignedTheButtonIsDisabled() {
        long uid = CoreManager2.getCore(IAuthCore.class).getCurrentUid();
        Store.User user = BackendServer.store().user(uid);
        user.signDays.clear();
        user.signDays.add(System.currentTimeMillis() / (24L * 3600 * 1000));

        HomeFragmentBinding binding = (HomeFragmentBinding) open().getBinding();
        await(() -> binding.tvLabel.getVisibility() == View.VISIBLE);
        assertFalse(binding.tvLabel.isEnabled());
    }
}
