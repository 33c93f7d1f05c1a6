// Stand-in for androidx.navigation.Navigation (navigation): finds the NavController of a view or activity.
package androidx.navigation;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

import java.util.Map;
import java.util.WeakHashMap;

public final class Navigation {
    /**
     * Controllers live in this static weak-keyed map rather than on a view tag as in the library,
     * so a view's tags never show them.
     */
    private static final Map<View, NavController> CONTROLLERS = new WeakHashMap<>();

    private Navigation() {
    }

    public static NavController findNavController(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        if (view == null) throw new IllegalArgumentException("ID does not reference a View inside this Activity");
        NavController c = findViewNavController(view);
        if (c == null) throw new IllegalStateException("Activity " + activity + " does not have a NavController set on " + viewId);
        return c;
    }

    public static NavController findNavController(View view) {
        NavController c = findViewNavController(view);
        if (c == null) throw new IllegalStateException("View " + view + " does not have a NavController set");
        return c;
    }

    public static void setViewNavController(View view, NavController controller) {
        CONTROLLERS.put(view, controller);
    }

    private static NavController findViewNavController(View view) {
        View v = view;
        while (v != null) {
            NavController c = CONTROLLERS.get(v);
            if (c != null) return c;
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        return null;
    }
}
