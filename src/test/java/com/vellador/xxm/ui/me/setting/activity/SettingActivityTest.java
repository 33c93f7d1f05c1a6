package com.vellador.xxm.ui.me.setting.activity;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager2;
import com.vellador.xxm.ui.Screens;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.zalbevia.WebUrl;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Settings: the rows show, and "Log out" ends the session and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void appStarted() {
        Screens.appStarted();
    }

    @Test
    public void logOutEndsTheSession() {
        IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
        auth.login("13800000001", "pass1234", "", "86");
        await(auth::isLogin);

        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(Screens.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.me_set_logout)));
        screen.findViewById(R.id.btn_login_out).performClick();

        await(() -> !auth.isLogin());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thePolicyRowsOpenTheirPages() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.findViewById(R.id.rly_terms_policy).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());

        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, page).setup().get();
        assertEquals(WebUrl.Termsofservice, shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl());
    }

    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
