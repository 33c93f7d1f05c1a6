package com.zalbevia.msg;

import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;

/** Messages core; private messages go through IIMMessageCore. */
public class MsgCoreImpl extends BaseCoreImpl implements ImsgCore {
}
