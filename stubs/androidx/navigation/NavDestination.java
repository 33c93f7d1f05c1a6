// Stand-in for androidx.navigation.NavDestination (navigation): one destination of a nav graph, with its actions.
package androidx.navigation;

import android.util.SparseIntArray;

public class NavDestination {
    private final int id;
    private final String className;
    private final CharSequence label;
    final SparseIntArray actions = new SparseIntArray();

    NavDestination(int id, String className, CharSequence label) {
        this.id = id;
        this.className = className;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public CharSequence getLabel() {
        return label;
    }

    String getClassName() {
        return className;
    }
}
