package com.vellador.xxm.ui.home.fragment;

import static com.vellador.xxm.ui.Screens.await;
import static com.vellador.xxm.ui.home.Bound.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lannolio.live.R;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager2;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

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

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    private static View openHome(String phone) {
        Screens.appStarted();
        IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
        if (auth.isLogin()) {
            auth.logout();
        }
        auth.login(phone, "pass1234", "", "");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100000 + Long.parseLong(phone.substring(10)));
        FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home, "HomeFragment").commitNow();
        return home.getView();
    }

    @Test
    public void theHotTabListsTheOpenRoomsAndSearchOpens() {
        View root = openHome("13800000001");
        await(() -> texts(root).contains("Evening Lounge") && texts(root).contains("Friday Karaoke"));
        assertTrue(!texts(root).contains("Quiz Night"));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        root.findViewById(R.id.iv_search).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.vellador.xxm.ui.search.SearchActivity", next.getComponent().getClassName());
    }

    @Test
    public void myTabShowsMyRoomAndTheRoomsICollected() {
        Screens.appStarted();
        IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
        if (auth.isLogin()) {
            auth.logout();
        }
        auth.login("13800000001", "pass1234", "", "");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100001L);
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(auth.getCurrentUid()));
        params.put("ticket", auth.getTicket());
        params.put("roomUid", "100002");
        params.put("footprintType", "0");
        AtomicReference<ServiceResult<Object>> saved = new AtomicReference<>();
        HttpClient.getInstance().post(UriProvider.JAVA_WEB_URL + "footprintRoom/save", params, new HttpClient.ResultCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                saved.set(response);
            }
        });
        await(() -> saved.get() != null && saved.get().isSuccess());

        View root = openHome("13800000001");
        ((ViewPager) root.findViewById(R.id.vp_home)).setCurrentItem(0);
        await(() -> texts(root).contains("Evening Lounge") && texts(root).contains("Friday Karaoke"));
    }

    @Test
    public void theChatTabListsTheRoomsOfEachTag() {
        View root = openHome("13800000003");
        ((ViewPager) root.findViewById(R.id.vp_home)).setCurrentItem(2);
        await(() -> chatPage(root) != null && texts(chatPage(root)).contains("Friday Karaoke")
                && texts(chatPage(root)).contains("Evening Lounge"));
    }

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
