/*
 * Robolectric tests for the Find tab, run against the class-wide local backend. Before each test
 * the same account logs in, and the wait holds until its uid is 100002. Tests host NewFindFragment
 * or FindChoicenessFragment in a bare AppCompatActivity using commitNow, then poll views until the
 * server data shows. explore() returns the data binding of the explore child page so tests reach
 * its views directly, and pk() posts setup requests to the IM server and fails the test when they
 * do not succeed. The failure tests stop the backend or stub a path with a 500, then restart the
 * backend before tapping refresh.
 */
package com.vellador.xxm.ui.home.fragment;

import static com.vellador.xxm.ui.Screens.await;
import static com.vellador.xxm.ui.home.Bound.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lannolio.live.R;
import com.lannolio.live.home.find.HomeFindFragment;
import com.pelridor.erban.binding.FindFragmentBinding;
import com.vellador.xxm.ui.home.fragment.featured.FindChoicenessFragment;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/** The Find tab as the main screen hosts it: the explore page lists the room events, the hand-picked page the rooms. */
@RunWith(RobolectricTestRunner.class)
public class NewFindFragmentTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void loggedIn() {
        // Logs out any earlier session so that the uid check below applies to a fresh login.
        Screens.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        if (auth.isLogin()) {
            auth.logout();
        }
        auth.login("13800000002", "pass1234", "", "");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100002L);
    }

    @Test
    public void exploreShowsTheEventsAndHandpickTheRooms() {
        FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewFindFragment find = new NewFindFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find, "NewFindFragment2").commitNow();
        View root = find.getView();
        // The explore page is the pager's first page and shows the event text once its data has
        // loaded.
        await(() -> texts(root).contains("Lounge quiz night"));

        ((ViewPager) root.findViewById(R.id.vp_find)).setCurrentItem(1);
        await(() -> texts(root).contains("Evening Lounge") && texts(root).contains("Friday Karaoke"));
    }

    @Test
    public void thePkShowcaseShowsTheOngoingPkAndOpensItsRooms() {
        // A PK is created from room 100001 and received by room 100002 before the explore page is
        // built, so the page loads a PK that is already running.
        pk("/room/pk/create", "uid", "100001", "createRoomUid", "100001", "pkDuration", "5");
        pk("/room/pk/recive", "uid", "100002", "reciveRoomUid", "100002", "createRoomUid", "100001");
        FindFragmentBinding find = explore();
        // The showcase puts the two sides' names into the second and third slots.
        await(() -> "Mira".contentEquals(find.textSecond.getText()) && "Dario".contentEquals(find.textThird.getText()));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tap(find.layoutSecond);
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.lannolio.live.ui.page.room.main.RoomMainActivity", room.getComponent().getClassName());
        // Tapping the second slot opens the room of the receiving side, 100002.
        assertEquals(100002L, room.getLongExtra("roomUid", 0));
    }

    @Test
    public void aCountryOfTheFullListOpensItsRanking() {
        FindFragmentBinding find = explore();
        // Waits until the first list has items; the tap on layoutFifth is only made after that.
        await(() -> find.recyclerFirst.getAdapter() != null && find.recyclerFirst.getAdapter().getItemCount() > 0);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tap(find.layoutFifth);
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Opens the countries screen from a copy of the intent, then taps its first row once the
        // first RecyclerView found in its window has rows.
        Activity countries = Screens.open(list.getComponent().getClassName(), new Intent(list));
        androidx.recyclerview.widget.RecyclerView rows = firstList(countries.getWindow().getDecorView());
        await(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        Screens.tap(rows.getChildAt(0));
        Intent rank = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.vellador.xxm.ui.home.activity.HomeRankActivity", rank.getComponent().getClassName());
        // The ranking is opened with a two-character country code taken from the tapped row.
        assertTrue(rank.getStringExtra("countryCode").length() == 2);
    }

    @Test
    public void aRefreshAfterAFailedLoadClosesItsProgress() {
        FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Stopping the backend before the fragment is added makes its first load fail, which shows
        // the refresh button.
        BackendServer.stop();
        FindChoicenessFragment handpick = new FindChoicenessFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, handpick).commitNow();
        View refresh = handpick.getView().findViewById(R.id.btn_refresh);
        await(() -> refresh.isShown());
        BackendServer.start();

        Screens.tap(refresh);

        await(() -> texts(handpick.getView()).contains("Featured"));
        // The progress dialog that the refresh opened must already be closed once "Featured"
        // shows.
        assertFalse(handpick.getDialogManager().isDialogShowing());
    }

    @Test
    public void aFailedReplyToTheHandpickTabsOffersARefresh() {
        FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // This stub makes only the hot rooms request fail. The backend is then stopped and started
        // again before the tap, and the refresh is expected to load.
        BackendServer.handle("/home/v3/getFindHotRooms", req -> backend.Reply.fail(500, "busy"));
        FindChoicenessFragment handpick = new FindChoicenessFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, handpick).commitNow();
        View refresh = handpick.getView().findViewById(R.id.btn_refresh);
        await(() -> refresh.isShown());
        BackendServer.stop();
        BackendServer.start();

        Screens.tap(refresh);

        await(() -> texts(handpick.getView()).contains("Featured"));
    }

    @Test
    public void leavingFindBeforeTheHandpickTabsArriveKeepsTheApp() {
        org.robolectric.android.controller.ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewFindFragment(), "NewFindFragment2").commitNow();
        // Destroys the host right after adding the fragment, then drains the running calls and the
        // main looper so that late replies arrive after the fragment is gone.
        host.pause().stop().destroy();
        await(() -> com.pelridor.erban.libcommon.net.http.HttpClientFactory.getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The explore page of the Find tab, once its first page has loaded. */
    private static FindFragmentBinding explore() {
        FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewFindFragment find = new NewFindFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find, "NewFindFragment2").commitNow();
        await(() -> texts(find.getView()).contains("Lounge quiz night"));
        // The explore page is a HomeFindFragment among the Find fragment's children, and
        // DataBindingUtil returns the binding that is attached to its view.
        for (Fragment page : find.getChildFragmentManager().getFragments()) {
            if (page instanceof HomeFindFragment) {
                return DataBindingUtil.getBinding(page.getView());
            }
        }
        throw new AssertionError("no explore page");
    }

    /**
     * The pairs are read as key then value; an odd count runs past the end of the array on the
     * last key. Values are put over the common default params, so a key given here replaces the
     * default of the same name.
     */
    private static void pk(String path, String... pairs) {
        Map<String, String> params = CommonParams.getDefaultParams();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        AtomicReference<ServiceResult<Object>> done = new AtomicReference<>();
        HttpClient.getInstance().post(UriProvider.IM_SERVER_URL + path, params, new HttpClient.ResultCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                done.set(response);
            }
        });
        await(() -> done.get() != null);
        // The server's message becomes the assertion text, so a failed setup shows why.
        assertTrue(done.get().getMessage(), done.get().isSuccess());
    }

    /**
     * Depth first; returns the first RecyclerView in child order, or null when there is none.
     */
    private static androidx.recyclerview.widget.RecyclerView firstList(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = firstList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
