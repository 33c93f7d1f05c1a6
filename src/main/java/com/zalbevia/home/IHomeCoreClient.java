package com.zalbevia.home;

import com.pelridor.xchat_framework.coremanager.CoreClient;

/** Events of the home screens: a banner asks to open a place in the app. */
public interface IHomeCoreClient extends CoreClient {
    void onAutoJump(BannerInfo bannerInfo);
}
