/*
 * Builds the log parameter map for an unconsumed purchase found before buying, keyed by the SDK
 * order id.
 */
package app.payment.google;

import java.util.HashMap;

public class PurchasedNotConsumedLogParams extends HashMap{
    public final InventoryQueryListener owner;

    public PurchasedNotConsumedLogParams(InventoryQueryListener owner) {
        this.owner = owner;
        // Requires the owner's session to have a non-null order.
        this.put("sdkOrderID", owner.session.order.sdkOrderId);
    }
}
