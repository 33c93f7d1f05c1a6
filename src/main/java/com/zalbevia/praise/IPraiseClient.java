package com.zalbevia.praise;

import com.pelridor.xchat_framework.coremanager.CoreClient;

/** Events of {@link IPraiseCore}: following (praising) and unfollowing users. */
public interface IPraiseClient extends CoreClient {
    void onPraise(long uid);

    void onPraiseFaith(String error);

    void onCanceledPraise(long uid, boolean success);

    void onIsLiked(Boolean liked, long userId);
}
