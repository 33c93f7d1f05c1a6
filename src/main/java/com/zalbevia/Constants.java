package com.zalbevia;

/** Names of the app's directories under its root directory. */
public final class Constants {
    public static final String LOG_DIR = "logs";
    public static final String CONFIG_DIR = "config";
    public static final String VOICE_DIR = "voice";
    public static final String CACHE_DIR = "cache";
    public static final String HTTP_CACHE_DIR = "http";
    public static final String IMAGE_CACHE_DIR = "image";

    private Constants() {
    }
}
