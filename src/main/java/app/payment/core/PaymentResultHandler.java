/*
 * Turns billing status codes for one payment into user-facing callbacks and SDK log events. It is
 * created by PaymentSession.startPayment and handed to GooglePayModule.launchPayment as the
 * listener. onError maps codes to paymentFailed or paymentProcessing, posting each on the UI
 * thread and logging some cases. onEvent handles verified-subscription, processing and delivery
 * events through the session's PaymentManager.
 */
package app.payment.core;

import app.payment.common.LogTag;
import app.payment.model.PaymentOrder;

import com.base.util.DelayUtils;
import com.base.util.ThreadUtils;
import com.branelin.core.BranelinToolIAPProduct;
import com.branelin.core.BranelinToolLogger;
import com.branelin.core.info.BranelinToolIAPError;

public class PaymentResultHandler implements PaymentCallbacks.PaymentListener {
  public final PaymentSession session;
  /**
   * The order this handler was created for. The log parameter classes read its orderId, while user
   * callbacks use session.orderId instead.
   */
  public final PaymentOrder callbacks;

  public PaymentResultHandler(PaymentSession session, PaymentOrder callbacks) {
    this.session = session;
    this.callbacks = callbacks;
  }

  @Override public void onError(int what, final BranelinToolIAPError error) {
    // Codes not listed below are ignored with no callback. Codes 100, 105 and 107 report
    // paymentFailed, while 102 and 103 report paymentProcessing, leaving the order open rather
    // than failed.
    switch (what) {
      // billing setup failed
      case 100: {
        // Sent by SetupFinishedListener when billing setup fails. The error is captured as final
        // so the runnable can post it on the UI thread.
        if (session.callback != null) {
          ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              session.callback.paymentFailed(session.orderId, error);
            }
          });
        }

        BranelinToolLogger.logSDKError("GooglePayApiInitFail",
                new InitFailLogParams(this), error,
                new LogTag("sdk", "purchase")
        );
        break;
      }
      // inventory query failed
      case 107: {
        // Sent by InventoryQueryListener when the inventory query fails or the item id has no SKU
        // details.
        if (session.callback != null) {
          ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              session.callback.paymentFailed(session.orderId, error);
            }
          });
        }

        BranelinToolLogger.logSDKError("GoogleQueryProductFail",
                new QueryFailLogParams(this), error,
                new LogTag("sdk", "purchase")
        );
        break;
      }
      // user cancelled
      case 105: {
        // Sent by PurchaseFinishedListener for response -1005, with an error built there.
        if (session.callback != null) {
          ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              session.callback.paymentFailed(session.orderId, error);
            }
          });
        }
        break;
      }
      case 103: {
        if (session.callback != null) {
          ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              session.callback.paymentProcessing(session.orderId);
            }
          });
        }
        break;
      }
      // purchase failed or timed out
      case 102: {
        // Sent by PurchaseFinishedListener for any other purchase failure. The error is null in
        // that case and is not used; only an info log is written.
        if (session.callback != null) {
          ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              session.callback.paymentProcessing(session.orderId);
            }
          });
        }
        BranelinToolLogger.logSDKInfo("GooglePayLaunchFailOrOvertime",
                new LaunchFailLogParams(this), new LogTag("sdk", "purchase")
        );
        break;
      }
    }

  }

  /**
   * payload must be non-null, because equals is called on it first.
   */
  @Override public void onEvent(String payload, String signedData, String signature, int what) {
    // With payload "subs" and code 104, signedData is cached against signature in
    // cacheSubsOrderIds, then a subscription query is made for signature with no listener.
    if (payload.equals("subs") && what == 104) {
      DelayUtils.log("CP调用支付接口，并且SDK成功调用服务器验证票据接口，查询订阅并更新");
      session.manager.cacheSubsOrderIds.put(signedData, signature);
      session.manager.querySubsFromServer(signature, null);
    } else if (what == 106) {
      if (session.callback != null) {
        session.callback.paymentProcessing(signedData);
      }
    } else if (what == 107) {
      // Delivery is reported only when an observer is registered and the manager is in client
      // mode; otherwise code 107 has no effect.
      if (session.manager.observer != null && session.manager.isClient) {
        session.manager.observer.branelinToolIAPClientShouldDeliverProduct(
                new BranelinToolIAPProduct(signedData, signature));
      }
    }
  }
}
