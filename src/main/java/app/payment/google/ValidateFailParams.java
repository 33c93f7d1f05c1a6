/*
 * Log parameter map for a failed receipt validation, holding the purchase's SKU as itemID.
 */
package app.payment.google;

import java.util.HashMap;

/**
 * 验证回调失败
 */
public class ValidateFailParams extends HashMap {
    public final ReceiptValidationCallback owner;

    public ValidateFailParams(ReceiptValidationCallback owner){
        this.owner = owner;
        put("itemID",owner.purchase.getSku());
    }
}
