/*
 * Robolectric tests of the profile completion screen for newly registered accounts. signUp
 * registers a phone with an SMS code issued by the backend, logs in, opens the main activity, and
 * waits for it to start the completion activity, which it opens and returns. Tests fill or keep
 * the form's fields, pick a country through Screens, tap OK, wait for the activity to finish, and
 * read the saved user from the backend store by the current uid. signUp registers without checking
 * for an existing account, and each test signs up with its own phone number.
 */
package com.vellador.xxm.ui.login;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** A new account has no profile yet: the launcher sends it to complete one, and the backend keeps it. */
@RunWith(RobolectricTestRunner.class)
public class AddUserInfoTest {
    /**
     * Class names that are compared with started intents' components and passed to Screens.open.
     */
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
    public void aNewAccountCompletesItsProfile() throws Exception {
        Activity complete = signUp("13977770002");
        // The avatar tap opens a dialog whose item 1 starts a picker for a result. The picker is
        // answered with a file URI pointing to an 8 by 8 PNG in the cache directory.
        Screens.tap(complete.findViewById(R.id.iv_addinfo_avatar));
        Screens.tapItem(ShadowAlertDialog.getLatestAlertDialog(), 1);
        File png = new File(complete.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(complete).getNextStartedActivityForResult().intent;
        shadowOf(complete).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ((EditText) complete.findViewById(R.id.et_nick)).setText("Lumi Test");
        Screens.tap(complete.findViewById(R.id.rb_addinfo_girl));
        Screens.tap(complete.findViewById(R.id.iv_select_birth));
        // 1995, 7 and 15 are typed into the year, month and day wheels, and the stored birth is
        // expected to be 15 July 1995.
        pickDate(ShadowDialog.getLatestDialog(), 1995, 7, 15);
        Screens.pickCountry(complete, complete.findViewById(R.id.iv_select_country));
        Screens.tap(complete.findViewById(R.id.ok_btn));
        // The form finishes itself once the profile is saved; the store is read only after that.
        await(complete::isFinishing);

        backend.Store.User stored = BackendServer.store().user(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        assertEquals("Lumi Test", stored.nick);
        // The expected stored gender after the rb_addinfo_girl choice.
        assertEquals(2, stored.gender);
        // Birth is stored as epoch milliseconds of local midnight in the default time zone on that
        // date.
        assertEquals(LocalDate.of(1995, 7, 15).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), stored.birth);
        assertTrue(stored.avatar != null && !stored.avatar.isEmpty());

        // Opening the main activity again shows the saved nick on the me tab, which confirms the
        // profile is read back from the backend.
        Activity main = Screens.open(MAIN, null);
        Screens.tap(main.findViewById(R.id.main_me_tab));
        await(() -> Screens.texts(main.getWindow().getDecorView()).contains("Lumi Test"));
    }

    /** The birthday field's shown date, kept unpicked, is the birthday stored. */
    @Test
    public void theShownBirthdayIsStoredWhenKept() {
        Activity complete = signUp("13977770004");
        // LocalDate.parse accepts only the ISO year-month-day form, so this assumes the field
        // shows the date that way; any other form throws here.
        String shown = ((android.widget.TextView) complete.findViewById(R.id.tv_birth)).getText().toString();
        Screens.pickCountry(complete, complete.findViewById(R.id.iv_select_country));
        Screens.tap(complete.findViewById(R.id.ok_btn));
        await(complete::isFinishing);

        backend.Store.User stored = BackendServer.store().user(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        assertEquals(LocalDate.parse(shown).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), stored.birth);
    }

    /** On a phone set to Arabic, the kept birthday still reaches the backend as that date. */
    @Test
    public void theShownBirthdayIsStoredOnAnArabicPhone() {
        // The default locale is saved and restored in finally, so later tests run under the
        // earlier locale even when this one fails.
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("ar"));
        try {
            Activity complete = signUp("13977770006");
            Screens.pickCountry(complete, complete.findViewById(R.id.iv_select_country));
            Screens.tap(complete.findViewById(R.id.ok_btn));
            await(complete::isFinishing);

            backend.Store.User stored = BackendServer.store().user(CoreManager.getCore(IAuthCore.class).getCurrentUid());
            // the form starts 1080 days back
            assertEquals(LocalDate.now().minusDays(1080).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), stored.birth);
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        Activity complete = signUp("13977770003");
        ((EditText) complete.findViewById(R.id.et_nick)).setText("");
        Screens.pickCountry(complete, complete.findViewById(R.id.iv_select_country));
        Screens.tap(complete.findViewById(R.id.ok_btn));
        // Idling the looper lets the toast posted by the OK tap show before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(complete.getString(R.string.login_add_user_name_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(complete.isFinishing());
        backend.Store.User stored = BackendServer.store().user(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // The refused form must leave the stored nick unset or empty.
        assertTrue(stored.nick == null || stored.nick.isEmpty());
    }

    /** Signs up with the phone and logs in; the launcher then opens the profile form, returned here. */
    private static Activity signUp(String phone) {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        if (auth.isLogin()) {
            auth.logout();
        }
        // The backend issues the SMS code, so the test waits for it there and uses it to register.
        auth.requestSMSCode(phone, 1, "86");
        await(() -> BackendServer.smsCodeFor(phone) != null);
        auth.register(phone, BackendServer.smsCodeFor(phone), "newpass2", "CN");
        await(() -> BackendServer.store().userByPhone(phone) != null);
        auth.login(phone, "newpass2", "", "");
        await(auth::isLogin);

        // Clearing the queue first means only activities started by this launch are looked at.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.open(MAIN, null);
        Intent[] next = new Intent[1];
        // Each poll takes one started intent off the queue and skips any that is not the
        // completion activity. The one-slot array carries the match out of the lambda.
        await(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && COMPLETE.equals(started.getComponent().getClassName())) {
                next[0] = started;
            }
            return next[0] != null;
        });
        return Screens.open(COMPLETE, next[0]);
    }

    /** Types the date into the picker's year, month and day wheels, as a user does on a wheel's number, and confirms. */
    private static void pickDate(Dialog picker, int year, int month, int day) {
        // Collects the NumberPickers in tree order and treats the first three as year, month and
        // day.
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        int[] values = {year, month, day};
        for (int i = 0; i < 3; i++) {
            EditText number = find(wheels.get(i));
            number.requestFocus();
            number.setText(String.valueOf(values[i]));
            // Focus is taken and then dropped, as when a user leaves the wheel's field, and the
            // picker takes the typed value when that field loses focus.
            number.clearFocus();
        }
        // Confirms by tapping the view whose text is the platform's OK string.
        Screens.tap(Screens.withText(picker.getWindow().getDecorView(), picker.getContext().getString(android.R.string.ok)));
    }

    private static List<NumberPicker> wheels(View view, List<NumberPicker> out) {
        // A NumberPicker is added without searching its children, so only whole wheels are
        // collected, in depth-first order.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Returns the first EditText in depth-first order, or null when there is none, in which case
     * pickDate fails on its focus call.
     */
    private static EditText find(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
