/*
 * Builds the log parameter map for a finished purchase: the SDK order id and the string form of
 * the billing result.
 */
package app.payment.google;

import com.base.billing.IabResult;

import java.util.HashMap;

public class PurchaseFinishedLogParams extends HashMap {
    public final PurchaseFinishedListener owner;
    public final IabResult result;

    public PurchaseFinishedLogParams(PurchaseFinishedListener owner, IabResult result) {
        this.owner = owner;
        this.result = result;
        // Requires the owner's session to have a non-null order.
        this.put("sdkOrderID", owner.session.order.sdkOrderId);
        this.put("payResult", this.result.toString());
    }
}
