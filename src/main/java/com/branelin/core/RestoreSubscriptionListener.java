/*
 * Receives a restore's outcome: the product id on success, otherwise an error.
 */
package com.branelin.core;

import com.branelin.core.info.BranelinToolIAPError;

public interface RestoreSubscriptionListener {
    void restoreSuccess(String productId);

    void restoreFailed(BranelinToolIAPError error);
}
