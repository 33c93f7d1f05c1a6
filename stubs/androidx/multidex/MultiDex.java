// Stand-in for androidx.multidex.MultiDex (multidex): nothing to install on a single class path.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
