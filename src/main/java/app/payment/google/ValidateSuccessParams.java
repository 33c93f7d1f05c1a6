/*
 * Log parameter map for a successful receipt validation, holding the purchase's SKU as itemID.
 */
package app.payment.google;

import java.util.HashMap;

/**
 * 验证回调成功
 */
public class ValidateSuccessParams extends HashMap {
    public final ReceiptValidationCallback owner;
    public ValidateSuccessParams(ReceiptValidationCallback owner){
        this.owner = owner;
        put("itemID",owner.purchase.getSku());
    }
}
