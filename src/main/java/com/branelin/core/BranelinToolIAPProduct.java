/*
 * Holds one product the SDK reports to the host, built either from a product and order id for a
 * delivery, which leaves state, both times and validity at zero or false, or from the server's
 * subscription JSON. Every field is set only in a constructor, so an instance never changes once
 * made.
 */
package com.branelin.core;

import com.base.IPublic;

import org.json.JSONException;
import org.json.JSONObject;

/** A product the SDK reports: one to deliver (product and order id) or a subscription's state from the server. */
public class BranelinToolIAPProduct implements IPublic {
    private final String productID;
    private final String orderID;
    private int state;
    private long validTime_ms;
    private long invalidTime_ms;
    private boolean valid;

    public BranelinToolIAPProduct(String productID, String orderID) {
        this.productID = productID;
        this.orderID = orderID;
    }

    /** From the server's subscription answer; validity is the server's, else computed from the window. */
    public BranelinToolIAPProduct(boolean subscription, JSONObject json) throws JSONException {
        // product_id is required, since getString throws JSONException when it is missing; every
        // other key falls back to a default: a null order id, and 0 for state and both times.
        this.productID = json.getString("product_id");
        this.orderID = json.optString("order_id", null);
        this.state = json.optInt("state");
        this.validTime_ms = json.optLong("valid_time_ms");
        this.invalidTime_ms = json.optLong("invalid_time_ms");
        long now = System.currentTimeMillis();
        // Without is_valid, the product is valid while now lies in the half-open window from
        // validTime_ms up to invalidTime_ms. With valid 1000 and invalid 2000, now 1999 gives true
        // and now 2000 gives false; a missing window, both 0, always gives false.
        this.valid = json.has("is_valid") ? json.getBoolean("is_valid") : (validTime_ms <= now && now < invalidTime_ms);
    }

    public String getProductID() {
        return productID;
    }

    public String getOrderID() {
        return orderID;
    }

    public int getState() {
        return state;
    }

    public long getValidTime_ms() {
        return validTime_ms;
    }

    public long getInvalidTime_ms() {
        return invalidTime_ms;
    }

    public boolean isValid() {
        return valid;
    }

    @Override
    public String toString() {
        return "BranelinToolIAPProduct{productID='" + productID + "', orderID='" + orderID + "', state=" + state
                + ", validTime_ms=" + validTime_ms + ", invalidTime_ms=" + invalidTime_ms + ", valid=" + valid + '}';
    }
}
