package com.branelin.core;

/** Hears what the SDK asks the host to do. */
public interface BranelinToolIAPManagerObserver {
    void branelinToolIAPClientShouldDeliverProduct(BranelinToolIAPProduct product);

    void branelinToolIAPSubscriptionUpdate(BranelinToolIAPProduct product);
}
