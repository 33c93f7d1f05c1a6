/*
 * Log parameter map for a consume request, holding the handler's SDK order id, or an empty string
 * without an order.
 */
package app.payment.google;

import java.util.HashMap;

/**
 * 启动消费商品
 */
public class ConsumeRequestParams extends HashMap {
    public final GooglePayHandler handler;
    public ConsumeRequestParams(GooglePayHandler handler){
        this.handler = handler;
        put("sdkOrderID",handler.order != null?handler.order.sdkOrderId:"");
    }
}
