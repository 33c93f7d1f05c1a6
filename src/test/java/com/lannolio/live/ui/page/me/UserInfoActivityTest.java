package com.lannolio.live.ui.page.me;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.lannolio.live.R;
import com.pelridor.erban.binding.UserInfoBinding3;
import com.pelridor.xchat_framework.coremanager.CoreManager2;
import com.vellador.xxm.ui.Screens;
import com.vellador.xxm.utils.UserRouter;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** A user's profile page, as a profile link opens it, and editing my own profile. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void logIn() {
        Screens.appStarted();
        IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
        auth.login("13800000002", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100002L);
    }

    @Test
    public void anotherUsersProfileShowsThemAndFollowsThem() {
        Activity page = Screens.open(UserInfoActivity.class.getName(), new Intent().putExtra("userId", 100004L));
        await(() -> Screens.texts(page.getWindow().getDecorView()).contains("Quiz nights"));

        UserInfoBinding3 binding = ((UserInfoActivity) page).mBinding;
        String follow = page.getString(R.string.userinfo_item_follow);
        await(() -> follow.contentEquals(binding.bottomNavigation.getMenu().getItem(3).getTitle()));
        ((ViewGroup) binding.bottomNavigation).getChildAt(3).performClick();
        String followed = page.getString(R.string.userinfo_item_followed);
        await(() -> followed.contentEquals(binding.bottomNavigation.getMenu().getItem(3).getTitle()));

        // chat: the message tab opens the private chat with them
        ((ViewGroup) binding.bottomNavigation).getChildAt(2).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals("100004", chat.getStringExtra("account"));
    }

    @Test
    public void editingMyProfileOpensFromTheUserRouter() {
        Activity me = Screens.open(UserInfoActivity.class.getName(), new Intent().putExtra("userId", 100002L));
        UserRouter.startEditUserInfo(me, 100002L);
        Intent edit = shadowOf(me).getNextStartedActivity();
        Activity page = Screens.open(edit.getComponent().getClassName(), edit);
        await(() -> Screens.texts(page.getWindow().getDecorView()).contains(page.getString(R.string.user_info_tips_04)));
    }
}
