/*
 * Receives each restored subscription product and merges it into the PaymentManager's subscription
 * cache. The observer is notified only when the cached entry is new or has changed. On both
 * success and failure it calls manager.looper.release(), and it forwards the outcome to the
 * optional RestoreSubscriptionListener.
 */
package app.payment.core;

import app.payment.common.LogTag;

import app.iap.verify.SubscriptionListenerHolder;

import com.base.util.DelayUtils;
import com.base.util.ThreadUtils;
import com.branelin.core.RestoreSubscriptionListener;
import com.branelin.core.BranelinToolIAPProduct;
import com.branelin.core.BranelinToolLogger;
import com.branelin.core.info.BranelinToolIAPError;
import com.branelin.sdk.purchase.func.PaymentManager;

import app.util.text.StringConcat;

public class SubscriptionRestorer implements SubscriptionListenerHolder.SubscriptionListener {
  public final PaymentManager manager;
  public final RestoreSubscriptionListener listener;

  public SubscriptionRestorer(PaymentManager manager, RestoreSubscriptionListener listener) {
    this.manager = manager;
    this.listener = listener;
  }

  @Override public void onProductRestored(final BranelinToolIAPProduct product) {
    // 拉取已订阅的商品，更新缓存
    DelayUtils.log("拉取已购商品成功");
    if (listener != null) {
      // The listener hears of every restored product before the cache is compared, even when
      // nothing changed.
      listener.restoreSuccess(product.getProductID());//拉取已购事件监听
    }
    // Becomes true only when the cache is written, which gates the observer notification and the
    // log below.
    boolean flag = false;//为true则更新状态，并通知CP
    // 保存更新所有已订阅商品
    if (manager.mapCacheSubsItems.containsKey(product.getProductID())) {
      BranelinToolIAPProduct item =
              manager.mapCacheSubsItems.get(product.getProductID());
      // The entry is replaced if any of valid time, invalid time, state or validity differs. For
      // example, a cached validTime of 1000 against a restored 2000 triggers the update. A key
      // mapped to null is left as it is.
      if (item != null && (item.getValidTime_ms() != product.getValidTime_ms()
              || item.getInvalidTime_ms() != product.getInvalidTime_ms()
              || item.getState() != product.getState() || item.isValid() != product.isValid())) {
        manager.mapCacheSubsItems.put(product.getProductID(), product);
        flag = true;
      }
    } else {
      // A product not yet in the cache is always added and counts as a change.
      manager.mapCacheSubsItems.put(product.getProductID(), product);
      flag = true;
    }
    DelayUtils.log(StringConcat.beginBuilder("已购订阅商品缓存：")
            .append(manager.mapCacheSubsItems)
            .append("  flag:")
            .append(flag)
            .append(" update item:")
            .append(product)
            .toString());
    // The observer is told only in client mode and only when the cache changed. The update is
    // posted to the UI thread and logged.
    if (manager.observer != null && flag && manager.isClient) {
      ThreadUtils.runOnUiThread(new Runnable() {
        @Override public void run() {
          manager.observer.branelinToolIAPSubscriptionUpdate(product);
        }
      });

      BranelinToolLogger.logSDKInfo("SDK_subscriptionItemUpdatedWillCallback",
              new SubscriptionUpdateLogParams(this, product), new LogTag("sdk", "purchase")
      );
    }
    // Runs on every success path, whether or not the cache changed.
    manager.looper.release();
  }

  @Override public void onRestoreFailed(BranelinToolIAPError error) {
    DelayUtils.logError("拉取已购商品失败" + error);
    // The looper is released before the listener is told of the failure.
    manager.looper.release();
    if (listener != null) {
      listener.restoreFailed(error);
    }
  }
}
