/*
 * Builds the log parameter map for a failed inventory query, keyed by the owning handler's order
 * id.
 */
package app.payment.core;

import java.util.HashMap;

public class QueryFailLogParams extends HashMap {
    public final PaymentResultHandler owner;

    public QueryFailLogParams(PaymentResultHandler owner) {
        this.owner = owner;
        this.put("orderID", owner.callbacks.orderId);
    }
}
