/*
 * Keeps the process-wide settings in a single enum constant, where each setter stores a value that
 * its getter returns. The directory getters rebuild their path from the root on every call and
 * create any missing directories before returning them. getLocalVersionName is static and reads
 * the version from the package manager, so it does not depend on the stored context.
 */
package com.pelridor.xchat_framework.util.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Process-wide settings set once at start: the application context, debug flag, channel and the
 * app's directories (named relative to the root directory, which lies in the app's files dir).
 */
public enum BasicConfig {
    INSTANCE;

    private Context appContext;
    private boolean debuggable;
    private String channel;
    private String rootName = "";
    private String logDir = "logs";
    private String configDir = "config";
    private String voiceDir = "voice";
    private String cacheDir = "cache";

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context context) {
        // Keeps the application context in place of the one given, so the process-wide value does
        // not hold on to an activity; a null argument clears the field.
        this.appContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRootDir(String name) {
        this.rootName = name == null ? "" : name;
    }

    public File getRootDir() {
        // Without a context, the root falls back to the JVM temporary directory, so directory
        // getters still return a path before setAppContext runs.
        File base = appContext != null ? appContext.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        return dir(new File(base, rootName));
    }

    public void setLogDir(String dir) {
        this.logDir = dir;
    }

    public File getLogDir() {
        // Each call recomputes the path from the current root and name, so a later change to the
        // root or to logDir takes effect on the next call.
        return dir(new File(getRootDir(), logDir));
    }

    public void setConfigDir(String dir) {
        this.configDir = dir;
    }

    public File getConfigDir() {
        return dir(new File(getRootDir(), configDir));
    }

    public void setVoiceDir(String dir) {
        this.voiceDir = dir;
    }

    public File getVoiceDir() {
        return dir(new File(getRootDir(), voiceDir));
    }

    public void setCacheDir(String dir) {
        this.cacheDir = dir;
    }

    public File getCacheDir() {
        return dir(new File(getRootDir(), cacheDir));
    }

    /**
     * Creates the directory and any missing parents; the mkdirs result is ignored and f is
     * returned either way.
     */
    private static File dir(File f) {
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    public static String getLocalVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // An unknown package or a null versionName gives an empty string, so CommonParams
            // stores an empty appVersion instead of skipping the key.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
