package com.vellador.xxm.utils;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.File;

/**
 * The app's one-time set-up at start: makes the folders BasicConfig names (log, config, voice,
 * cache) so later writers find them.
 */
public final class AppInitUtils {
    private AppInitUtils() {
    }

    public static void init() {
        BasicConfig config = BasicConfig.INSTANCE;
        for (File dir : new File[]{config.getLogDir(), config.getConfigDir(), config.getVoiceDir(), config.getCacheDir()}) {
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
        }
    }
}
