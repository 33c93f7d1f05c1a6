// Stand-in helper for androidx.navigation (navigation): makes NavControllers for hosts in other packages.
package androidx.navigation;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public final class NavControllers {
    public interface ContainerId {
        int get();
    }

    private NavControllers() {
    }

    public static NavController forHost(Context context, FragmentManager fm, ContainerId containerId) {
        return new NavController(context, fm, 0) {
            @Override
            int container() {
                return containerId.get();
            }
        };
    }
}
