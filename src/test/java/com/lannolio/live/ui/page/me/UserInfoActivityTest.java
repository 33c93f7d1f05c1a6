/*
 * Robolectric tests that drive UserInfoActivity and the screens it leads to, against a
 * BackendServer started once for the class, with user 100002 logged in before each test. Each test
 * opens a screen through Screens.open with a userId extra and waits for loaded content instead of
 * assuming it is there. It reaches views through the activity's mBinding and taps them. It then
 * takes the intent the tap started from the shadow activity and either asserts on it or opens it
 * as the next screen.
 */
package com.lannolio.live.ui.page.me;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.footprint.FootprintActivity;
import com.lannolio.live.ui.page.report.ReportActivity;
import com.lannolio.live.ui.page.room.main.RoomMainRepository;
import com.pelridor.erban.binding.ReportBinding;
import com.pelridor.erban.binding.ActivityUserInfoBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.Screens;
import com.vellador.xxm.utils.UserRouter;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/** A user's profile page, as a profile link opens it: follow, chat, report them; my footprints; editing my profile. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * Runs once before any test in the class, so every test talks to the same running backend.
     */
    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void logIn() {
        // The app is prepared before logging in, so the auth core fetched next exists.
        Screens.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000002", "pass1234", "", "86");
        // Login is only trusted once the auth core reports both a session and the expected uid, so
        // profile calls made later carry this user.
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100002L);
    }

    @Test
    public void anotherUsersProfileShowsThemAndFollowsThem() {
        // User 100004 is someone else, so the page shows the follow and chat entries rather than
        // my own profile.
        Activity page = Screens.open(UserInfoActivity.class.getName(), new Intent().putExtra("userId", 100004L));
        // The text "Quiz nights" comes from that user's profile data, so seeing it means the
        // profile has loaded before the menu is read.
        await(() -> Screens.texts(page.getWindow().getDecorView()).contains("Quiz nights"));

        ActivityUserInfoBinding binding = ((UserInfoActivity) page).mBinding;
        String follow = page.getString(R.string.userinfo_item_follow);
        // Menu item index 3 and the navigation view's child index 3 are taken to be the same
        // entry: the title is read from the menu, while the tap goes to the child view.
        await(() -> follow.contentEquals(binding.bottomNavigation.getMenu().getItem(3).getTitle()));
        Screens.tap(((ViewGroup) binding.bottomNavigation).getChildAt(3));
        String followed = page.getString(R.string.userinfo_item_followed);
        // The same menu item's title switching from the follow string to the followed string is
        // the only sign checked that the follow went through.
        await(() -> followed.contentEquals(binding.bottomNavigation.getMenu().getItem(3).getTitle()));

        // chat: the message tab opens the private chat with them
        Screens.tap(((ViewGroup) binding.bottomNavigation).getChildAt(2));
        // getNextStartedActivity hands back the oldest intent not yet taken, which here is the
        // chat screen started by the message tab.
        Intent chat = shadowOf(page).getNextStartedActivity();
        // The chat partner is passed as the String "100004" under "account", not as the long
        // userId the profile was opened with.
        assertEquals("100004", chat.getStringExtra("account"));
    }

    @Test
    public void editingMyProfileOpensFromTheUserRouter() {
        // My own profile (100002) serves only as the context for the router call below.
        Activity me = Screens.open(UserInfoActivity.class.getName(), new Intent().putExtra("userId", 100002L));
        // The router is called directly instead of tapping a control, so the test checks where
        // startEditUserInfo leads.
        UserRouter.startEditUserInfo(me, 100002L);
        Intent edit = shadowOf(me).getNextStartedActivity();
        // The started intent is opened as whatever activity its component names, so the assertion
        // does not depend on the editor's class.
        Activity page = Screens.open(edit.getComponent().getClassName(), edit);
        // The editor counts as shown once the user_info_tips_04 string appears anywhere in its
        // view tree.
        await(() -> Screens.texts(page.getWindow().getDecorView()).contains(page.getString(R.string.user_info_tips_04)));
    }

    @Test
    public void reportingAUserWithAPhotoSendsTheReport() throws Exception {
        UserInfoActivity page = (UserInfoActivity) Screens.open(UserInfoActivity.class.getName(),
                new Intent().putExtra("userId", 100004L));
        await(() -> Screens.texts(page.getWindow().getDecorView()).contains("Quiz nights"));
        // The more icon opens an AlertDialog list, and its first entry (index 0) starts the report
        // screen.
        Screens.tap(page.mBinding.moreIcon);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Screens.tapItem(ShadowAlertDialog.getLatestAlertDialog(), 0);
        Intent open = shadowOf(page).getNextStartedActivity();
        ReportActivity report = (ReportActivity) Screens.open(open.getComponent().getClassName(), open);

        ReportBinding binding = report.mBinding;
        // Reasons arrive after the screen opens, so the first row is tapped only once the list has
        // children.
        await(() -> binding.reasonList.getChildCount() > 0);
        Screens.tap(binding.reasonList.getChildAt(0));
        binding.edReportContent.setText("spam in every room");
        // The first image slot opens an AlertDialog, and its entry at index 1 starts a picker for
        // a result.
        Screens.tap(binding.imageList.getChildAt(0));
        Screens.tapItem(ShadowAlertDialog.getLatestAlertDialog(), 1);
        // An 8 by 8 PNG is written into the report screen's cache directory, so the picker's
        // answer points at a real image file.
        File png = new File(report.getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        // The picker result is delivered by hand as RESULT_OK with the file Uri, standing for the
        // user's choice.
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Two items in the image list's adapter show the picked image was taken in.
        await(() -> binding.imageList.getAdapter().getItemCount() == 2);

        Screens.tap(binding.dtvSubmit);
        // The report screen finishing after submit is what shows the report was sent.
        await(report::isFinishing);
    }

    @Test
    public void myFootprintsListTheRoomsICollected() {
        // A collected room is recorded through the repository before the profile opens, so my
        // footprints have an entry to show; the LiveData arguments are fresh and nothing observes
        // them.
        new RoomMainRepository(new MutableLiveData<>()).collectRoom(0, "100004", new MutableLiveData<>());
        UserInfoActivity me = (UserInfoActivity) Screens.open(UserInfoActivity.class.getName(),
                new Intent().putExtra("userId", 100002L));
        // Waiting for a click listener on giftCount matters because a tap on a view without one
        // starts nothing.
        await(() -> me.mBinding.giftCount.hasOnClickListeners());
        Screens.tap(me.mBinding.giftCount);
        Intent open = shadowOf(me).getNextStartedActivity();
        assertEquals(FootprintActivity.class.getName(), open.getComponent().getClassName());

        Activity footprints = Screens.open(open.getComponent().getClassName(), open);
        // The footprints screen lists the collected room by its title text "Quiz Night".
        await(() -> Screens.texts(footprints.getWindow().getDecorView()).contains("Quiz Night"));
    }
}
