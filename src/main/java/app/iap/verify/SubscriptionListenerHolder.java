package app.iap.verify;

/**
 * Only holds the SubscriptionListener marker type and has no state of its own.
 */
public class SubscriptionListenerHolder {

    // Marker for whoever receives the result of a subscription query
    public interface SubscriptionListener {
        void onProductRestored(com.branelin.core.BranelinToolIAPProduct product);

        void onRestoreFailed(com.branelin.core.info.BranelinToolIAPError error);
    }
}
