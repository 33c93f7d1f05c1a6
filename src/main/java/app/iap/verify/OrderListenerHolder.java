package app.iap.verify;

/**
 * Only holds the OrderListener marker type and has no state of its own.
 */
public class OrderListenerHolder {

    // Marker for whoever receives the result of an order creation
    public interface OrderListener {
        void notifyFailure(com.branelin.core.info.BranelinToolIAPError error);

        void startPayment(app.payment.model.PaymentOrder order);
    }
}
