/*
 * Holds the state of one payment request and acts as its order listener. On failure it closes any
 * open PaymentActivity and reports paymentFailed on the UI thread. On startPayment it turns the
 * request into a PayInfo and launches the Google payment flow with a PaymentResultHandler bound to
 * this session.
 */
package app.payment.core;

import app.payment.model.PaymentOrder;

import android.content.Context;

import app.iap.verify.OrderListenerHolder;
import app.payment.google.GooglePayModule;

import com.branelin.core.BranelinToolIAPPaymentCallback;
import com.branelin.core.info.BranelinToolIAPError;
import com.branelin.sdk.purchase.func.PaymentActivity;
import com.branelin.sdk.purchase.func.PaymentManager;

import com.base.util.ThreadUtils;

public class PaymentSession implements OrderListenerHolder.OrderListener {
  public final PaymentManager manager;
  public final Context context;
  public final boolean isInApp;
  public final BranelinToolIAPPaymentCallback callback;
  /**
   * The id used in every paymentFailed and paymentProcessing callback for this session.
   */
  public final String orderId;

  public PaymentSession(PaymentManager manager, Context context, boolean isInApp,
                 BranelinToolIAPPaymentCallback callback, String orderId) {
    this.manager = manager;
    this.context = context;
    this.isInApp = isInApp;
    this.callback = callback;
    this.orderId = orderId;
  }

  @Override public void notifyFailure(final BranelinToolIAPError error) {
    // A live PaymentActivity is finished first, so it is not left on screen once the order has
    // failed.
    if (PaymentActivity.instance.get() != null) {
      PaymentActivity.instance.get().finish();
    }
    // With no callback registered the failure is dropped silently.
    if (callback != null) {
      ThreadUtils.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          callback.paymentFailed(orderId, error);
        }
      });
    }
  }

  @Override public void startPayment(PaymentOrder request) {
    // Any PaymentActivity still open is closed before the Google payment screen is launched.
    if (PaymentActivity.instance.get() != null) {
      PaymentActivity.instance.get().finish();
    }
    // The item id comes from the "sku" key of request.params; if that key is absent it is null.
    // The same params map is passed along as the payment parameters.
    PayInfo payInfo = new PayInfo(request.params.get("sku"), request.orderId, request.params);
    GooglePayModule.InstanceHolder.instance
            .launchPayment(context, payInfo, isInApp, new PaymentResultHandler(this, request));
  }
}
