/*
 * Builds a log parameter map holding the session's SDK order id.
 */
package app.payment.google;

import java.util.HashMap;

/**
 * Google 内购调用记录流程
 */
public class OrderIdLogParams extends HashMap{
    public final GooglePayHandler session;

    public OrderIdLogParams(GooglePayHandler session) {
        this.session = session;
        // Requires session.order to be non-null at construction.
        this.put("sdkOrderID", this.session.order.sdkOrderId);
    }
}
