package com.vellador.xxm.ui.me.setting.activity;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager2;
import com.zalbevia.auth.IAuthCore;
import com.vellador.xxm.ui.Screens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Account security: binding a new phone number shows it and makes it the account's login. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void appStarted() {
        Screens.appStarted();
    }

    @Test
    public void bindingAPhoneChangesTheAccount() {
        IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
        auth.login("13800000003", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100003L);
        long uid = auth.getCurrentUid();

        Intent start = new Intent().putExtra("isBindPhone", false);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, start).setup().get();
        account.findViewById(R.id.account_bind_phone_box).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(BindPhoneNumberActivity.class.getName(), next.getComponent().getClassName());

        BindPhoneNumberActivity bind = Robolectric.buildActivity(BindPhoneNumberActivity.class, next).setup().get();
        ((EditText) bind.findViewById(R.id.me_bind_phone_input)).setText("13911113333");
        bind.findViewById(R.id.me_bind_get_code).performClick();
        await(() -> BackendServer.smsCodeFor("13911113333") != null);
        ((EditText) bind.findViewById(R.id.me_bind_code_input)).setText(BackendServer.smsCodeFor("13911113333"));
        bind.findViewById(R.id.me_bind_submit).performClick();
        await(bind::isFinishing);

        TextView shown = account.findViewById(R.id.bind_phone_message);
        await(() -> shown.getText().toString().contains("13911113333"));

        auth.logout();
        await(() -> !auth.isLogin());
        auth.login("13911113333", "pass1234", "", "86");
        await(() -> auth.isLogin());
        assertEquals(uid, auth.getCurrentUid());
    }
}
