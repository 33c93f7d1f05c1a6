// Stand-in helper for androidx.navigation.fragment (navigation-fragment): makes the NavController of a NavHostFragment.
package androidx.navigation.fragment;

import android.content.Context;

import androidx.navigation.NavController;
import androidx.navigation.NavControllers;

final class NavControllerFactory {
    private NavControllerFactory() {
    }

    static NavController create(Context context, NavHostFragment host) {
        return NavControllers.forHost(context, host.getChildFragmentManager(), new NavControllers.ContainerId() {
            @Override
            public int get() {
                return host.getView() != null ? host.getView().getId() : host.getId();
            }
        });
    }
}
