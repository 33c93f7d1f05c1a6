/*
 * Robolectric tests of the daily sign-in dialog and of the task centre it links to, run against a
 * local test backend whose store the tests edit directly before a screen opens. Each test starts
 * logged in, resets the store fields it reads, shows the dialog on a bare host activity and waits
 * on polled conditions through await rather than fixed delays. Sign-in days are seeded as day
 * numbers: milliseconds since the epoch divided by the milliseconds in a day.
 */
package com.lannolio.live.daysign;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vellador.xxm.base.activity.BaseMvpActivity;

import com.lannolio.live.R;
import com.vellador.xxm.ui.sign.TaskCenterActivity;
import com.pelridor.erban.binding.HomeFragmentBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/** Daily sign-in: the dialog the main screen opens once a day loads the week, signing records today; its task centre link. */
@RunWith(RobolectricTestRunner.class)
public class DaySignDialogTest {

    /**
     * Started once for all the tests in the class, which is why each test clears the store fields
     * it reads before opening a screen.
     */
    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    /**
     * Runs before every test, so each begins logged in as uid 100002; await polls until both the
     * login flag and the uid agree.
     */
    @Before
    public void loggedIn() {
        Screens.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000002", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100002L);
    }

    /** A screen of the app's kind (as the main screen is) to show the dialog on. */
    public static class Host extends BaseMvpActivity<Object, Object> {
    }

    /** Shows the dialog the way the main screen does once a day. */
    private DaySignDialog open() {
        // setup() takes the host through create, start and resume, so its fragment manager can
        // take the dialog.
        Host main = Robolectric.buildActivity(Host.class).setup().get();
        new DaySignDialog().show(main.getSupportFragmentManager(), "daysign");
        // show commits the fragment asynchronously, so the dialog is looked up only after it
        // appears under its tag.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("daysign") != null);
        DaySignDialog dialog = (DaySignDialog) main.getSupportFragmentManager().findFragmentByTag("daysign");
        // The binding exists once the dialog's view is built; the tests cast it to
        // HomeFragmentBinding.
        await(() -> dialog.getBinding() != null);
        return dialog;
    }

    @Test
    public void signingInRecordsTodayAndShowsTheAward() {
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        Store.User user = BackendServer.store().user(uid);
        // Cleared so today is unsigned and the sign button shows.
        user.signDays.clear();
        // Kept to check the award: signing adds 10 coins, so 37 before gives 47 after.
        long coins = user.mcoin;

        DaySignDialog dialog = open();
        HomeFragmentBinding binding = (HomeFragmentBinding) dialog.getBinding();
        await(() -> binding.tvLabel.getVisibility() == View.VISIBLE);
        assertEquals(dialog.getString(R.string.day_sign_05), binding.tvLabel.getText().toString());
        // the week's days show across the dialog, in rows
        await(() -> binding.recyclerList.getChildCount() == 7 && binding.recyclerList.getChildAt(6).getHeight() > 0);
        assertTrue(binding.recyclerList.getChildAt(1).getLeft() > binding.recyclerList.getChildAt(0).getLeft());

        // Tapping the label signs in; it hides once the backend has recorded the day.
        Screens.tap(binding.tvLabel);
        await(() -> binding.tvLabel.getVisibility() == View.GONE);
        assertEquals(1, user.signDays.size());
        assertEquals(coins + 10, user.mcoin);
        assertEquals("10 coins", binding.tvDesc.getText().toString());
    }

    @Test
    public void onceSignedTheButtonIsDisabled() {
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        Store.User user = BackendServer.store().user(uid);
        user.signDays.clear();
        // Today's day number marks today as signed before the dialog loads.
        user.signDays.add(System.currentTimeMillis() / (24L * 3600 * 1000));

        HomeFragmentBinding binding = (HomeFragmentBinding) open().getBinding();
        await(() -> binding.tvLabel.getVisibility() == View.VISIBLE);
        // The label still shows but is disabled once today is signed.
        assertFalse(binding.tvLabel.isEnabled());
    }

    @Test
    public void aTopMemberEightDaysInARowSeesThePageOfTheNinthDay() {
        Store.User user = BackendServer.store().user(100002L);
        // Saved and restored in finally, so the following tests see this user's usual membership
        // even if an assertion fails.
        int level = user.memberLevel;
        long validTime = user.memberValidTime;
        // Level 5 is the top member level this test checks.
        user.memberLevel = 5;
        user.memberValidTime = 0;
        user.signDays.clear();
        long today = System.currentTimeMillis() / (24L * 3600 * 1000);
        // Days 1 to 8 before today make an eight-day run, so today is day 9; with eight days to a
        // page, day 9 falls on page index 1.
        for (int d = 1; d <= 8; d++) {
            user.signDays.add(today - d);
        }
        try {
            HomeFragmentBinding binding = (HomeFragmentBinding) open().getBinding();
            await(() -> binding.tvLabel.getVisibility() == View.VISIBLE);
            // eight days to a page: day 9, the one to sign today, is on the second page
            assertEquals(1, binding.viewPager.getCurrentItem());
        } finally {
            user.memberLevel = level;
            user.memberValidTime = validTime;
        }
    }

