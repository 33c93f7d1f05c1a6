package com.base.billing;

/** Turns a queued receipt key (an owned SKU) back into its purchase. */
public interface ReceiptParser {
    Purchase parse(String sku);
}
