package com.zalbevia.room.auction;

import com.pelridor.xchat_framework.coremanager.BaseCore;

/** Room auctions: no job of the app uses them. */
public interface IAuctionCore extends BaseCore {
}
