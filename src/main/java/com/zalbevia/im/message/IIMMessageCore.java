package com.zalbevia.im.message;

import com.pelridor.xchat_framework.coremanager.BaseCore;

/** Private messages: the unread count; new messages and conversations go to {@link IIMMessageCoreClient}s. */
public interface IIMMessageCore extends BaseCore {
    /** The number of unread private messages. */
    int queryUnreadMsg();
}
