/*
 * Robolectric tests of the follow, fans and black-list screens and of the user search opened from
 * them, against the in-process backend. Each test logs in as one account and opens the list screen
 * with a "type" extra. It then polls the window's texts with await. Helpers find a shown text's
 * clickable row (row), the part of that row holding a view id (inRow), and the search results for
 * "dar" (searchFollowsForDar). Tests that change backend state, such as room members, a user's
 * country code or the following set, undo it in finally, because every test in the class shares
 * the backend.
 */
package com.vellador.xxm.ui.message.activity;

import static com.vellador.xxm.ui.Screens.await;
import static com.vellador.xxm.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lannolio.live.R;
import com.zalbevia.im.friend.IIMFriendCore;
import com.zalbevia.praise.IPraiseCore;
import org.robolectric.shadows.ShadowAlertDialog;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.vellador.xxm.ui.Screens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The follow and fans lists show the users the backend holds for the logged-in account. */
@RunWith(RobolectricTestRunner.class)
public class BaseHomeMsgListActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void appStarted() {
        Screens.appStarted();
    }

    private static void logIn() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // Unlike the other test classes, this login passes an empty country code.
        auth.login("13800000001", "pass1234", "", "");
        // Only the logged-in flag is awaited here, not a particular uid.
        await(auth::isLogin);
    }

    private static View open(String type) {
        // The "type" extra picks the list; the tests use "follow", "fans" and "black_list".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseHomeMsgListActivity.class).putExtra("type", type);
        // The decor view is returned so that text searches cover the whole window, including
        // anything outside the content view.
        return Robolectric.buildActivity(BaseHomeMsgListActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    /** The row (the nearest view taking taps) around the text shown. */
    private static View row(View view, String text) {
        // Requiring isShown means a matching text inside a hidden layout is skipped, so the row
        // found is one the user can see.
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            // The walk climbs to the nearest ancestor that handles taps, or to the top of the
            // tree.
            while (row.getParent() instanceof View && !row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theFollowListShowsWhomTheUserFollows() {
        logIn();
        View screen = open("follow");
        // Mira follows Dario only.
        await(() -> texts(screen).contains("Dario"));
        // This check runs only after the wait has seen the list load, so the missing name is a
        // real absence and not a list still loading.
        assertFalse(texts(screen).contains("Noor"));
    }

    @Test
    public void theFansListShowsWhoFollowsTheUser() {
        logIn();
        View screen = open("fans");
        await(() -> texts(screen).contains("Dario") && texts(screen).contains("Noor"));
        assertFalse(texts(screen).contains("Tomas"));
    }

    @Test
    public void theBlackListShowsBlockedAccountsAndUnblocksOnConfirm() {
        logIn();
        // as the profile's menu blocks a user
        CoreManager.getCore(IIMFriendCore.class).addToBlackList("100003");
        View screen = open("black_list");
        await(() -> row(screen, "Noor") != null);
        Screens.tap(row(screen, "Noor"));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button confirms the unblock offered by the tapped row.
        Screens.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> !texts(screen).contains("Noor"));
        // Besides leaving the list, the user is also gone from the friend core's own black list.
        assertFalse(CoreManager.getCore(IIMFriendCore.class).isUserInBlackList("100003"));
    }

    @Test
    public void unfollowingFromTheFollowListAsksThenDropsTheRow() {
        logIn();
        View before = open("follow");
        await(() -> texts(before).contains("Dario"));
        // as the profile's follow button does; the open list tells when it went through
        CoreManager.getCore(IPraiseCore.class).praise(100004);
        String followed = before.getContext().getString(R.string.fan_success);
        await(() -> followed.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // A fresh screen is opened so its list is loaded after the new follow.
        View screen = open("follow");
        await(() -> texts(screen).contains("Tomas"));
        View tomas = row(screen, "Tomas");
        // The clickable row found by row may be an inner part of the item, so the walk climbs
        // until it reaches a view that holds the action button.
        while (tomas.findViewById(R.id.iv_action) == null) {
            tomas = (View) tomas.getParent();
        }
        Screens.tap(tomas.findViewById(R.id.iv_action));
        // Idling the main looper lets the confirmation dialog show before it is fetched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog names the user about to be unfollowed.
        assertTrue(texts(dialog).contains("Tomas"));
        Screens.tap(dialog.findViewById(R.id.tv_cancel_follow));
        await(() -> !texts(screen).contains("Tomas"));
        // Only the confirmed row goes away; the other follow stays.
        assertTrue(texts(screen).contains("Dario"));
    }

    /** The part of the follow list's row around the text shown that holds the given view. */
    private static View inRow(View screen, String text, int id) {
        // Starts from the text's clickable row and climbs until a parent contains the id, then
        // returns the first view with that id under it.
        View row = row(screen, text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    @Test
    public void anOfflineFollowShowsNoOnlineDot() {
        logIn();
        View screen = open("follow");
        await(() -> texts(screen).contains("Dario"));
        // isShown is false if the view or any of its ancestors is hidden.
        assertFalse(inRow(screen, "Dario", R.id.iv_online_state).isShown());
    }

    @Test
    public void anOnlineFollowShowsNoFindHimLabel() {
        logIn();
        whileDarioIsOnline(() -> {
            View screen = open("follow");
            await(() -> texts(screen).contains("Dario"));
            assertTrue(inRow(screen, "Dario", R.id.iv_online_state).isShown());
            assertFalse(inRow(screen, "Dario", R.id.find_him_layout).isShown());
        });
    }

    /** Runs the check while Dario is online: the backend gives status 1 while he is in a room. */
    private static void whileDarioIsOnline(Runnable check) {
        // The member set is the store's live object, so the change takes effect at once. The
        // finally block takes uid 100002 out again even when the check fails, so other tests see
        // him offline.
        java.util.Set<Long> members = BackendServer.store().roomOf(100002L).members;
        members.add(100002L);
        try {
            check.run();
        } finally {
            members.remove(100002L);
        }
    }

    @Test
    public void searchingTheFollowListFindsByNick() {
        logIn();
        searchFollowsForDar();
    }

    /** The search screen opened from the follow list, showing what "dar" finds. */
    private static View searchFollowsForDar() {
        // This also asserts that the search button starts SearchUserActivity. It returns the
        // search screen's window after the "dar" results appear.
        View screen = open("follow");
        await(() -> texts(screen).contains("Dario"));
        Screens.tap(screen.findViewById(R.id.layout_search));
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchUserActivity.class.getName(), search.getComponent().getClassName());
        Activity searchScreen = Robolectric.buildActivity(SearchUserActivity.class, search).setup().get();
        EditText edit = searchScreen.findViewById(R.id.search_edit);
        edit.setText("dar");
        // Sending IME_ACTION_SEARCH stands in for pressing the keyboard's search key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = searchScreen.getWindow().getDecorView();
        await(() -> texts(found).contains("Dario"));
        return found;
    }

    @Test
    public void anOfflineFollowFoundBySearchShowsNoOnlineDot() {
        logIn();
        assertFalse(inRow(searchFollowsForDar(), "Dario", R.id.iv_online_state).isShown());
    }

    @Test
    public void anOnlineFollowFoundBySearchShowsNoFindHimLabel() {
        logIn();
        whileDarioIsOnline(() -> {
            View found = searchFollowsForDar();
            assertTrue(inRow(found, "Dario", R.id.iv_online_state).isShown());
            assertFalse(inRow(found, "Dario", R.id.find_him_layout).isShown());
        });
    }

    @Test
    public void aFollowShowsItsCharmLevelInTheListAndItsSearch() {
        logIn();
        View screen = open("follow");
        // Dario's charm level is 4.
        await(() -> texts(screen).contains("Dario"));
        assertTrue(texts(screen).contains("Lv.4"));
        // The search results show the same level as the list.
        assertTrue(texts(searchFollowsForDar()).contains("Lv.4"));
    }

    @Test
    public void aSecondSearchOfTheFollowListShowsNoFlagForAUserWithoutCountry() {
        logIn();
        backend.Store.User tomas = BackendServer.store().user(100004L);
        String country = tomas.countryCode;
        // The old country code is saved so that finally can put it back.
        tomas.countryCode = "";
        // This makes uid 100001 follow 100004, so the "tom" search has a match among the follows.
        BackendServer.store().following(100001L).add(100004L);
        try {
            // The first search is "dar"; the "tom" search below runs on the same screen, which is
            // what makes it a second search.
            View found = searchFollowsForDar();
            EditText edit = found.findViewById(R.id.search_edit);
            edit.setText("tom");
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            await(() -> texts(found).contains("Tomas"));
            android.widget.ImageView flag = (android.widget.ImageView) inRow(found, "Tomas", R.id.iv_country_icon);
            // The check passes if the flag is hidden or has no image.
            assertFalse(flag.isShown() && flag.getDrawable() != null);
        } finally {
            tomas.countryCode = country;
            BackendServer.store().following(100001L).remove(100004L);
        }
    }

    @Test
    public void aSecondSearchOfTheFansListShowsOnlyItsOwnMatches() {
        logIn();
        View screen = open("fans");
        await(() -> texts(screen).contains("Dario") && texts(screen).contains("Noor"));
        Screens.tap(screen.findViewById(R.id.layout_search));
        // Unlike searchFollowsForDar, this does not assert the started class before building the
        // search screen.
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity searchScreen = Robolectric.buildActivity(SearchUserActivity.class, search).setup().get();
        View found = searchScreen.getWindow().getDecorView();
        EditText edit = searchScreen.findViewById(R.id.search_edit);
        edit.setText("dar");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> texts(found).contains("Dario"));
        edit.setText("noor");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> texts(found).contains("Noor"));
        // The second search replaces the earlier results instead of adding to them.
        assertFalse(texts(found).contains("Dario"));
    }
}
