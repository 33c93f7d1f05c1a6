package com.zalbevia.room.auction;

import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;

/** Room auctions: no job of the app uses them. */
public class AuctionCoreImpl extends BaseCoreImpl implements IAuctionCore {
}
