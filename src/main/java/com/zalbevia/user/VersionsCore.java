/*
 * Declares version checking, a payment availability flag, a kick check that returns an int, and a
 * server config fetch. It also declares a sensitive-word request, with separate getters that hand
 * back the config and sensitive-word data.
 */
package com.zalbevia.user;

import com.pelridor.xchat_framework.coremanager.BaseCore;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.zalbevia.user.bean.CheckUpdataBean;

public interface VersionsCore extends BaseCore {

    public boolean canUseAliPay();

    public void getVersions(int userId);

    public void checkVersion();

    public CheckUpdataBean getUpdataBean();

    /**
     * 检测异地登录 判断当前是否被踢下线
     */
    public int checkKick();

    /**
     * 获取服务端配置
     */
    public void getConfig();

    /**
     * Returns the config object; getConfig is the matching request.
     */
    public ConfigData getConfigData();

    public String getSensitiveWordData();

    /**
     * Request counterpart of getSensitiveWordData.
     */
    public void requestSensitiveWord();
}
