package com.vellador.xxm.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.zalbevia.UriProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the start screens as a user would: waits for the backend's replies, picks a country. */
public final class Screens {
    private Screens() {
    }

    private static final String APP = "com.vellador.xxm.XChatApplication";

    /**
     * The manifest's application (XChatApplication) sets up the cores and the HTTP client on the
     * backend's address in its onCreate; while it is left out of the build, the same set-up is
     * made here.
     */
    public static void appStarted() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (app.getClass().getName().equals(APP)) {
            return;
        }
        BasicConfig.INSTANCE.setAppContext(app);
        HttpClient.getInstance().init(app, false);
        UriProvider.init(2, app);
        CoreManager.init(app.getCacheDir().getAbsolutePath());
        try {
            // the app's list of cores (CoreRegisterCenter.registerCore), as initCore calls it
            Class.forName("com.zalbevia.CoreRegisterCenter").getMethod("registerCore").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("the cores can't be registered", e);
        }
    }

    /**
     * Plays the host's task list: Android names the screen on top of the app's task
     * (ActivityManager.getRunningTasks), Robolectric lists no task unless told. From here on the
     * task's top is the screen last resumed.
     */
    public static void tasksFollowTheScreens() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.app.ActivityManager am = (android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        app.registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
                task.topActivity = activity.getComponentName();
                shadowOf(am).setTasks(java.util.Collections.singletonList(task));
            }

            @Override
            public void onActivityCreated(Activity activity, android.os.Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Builds and starts the screen named by class name (a screen of the manifest). */
    public static Activity open(String screen, Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(screen).asSubclass(Activity.class);
            Intent start = intent == null ? new Intent() : intent;
            start.setClassName(RuntimeEnvironment.getApplication(), screen);
            Activity activity = Robolectric.buildActivity(cls, start).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError("screen not built: " + screen, e);
        }
    }

    /** Runs the main looper until the condition holds (replies from the backend arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("timed out waiting for the screen");
    }

    /** Taps the view as a user does: only a view the user can see on screen. */
    public static void tap(View view) {
        assertTrue("a user can't see " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps row i of the dialog's list as a user does: the row shown in the dialog's window, a touch
     * down and up at its centre to the list, then the looper past the press, when the list clicks it.
     */
    public static void tapItem(android.app.AlertDialog dialog, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = dialog.getListView();
        View row = list.getChildAt(i - list.getFirstVisiblePosition());
        assertTrue("a user can't see row " + i, dialog.isShowing() && row != null && row.isShown()
                && row.getWidth() > 0 && row.getHeight() > 0 && row.getBottom() <= list.getHeight());
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration()));
    }

    /** Swipes the list (up or down), as a user does, until its row at the position shows on screen; returns the row. */
    public static View swipeTo(androidx.recyclerview.widget.RecyclerView list, int position) {
        await(() -> {
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            if (row == null) {
                View first = list.getChildAt(0);
                boolean above = first != null && position < list.getChildAdapterPosition(first);
                list.scrollBy(0, (above ? -1 : 1) * list.getHeight() / 2);
                return false;
            }
            int top = row.itemView.getTop();
            if (top >= 0 && (top == 0 || row.itemView.getBottom() <= list.getHeight())) {
                return true;
            }
            list.scrollBy(0, top);
            return false;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view under view that shows text (hidden views and their children left out), or null. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the screen shows, in view order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Taps the screen's country field, picks the first country the picker lists, and hands the
     * picker's answer back to the screen.
     */
    public static void pickCountry(Activity screen, View countryField) {
        tap(countryField);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        Activity picker = open(request.intent.getComponent().getClassName(), new Intent(request.intent));
        ListView list = findList(picker.getWindow().getDecorView());
        await(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        Intent data = shadowOf(picker).getResultIntent();
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), data);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
