/*
 * Log parameter map for a successful consume, holding the handler's SDK order id, or an empty
 * string without an order.
 */
package app.payment.google;

import java.util.HashMap;

/**
 * 消耗成功
 */
public class ConsumeSuccessParams extends HashMap {
    public final ConsumeFinishedListener listener;
    public ConsumeSuccessParams(ConsumeFinishedListener listener){
        this.listener = listener;
        put("sdkOrderID",listener.handler.order != null ?listener.handler.order.sdkOrderId:"");

    }
}
