package com.vellador.xxm.ui;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lannolio.live.R;
import com.lannolio.live.daysign.DaySignDialog;
import com.pelridor.xchat_framework.coremanager.CoreManager2;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;

/** The prompts MainActivity shows once a user is logged in (issue 9). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPromptsTest {
    private static final String LOGIN = "com.vellador.xxm.ui.login.activity.NewLoginActivity";

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void started() {
        Screens.appStarted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void aUserWhoHasNotSignedTodaySeesTheDailySignDialog() {
        Activity login = Screens.open(LOGIN, null);
        Screens.pickCountry(login, login.findViewById(R.id.tv_country_name));
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_pw)).setText("pass1234");
        login.findViewById(R.id.tv_login).performClick();
        IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
        await(() -> auth.isLogin() && login.isFinishing());
        assertEquals(100002L, auth.getCurrentUid());

        FragmentActivity main = (FragmentActivity) Screens.open(MainActivity.class.getName(), null);
        // the prompts follow the user info by 2 s of the main looper's clock
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return main.getSupportFragmentManager().findFragmentByTag("daysign") != null;
        });
        DialogFragment sign = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("daysign");
        assertTrue(sign instanceof DaySignDialog);
        assertTrue(sign.getDialog().isShowing());
    }
}
