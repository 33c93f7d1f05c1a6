package com.base.config;

import android.content.Context;

/** Where the SDK's server is: the app's server_base_url setting, read when the SDK is initialised. */
public final class ApiConfig {
    private static final ApiConfig INSTANCE = new ApiConfig();
    private String baseUrl;

    private ApiConfig() {
    }

    public static ApiConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        String url = context.getString(com.lannolio.live.R.string.server_base_url);
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    public String getBaseUrl() {
        if (baseUrl == null) {
            throw new IllegalStateException("ApiConfig is not initialised");
        }
        return baseUrl;
    }
}
