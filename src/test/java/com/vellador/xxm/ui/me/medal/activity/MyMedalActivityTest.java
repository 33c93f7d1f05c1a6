/*
 * Drives the medal screens end to end against a local backend, with each test logged in as the
 * same seeded user. openSlots follows the medal wall's tap into the slot screen by reading the
 * intent it queued, and wallFrom keeps tapping a slot until the achievement wall dialog is up with
 * its list loaded. The first test saves a pick, reopens the slots to see it come back, then finds
 * the medal row on the profile and checks its detail dialog. The second test checks that a slot
 * filled in this session opens the wall again.
 */
package com.vellador.xxm.ui.me.medal.activity;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.me.ProfileItem;
import com.lannolio.live.ui.page.me.UserInfoActivity;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.Screens;
import com.vellador.xxm.ui.me.medal.fragment.AchievementMedalFragment;
import com.vellador.xxm.ui.me.user.dialog.AlterMedalDialog;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/** Wearing medals: the wall's "my medals" opens the slots; a medal picked for a slot is saved, comes
 * back, and shows on my profile with its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyMedalActivityTest {

    /**
     * Started once for the whole class, before any test logs in.
     */
    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void loggedIn() {
        Screens.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000001", "pass1234", "", "86");
        // Login completes asynchronously, so the test waits until the session is up and bound to
        // the uid that later steps read back.
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100001L);
    }

    private static MyMedalActivity openSlots() {
        // The wall is opened with no intent, and tapping its my-medal row only queues an intent.
        // That intent is read back from the shadow and used to open the slot screen, so the slot
        // screen gets whatever extras the wall set.
        MedalActivity wall = (MedalActivity) Screens.open(MedalActivity.class.getName(), null);
        Screens.tap(wall.findViewById(R.id.ll_my_medal));
        Intent next = shadowOf(wall).getNextStartedActivity();
        return (MyMedalActivity) Screens.open(next.getComponent().getClassName(), next);
    }

    /** The slot opens the wall once my medals have loaded; its achievement list, loaded. */
    private static RecyclerView wallFrom(MyMedalActivity slots, int slot) {
        // The slot is tapped only while no achievement list can be found, so a tap made before the
        // slots were ready is simply repeated, and once the dialog exists it is not tapped again.
        await(() -> {
            if (findAchievements(slots) == null) {
                Screens.tap(slots.findViewById(slot));
            }
            return findAchievements(slots) != null;
        });
        RecyclerView medals = findAchievements(slots);
        // Waits for exactly two achievements, because the tests tap positions 0 and 1 of this
        // list.
        await(() -> medals.getAdapter() != null && medals.getAdapter().getItemCount() == 2);
        return medals;
    }

    @Test
    public void aMedalPickedForASlotIsWorn() {
        MyMedalActivity slots = openSlots();
        RecyclerView medals = wallFrom(slots, R.id.fr_1);
        // swipeTo brings position 0 into view and returns its row. Tapping it records that medal's
        // id under slot key "1", which is what fr_1 fills.
        Screens.tap(Screens.swipeTo(medals, 0));
        assertEquals("1", slots.medalIdsBySlot.get("1"));

        Screens.tap(slots.findViewById(R.id.tv_save));
        // Saving finishes the slot screen. The fresh instance opened next starts with its own map,
        // so medal "1" appearing there after the wait must come from the saved state.
        await(slots::isFinishing);
        MyMedalActivity again = openSlots();
        await(() -> "1".equals(again.medalIdsBySlot.get("1")));

        // my profile lists the medal I wear; tapping it shows its detail
        UserInfoActivity profile = (UserInfoActivity) Screens.open(UserInfoActivity.class.getName(),
                new Intent().putExtra("userId", 100001L));
        // The first RecyclerView found depth-first in the profile's window is taken as its row
        // list.
        RecyclerView rows = find(profile.getWindow().getDecorView());
        // medalRow returns -1 until a row of item type 2 is in the adapter's list, so this waits
        // for the medal row to be built.
        await(() -> rows.getAdapter() != null && medalRow(rows) >= 0);
        Screens.tap(Screens.swipeTo(rows, medalRow(rows)));
        // Idling the main looper runs the pending dialog transaction, so the fragment can then be
        // found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        AlterMedalDialog detail = (AlterMedalDialog) profile.getSupportFragmentManager().findFragmentByTag("AlterMedalDialog");
        assertEquals("Wealth", ((TextView) detail.getView().findViewById(R.id.tv_medal_name)).getText().toString());
    }

    @Test
    public void aSlotFilledHereOpensTheWallAgain() {
        MyMedalActivity slots = openSlots();
        RecyclerView medals = wallFrom(slots, R.id.fr_2);
        Screens.tap(Screens.swipeTo(medals, 1));
        // The wall dialog is taken as the slot screen's first fragment. Pressing back on its
        // dialog dismisses it, and the wait holds until the fragment is removed.
        DialogFragment wall = (DialogFragment) slots.getSupportFragmentManager().getFragments().get(0);
        wall.getDialog().onBackPressed();
        await(() -> !wall.isAdded());

        // the medal now in slot 2 came from the wall, not from the worn list loaded at the start
        Screens.tap(slots.findViewById(R.id.fr_2));
        // The assertion expects the very instance held from before to be added again when the
        // now-filled slot is tapped.
        assertTrue(wall.isAdded());
    }

    /**
     * Linear scan of the adapter's current list that returns the first index whose item type is 2,
     * or -1 if there is none yet. The cast assumes every item is a ProfileItem.
     */
    private static int medalRow(RecyclerView rows) {
        List<?> items = ((ListAdapter<?, ?>) rows.getAdapter()).getCurrentList();
        for (int i = 0; i < items.size(); i++) {
            if (((ProfileItem) items.get(i)).getItemType() == 2) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Depth-first search that checks a view before its children and visits children in index
     * order, returning the first RecyclerView found or null. For a view that is not a group, the
     * loop ends at once.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Looks one level into each top-level fragment's children. The view check skips a page whose
     * view is not built yet, so null can also mean the list is not ready.
     */
    private static RecyclerView findAchievements(MyMedalActivity slots) {
        for (Fragment dialog : slots.getSupportFragmentManager().getFragments()) {
            for (Fragment page : dialog.getChildFragmentManager().getFragments()) {
                if (page instanceof AchievementMedalFragment && page.getView() != null) {
                    return page.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        return null;
    }
}
