package com.zalbevia.order;

import com.pelridor.xchat_framework.coremanager.BaseCore;

/** Orders; purchases go through the payment module. */
public interface IOrderCore extends BaseCore {
}
