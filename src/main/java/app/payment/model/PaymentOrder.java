package app.payment.model;

import java.util.Map;

/** An order the server created: its id and the parameters for the payment. */
public class PaymentOrder {
    public final Map<String, String> params;
    public final String orderId;

    public PaymentOrder(Map<String, String> params, String orderId) {
        this.params = params;
        this.orderId = orderId;
    }
}
