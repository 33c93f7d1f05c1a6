/*
 * Singleton entry point for the Google Play payment flow. init builds and sets up a
 * GooglePayHandler for the calling Activity. The launch methods hand a listener to
 * GooglePayActivity through a static field and then start that activity with mode extras:
 * "returnSubs" for restoring subscriptions, or "isInApp" and a PayInfo for a payment.
 */
package app.payment.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.payment.core.ActionHolder;
import app.payment.core.PayInfo;
import app.payment.core.PaymentCallbacks;

import com.branelin.sdk.purchase.google.GooglePayActivity;

public class GooglePayModule extends PaymentCallbacks {
  /**
   * Assigned by init and replaced on every init call.
   */
  public GooglePayHandler helper;

  public static class InstanceHolder {
    /**
     * Created eagerly when InstanceHolder is first loaded. The constructor is private, so this is
     * the only instance.
     */
    public static GooglePayModule instance = new GooglePayModule();
  }

  private GooglePayModule() {

  }

  public interface GooglePayCallback {
    void onError(com.branelin.core.info.BranelinToolIAPError error);
  }

  /**
   * context must be an Activity, because it is cast both for setup and for disposal.
   */
  public void init(final Context context, PaymentListener listener) {
    // The Action refers to the helper field, so when it runs it disposes whichever helper is
    // current at that moment.
    helper = new GooglePayHandler(null, true, new ActionHolder.Action() {
      @Override
      public void onAction() {
        helper.dispose((Activity)context);
      }
    }, true, listener);
    helper.setup((Activity)context, null);
  }

  /**
   * Opens GooglePayActivity in subscription-restore mode.
   */
  public void launchSubsRestore(Context context, GooglePayCallback callback) {
    // The static field carries the callback to the activity and replaces any callback set by an
    // earlier call.
    GooglePayActivity.pendingSubsListener = callback;
    Intent intent = new Intent(context, GooglePayActivity.class);
    intent.putExtra("returnSubs", true);
    context.startActivity(intent);
  }

  public void launchPayment(Context context, PayInfo order, boolean isInApp,
                            PaymentListener callback) {
    // Set before startActivity so the activity finds it when created. A second launch before then
    // overwrites it.
    GooglePayActivity.pendingListener = callback;
    Intent intent = new Intent(context, GooglePayActivity.class);
    intent.putExtra("isFromInit", false);
    intent.putExtra("isInApp", isInApp);
    // Passed as a Parcelable, so the activity receives a copy rebuilt through PayInfo.CREATOR.
    intent.putExtra("payInfo", order);
    context.startActivity(intent);
  }
}
