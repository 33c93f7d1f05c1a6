package com.zalbevia.im.user;

import com.pelridor.xchat_framework.coremanager.BaseCore;

/** IM users; profiles come from IUserCore and the IM stand-in's user cache. */
public interface IIMUserCore extends BaseCore {
}
