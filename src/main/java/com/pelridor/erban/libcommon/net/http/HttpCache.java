/*
 * Stores and reads strings as UTF-8 files, one file per key, in a directory that init makes under
 * the app's cache dir. One shared instance serves all callers. Until init runs, put does nothing,
 * get returns null and clear deletes nothing.
 */
package com.pelridor.erban.libcommon.net.http;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A small disk cache of answer texts by key, in a directory under the app's cache dir.
 */
public class HttpCache {

    private static final HttpCache INSTANCE = new HttpCache();

    private File dir;

    public static HttpCache getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String dirName) {
        // A null dirName falls back to the subdirectory "http". Calling init again points later
        // calls at the new directory.
        dir = new File(context.getCacheDir(), dirName == null ? "http" : dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    private File file(String key) {
        // The file name is the key's hashCode in hex, an underscore and the key length: key "ab"
        // has hashCode 3105, so it is stored as c21_2.
        return dir == null ? null : new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    public void put(String key, String value) {
        File f = file(key);
        if (f == null || value == null) {
            return;
        }
        try {
            Files.write(f.toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // a cache that can't be written is only a cache miss later
        }
    }

    public String get(String key) {
        File f = file(key);
        if (f == null || !f.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public void clear() {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