    @Test
    public void theTaskCentreShowsMyCoinsAndTheWeek() {
        Store.User user = BackendServer.store().user(100002L);
        // Set straight in the store; the centre must show it as the text "37".
        user.mcoin = 37;
        Activity centre = openTaskCentre();
        androidx.recyclerview.widget.RecyclerView week = centre.findViewById(R.id.recycler_view);
        await(() -> "37".equals(((TextView) centre.findViewById(R.id.tv_dian_dian_coin_value)).getText().toString()));
        // The week is checked through its adapter's count, not through laid-out children.
        await(() -> week.getAdapter().getItemCount() == 7);
    }

    @Test
    public void aDoneCoinTaskIsClaimedAndOneNotDoneLeadsToItsPage() {
        Store.User user = BackendServer.store().user(100002L);
        // 5 coins, an empty intro and no claimed missions leave the phone task claimable and the
        // intro task undone.
        user.mcoin = 5;
        user.userDesc = "";
        user.missionsClaimed.clear();
        Activity centre = openTaskCentre();
        View tasks = centre.findViewById(R.id.rv_task_list);
        await(() -> taskButton(tasks, "Bind your phone") != null);
        assertEquals(centre.getString(R.string.receive), taskButton(tasks, "Bind your phone").getText().toString());

        Screens.tap(taskButton(tasks, "Bind your phone"));
        // Claiming adds 20: 5 becomes 25, both on the centre's label and in the backend's store.
        await(() -> "25".equals(((TextView) centre.findViewById(R.id.tv_dian_dian_coin_value)).getText().toString()));
        assertEquals(25, user.mcoin);
        // After the claim the row's button switches to the done label.
        await(() -> centre.getString(R.string.task_get_task).contentEquals(taskButton(tasks, "Bind your phone").getText()));

        // no intro written yet: the task's button leads to the profile edit page, no coins
        TextView intro = taskButton(tasks, "Write your profile intro");
        assertEquals(centre.getString(R.string.task_go), intro.getText().toString());
        Screens.tap(intro);
        // Tapping an undone task starts the profile edit page, checked by class name through the
        // shadow activity, and the coins stay 25.
        assertEquals("com.lannolio.live.ui.page.me.userinfo.fragment.PersonEditActivity", shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        assertEquals(25, user.mcoin);
        // and the backend refuses its claim
        ((TaskCenterActivity) centre).getPresenter().receiveMengCoinByMissionId(5);
        await(() -> "task not done yet".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(25, user.mcoin);
    }

    @Test
    public void aGiftSentInAPrivateChatLeavesTheRoomGiftTaskUndone() {
        BackendServer.store().user(100002L).missionsClaimed.clear();
        // Counted before the gift, so a rising count shows the backend stored it before the centre
        // loads.
        int records = BackendServer.store().giftRecords.size();
        // a Crown from Dario to Mira in their private chat (no room)
        CoreManager.getCore(com.zalbevia.gift.IGiftCore.class).sendPersonalGiftToNIM(3, 100001L, 1, null);
        await(() -> BackendServer.store().giftRecords.size() > records);

        Activity centre = openTaskCentre();
        androidx.recyclerview.widget.RecyclerView tasks = centre.findViewById(R.id.rv_task_list);
        // Five tasks; the room-gift task is the fifth, so the list is scrolled to index 4 to bind
        // its row.
        await(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() == 5);
        Screens.swipeTo(tasks, 4);
        // Still the go label: a gift outside a room does not finish the room-gift task.
        assertEquals(centre.getString(R.string.task_go), taskButton(tasks, "Send a gift in a room").getText().toString());
    }

    /** The task centre, opened from the daily sign-in dialog's link. */
    private Activity openTaskCentre() {
        // Opens the centre the way a user does, through the dialog's link, and checks that the
        // started intent names TaskCenterActivity before opening it.
        DaySignDialog dialog = open();
        Activity host = dialog.getActivity();
        View root = ((HomeFragmentBinding) dialog.getBinding()).getRoot();
        String link = dialog.getString(R.string.me_task_center);
        await(() -> Screens.withText(root, link) != null);
        Screens.tap(Screens.withText(root, link));

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TaskCenterActivity.class.getName(), next.getComponent().getClassName());
        return Screens.open(next.getComponent().getClassName(), next);
    }

    /** The button of the task row that shows the name, or null. */
    private static TextView taskButton(View list, String name) {
        // Finds the row by its name text and climbs two parents to the row's root to reach its
        // button; null while the row is not bound.
        View label = Screens.withText(list, name);
        return label == null ? null : ((View) label.getParent().getParent()).findViewById(R.id.tv_task_list_btn);
    }
}
