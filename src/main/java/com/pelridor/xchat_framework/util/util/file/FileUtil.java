package com.pelridor.xchat_framework.util.util.file;

import android.content.Context;

import java.io.File;

/**
 * Files the app writes pictures to: in its external files dir (its files dir when there is
 * none) or its cache dir. Parent folders are made as needed.
 */
public final class FileUtil {

    private FileUtil() {
    }

    private static File inDir(File dir, String name) {
        File f = new File(dir, name);
        File parent = f.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return f;
    }

    private static File picturesDir(Context context) {
        File dir = context.getExternalFilesDir("pictures");
        return dir != null ? dir : new File(context.getFilesDir(), "pictures");
    }

    public static File getFile(Context context, String name) {
        return inDir(picturesDir(context), name);
    }

    public static File createFile(Context context, String name) {
        return getFile(context, name);
    }

    public static File getCameraOutFile(Context context, String name) {
        return inDir(new File(picturesDir(context), "camera"), name);
    }

    public static File getCacheFile(Context context, String name) {
        return inDir(new File(context.getCacheDir(), "pictures"), name);
    }
}
