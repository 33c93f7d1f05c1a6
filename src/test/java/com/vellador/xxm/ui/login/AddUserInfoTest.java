package com.vellador.xxm.ui.login;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager2;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** A new account has no profile yet: the launcher sends it to complete one, and the backend keeps it. */
@RunWith(RobolectricTestRunner.class)
public class AddUserInfoTest {
    private static final String MAIN = "com.vellador.xxm.ui.MainActivity";
    private static final String COMPLETE = "com.vellador.xxm.ui.login.activity.AddUserInfoActivity";

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void started() {
        Screens.appStarted();
    }

    @Test
    public void aNewAccountCompletesItsProfile() {
        IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
        if (auth.isLogin()) {
            auth.logout();
        }
        String phone = "13977770002";
        auth.requestSMSCode(phone, 1, "86");
        await(() -> BackendServer.smsCodeFor(phone) != null);
        auth.register(phone, BackendServer.smsCodeFor(phone), "newpass2", "CN");
        await(() -> BackendServer.store().userByPhone(phone) != null);
        auth.login(phone, "newpass2", "", "");
        await(auth::isLogin);

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.open(MAIN, null);
        Intent[] next = new Intent[1];
        await(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && COMPLETE.equals(started.getComponent().getClassName())) {
                next[0] = started;
            }
            return next[0] != null;
        });

        Activity complete = Screens.open(COMPLETE, next[0]);
        ((EditText) complete.findViewById(R.id.et_nick)).setText("Nova");
        Screens.pickCountry(complete, complete.findViewById(R.id.iv_select_country));
        complete.findViewById(R.id.ok_btn).performClick();
        await(complete::isFinishing);

        assertEquals("Nova", CoreManager2.getCore(IUserCore.class).getCacheLoginUserInfo().getNick());
        assertEquals("Nova", BackendServer.store().user(auth.getCurrentUid()).nick);
    }
}
