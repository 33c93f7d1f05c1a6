/*
 * Log parameter map for a purchase launch, holding the item id and the handler's SDK order id;
 * needs a non-null order.
 */
package app.payment.google;

import java.util.HashMap;

/**
 * 启动购买
 */
public class LaunchPurchaseParams extends HashMap {
    public final GooglePayHandler handler;
    public final String itemId;
    public LaunchPurchaseParams(GooglePayHandler handler, String itemId) {
        this.handler = handler;
        this.itemId = itemId;
        put("itemID", itemId);
        put("sdkOrderID",handler.order.sdkOrderId);
    }
}
