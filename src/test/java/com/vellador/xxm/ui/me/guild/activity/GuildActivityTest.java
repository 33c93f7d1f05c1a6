/*
 * Walks a guild application from the rules screen to the search list, then to the application form
 * and back to the rules screen, logged in as uid 100003 for each test. After each tap that starts
 * an activity, the test reads the started intent from the shadow application and opens that
 * activity with it. The end state is read from the text of the rules screen's submit button.
 */
package com.vellador.xxm.ui.me.guild.activity;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.Screens;
import com.vellador.xxm.ui.guild.union.dialog.SubmitSuccessDialog;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;

/** Joining a guild: agree to the rules, find the guild by its number, apply with a contact; the application is then under review. */
@RunWith(RobolectricTestRunner.class)
public class GuildActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void loggedIn() {
        Screens.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000003", "pass1234", "", "86");
        // The wait checks the uid too, so a session belonging to another account does not count.
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100003L);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void applyingToAGuildPutsTheApplicationUnderReview() {
        GuildActivity rules = (GuildActivity) Screens.open(GuildActivity.class.getName(), null);
        // Intents started while the rules screen opened are discarded, so the next one read is the
        // one the submit tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tap(rules.findViewById(R.id.select_all));
        // Runs whatever the select-all tap posted before submit is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(rules.findViewById(R.id.submit));
        Intent search = nextStarted();
        assertEquals(SearchGuildListActivity.class.getName(), search.getComponent().getClassName());

        SearchGuildListActivity list = (SearchGuildListActivity) Screens.open(search.getComponent().getClassName(), search);
        ((EditText) list.findViewById(R.id.search_edit)).setText("700002");
        // Moves the main looper's clock 900 ms ahead, so any task the text change scheduled within
        // that delay runs; the wait below then covers the backend reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        RecyclerView guilds = list.findViewById(R.id.recycler);
        await(() -> guilds.getAdapter().getItemCount() == 1);
        Screens.tap(guilds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.find_him_layout));
        Intent apply = nextStarted();
        assertEquals(AddToAnchorActivity2.class.getName(), apply.getComponent().getClassName());

        AddToAnchorActivity2 form = (AddToAnchorActivity2) Screens.open(apply.getComponent().getClassName(), apply);
        ((EditText) form.findViewById(R.id.user_input_content)).setText("+1 555 0100");
        Screens.tap(form.findViewById(R.id.submit_application));
        // The success dialog appearing is the sign that the application was accepted.
        await(() -> ShadowDialog.getLatestDialog() instanceof SubmitSuccessDialog);

        GuildActivity again = (GuildActivity) Screens.open(GuildActivity.class.getName(), null);
        TextView submit = again.findViewById(R.id.submit);
        // contentEquals compares the string with the CharSequence that the TextView returns.
        await(() -> again.getString(R.string.under_review).contentEquals(submit.getText()));
    }
}
