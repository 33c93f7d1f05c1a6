// Stand-in for Glide (com.bumptech.glide): the entry point, one RequestManager per context.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public final class Glide {
    private static final Map<Context, RequestManager> MANAGERS = new WeakHashMap<>();

    private Glide() { }

    public static RequestManager with(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        // The Activity is chosen on any thread here; Glide uses the application-wide manager
        // whenever called off the main thread.
        Context key = context;
        if (!(context instanceof Activity)) {
            Context base = context;
            while (base instanceof ContextWrapper && !(base instanceof Activity)) {
                Context next = ((ContextWrapper) base).getBaseContext();
                if (next == null || next == base) break;
                base = next;
            }
            key = base instanceof Activity ? base : context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
        }
        synchronized (MANAGERS) {
            RequestManager manager = MANAGERS.get(key);
            if (manager == null) {
                manager = new RequestManager(key);
                MANAGERS.put(key, manager);
            }
            return manager;
        }
    }

    public static RequestManager with(Activity activity) {
        return with((Context) activity);
    }

    public static RequestManager with(View view) {
        return with(view.getContext());
    }
}
