/*
 * Defines the lifecycle contract a payment helper exposes to its host Activity: setup,
 * activity-result forwarding, start/stop notifications and disposal, plus a single-method Action
 * callback.
 */
package app.payment.core;

public interface ActionHolder {
    void setup(android.app.Activity activity, android.os.Bundle savedInstanceState);
    void handleActivityResult(android.app.Activity activity, int requestCode, int resultCode, android.content.Intent data);
    void onActivityStarted(android.app.Activity activity);
    void onActivityStopped(android.app.Activity activity);
    void dispose(android.app.Activity activity);

    /**
     * Parameterless callback. In GooglePayModule.init it is handed to the helper and disposes that
     * helper when run.
     */
    public interface Action {
        void onAction();
    }
}
