/*
 * Holds the PaymentListener contract through which billing steps report errors and events, each
 * tagged with an integer what code.
 */
package app.payment.core;

import com.branelin.core.info.BranelinToolIAPError;

public abstract class PaymentCallbacks {
    public interface PaymentListener {
        void onError(int what, BranelinToolIAPError error);

        /**
         * PaymentResultHandler treats 104, 106 and 107 as event codes here.
         */
        void onEvent(String payload, String signedData, String signature, int what);
    }
}
