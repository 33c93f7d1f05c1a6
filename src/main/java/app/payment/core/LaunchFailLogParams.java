/*
 * Builds the log parameter map for a purchase launch that failed or timed out, keyed by the owning
 * handler's order id.
 */
package app.payment.core;

import java.util.HashMap;

public class LaunchFailLogParams extends HashMap {
    public final PaymentResultHandler owner;

    public LaunchFailLogParams(PaymentResultHandler owner) {
        this.owner = owner;
        this.put("orderID", owner.callbacks.orderId);
    }
}
