// Stand-in for Fresco (com.facebook.drawee.backends.pipeline): initialisation and controller builders.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public final class Fresco {
    private static Context appContext;

    private Fresco() { }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        if (appContext == null) {
            throw new NullPointerException("Fresco was not initialized!");
        }
        return new PipelineDraweeControllerBuilder();
    }
}
