// Stand-in for the NetEase IM UI kit (app-modified): the event sent when a fan taps "join" on a shared room.
package com.netease.nim.uikit.session.module;

import com.pelridor.xchat_framework.coremanager.CoreClient;

public interface IShareFansCoreClient extends CoreClient {
    void onShareFansJoin(long roomUid);
}
