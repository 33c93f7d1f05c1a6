/*
 * Robolectric tests of room events: the lists by state, the user's own events, an event's details
 * with subscribing and sharing, and releasing a paid event with a poster. Tests log in through
 * login() or the same steps inline, open screens directly with Screens.open, and find views by
 * walking the view tree with find, clickables and bound where bindings give no field. Costs are
 * checked against gold read from the wallet endpoint, and a screen a tap starts is caught from the
 * shadow application's started intents in follow().
 */
package com.lannolio.live.ui.page.home.allevent;

import static com.vellador.xxm.ui.Screens.await;
import static com.vellador.xxm.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.NimServer;

import backend.BackendServer;

/** Room events, as the hot tab's events row opens them: going on now, coming up, and my own. */
@RunWith(RobolectricTestRunner.class)
public class RoomAllEventActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Test
    public void eventsGoingOnAndComingUpAreOnTheirOwnTabs() {
        Screens.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // Logs out first, so a session left by an earlier test cannot pass for this user's login.
        if (auth.isLogin()) {
            auth.logout();
        }
        auth.login("13800000003", "pass1234", "", "");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100003L);
        Activity all = Screens.open(RoomAllEventActivity.class.getName(), new Intent());
        // List type 1 holds events going on now; the coming-up event must not be in it.
        await(() -> list(all, 1) != null && texts(list(all, 1)).contains("Lounge quiz night"));
        assertFalse(texts(list(all, 1)).contains("Karaoke contest"));
        ((ViewPager) all.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Selecting the second page brings up list type 2 with the coming-up event.
        await(() -> list(all, 2) != null && texts(list(all, 2)).contains("Karaoke contest"));
    }

    @Test
    public void myEventsListTheOnesIPosted() {
        Screens.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        if (auth.isLogin()) {
            auth.logout();
        }
        auth.login("13800000001", "pass1234", "", "");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100001L);
        Activity mine = Screens.open(MyActivityActivity.class.getName(), new Intent());
        ((ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(1);
        await(() -> list(mine, 5) != null && texts(list(mine, 5)).contains("Lounge quiz night"));
        assertFalse(texts(list(mine, 5)).contains("Karaoke contest"));
    }

    @Test
    public void anEventsDetailsTakeMySubscriptionAndShareItWithAFriend() {
        login("13800000003", 100003L);
        // Makes 100003 and 100002 friends on the chat server, so 100002 shows in the friend list
        // the share opens.
        NimServer.setFriends("100003", "100002", true);
        Activity all = Screens.open(RoomAllEventActivity.class.getName(), new Intent());
        await(() -> list(all, 1) != null && texts(list(all, 1)).contains("Lounge quiz night"));
        // The first RecyclerView under the list's view, clickable or not.
        RecyclerView rows = find(list(all, 1), RecyclerView.class, false);
        await(() -> rows.getChildCount() > 0);
        Activity details = follow(() -> Screens.tap(rows.getChildAt(0)));
        assertEquals(com.lannolio.live.ui.page.home.find.activity.ActivityDetailsActivity.class, details.getClass());
        View root = details.getWindow().getDecorView();
        await(() -> texts(root).contains("Lounge quiz night"));

        // The first clickable LinearLayout under the details view is tapped; the details screen's
        // FindViewModel, got from its own ViewModelProvider, should then select tab 1 with one
        // tag.
        Screens.tap(find(root, android.widget.LinearLayout.class, true));
        com.lannolio.live.find.viewmodel.FindViewModel shown = new androidx.lifecycle.ViewModelProvider((androidx.lifecycle.ViewModelStoreOwner) details)
                .get(com.lannolio.live.find.viewmodel.FindViewModel.class);
        await(() -> Integer.valueOf(1).equals(shown.selectedTab.getValue()) && shown.tags.getValue().size() == 1);

        // The first clickable TextView opens the friend list; picking the first row sends to that
        // friend, which shows as 100003 first in 100002's recent contacts.
        Activity friends = follow(() -> Screens.tap(find(root, android.widget.TextView.class, true)));
        RecyclerView friendRows = find(friends.getWindow().getDecorView(), RecyclerView.class, false);
        await(() -> friendRows.getChildCount() > 0 && bound(friendRows).contains("Dario"));
        Screens.tap(friendRows.getChildAt(0));
        await(() -> !NimServer.recentContactsOf("100002").isEmpty()
                && "100003".equals(NimServer.recentContactsOf("100002").get(0).getContactId()));
    }

    @Test
    public void releasingAnEventWithAPosterCostsTheGoldOfItsDuration() {
        login("13800000001", 100001L);
        // Gold before the release; submitting through the poster screen must cost exactly 100 for
        // the times the pickers confirm.
        double before = gold();
        Activity poster = choosePoster("Jazz hour");
        // Tapping posterLayout submits; the screen finishes once the release went through.
        Screens.tap(((com.pelridor.erban.binding.FindPosterBinding) ((com.lannolio.live.ui.base.BaseActivity) poster).getBinding()).posterLayout);
        await(() -> poster.isFinishing());
        assertEquals(before - 100, gold(), 0.0);

        // my events, as the room menu's events row opens them
        Activity mine = Screens.open(com.lannolio.live.ui.page.home.find.activity.MyReleaseActivityActivity.class.getName(), new Intent());
        // My released events are read from the bound texts of the whole window.
        await(() -> bound(mine.getWindow().getDecorView()).contains("Jazz hour"));
    }

    @Test
    public void aSecondTapOnSubmitWhileTheEventIsSentReleasesItOnce() throws Exception {
        login("13800000004", 100004L);
        double before = gold();
        Activity poster = choosePoster("Vinyl night");
        View submit = ((com.pelridor.erban.binding.FindPosterBinding) ((com.lannolio.live.ui.base.BaseActivity) poster).getBinding()).posterLayout;
        Screens.tap(submit);
        // The clock moves 1 s, past the double-tap guard, so the second tap is not filtered by it;
        // the tap then goes in as raw down and up events while the first request is still out.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1)); // past the double-tap guard
        long t = android.os.SystemClock.uptimeMillis(); // a finger's second tap, while the first is in flight
        submit.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        submit.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        await(() -> poster.isFinishing());
        // Leaves time for a second request to land before gold is read, so a double charge would
        // show.
        Thread.sleep(500);
        assertEquals(before - 100, gold(), 0.0);
    }

    /** Fills the release form with the subject, takes its times, submits it and picks the second poster; returns the poster screen. */
    private static Activity choosePoster(String subject) {
        // Opens the release form directly with an empty intent.
        Activity release = Screens.open(ReleaseActivityActivity.class.getName(), new Intent());
        com.pelridor.erban.binding.ActivityReleaseActivityBinding form = ((com.lannolio.live.ui.base.BaseActivity) release).getBinding2();
        form.etContent.setText(subject); // the event's subject
        form.etTitle.setText("Bring your records");
        // The first clickable LinearLayout opens the first time picker and the second one (index
        // 1) the second; each picker is confirmed with OK before the next step.
        Screens.tap(find(form.getRoot(), android.widget.LinearLayout.class, true));
        confirmPicker(release);
        Screens.tap(clickables(form.getRoot(), android.widget.LinearLayout.class).get(1));
        confirmPicker(release);

        // Submitting starts the poster screen, which must list two posters before index 1, the
        // second, is tapped.
        Activity poster = follow(() -> Screens.tap(form.btnSubmit));
        com.pelridor.erban.binding.FindPosterBinding posterForm = ((com.lannolio.live.ui.base.BaseActivity) poster).getBinding();
        await(() -> posterForm.posterList.getAdapter() != null && posterForm.posterList.getAdapter().getItemCount() == 2);
        Screens.tap(posterForm.posterList.getChildAt(1));
        return poster;
    }

    /** My gold, as the wallet reads it. */
    private static double gold() {
        // Reads gold through the same HTTP client and wallet URL the app uses, with the current
        // uid and ticket; await polls until the callback has stored the answer.
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        java.util.Map<String, String> params = com.pelridor.xchat_framework.http.params.CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(auth.getCurrentUid()));
        params.put("ticket", auth.getTicket());
        AtomicReference<com.pelridor.xchat_framework.http_image.result.ServiceResult<com.zalbevia.pay.bean.WalletInfo>> wallet = new AtomicReference<>();
        com.pelridor.erban.libcommon.net.http.HttpClient.getInstance().get(com.zalbevia.UriProvider.getWalletInfos(), params,
                new com.pelridor.erban.libcommon.net.http.HttpClient.ResultCallback<com.pelridor.xchat_framework.http_image.result.ServiceResult<com.zalbevia.pay.bean.WalletInfo>>() {
                    @Override
                    public void onResponse(com.pelridor.xchat_framework.http_image.result.ServiceResult<com.zalbevia.pay.bean.WalletInfo> response) {
                        wallet.set(response);
                    }
                });
        await(() -> wallet.get() != null);
        return wallet.get().getData().getGoldNum();
    }

    /** Taps the confirm button of the picker dialog on screen. */
    private static void confirmPicker(Activity screen) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Uses the latest dialog when it is showing, and otherwise the screen itself, for a picker
        // shown inside it.
        View picker = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
        String ok = screen.getString(android.R.string.ok);
        // Matches the platform's OK text; idling the main looper runs the work the tap posted, and
        // with no match the test fails with an AssertionError.
        for (android.widget.TextView button : clickables(picker, android.widget.TextView.class)) {
            if (ok.contentEquals(button.getText())) {
                Screens.tap(button);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no confirm button");
    }

    /**
     * Collects every clickable view of the type, a parent before its children, in child order.
     */
    private static <T extends View> java.util.List<T> clickables(View view, Class<T> type) {
        java.util.List<T> out = new java.util.ArrayList<>();
        if (type.isInstance(view) && view.hasOnClickListeners()) {
            out.add(type.cast(view));
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(clickables(((android.view.ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    private static void login(String phone, long uid) {
        Screens.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        if (auth.isLogin()) {
            auth.logout();
        }
        auth.login(phone, "pass1234", "", "");
        // Waits for both the login flag and the expected uid, so a login still finishing for
        // another account does not pass.
        await(() -> auth.isLogin() && auth.getCurrentUid() == uid);
    }

    /** Does the tap and opens the screen it starts. */
    private static Activity follow(Runnable tap) {
        // Clears earlier started intents, so the intent found next is the one this tap started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap.run();
        AtomicReference<Intent> next = new AtomicReference<>();
        // updateAndGet keeps the first intent found, since getNextStartedActivity hands each
        // intent out once and a later poll would get null.
        await(() -> next.updateAndGet(n -> n != null ? n : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Opens a copy of the intent under its component's class name.
        return Screens.open(next.get().getComponent().getClassName(), new Intent(next.get()));
    }

    /** The first view of the type under root (one that answers a click when asked). */
    private static <T extends View> T find(View view, Class<T> type, boolean clickable) {
        // Depth-first with the parent checked first, so the outermost match in child order wins;
        // null when none matches.
        if (type.isInstance(view) && (!clickable || view.hasOnClickListeners())) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type, clickable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static java.util.List<String> bound(View root) {
        return com.vellador.xxm.ui.home.Bound.texts(root);
    }

    /** The view of the events list of one type (1 going on, 2 coming up, 3 ended). */
    private static View list(Activity screen, int type) {
        // Searches the screen's fragments for the EventListFragment of the type; null until it is
        // added.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof EventListFragment && ((EventListFragment) f).getListType() == type) {
                return f.getView();
            }
        }
        return null;
    }
}
