/*
 * Handles the result of a Google Play purchase for a GooglePayHandler session. It logs the result
 * and cancels any running timeout timer. It ends the session if the purchase already timed out or
 * the helper is gone. Failures are mapped to PaymentResultHandler codes, and a successful purchase
 * goes on to receipt validation.
 */
package app.payment.google;

import app.payment.common.LogTag;

import app.util.text.StringConcat;

import com.base.billing.IabHelper;
import com.base.billing.IabResult;
import com.base.billing.Purchase;
import com.base.util.DelayUtils;
import com.branelin.core.BranelinToolLogger;
import com.branelin.core.info.BranelinToolIAPError;

public class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
  public final GooglePayHandler session;

  public PurchaseFinishedListener(GooglePayHandler session) {
    this.session = session;
  }

  @Override public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
    DelayUtils.log("Purchase finished:" + purchase);
    BranelinToolLogger.logSDKInfo("GooglePayPurchaseFinished",
            new PurchaseFinishedLogParams(this, result),
            new LogTag("sdk", "purchase")
    );
    // The timer is cancelled, purged and cleared before anything else, so it cannot fire after a
    // result has arrived.
    if (session.timeoutTimer != null) {
      session.timeoutTimer.cancel();
      session.timeoutTimer.purge();
      session.timeoutTimer = null;
    }

    // A result arriving after a timeout only clears the flag and finishes, so the late result is
    // not processed.
    if (session.timedOut) {
      session.timedOut = false;
      session.callback.onAction();
      return;
    }

    if (session.iabHelper == null) {
      session.callback.onAction();
      return;
    }
    if (result.isFailure()) {
      DelayUtils.logError(StringConcat.beginBuilder("Purchase fail")
              .append("---errorCode：")
              .append(result.getResponse())
              .append(" msg：")
              .append(result.getMessage())
              .toString());

      // -1005: the user cancelled the purchase
      int type = 102;
      // Response -1005 becomes code 105 (paymentFailed with an error built here). Any other
      // failure keeps code 102 (paymentProcessing plus a launch-fail log) and a null error.
      if(result.getResponse() == -1005){
        type = 105;
      }
      BranelinToolIAPError error = null;
      if (result.getResponse() == -1005) {
        BranelinToolIAPError.Builder builder = BranelinToolIAPError.newBuilder(0);
        builder.error.clientMessage = "User cancel google pay";
        builder.error.errorDomain = "SDKErrorDomainSDKClient";
        builder.error.domainCode = result.getResponse();
        builder.error.domainMessage = result.getMessage();
        error = builder.error;
      }
      // resultCallback is not null-checked here, so it must be set for any session that reaches a
      // purchase result.
      session.resultCallback.onError(type, error);

      session.callback.onAction();
      return;
    }

    DelayUtils.log(StringConcat.beginBuilder("Purchase successful")
        .append("---PURCHASE_DATA:")
        .append(purchase.getPurchaseData())
        .toString());
    // The session is not finished here; validatePurchase continues the flow with the purchase.
    session.validatePurchase(purchase);
  }
}
