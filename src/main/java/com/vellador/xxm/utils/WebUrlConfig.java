package com.vellador.xxm.utils;

import com.zalbevia.UriProvider;

/** Addresses of the app's web pages, under the H5 server. */
public final class WebUrlConfig {
    private WebUrlConfig() {
    }

    /** The page for ordering a custom-made gift. */
    public static String getCustomMadeUrl() {
        return UriProvider.H5_URL + "customMade/index.html";
    }
}
