/*
 * Builds the log parameter map for a billing-setup failure, keyed by the owning handler's order
 * id.
 */
package app.payment.core;

import java.util.HashMap;

public class InitFailLogParams extends HashMap {
    public final PaymentResultHandler owner;

    public InitFailLogParams(PaymentResultHandler owner) {
        this.owner = owner;
        // Reads owner.callbacks.orderId at construction, so later changes to the order are not
        // reflected in the map.
        this.put("orderID", owner.callbacks.orderId);
    }
}
