/*
 * Robolectric tests for the search screen against the local backend: before each test, user 100001
 * is logged in fresh, then keys are submitted through the search field's editor action and the
 * window's texts are polled for results. One test blanks a backend user's country code to check
 * that the result's flag stays hidden, and restores the code in a finally block because the store
 * is shared across tests. Another destroys the screen while a search is in flight and waits out
 * the call.
 */
package com.vellador.xxm.ui.search;

import static com.vellador.xxm.ui.Screens.await;
import static com.vellador.xxm.ui.Screens.texts;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Search, as Home's search icon opens it: a key finds the rooms and the users that hold it. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void loggedIn() {
        Screens.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // Logs out any session left from an earlier test, so the login below is always for 100001.
        if (auth.isLogin()) {
            auth.logout();
        }
        auth.login("13800000001", "pass1234", "", "");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100001L);
    }

    @Test
    public void aKeyFindsMatchingRoomsAndUsers() {
        // Opened with a null Intent, as the screen needs no extras here.
        Activity search = Screens.open(SearchActivity.class.getName(), null);
        View root = search.getWindow().getDecorView();
        EditText edit = search.findViewById(R.id.search_edit);

        edit.setText("Karaoke");
        // Calling onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> texts(root).contains("Friday Karaoke"));
        // Checked only after the matching room has appeared, so the list is already filled when
        // the non-matching room is found absent.
        assertFalse(texts(root).contains("Evening Lounge"));

        edit.setText("Dario");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> texts(root).contains("Dario"));
    }

    @Test
    public void aSecondSearchShowsNoFlagForAUserWithoutCountry() {
        backend.Store.User tomas = BackendServer.store().user(100004L);
        String country = tomas.countryCode;
        // Blanked in the shared backend store; the finally block puts the saved code back for
        // later tests.
        tomas.countryCode = "";
        try {
            Activity search = Screens.open(SearchActivity.class.getName(), null);
            View root = search.getWindow().getDecorView();
            EditText edit = search.findViewById(R.id.search_edit);
            // The search for Dario runs first, so the Tomas results replace an already filled
            // list, which is the case this test's name covers.
            edit.setText("Dario");
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            await(() -> texts(root).contains("ID:8800002"));
            edit.setText("Tomas");
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            await(() -> texts(root).contains("ID:8800004"));
            View row = Screens.withText(root, "ID:8800004");
            // Climbs from the ID text until an ancestor holds a flag view, that is, the result's
            // row.
            while (row.findViewById(R.id.iv_country_icon) == null) {
                row = (View) row.getParent();
            }
            android.widget.ImageView flag = row.findViewById(R.id.iv_country_icon);
            // Passes if the flag is hidden or shows no image.
            assertFalse(flag.isShown() && flag.getDrawable() != null);
        } finally {
            tomas.countryCode = country;
        }
    }

    @Test
    public void leavingSearchBeforeItsResultsArriveKeepsTheApp() {
        org.robolectric.android.controller.ActivityController<SearchActivity> search = org.robolectric.Robolectric.buildActivity(SearchActivity.class).setup();
        EditText edit = search.get().findViewById(R.id.search_edit);
        edit.setText("Karaoke");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The activity is destroyed right after the search is submitted, before its answer
        // arrives.
        search.pause().stop().destroy();
        // Waits for the call to finish, then idles the looper so its callback runs against the
        // destroyed screen; the test passes if nothing throws.
        await(() -> com.pelridor.erban.libcommon.net.http.HttpClientFactory.getClient().dispatcher().runningCallsCount() == 0);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
