/*
 * Picks the activity to launch, then repeatedly idles the main looper and launches every activity
 * the app starts until a deadline passes, keeping their controllers on a stack. When the deadline
 * passes, the top of that stack is the screen written out. Its visible texts, plus those of a
 * showing dialog, are gathered by walking the view tree, and its decor view is drawn into a
 * bitmap. Native graphics mode lets that drawing produce real pixels.
 */
package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app under Robolectric the way Android would. Robolectric
 * creates the Application named in the manifest; this starts the backend stand-in first, launches
 * the launcher activity (or -Dscreen=CLASS), follows the activities the app starts (keeping the
 * host's task list, whose top is the screen shown), and leaves
 * what the screen shows in target/screen.png and target/screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @BeforeClass
    public static void startBackend() {
        backend.BackendServer.start();
    }

    @Test
    public void start() throws Exception {
        // -Dscreen names an activity class to open directly; an empty value means the package's
        // launcher activity.
        String screen = System.getProperty("screen", "");
        Intent intent;
        if (screen.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The first launcher match is used; if there is none, get(0) throws.
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            intent = main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), screen);
        }
        com.vellador.xxm.ui.Screens.tasksFollowTheScreens();
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        stack.push(launch(intent));
        // -Dsettle.ms sets how long activities may keep starting others, 6000 ms by default,
        // counted from after the first launch.
        long end = System.currentTimeMillis() + Long.getLong("settle.ms", 6000L);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent without a component, such as an implicit one, is dropped rather than
            // launched. After a launch the loop checks again at once without sleeping, so a chain
            // of starts is followed quickly.
            if (next != null && next.getComponent() != null) {
                stack.push(launch(next));
                continue;
            }
            // Finishing activities are popped from the top, but the first one always stays, so
            // peek never meets an empty stack.
            while (stack.size() > 1 && stack.peek().get().isFinishing()) {
                stack.pop();
            }
            Thread.sleep(50);
        }
        Activity top = stack.peek().get();
        View root = top.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        // Only the latest dialog is read, and only while it is showing and has a window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            texts.add("-- dialog --");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        File out = new File("target");
        out.mkdirs();
        try (PrintWriter w = new PrintWriter(new File(out, "screen.txt"), "UTF-8")) {
            // The first line names the top activity's class, and the texts follow in tree order.
            w.println("screen: " + top.getClass().getName());
            for (String t : texts) {
                w.println(t);
            }
        }
        // Each side is at least 1 pixel, since createBitmap rejects a zero size when the root has
        // no layout. The qualifiers give a 720 by 1280 pixel screen, because xhdpi scales 360 by
        // 640 dp by 2.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume until it is visible, and the
        // idle then runs what those steps posted to the main looper.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over hint; a hint is written, in brackets, only when the text is empty, as
            // in an empty input field.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
