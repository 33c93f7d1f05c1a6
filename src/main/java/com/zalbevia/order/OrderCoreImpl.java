package com.zalbevia.order;

import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;

/** Orders; purchases go through the payment module. */
public class OrderCoreImpl extends BaseCoreImpl implements IOrderCore {
}
