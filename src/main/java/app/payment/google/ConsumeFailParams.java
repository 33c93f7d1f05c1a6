/*
 * Log parameter map for a failed consume, holding the handler's SDK order id, or an empty string
 * when there is no order.
 */
package app.payment.google;

import java.util.HashMap;

/**
 * 消耗失败
 */
public class ConsumeFailParams extends HashMap {
    public final ConsumeFinishedListener listener;
    public ConsumeFailParams(ConsumeFinishedListener listener){
        this.listener = listener;
        put("sdkOrderID",listener.handler.order != null ?listener.handler.order.sdkOrderId:"");

    }
}
