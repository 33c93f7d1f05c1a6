package com.zalbevia.im.state;

import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;

/** Phone call state: the room keeps playing during calls. */
public class PhoneCallStateCoreImpl extends BaseCoreImpl implements IPhoneCallStateCore {
}
