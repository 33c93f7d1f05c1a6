package com.zalbevia.im.user;

import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;

/** IM users; profiles come from IUserCore and the IM stand-in's user cache. */
public class IMUserCoreImpl extends BaseCoreImpl implements IIMUserCore {
}
