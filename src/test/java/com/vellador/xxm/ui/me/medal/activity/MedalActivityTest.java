/*
 * Logs in as uid 100001 before each test and checks the medal wall screen. One test checks its
 * visible texts. The other taps the first medal in the achievement tab's list to open a dialog
 * fragment, then taps that dialog's activation label. The list is found by scanning the fragment
 * manager for the achievement fragment once that fragment's view exists.
 */
package com.vellador.xxm.ui.me.medal.activity;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.Screens;
import com.vellador.xxm.ui.me.medal.fragment.AchievementMedalFragment;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The medal wall: the achievement medals a user's levels have earned show on its first tab; a medal
 * tapped there shows its gears and activates the gear its level has reached. */
@RunWith(RobolectricTestRunner.class)
public class MedalActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void loggedIn() {
        Screens.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000001", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100001L);
    }

    @Test
    public void theWallShowsTheEarnedMedals() {
        MedalActivity screen = (MedalActivity) Screens.open(MedalActivity.class.getName(), null);
        await(() -> Screens.texts(screen.getWindow().getDecorView()).contains("Wealth"));
    }

    @Test
    public void aMedalTappedOnTheWallIsActivated() {
        MedalActivity screen = (MedalActivity) Screens.open(MedalActivity.class.getName(), null);
        // achievements returns null until the fragment's view exists, so it is checked before the
        // adapter; two medals are expected.
        await(() -> achievements(screen) != null && achievements(screen).getAdapter().getItemCount() == 2);
        Screens.tap(Screens.swipeTo(achievements(screen), 0));
        // The dialog is looked up by its fragment tag right after the tap.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("AchievenmentMedalDialog");
        TextView activate = dialog.getView().findViewById(R.id.tv_activation);
        assertEquals("Activate", activate.getText().toString());
        Screens.tap(activate);
        // The label changes once the activation has succeeded.
        await(() -> "Activated".contentEquals(activate.getText()));
    }

    /**
     * Returns the recycler view of the first achievement fragment that has a view, or null while
     * none has.
     */
    private static RecyclerView achievements(MedalActivity screen) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof AchievementMedalFragment && page.getView() != null) {
                return page.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }
}
