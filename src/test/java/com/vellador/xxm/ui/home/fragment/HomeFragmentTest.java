/*
 * Robolectric tests that drive the Home screen fragment against a local backend that is started
 * once for the class. Each test calls openHome to log an account in through the auth core, host a
 * fresh HomeFragment in a bare AppCompatActivity, and get its root view. The test then polls with
 * Screens.await until the server replies reach the views. Tabs are switched by setting the item of
 * the vp_home pager, and the chat tab is reached through HomeFragment's child fragment manager,
 * which chatPage and chatFragment find by the "HomeFragment" tag that openHome gives it. Some
 * tests stop, restart or stub the backend, or destroy the host early, and awaitReplies drains what
 * is still in flight.
 */
package com.vellador.xxm.ui.home.fragment;

import static com.vellador.xxm.ui.Screens.await;
import static com.vellador.xxm.ui.home.Bound.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lannolio.live.R;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/** The Home tab as the main screen hosts it: hot rooms, my room with my footprints, and the chat rooms by tag. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The backend runs for the whole class, so tests that stop it start it again before they tap
     * anything that needs it.
     */
    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    /**
     * Controller of the activity that openHome built last, kept static so tests can drive its
     * lifecycle afterwards. Each openHome call replaces it, and the earlier host is not destroyed
     * here.
     */
    private static org.robolectric.android.controller.ActivityController<AppCompatActivity> host;

    /**
     * Logs out any session first, so the login below always belongs to this phone. Creates the
     * account only when the store has no user for the phone, logs in with "pass1234", and waits
     * until the session's uid is that user's uid. It then adds a new HomeFragment with commitNow,
     * so that getView already returns the inflated root.
     */
    private static View openHome(String phone) {
        Screens.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        if (auth.isLogin()) {
            auth.logout();
        }
        // Registering only when the phone is missing lets several tests and several calls share
        // one account; later calls just log in again.
        if (BackendServer.store().userByPhone(phone) == null) {
            // a new account, signed up with its SMS code
            auth.requestSMSCode(phone, 1, "86");
            // The test has no phone to receive the code, so it waits until the backend has issued
            // a code and reads it from there.
            await(() -> BackendServer.smsCodeFor(phone) != null);
            auth.register(phone, BackendServer.smsCodeFor(phone), "pass1234", "CN");
            await(() -> BackendServer.store().userByPhone(phone) != null);
        }
        auth.login(phone, "pass1234", "", "");
        // Checking the uid as well as isLogin keeps a stale session from some other account from
        // ending the wait.
        await(() -> auth.isLogin() && auth.getCurrentUid() == BackendServer.store().userByPhone(phone).uid);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        HomeFragment home = new HomeFragment();
        // The "HomeFragment" tag is how chatPage and chatFragment find this fragment again later.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home, "HomeFragment").commitNow();
        return home.getView();
    }

    @Test
    public void theHotTabListsTheOpenRoomsAndSearchOpens() {
        View root = openHome("13800000001");
        await(() -> texts(root).contains("Evening Lounge") && texts(root).contains("Friday Karaoke"));
        // The wait above has already seen the list load, so the absence of this room is checked
        // once.
        assertTrue(!texts(root).contains("Quiz Night"));

        // Clears the queue of started activities so the next read returns the activity the tap
        // starts, not one started during login or setup.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tap(root.findViewById(R.id.iv_search));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.vellador.xxm.ui.search.SearchActivity", next.getComponent().getClassName());
    }

    @Test
    public void myTabShowsMyRoomAndTheRoomsICollected() {
        // Logs in by hand before openHome because the footprint must exist on the server before
        // Home first loads. The uid check expects this phone's stored user to be 100001.
        Screens.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        if (auth.isLogin()) {
            auth.logout();
        }
        auth.login("13800000001", "pass1234", "", "");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100001L);
        // The save request takes the common default params plus the session's uid and ticket. It
        // records the room with uid 100002, using footprintType 0.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(auth.getCurrentUid()));
        params.put("ticket", auth.getTicket());
        params.put("roomUid", "100002");
        params.put("footprintType", "0");
        AtomicReference<ServiceResult<Object>> saved = new AtomicReference<>();
        // The callback only stores the response; the await below polls it until a successful
        // result arrives.
        HttpClient.getInstance().post(UriProvider.JAVA_WEB_URL + "footprintRoom/save", params, new HttpClient.ResultCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                saved.set(response);
            }
        });
        await(() -> saved.get() != null && saved.get().isSuccess());

        // openHome logs out and back in with the same phone, so the footprint saved above still
        // belongs to the session.
        View root = openHome("13800000001");
        ((ViewPager) root.findViewById(R.id.vp_home)).setCurrentItem(0);
        await(() -> texts(root).contains("Evening Lounge") && texts(root).contains("Friday Karaoke"));
    }

    @Test
    public void theChatTabListsTheRoomsOfEachTag() {
        View root = openHome("13800000003");
        ((ViewPager) root.findViewById(R.id.vp_home)).setCurrentItem(2);
        // chatPage is null until the pager has created the chat page, so it is checked before its
        // text is read.
        await(() -> chatPage(root) != null && texts(chatPage(root)).contains("Friday Karaoke")
                && texts(chatPage(root)).contains("Evening Lounge"));
    }

    @Test
    public void swipingAwayFromAChatTagBeforeItsRoomsArriveKeepsTheScreen() {
        View root = openHome("13800000003");
        ((ViewPager) root.findViewById(R.id.vp_home)).setCurrentItem(2);
        // Waits for the first tag's rooms, then moves the inner tag pager to item 4 and straight
        // back to item 0, so item 4's request is still pending when its page is left. The test
        // passes as long as nothing fails while awaitReplies lets that reply land.
        await(() -> chatPage(root) != null && texts(chatPage(root)).contains("Friday Karaoke"));
        ViewPager tags = chatPage(root).findViewById(R.id.viewPager);
        tags.setCurrentItem(4);
        tags.setCurrentItem(0);
        awaitReplies();
    }

    @Test
    public void leavingHomeBeforeTheChatTagsArriveKeepsTheApp() {
        openHome("13800000003");
        // Takes the host all the way to destroy right after opening, so the chat tag replies
        // arrive after the fragment is gone.
        host.pause().stop().start().resume().pause().stop().destroy();
        awaitReplies();
    }

    @Test
    public void aRefreshAfterAFailedChatTagsLoadClosesItsProgress() {
        View root = openHome("13800000003");
        // With the backend down, the chat tags request fails when the chat page is created, and
        // the page shows its refresh button.
        BackendServer.stop();
        ((ViewPager) root.findViewById(R.id.vp_home)).setCurrentItem(2);
        await(() -> chatPage(root) != null && chatPage(root).findViewById(R.id.btn_refresh).isShown());
        BackendServer.start();

        Screens.tap(chatPage(root).findViewById(R.id.btn_refresh));

        await(() -> texts(chatPage(root)).contains("Friday Karaoke"));
        // The progress dialog that the refresh opened must already be dismissed once the rooms
        // have loaded.
        assertFalse(((HomeChatRoomFragment) chatFragment(root)).getDialogManager().isDialogShowing());
    }

    @Test
    public void aFailedReplyToTheChatTagsOffersARefresh() {
        // The hot index path answers 500 "busy", which makes the chat page offer its refresh. The
        // backend is then stopped and started again before the tap, and the refresh is expected to
        // load the rooms.
        BackendServer.handle("/home/v2/hotindex", req -> backend.Reply.fail(500, "busy"));
        View root = openHome("13800000003");
        ((ViewPager) root.findViewById(R.id.vp_home)).setCurrentItem(2);
        await(() -> chatPage(root) != null && chatPage(root).findViewById(R.id.btn_refresh).isShown());
        BackendServer.stop();
        BackendServer.start();

        Screens.tap(chatPage(root).findViewById(R.id.btn_refresh));

        await(() -> texts(chatPage(root)).contains("Friday Karaoke"));
    }

    /** Lets every reply still on its way reach the screens. */
    private static void awaitReplies() {
        // Waits until the shared HTTP client's dispatcher has no running calls, then idles the
        // main looper so the callbacks those calls posted there also run before the test ends.
        await(() -> com.pelridor.erban.libcommon.net.http.HttpClientFactory.getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theHotTabsBannerRankEntryAndRankingRowOpenTheirScreens() {
        View root = openHome("13800000002");
        // A drawable on the first banner page means its image has loaded, which is when a tap on
        // it goes somewhere.
        await(() -> banner(root) != null && ((android.widget.ImageView) banner(root)).getDrawable() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tap(banner(root));
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.lannolio.live.ui.page.room.main.RoomMainActivity", room.getComponent().getClassName());
        // The banner page carries room uid 100001 as the roomUid extra of the room screen's
        // intent.
        assertEquals(100001L, room.getLongExtra("roomUid", 0));

        Screens.tap(root.findViewById(R.id.layout_ranking));
        assertEquals("com.vellador.xxm.ui.home.activity.HomeRankActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // the user swipes the hot list up until the ranking entry shows
        await(() -> rankRow(root) != null || swipeUp(root));
        Screens.tap(rankRow(root));
        Intent hotRank = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.vellador.xxm.ui.home.activity.HomeHotRankActivity", hotRank.getComponent().getClassName());
    }

    @Test
    public void theHotTabsInviteBannerOpensInviteAndEarnWithMyInviteInfo() {
        View root = openHome("13800000002");
        await(() -> banner(root) != null);
        View page = banner(root);
        // banner returns the clickable first page, so the code climbs its parents up to the Banner
        // widget itself to drive its paging.
        while (!(page instanceof com.youth.banner.Banner)) {
            page = (View) page.getParent();
        }
        com.youth.banner.Banner<?, ?> pages = (com.youth.banner.Banner<?, ?>) page;
        // Moving to page 2 and idling the looper lets ViewPager2 lay out that page before it is
        // looked up.
        pages.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first child of ViewPager2 is its inner RecyclerView, which holds a view holder for
        // adapter position 2 once that page is laid out.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) pages.getViewPager2().getChildAt(0);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tap(list.findViewHolderForAdapterPosition(2).itemView);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.vellador.xxm.ui.find.activity.InviteAwardActivity", next.getComponent().getClassName());
        // Opens the started activity from the same intent, so the invite screen gets the extras
        // that the banner put on it.
        android.app.Activity award = Screens.open(next.getComponent().getClassName(), next);
        // Waits for the number the backend gives this account to appear in the erban_no field.
        await(() -> "8800002".equals(String.valueOf(((android.widget.TextView) award.findViewById(R.id.erban_no)).getText())));
    }

    @Test
    public void withoutARoomMyTabLeadsToRoomSetupAndThenShowsTheNewRoom() throws Exception {
        View root = openHome("13800000003");
        ((ViewPager) root.findViewById(R.id.vp_home)).setCurrentItem(0);
        View createMine = root.findViewById(R.id.im_room);
        // The im_room entry becomes visible once the page has found that the account has no room,
        // so the tap is made only after that.
        await(() -> createMine.getVisibility() == View.VISIBLE);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tap(createMine);
        AtomicReference<Intent> next = new AtomicReference<>();
        // getNextStartedActivity removes the intent from the queue, so updateAndGet keeps the
        // first non-null intent across polls for the asserts after the wait.
        await(() -> next.updateAndGet(n -> n != null ? n : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.lannolio.live.ui.page.roomEdit.RoomEditActivity", next.get().getComponent().getClassName());

        // the user picks a cover, names the room, creates it, and comes back from the room
        com.lannolio.live.ui.page.roomEdit.RoomEditActivity form =
                (com.lannolio.live.ui.page.roomEdit.RoomEditActivity) Screens.open(next.get().getComponent().getClassName(), next.get());
        // The cover icon opens a dialog whose item 1 starts a picker for a result. The picker is
        // answered with a file URI pointing to an 8 by 8 PNG written to the form's cache
        // directory.
        Screens.tap(form.mBinding.leftIcon);
        Screens.tapItem(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog(), 1);
        java.io.File png = new java.io.File(form.getCacheDir(), "cover.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        // Waits until the latest dialog has closed after the picked cover is handled, before the
        // room name is entered.
        await(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        form.mBinding.searchEdit.setText("Sam's den");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tap(form.mBinding.titleText);
        // Resets the holder so the next wait looks for the intent started by the title tap, not
        // the one kept from before.
        next.set(null);
        await(() -> next.updateAndGet(n -> n != null ? n : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.lannolio.live.ui.page.room.main.RoomMainActivity", next.get().getComponent().getClassName());
        // Pausing, stopping and restarting the host makes Home resume again, after which my tab is
        // expected to show the new room's name in the nick view.
        host.pause().stop().restart().start().resume();
        await(() -> "Sam's den".equals(((android.widget.TextView) root.findViewById(R.id.nick)).getText().toString()));
    }

    @Test
    public void theChatTabCreatesMyChatRoomAndOpensIt() {
        // a new account: it owns no room yet
        View root = openHome("13977770005");
        // The new room is expected to use the owner's uid as its roomUid, as the assertions below
        // check.
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        ((ViewPager) root.findViewById(R.id.vp_home)).setCurrentItem(2);
        await(() -> chatPage(root) != null);
        Screens.tap(chatPage(root).findViewById(R.id.view_create_room));
        // Idling the looper lets the create dialog be added to the chat fragment's child fragment
        // manager before the search for it. The loop keeps the last match.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog = null;
        for (androidx.fragment.app.Fragment f : chatFragment(root).getChildFragmentManager().getFragments()) {
            if (f instanceof com.vellador.xxm.ui.home.CreateChatRoomModeDialog) {
                dialog = (androidx.fragment.app.DialogFragment) f;
            }
        }
        View form = dialog.getView();
        android.view.ViewGroup tags = form.findViewById(R.id.tab_flow_layout);
        // The mode dialog fills tab_flow_layout with three tags from the server; the tap on the
        // second is expected to store tagId 2.
        await(() -> tags.getChildCount() == 3);
        Screens.tap(tags.getChildAt(1));
        ((android.widget.EditText) form.findViewById(R.id.et_room_title)).setText("Tomas's corner");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tap(form.findViewById(R.id.tv_create_room));
        AtomicReference<Intent> next = new AtomicReference<>();
        await(() -> next.updateAndGet(n -> n != null ? n : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.lannolio.live.ui.page.room.main.RoomMainActivity", next.get().getComponent().getClassName());
        assertEquals(uid, next.get().getLongExtra("roomUid", 0));
        assertEquals("Tomas's corner", BackendServer.store().roomOf(uid).title);
        assertEquals(2, BackendServer.store().roomOf(uid).tagId);
        // After the room is created, the create entry on the same chat page is hidden.
        assertEquals(View.GONE, chatPage(root).findViewById(R.id.view_create_room).getVisibility());

        // back on Home later, the server's answer for the user keeps the entry hidden
        View again = openHome("13977770005");
        ((ViewPager) again.findViewById(R.id.vp_home)).setCurrentItem(2);
        // Waits for the cached login user info as well as the chat page, then idles the looper so
        // the views that info updates are laid out before the check.
        await(() -> chatPage(again) != null && CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, chatPage(again).findViewById(R.id.view_create_room).getVisibility());
    }

    /**
     * Finds the HomeFragment by its tag in the activity that owns root, and returns the first
     * HomeChatRoomFragment among its child fragments. Returns null while the pager has not created
     * that page yet.
     */
    private static androidx.fragment.app.Fragment chatFragment(View root) {
        HomeFragment home = (HomeFragment) ((FragmentActivity) root.getContext()).getSupportFragmentManager().findFragmentByTag("HomeFragment");
        for (androidx.fragment.app.Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof HomeChatRoomFragment) {
                return page;
            }
        }
        return null;
    }

    /** The first page of a banner that has its pages (the hot tab's banner). */
    private static View banner(View view) {
        // A Banner with no adapter has no pages yet, so it is not matched, and the search goes on
        // into its children depth first.
        if (view instanceof com.youth.banner.Banner && ((com.youth.banner.Banner) view).getAdapter() != null) {
            return clickable(((com.youth.banner.Banner) view).getViewPager2());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = banner(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root that answers a click. */
    private static View clickable(View view) {
        // Depth first: the view itself wins over its children, and the first match in child order
        // ends the search. Returns null when nothing under the view has a click listener.
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the shown room list a little, as a swipe up does; always false (keeps the wait going). */
    private static boolean swipeUp(View view) {
        // Every shown list with an AppAdapter is scrolled, because the loop below visits all
        // children and ignores their results. A matched list's own children are not searched.
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.isShown()
                && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() instanceof com.vellador.xxm.adapter.AppAdapter) {
            view.scrollBy(0, view.getHeight() / 2);
            return false;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                swipeUp(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        return false;
    }

    /** The hot list's ranking entry row (a row whose room carries a ranking type). */
    private static View rankRow(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView
                && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() instanceof com.vellador.xxm.adapter.AppAdapter) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            com.vellador.xxm.adapter.AppAdapter adapter = (com.vellador.xxm.adapter.AppAdapter) list.getAdapter();
            for (int i = 0; i < list.getChildCount(); i++) {
                int pos = list.getChildAdapterPosition(list.getChildAt(i));
                // Positions of child views can be negative while the list is still laying them
                // out, so out-of-range positions are skipped. A zero height marks a row that is
                // not laid out yet and cannot be tapped.
                if (pos >= 0 && pos < adapter.getData().size() && adapter.getData().get(pos).getListRoom() != null
                        && adapter.getData().get(pos).getListRoom().getRoomType() != 0 && list.getChildAt(i).getHeight() > 0) {
                    return list.getChildAt(i);
                }
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = rankRow(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as chatFragment, but it returns the page's view, which is null until that
     * fragment has created it.
     */
    private static View chatPage(View root) {
        HomeFragment home = (HomeFragment) ((FragmentActivity) root.getContext()).getSupportFragmentManager().findFragmentByTag("HomeFragment");
        for (androidx.fragment.app.Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof HomeChatRoomFragment) {
                return page.getView();
            }
        }
        return null;
    }
}
