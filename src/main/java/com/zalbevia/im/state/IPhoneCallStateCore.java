package com.zalbevia.im.state;

import com.pelridor.xchat_framework.coremanager.BaseCore;

/** Phone call state: the room keeps playing during calls. */
public interface IPhoneCallStateCore extends BaseCore {
}
