package app.payment.core;

public interface ActionHolder {
    /**
     * Single no-argument hook, used to run cleanup when a step ends.
     */
    public interface Action {
        void onAction();
    }
}
