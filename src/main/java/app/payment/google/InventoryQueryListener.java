/*
 * Handles the inventory query result for a GooglePayHandler session and picks the next step. On
 * failure it reports errors and ends the session. In restore mode (initialized) it validates each
 * owned subscription receipt and then asks the server for that subscription. In silent mode it
 * starts validating owned receipts. Otherwise it checks that the ordered item exists, validates an
 * unconsumed copy first, or launches the purchase. Every terminal branch ends with
 * session.callback.onAction().
 */
package app.payment.google;

import app.payment.common.LogTag;

import app.iap.verify.GooglePayValidator;

import app.util.text.StringConcat;

import com.base.billing.IabHelper;
import com.base.billing.IabResult;
import com.base.billing.Inventory;
import com.base.billing.Purchase;
import com.base.util.DelayUtils;
import com.branelin.core.BranelinToolLogger;
import com.branelin.core.info.BranelinToolIAPError;
import com.branelin.sdk.purchase.func.PaymentManager;

import java.util.List;

public class InventoryQueryListener implements IabHelper.QueryInventoryFinishedListener {
  public final GooglePayHandler session;

  public InventoryQueryListener(GooglePayHandler session) {
    this.session = session;
  }

  @Override public void onQueryInventoryFinished(IabResult result, final Inventory receipts) {
    DelayUtils.log("Query inventory finished.");
    // A null helper means the session was torn down while the query ran, so it just finishes.
    if (session.iabHelper == null) {
      session.callback.onAction();
      return;
    }

    // Both reports below can fire for the same failure: the restore callback with 10034 in restore
    // mode, and code 107 to resultCallback, which PaymentResultHandler turns into paymentFailed
    // plus a query-fail log.
    if (result.isFailure()) {
      DelayUtils.logError(StringConcat.beginBuilder("Query inventory fail")
              .append("---errorCode:")
              .append(result.getResponse())
              .append(" msg:")
              .append(result.getMessage())
              .toString());
      if (session.initialized) {
        BranelinToolIAPError.Builder builder = BranelinToolIAPError.newBuilder(10034);
        builder.error.clientMessage = "googlePayIsNotSupported";
        builder.error.errorDomain = "SDKErrorDomainSDKServer";
        builder.error.domainMessage = result.getMessage();
        builder.error.domainCode = result.getResponse();
        builder.error.exception = new Exception("Google Play is not supported");
        ((PaymentManager.SubsRestoreCallback) session.productConfig).onFailed(builder.error);
      }

      if(session.resultCallback != null){
        BranelinToolIAPError.Builder builder = BranelinToolIAPError.newBuilder(10034);
        builder.error.clientMessage = "getGoogleInventoryInfoError";
        builder.error.errorDomain = "SDKErrorDomainSDKServer";
        builder.error.domainMessage = result.getMessage();
        builder.error.domainCode = result.getResponse();
        session.resultCallback.onError(107, builder.error);
      }
      session.callback.onAction();
      return;
    }

    DelayUtils.log("Query inventory was successful.");

    // Every owned SKU, both unconsumed in-app items and subscriptions, is kept on the session
    // together with the full inventory for later steps.
    List<String> receiptList = receipts.getAllOwnedSkus();
    DelayUtils.log("Google Purchased unconsumed and subscribed items：" + receiptList);
    session.otherReceipts = receiptList;
    session.receiptParser = receipts;
    // Restore mode validates receipts, not purchases, and finishes right after the loop without
    // waiting for the asynchronous validations.
    if (session.initialized) {
      for (String skuId : receiptList) {
        final Purchase purchase = receipts.getPurchase(skuId);
        // Only subscription receipts are validated here; owned in-app items are skipped.
        if (purchase.getItemType().equals("subs")) {
          GooglePayValidator validator = new GooglePayValidator();
          GooglePayValidator.ValidateListener validateListener = new GooglePayValidator.ValidateListener() {

            @Override
            public void onSuccess() {
              DelayUtils.log("恢复订阅中---验证票据成功");
              PaymentManager.SubsRestoreCallback restoreCallback =
                      (PaymentManager.SubsRestoreCallback) session.productConfig;
              restoreCallback.manager.querySubsFromServer(purchase.getSku(), restoreCallback.listener);

            }

            @Override public void onFailure(BranelinToolIAPError error) {
              DelayUtils.logError(StringConcat.beginBuilder("恢复订阅中---验证票据失败：").append(error.toString()).toString());
              ((PaymentManager.SubsRestoreCallback) session.productConfig).onFailed(error);
            }
          };
          // With no order, as in a restore started without a purchase, an empty order id is sent
          // with the receipt.
          String orderId = session.order != null ? session.order.sdkOrderId : "";
          validator.listener = validateListener;
          validator.sendValidateRequest(orderId,purchase.getSku(),purchase.getPurchaseData(),purchase.getSignature());
        }
      }
      session.callback.onAction();
      return;
    }

    if (session.silent) {//是否不启动IAP
      // No owned receipts means nothing is pending validation, so the session ends at once.
      if (receiptList.size() <= 0) {
        session.callback.onAction();
        return;
      }
      DelayUtils.log("GooglePayModule---init---queuing validate receipt");
      session.validatingInApp = true;
      // Post-increment reads the receipt at the current index and then advances it. From 0,
      // receipt 0 is validated and receiptIndex becomes 1.
      session.validatePurchase(receipts.getPurchase(receiptList.get(session.receiptIndex++)));
      return;
    } else {
      // A null SKU detail means the item id is not configured for the app. This is reported as
      // code 107 with a fixed message and no response code.
      if (receipts.getSkuDetails(session.order.itemId) == null) {
        DelayUtils.logError(StringConcat.beginBuilder("The itemId(")
                .append(session.order.itemId)
                .append(") does not exist in Google Console.")
                .toString());
        if(session.resultCallback != null){
          BranelinToolIAPError.Builder builder = BranelinToolIAPError.newBuilder(10034);
          builder.error.clientMessage = "getGoogleInventoryInfoError";
          builder.error.errorDomain = "SDKErrorDomainSDKServer";
          builder.error.domainMessage = "The itemId does not exist in Google Console.";
          session.resultCallback.onError(107, builder.error);
        }

        session.callback.onAction();
        return;
      } else {
        Purchase item = receipts.getPurchase(session.order.itemId);
        DelayUtils.log(StringConcat.beginBuilder("has ")
                .append(session.order.itemId)
                .append(" ")
                .append(receipts.getSkuPrice(session.order.itemId))
                .toString());
        // Only an owned item of type "inapp" blocks the purchase; an owned subscription with the
        // same id falls through to the launch.
        if (item != null
                && item.getItemType().equals("inapp")) {
          DelayUtils.log("The item to be purchased is not consumed, and begins validate receipt.");
          // Marks the session so the unconsumed copy is validated before a new purchase.
          session.consumeBeforePurchase = true;
          GooglePayHandler.takeReceiptIndex(session);
          session.validatePurchase(receipts.getPurchase(session.order.itemId));
          BranelinToolLogger.logSDKInfo("SDK_PurchasedNoBeConsumed",
                  new PurchasedNotConsumedLogParams(this), new LogTag("sdk", "purchase")
          );
          return;
        }
      }
      // Reached only when the item exists and is not an unconsumed in-app purchase.
      DelayUtils.log("Pull the payment params and validate other receipts after the consumption is successful");
      session.validatingInApp = true;
      // The developer payload comes from payParams; it is null when the key is absent.
      session.launchPurchase(session.order.itemId,
              session.order.payParams.get("developerPayload"));
    }
  }
}
