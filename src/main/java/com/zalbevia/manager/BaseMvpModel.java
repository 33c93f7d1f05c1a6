package com.zalbevia.manager;

import com.pelridor.erban.libcommon.net.http.HttpClient;

import java.util.Map;

/** Base of the screens' models: sends their requests through the app's HttpClient. */
public class BaseMvpModel {

    protected <T> void getRequest(String url, Map<String, String> params, HttpClient.ResultCallback<T> callback) {
        HttpClient.getInstance().get(url, params, callback);
    }

    protected <T> void postRequest(String url, Map<String, String> params, HttpClient.ResultCallback<T> callback) {
        HttpClient.getInstance().post(url, params, callback);
    }
}
