package com.vellador.xxm.api;

import com.lannolio.live.api.RetrofitManager;

/** The app server's API for the profile screens, made once and shared. */
public class HawaNetwork {
    private static final HawaNetwork INSTANCE = new HawaNetwork();

    private final ApiService api = RetrofitManager.ApiCreator.createService(ApiService.class);

    private HawaNetwork() {
    }

    public static HawaNetwork getInstance() {
        return INSTANCE;
    }

    public ApiService getApi() {
        return api;
    }
}
