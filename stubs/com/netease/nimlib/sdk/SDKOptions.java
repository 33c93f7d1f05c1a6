// Stand-in for the NetEase IM SDK: the options given to NIMClient.init.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;

public class SDKOptions {
    public String appKey;
    public boolean asyncInitSDK;
    public boolean checkManifestConfig;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public MessageNotifierCustomization messageNotifierCustomization;
    public String sdkStorageRootPath;
    public long fetchServerTimeInterval;
    public boolean preloadAttach;
    public int thumbnailSize;
}
