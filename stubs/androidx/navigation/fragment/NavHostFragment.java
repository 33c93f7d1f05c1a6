// Stand-in for androidx.navigation.fragment.NavHostFragment (navigation-fragment): hosts a nav graph's fragments in its own container.
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public class NavHostFragment extends Fragment {
    private static final String KEY_GRAPH_ID = "android-support-nav:fragment:graphId";
    private int graphId;
    private NavController navController;

    public static NavHostFragment create(int graphResId) {
        NavHostFragment f = new NavHostFragment();
        Bundle b = new Bundle();
        b.putInt(KEY_GRAPH_ID, graphResId);
        f.setArguments(b);
        return f;
    }

    public static NavController findNavController(Fragment fragment) {
        Fragment f = fragment;
        while (f != null) {
            if (f instanceof NavHostFragment) return ((NavHostFragment) f).getNavController();
            Fragment primary = f.getParentFragmentManager().getPrimaryNavigationFragment();
            if (primary instanceof NavHostFragment) return ((NavHostFragment) primary).getNavController();
            f = f.getParentFragment();
        }
        View view = fragment.getView();
        if (view != null) return Navigation.findNavController(view);
        throw new IllegalStateException("Fragment " + fragment + " does not have a NavController set");
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        // Only navGraph is read; defaultNavHost is ignored, so this host never takes the back
        // button, unlike the library's NavHostFragment.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("navGraph".equals(attrs.getAttributeName(i))) graphId = attrs.getAttributeResourceValue(i, 0);
        }
    }

    public final NavController getNavController() {
        if (navController == null) throw new IllegalStateException("NavController is not available before onCreate()");
        return navController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && graphId == 0) graphId = getArguments().getInt(KEY_GRAPH_ID);
        navController = new NavControllerAccess(requireContext(), this).controller;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(getId() != 0 && getId() != View.NO_ID ? getId() : View.generateViewId());
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Navigation.setViewNavController(view, navController);
        if (view.getParent() instanceof View && ((View) view.getParent()).getId() == getId()) {
            Navigation.setViewNavController((View) view.getParent(), navController);
        }
        // The back stack is not saved or restored across recreation, unlike the library, so a
        // recreated host starts again at the start destination.
        if (graphId != 0 && navController.getCurrentDestination() == null) {
            navController.setGraph(graphId);
        }
    }

    private static final class NavControllerAccess {
        final NavController controller;

        NavControllerAccess(Context context, NavHostFragment host) {
            controller = NavControllerFactory.create(context, host);
        }
    }
}
