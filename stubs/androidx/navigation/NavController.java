// Stand-in for androidx.navigation.NavController (navigation): opens the fragments of a nav graph in its host's container, with a back stack.
package androidx.navigation;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class NavController {
    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private NavGraph graph;
    private final List<NavDestination> backStack = new ArrayList<>();

    NavController(Context context, FragmentManager fragmentManager, int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    int container() {
        return containerId;
    }

    public void setGraph(int graphResId) {
        setGraph(graphResId, null);
    }

    public void setGraph(int graphResId, Bundle startArgs) {
        graph = NavGraph.inflate(context, graphResId);
        backStack.clear();
        NavDestination start = graph.findNode(graph.getStartDestination());
        if (start == null) throw new IllegalArgumentException("Start destination not found in the navigation graph");
        open(start, startArgs, false);
    }

    public NavGraph getGraph() {
        if (graph == null) throw new IllegalStateException("You must call setGraph() before calling getGraph()");
        return graph;
    }

    public NavDestination getCurrentDestination() {
        return backStack.isEmpty() ? null : backStack.get(backStack.size() - 1);
    }

    public void navigate(int resId) {
        navigate(resId, null);
    }

    public void navigate(int resId, Bundle args) {
        if (graph == null) throw new IllegalStateException("no current navigation node");
        NavDestination current = getCurrentDestination();
        int destId = 0;
        if (current != null) destId = current.actions.get(resId, 0);
        if (destId == 0) destId = graph.globalActions.get(resId, 0);
        if (destId == 0 && graph.findNode(resId) != null) destId = resId;
        NavDestination dest = graph.findNode(destId);
        if (dest == null) {
            throw new IllegalArgumentException("Navigation action/destination " + context.getResources().getResourceName(resId) + " cannot be found from the current destination " + current);
        }
        open(dest, args, true);
    }

    private void open(NavDestination dest, Bundle args, boolean addToBackStack) {
        // Every destination, a dialog one included, is shown by replacing the container's
        // fragment, unlike the library, which shows dialog destinations as a DialogFragment.
        Fragment f = Fragment.instantiate(context, dest.getClassName(), args);
        androidx.fragment.app.FragmentTransaction t = fragmentManager.beginTransaction().replace(container(), f);
        if (addToBackStack) t.addToBackStack(String.valueOf(dest.getId()));
        t.setPrimaryNavigationFragment(f);
        t.commitAllowingStateLoss();
        backStack.add(dest);
    }

    public boolean popBackStack() {
        if (backStack.size() <= 1) return false;
        backStack.remove(backStack.size() - 1);
        fragmentManager.popBackStack();
        return true;
    }

    public boolean navigateUp() {
        // With only the start destination left, this stub finishes a hosting Activity, unlike the
        // library, which normally returns false there.
        if (backStack.size() <= 1) {
            if (context instanceof android.app.Activity) {
                ((android.app.Activity) context).finish();
                return true;
            }
            return false;
        }
        return popBackStack();
    }
}
