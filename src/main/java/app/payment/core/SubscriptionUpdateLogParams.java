/*
 * Builds the log parameter map for a subscription cache update, keyed by the product's order id.
 */
package app.payment.core;

import com.branelin.core.BranelinToolIAPProduct;

import java.util.HashMap;

public class SubscriptionUpdateLogParams extends HashMap {
    public final BranelinToolIAPProduct product;

    public SubscriptionUpdateLogParams(SubscriptionRestorer owner, BranelinToolIAPProduct product) {
        this.product = product;
        // The owner argument is not stored; only the product is kept.
        this.put("orderID", product.getOrderID());
    }
}
