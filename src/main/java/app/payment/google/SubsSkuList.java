/*
 * A single-element SKU list holding the current order's item id, passed to the inventory query
 * when the order is in-app.
 */
package app.payment.google;

import java.util.ArrayList;

public class SubsSkuList extends ArrayList<String> {
    public final SetupFinishedListener owner;

    public SubsSkuList(SetupFinishedListener owner) {
        this.owner = owner;
        // The owner's session must hold a non-null order when this is created.
        this.add(owner.session.order.itemId);
    }
}
