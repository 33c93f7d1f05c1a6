/*
 * Handles the end of Google Play billing setup for a GooglePayHandler session. On failure it
 * reports errors and finishes. If the helper was released meanwhile it just finishes. Otherwise it
 * starts the asynchronous inventory query, whose result goes to the session's inventoryListener.
 */
package app.payment.google;

import app.util.text.StringConcat;

import com.base.billing.IabHelper;
import com.base.billing.IabResult;
import com.base.util.DelayUtils;
import com.branelin.core.info.BranelinToolIAPError;
import com.branelin.sdk.purchase.func.PaymentManager;

public class SetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {
  public final GooglePayHandler session;

  public SetupFinishedListener(GooglePayHandler request) {
    session = request;
  }

  @Override public void onIabSetupFinished(IabResult result) {
    // Google Play内购初始化是否成功
    if (!result.isSuccess()) {
      DelayUtils.logError(StringConcat.beginBuilder("Google Iab setup fail")
              .append("---errorCode:")
              .append(result.getResponse())
              .append(" msg:")
              .append(result.getMessage())
              .toString());

      // In restore mode the restore callback gets a "not supported" error with code 0,
      // independently of the report below.
      if (session.initialized) {
        BranelinToolIAPError.Builder builder = BranelinToolIAPError.newBuilder(0);
        builder.error.clientMessage = "googlePayIsNotSupported";
        builder.error.errorDomain = "SDKErrorDomainSDKServer";
        builder.error.domainMessage = result.getMessage();
        builder.error.domainCode = result.getResponse();
        builder.error.exception = new Exception("Google Play is not supported");
        ((PaymentManager.SubsRestoreCallback) session.productConfig).onFailed(builder.error);
      }
      if(session.resultCallback != null){
        BranelinToolIAPError.Builder builder = BranelinToolIAPError.newBuilder(0);
        builder.error.clientMessage = "googlePayIsNotSupported";
        builder.error.errorDomain = "SDKErrorDomainSDKServer";
        builder.error.domainMessage = result.getMessage();
        builder.error.domainCode = result.getResponse();
        builder.error.exception = new Exception("Google Play is not supported");
        // Code 100 makes PaymentResultHandler report paymentFailed and log an init failure. The
        // session finishes on both this branch and the next.
        session.resultCallback.onError(100, builder.error);
        session.callback.onAction();
        return;
      }

      session.callback.onAction();
      return;
    } else if (session.iabHelper == null) {
      session.callback.onAction();
      return;
    }

    // 查询Google已拥有的永久和订阅类型的商品
    try {
      // Silent mode queries only owned items. Otherwise SKU details are requested for the ordered
      // item as well.
      if (session.silent) {
        session.iabHelper.queryInventoryAsync(session.inventoryListener);
      } else {
        if (session.inApp) {
          // When inApp is true the item id goes in the first list slot; otherwise it goes in the
          // second.
          session.iabHelper.queryInventoryAsync(true, new SubsSkuList(this), null,
                  session.inventoryListener);
        } else {
          session.iabHelper.queryInventoryAsync(true, null, new InAppSkuList(this),
                  session.inventoryListener);
        }
      }
    } catch (IabHelper.IabAsyncInProgressException e) {
      // A query already in progress aborts this one and finishes the session.
      session.callback.onAction();
      e.printStackTrace();
    }
  }
}
