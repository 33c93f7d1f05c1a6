/*
 * Callback interface for version results. The string constants hold callback method names.
 * onGetVersion is overloaded: one form takes a Boolean payment flag, the other takes a String
 * error message.
 */
package com.zalbevia.user;

import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.zalbevia.user.bean.CheckUpdataBean;

public interface VersionsCoreClient extends CoreClient {
    /**
     * Each constant's text is a callback method name spelled exactly.
     */
    public static final String METHOD_GET_VERSION = "onGetVersion";
    public static final String METHOD_GET_VERSION_ERROR = "onGetVersionError";
    public static final String METHOD_VERSION_UPDATA_DIALOG = "onVersionUpdataDialog";

    public void onGetVersion(Boolean canUseAliPay);

    /**
     * Receives the update bean when an update dialog should be shown.
     */
    public void onVersionUpdataDialog(CheckUpdataBean upadataBean);

    /**
     * Shares its name with the Boolean form, so the argument type selects the overload.
     */
    public void onGetVersion(String errorMessage);
}
