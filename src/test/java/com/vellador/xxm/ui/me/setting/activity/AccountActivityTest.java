/*
 * Runs the account security flows against the local backend, each test logging in its own seeded
 * user and checking the result both on screen and in the backend store. Screens are chained by
 * reading the intent the previous screen queued and building the next screen from it. SMS codes
 * are read from the backend once it has issued them. The phone tests log out and back in to prove
 * the change reached the server, the WhatsApp test binds and then unbinds, and enterPhoneAndCode
 * holds the shared country, phone, code and submit steps.
 */
package com.vellador.xxm.ui.me.setting.activity;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.Screens;
import com.vellador.xxm.ui.profile.ProfileFragmentTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Account security: bind a phone, bind and unbind WhatsApp, change the phone, reset the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void appStarted() {
        // Only the app is started here. Each test logs in a different user, so a phone or password
        // changed in one test does not touch another test's account.
        Screens.appStarted();
    }

    @Test
    public void bindingAPhoneChangesTheAccount() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000003", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100003L);
        // The uid is captured after the wait so that the re-login at the end can be compared
        // against it.
        long uid = auth.getCurrentUid();

        // With isBindPhone false the page treats the account as having no phone, so its phone row
        // leads to binding one.
        Intent start = new Intent().putExtra("isBindPhone", false);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, start).setup().get();
        Screens.tap(account.findViewById(R.id.account_bind_phone_box));
        // The tap only queues the intent. The test checks its target, then builds the bind screen
        // from that same intent so its extras carry over.
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(BindPhoneNumberActivity.class.getName(), next.getComponent().getClassName());

        BindPhoneNumberActivity bind = Robolectric.buildActivity(BindPhoneNumberActivity.class, next).setup().get();
        ((EditText) bind.findViewById(R.id.me_bind_phone_input)).setText("13911113333");
        Screens.tap(bind.findViewById(R.id.me_bind_get_code));
        // The code exists only after the backend has issued it, so the test waits before reading
        // it into the field.
        await(() -> BackendServer.smsCodeFor("13911113333") != null);
        ((EditText) bind.findViewById(R.id.me_bind_code_input)).setText(BackendServer.smsCodeFor("13911113333"));
        Screens.tap(bind.findViewById(R.id.me_bind_submit));
        // Submission is asynchronous, and the bind screen finishing marks success.
        await(bind::isFinishing);

        TextView shown = account.findViewById(R.id.bind_phone_message);
        // The account page, still alive under the bind screen, must update its message to contain
        // the new number.
        await(() -> shown.getText().toString().contains("13911113333"));
        // with a phone bound, changing it opens its page rather than asking to bind one
        Screens.tap(account.findViewById(R.id.rly_modify_phone_number));
        assertEquals(ModifyPhoneNumberActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        // Logging in with the new phone and the old password must reach the same uid, which shows
        // the bind changed the existing account rather than creating another.
        auth.logout();
        await(() -> !auth.isLogin());
        auth.login("13911113333", "pass1234", "", "86");
        await(() -> auth.isLogin());
        assertEquals(uid, auth.getCurrentUid());
    }

    @Test
    public void whatsAppBindIsReadBackAndUnbinds() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000004", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100004L);

        // Set in the store before binding, so the later assertion shows the WhatsApp update leaves
        // this field as it was.
        BackendServer.store().user(100004L).cloakingPower = 1; // hidden visits, set on the privacy screen
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, new Intent()).setup().get();
        // the row holds its word and its Bind button
        assertNotNull(Screens.withText(account.findViewById(R.id.rly_whats), account.getString(R.string.me_account_whats)));
        Screens.tap(account.findViewById(R.id.rly_whats));
        // The row tap opens an input dialog, which the test takes as the latest dialog shown.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.whatsapp_number)).setText("5550101");
        Screens.tap(input.findViewById(R.id.positive));
        TextView number = account.findViewById(R.id.tv_whats_num);
        // Both the row's number view and the stored account must hold the typed number.
        await(() -> "5550101".equals(number.getText().toString()));
        assertEquals("5550101", BackendServer.store().user(100004L).whatsAccount);
        assertEquals(1, BackendServer.store().user(100004L).cloakingPower); // the privacy setting is kept

        // A second tap on the now-bound row asks to unbind. Confirming it must clear the stored
        // account, and the row's label must fall back to the bind string.
        Screens.tap(account.findViewById(R.id.rly_whats));
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> BackendServer.store().user(100004L).whatsAccount.isEmpty());
        TextView bind = account.findViewById(R.id.tv_whats);
        await(() -> account.getString(R.string.bind).equals(bind.getText().toString()));
    }

    /** From the Me tab: settings, account security, reset the password; the account page then shows the bound phone. */
    @Test
    public void resetPasswordWithTheSmsCode() {
        MainActivity main = ProfileFragmentTest.meTab("13800000002", 100002L);
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // Clearing the application's queued intents after meTab means the next intent read comes
        // from the settings tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tap(main.findViewById(R.id.iv_userinfo_setting));
        Activity settings = Screens.open(shadowOf(main).getNextStartedActivity().getComponent().getClassName(), null);
        Screens.tap(settings.findViewById(R.id.rly_bind_phone));
        Intent[] opened = new Intent[1];
        // The account intent may be started after the tap returns, so it is polled into a
        // one-element array that the lambda can assign.
        await(() -> (opened[0] = shadowOf(settings).getNextStartedActivity()) != null);
        AccountActivity account = (AccountActivity) Screens.open(opened[0].getComponent().getClassName(), opened[0]);
        Screens.tap(Screens.withText(account.getWindow().getDecorView(), account.getString(R.string.me_account_reset_password)));
        ResetPasswordActivity reset = (ResetPasswordActivity) Screens.open(
                shadowOf(account).getNextStartedActivity().getComponent().getClassName(), null);
        Screens.pickCountry(reset, reset.findViewById(R.id.ll_country));
        ((EditText) reset.findViewById(R.id.et_phone)).setText("13800000002");
        Screens.tap(reset.findViewById(R.id.btn_get_code));
        await(() -> BackendServer.smsCodeFor("13800000002") != null);
        ((EditText) reset.findViewById(R.id.et_code)).setText(BackendServer.smsCodeFor("13800000002"));
        // On this screen the submit button reuses the id account_bind_phone_box.
        Screens.tap(reset.findViewById(R.id.account_bind_phone_box));

        Intent next = shadowOf(reset).getNextStartedActivity();
        ResetPasswordConfirmActivity confirm = Robolectric.buildActivity(ResetPasswordConfirmActivity.class, next).setup().get();
        ((EditText) confirm.findViewById(R.id.newPw)).setText("newpass99");
        Screens.tap(confirm.findViewById(R.id.account_bind_phone_box));
        await(confirm::isFinishing);
        // Confirming finishes this screen and starts the account page. Opening that intent must
        // show the phone message as visible and containing the number.
        Intent back = shadowOf(confirm).getNextStartedActivity();
        AccountActivity after = (AccountActivity) Screens.open(back.getComponent().getClassName(), back);
        assertEquals(View.VISIBLE, after.findViewById(R.id.bind_phone_message).getVisibility());
        assertTrue(((TextView) after.findViewById(R.id.bind_phone_message)).getText().toString().contains("13800000002"));
        Screens.tap(after.findViewById(R.id.rly_modify_phone_number));
        assertEquals(ModifyPhoneNumberActivity.class.getName(), shadowOf(after).getNextStartedActivity().getComponent().getClassName());

        // The new password must log in the same uid, which proves the reset reached the backend.
        auth.logout();
        await(() -> !auth.isLogin());
        auth.login("13800000002", "newpass99", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100002L);
    }

    @Test
    public void changeThePhoneNumber() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000001", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100001L);

        // With isBindPhone true the page treats the account as having a phone, so the change-phone
        // text is there to tap.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class,
                new Intent().putExtra("isBindPhone", true)).setup().get();
        Screens.tap(Screens.withText(account.getWindow().getDecorView(), account.getString(R.string.me_set_change_phone)));
        ModifyPhoneNumberActivity old = (ModifyPhoneNumberActivity) Screens.open(
                shadowOf(account).getNextStartedActivity().getComponent().getClassName(), null);
        // The old number is verified first with its own code. That screen finishing is what leads
        // on to the confirm screen for the new number.
        enterPhoneAndCode(old, "13800000001");
        await(old::isFinishing);

        ModifyPhoneNumberConfirmActivity fresh = (ModifyPhoneNumberConfirmActivity) Screens.open(
                shadowOf(old).getNextStartedActivity().getComponent().getClassName(), null);
        enterPhoneAndCode(fresh, "13922224444");
        // Success is checked only in the store, where the user's phone must become the new number.
        await(() -> "13922224444".equals(BackendServer.store().user(100001L).phone));
    }

    /**
     * Steps shared by both phone screens, which use the same ids: pick the country, type the
     * phone, request a code, wait until the backend has issued it, type it, and submit. Without
     * the wait, smsCodeFor could still return null when the field is filled.
     */
    private static void enterPhoneAndCode(android.app.Activity screen, String phone) {
        Screens.pickCountry(screen, screen.findViewById(R.id.ll_country));
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        Screens.tap(screen.findViewById(R.id.btn_get_code));
        await(() -> BackendServer.smsCodeFor(phone) != null);
        ((EditText) screen.findViewById(R.id.et_code)).setText(BackendServer.smsCodeFor(phone));
        Screens.tap(screen.findViewById(R.id.account_bind_phone_box));
    }
}
