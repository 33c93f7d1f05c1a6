package com.zalbevia.msg;

import com.pelridor.xchat_framework.coremanager.BaseCore;

/** Messages core; private messages go through IIMMessageCore. */
public interface ImsgCore extends BaseCore {
}
