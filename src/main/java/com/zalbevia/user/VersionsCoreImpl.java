/*
 * Holds the server-side app settings, the result of the version check and a sensitive-word string,
 * each filled by its own asynchronous GET and read later through getters. getVersions and
 * getConfig both call the configuration address and replace configData with its data object when
 * code is 200. getConfig also sets the public chat room id and posts an AccountEvent on EventBus.
 * Until an answer arrives, configData is an empty ConfigData, and updataBean and sensitiveWord are
 * null.
 */
package com.zalbevia.user;

import android.content.Context;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.zalbevia.UriProvider;
import com.zalbevia.room.publicchatroom.PublicChatRoomController;
import com.zalbevia.user.bean.CheckUpdataBean;

import java.util.Map;

/**
 * The server's settings for the app (client/configure), the version check and the sensitive-word
 * pattern. The settings read empty until the server answered.
 */
public class VersionsCoreImpl extends BaseCoreImpl implements VersionsCore {

    /**
     * Starts as an empty object rather than null, so callers such as canUseAliPay never meet null
     * here.
     */
    private ConfigData configData = new ConfigData();
    private CheckUpdataBean updataBean;
    private String sensitiveWord;

    @Override
    public boolean canUseAliPay() {
        return configData.getBoolean("canUseAliPay");
    }

    @Override
    public void getVersions(int userId) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(userId));
        HttpClient.getInstance().get(UriProvider.getConfigUrl(), params, new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                if (response.getInt("code") == 200 && response.getObject("data") != null) {
                    configData = response.getObject("data");
                    // The same event carries a Boolean on success and a message String otherwise,
                    // so listeners tell the two apart by the argument's type.
                    notifyClients(VersionsCoreClient.class, VersionsCoreClient.METHOD_GET_VERSION, (Boolean) canUseAliPay());
                } else {
                    notifyClients(VersionsCoreClient.class, VersionsCoreClient.METHOD_GET_VERSION, response.getString("message"));
                }
            }

            @Override
            public void onError(Exception e) {
                // String.valueOf turns a null exception message into the text "null", so the event
                // still carries a String.
                notifyClients(VersionsCoreClient.class, VersionsCoreClient.METHOD_GET_VERSION, String.valueOf(e.getMessage()));
            }
        });
    }

    @Override
    public void checkVersion() {
        Map<String, String> params = CommonParams.getDefaultParams();
        Context context = BasicConfig.INSTANCE.getAppContext();
        // Without an app context no version is sent, and the server gets only the default
        // parameters.
        if (context != null) {
            params.put("version", BasicConfig.getLocalVersionName(context));
        }
        HttpClient.getInstance().get(UriProvider.checkUpdate(), params, new HttpClient.ResultCallback<ServiceResult<CheckUpdataBean>>() {
            @Override
            public void onResponse(ServiceResult<CheckUpdataBean> response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    // Kept so getUpdataBean returns the last successful answer; a failed check
                    // leaves the earlier one in place.
                    updataBean = response.getData();
                    notifyClients(VersionsCoreClient.class, VersionsCoreClient.METHOD_VERSION_UPDATA_DIALOG, updataBean);
                }
            }
        });
    }

    @Override
    public CheckUpdataBean getUpdataBean() {
        return updataBean;
    }

    /** 0: this device's login stands; the socket reports a login elsewhere as its own error. */
    @Override
    public int checkKick() {
        return 0;
    }

    @Override
    public void getConfig() {
        // Sends only the default parameters, unlike getVersions, which adds uid.
        HttpClient.getInstance().get(UriProvider.getConfigUrl(), CommonParams.getDefaultParams(), new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                if (response.getInt("code") == 200 && response.getObject("data") != null) {
                    configData = response.getObject("data");
                    // The room id is set only when the key is present, so an answer without it
                    // leaves the previous id.
                    if (configData.has("publicChatRoomId")) {
                        PublicChatRoomController.setRoomId(configData.getLong("publicChatRoomId"));
                    }
                    // the Me tab shows the rows the configuration switches on (ProfileFragment.getConfigDataEvent)
                    org.greenrobot.eventbus.EventBus.getDefault().post(new com.lannolio.live.event.AccountEvent());
                }
            }
        });
    }

    @Override
    public ConfigData getConfigData() {
        return configData;
    }

    @Override
    public String getSensitiveWordData() {
        return sensitiveWord;
    }

    @Override
    public void requestSensitiveWord() {
        HttpClient.getInstance().get(UriProvider.getSensitiveWord(), CommonParams.getDefaultParams(), new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                // Only code 200 replaces sensitiveWord; otherwise the previous value, null at
                // first, stays.
                if (response.getInt("code") == 200) {
                    sensitiveWord = response.getString("data");
                }
            }
        });
    }
}
