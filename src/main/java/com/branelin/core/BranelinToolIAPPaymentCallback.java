package com.branelin.core;

import com.branelin.core.info.BranelinToolIAPError;

/** Hears how one purchase went: still processing (delivery follows from the server) or failed. */
public interface BranelinToolIAPPaymentCallback {
    void paymentProcessing(String orderId);

    void paymentFailed(String orderId, BranelinToolIAPError error);
}
