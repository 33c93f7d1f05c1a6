/*
 * A singleton that drives Google Pay purchases and subscription checks against the SDK's server.
 * initPaymentList must run first: it sets isInit, creates the polling handler and registers a
 * listener with GooglePayModule, and the public entry points return early until then. A
 * subscription event with state 104 caches its transaction and token pair and queries it at once.
 * Looper2 later re-queries every cached token two minutes after each schedule. startPayment and
 * querySubsFromServer each build a signed JSON body and hand it to RequestExecutor, with results
 * going to PaymentSession or SubscriptionRestorer.
 */
package com.branelin.sdk.purchase.func;

import app.payment.core.PaymentSession;
import app.payment.core.PaymentCallbacks;
import app.payment.core.SubscriptionRestorer;
import app.payment.google.GooglePayModule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.iap.verify.CreateOrderCallback;
import app.iap.verify.OrderListenerHolder;
import app.iap.verify.QuerySubscriptionCallback;
import app.iap.verify.SubscriptionListenerHolder;
import lib.network.client.http.HttpClient;
import lib.network.client.http.api.OrderApi;
import lib.network.client.http.api.SubscriptionApi;
import lib.network.client.http.dispatch.RequestExecutor;

import com.base.IPublic;
import com.base.config.ApiConfig;
import com.base.util.DelayUtils;
import com.base.util.SignUtils;
import com.base.util.StringUtils;
import com.base.util.ThreadUtils;
import com.branelin.core.RestoreSubscriptionListener;
import com.branelin.core.BranelinToolIAPManagerObserver;
import com.branelin.core.BranelinToolIAPPaymentCallback;
import com.branelin.core.BranelinToolIAPProduct;
import com.branelin.core.info.BranelinToolIAPError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PaymentManager implements IPublic {

    public boolean isInit;
    public boolean isClient;

    public Looper2 looper;
    /**
     * Keyed by sku and read by queryIsSubscribed; any sku absent from it counts as not subscribed.
     */
    public Map<String, BranelinToolIAPProduct> mapCacheSubsItems = new HashMap<>();
    /**
     * Maps transactionInfo to purchaseToken. A repeated transactionInfo overwrites its token, so
     * each transaction is polled once.
     */
    public Map<String, String> cacheSubsOrderIds = new HashMap<>();

    public BranelinToolIAPManagerObserver observer;

    /**
     * The holder idiom creates the instance on the first getInstance call, and the JVM's class
     * initialisation makes that thread-safe.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static PaymentManager instance = new PaymentManager();
    }

    public static PaymentManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * A Handler built without a Looper binds to the current thread's looper, so initPaymentList
     * must run on a thread that has one, such as the main thread.
     */
    public static class Looper2 extends Handler {
        /**
         * True from scheduleNext until handleMessage runs, so repeated scheduleNext calls never
         * stack more than one delayed message.
         */
        public boolean pending;

        public void scheduleNext() {
            if (!pending) {
                pending = true;
                // Posts through the singleton's looper field, which initPaymentList set to this
                // handler; 120 * 1000L is 120000 ms, two minutes.
                InstanceHolder.instance.looper.sendEmptyMessageDelayed(0, 120* 1000L);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            DelayUtils.log("轮询时间到，开始处理");

            // pending is cleared but no new poll is posted here; the next one comes only from
            // another scheduleNext, for example through release.
            pending = false;
            super.handleMessage(msg);

            // 对订阅信息进行校验
            if (InstanceHolder.instance.cacheSubsOrderIds.size() > 0) {
                for (Map.Entry<String, String> item: InstanceHolder.instance.cacheSubsOrderIds.entrySet()) {
                    // The values are purchase tokens, so each poll sends a token as the orderId,
                    // with no listener attached.
                    InstanceHolder.instance.querySubsFromServer(item.getValue(), null);
                }
            }
        }

        /** A subscription query has ended: the loop goes on with the next poll. */
        public void release() {
            scheduleNext();
        }
    }

    /** Restore mode's callback: the manager and the host's listener it queries the server for. */
    public abstract static class SubsRestoreCallback implements GooglePayModule.GooglePayCallback {
        public final PaymentManager manager;
        public final RestoreSubscriptionListener listener;

        public SubsRestoreCallback(PaymentManager manager, RestoreSubscriptionListener listener) {
            this.manager = manager;
            this.listener = listener;
        }

        public void onFailed(BranelinToolIAPError error) {
            onError(error);
        }
    }

    // add sdk observer to get sdk event
    public void addManagerObserver(BranelinToolIAPManagerObserver observer) {
        // Only one observer is kept; adding another replaces the previous one.
        this.observer = observer;
    }

    // remove observer to release memory
    public void removeManagerObserver() {
        this.observer = null;
    }

    // 初始化订阅模块，保证功能可以创建直接查询订阅
    public void initPaymentList(Context context) {
        isInit = true;
        looper = new Looper2();

        GooglePayModule.InstanceHolder.instance.init(context, new PaymentCallbacks.PaymentListener() {
            @Override
            public void onError(int code, BranelinToolIAPError error) {

            }

            @Override
            public void onEvent(String productType, String transactionInfo, String purchaseToken, int state) {
                // Only subscription events with state 104 are handled; every other product type or
                // state is ignored.
                if (productType.equals("subs") && state == 104) {
                    DelayUtils.log("支付模块初始化，SDK成功调用服务器验证票据接口后，查询订阅并更新");
                    // 购买发票成功，查询订阅信息
                    cacheSubsOrderIds.put(transactionInfo, purchaseToken);
                    querySubsFromServer(purchaseToken, null);
                }

            }
        });

        DelayUtils.log("启动一次轮询");
        // The first poll fires two minutes after init.
        looper.scheduleNext();
    }

    // 恢复订阅购买，支持外部调用
    public void restoreSubscription(Context context, RestoreSubscriptionListener listener) {
        // Before init this returns without calling the listener at all.
        if (!isInit) return;

        GooglePayModule.InstanceHolder.instance.launchSubsRestore(context, new SubsRestoreCallback(this, listener) {
            @Override
            public void onError(BranelinToolIAPError error) {
                // The failure is posted to the main thread, so restoreFailed runs on the UI thread
                // whichever thread reported it.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.restoreFailed(error);
                    }
                });
            }
        });
    }

    // SDK内部查询订阅状态，只做状态查询
    public boolean queryIsSubscribed(String sku) {
        // Returns false before init or for an unknown sku; otherwise the cached product's isValid
        // decides.
        if (!isInit) return false;

        BranelinToolIAPProduct item = mapCacheSubsItems.get(sku);
        if (item != null) {
            return item.isValid();
        }

        return false;
    }

    public void startPayment(Context context, String skuId, String cpId, boolean isFromInit, BranelinToolIAPPaymentCallback callback) {
        if (!isInit) return;

        // isClient is only ever set to true here; a later call with a non-empty cpId does not
        // clear it.
        if (StringUtils.isEmpty(cpId)) {
            // 如果是一个空的字符串，则启用客户端校验
            isClient = true;
        }

        // The loading screen opens before the order request, so it is showing while the order is
        // being created.
        PaymentActivity.start(context);


        OrderListenerHolder orderListenerHolder = new OrderListenerHolder();
        PaymentSession paymentSession = new PaymentSession(this, context, isFromInit, callback, skuId);

        // 异步走起数据
        String requestCodeString = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item_id", skuId);
            if (!StringUtils.isEmpty(cpId)) {
                jsonObject.put("cp_order_id", cpId);
            }
            jsonObject.put("pay_method", "GOOGLE_PAY");
            // The timestamp is in seconds: for example, 1700000000123 ms becomes 1700000000.
            jsonObject.put("timestamp", System.currentTimeMillis() / 1000);
            SignUtils.sign(jsonObject, "secret", "YOUR_PAYMENT_SECRET");
            requestCodeString = jsonObject.toString();

            if (TextUtils.isEmpty(requestCodeString)) {
                // Failures while building the order body use code 10001; the subscription query
                // uses 10002 for the same kinds of failure.
                BranelinToolIAPError.Builder builder = BranelinToolIAPError.newBuilder(10001);
                builder.error.clientMessage = "purchaseGetPaymentMethodsNetworkError";
                builder.error.exception = new Exception("requestBody is null");
                builder.error.errorDomain = "SDKErrorDomainSDKClient";
                paymentSession.notifyFailure(builder.error);
                return;
            }

        } catch (Exception exception) {
            BranelinToolIAPError.Builder builder = BranelinToolIAPError.newBuilder(10001);
            builder.error.clientMessage = "purchaseGetPaymentMethodsNetworkError";
            builder.error.exception = exception;
            builder.error.errorDomain = "SDKErrorDomainSDKClient";
            paymentSession.notifyFailure(builder.error);
            return;
        }

        // 创建订单，生成一个新订单做当前支付
        RequestExecutor.Singleton.INSTANCE.instance.execute(
                HttpClient.getInstance()
                        .create(OrderApi.class)
                        .createOrder(ApiConfig.getInstance().getBaseUrl(), requestCodeString),
                new CreateOrderCallback(orderListenerHolder, paymentSession), 3);

    }

    /**
     * listener may be null: the poll and the init event both pass null, and failures before the
     * request goes out go to SubscriptionRestorer.onRestoreFailed.
     */
    public final void querySubsFromServer(String orderId, RestoreSubscriptionListener listener) {
        SubscriptionListenerHolder subscriptionListenerHolder = new SubscriptionListenerHolder();
        SubscriptionRestorer subscriptionRestorer = new SubscriptionRestorer(this, listener);

        String requestBody = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // Callers on the poll and init paths pass a purchase token here, not a transaction id.
            jsonObject.put("transaction_id", orderId);
            jsonObject.put("pay_method", "GOOGLE_PAY");
            jsonObject.put("timestamp", System.currentTimeMillis() / 1000);
            SignUtils.sign(jsonObject, "secret", "YOUR_PAYMENT_SECRET");
            requestBody = jsonObject.toString();

            if (TextUtils.isEmpty(requestBody)) {
                BranelinToolIAPError.Builder builder = BranelinToolIAPError.newBuilder(10002);
                builder.error.clientMessage = "purchaseGetPaymentMethodsNetworkError";
                builder.error.exception = new Exception("requestBody is null");
                builder.error.errorDomain = "SDKErrorDomainSDKClient";
                subscriptionRestorer.onRestoreFailed(builder.error);
                return;
            }

        } catch (Exception exception) {
            BranelinToolIAPError.Builder builder = BranelinToolIAPError.newBuilder(10002);
            builder.error.clientMessage = "purchaseGetPaymentMethodsNetworkError";
            builder.error.exception = exception;
            builder.error.errorDomain = "SDKErrorDomainSDKClient";
            subscriptionRestorer.onRestoreFailed(builder.error);
            return;
        }

        RequestExecutor.Singleton.INSTANCE.instance.execute(
                HttpClient.getInstance()
                        .create(SubscriptionApi.class)
                        .querySubscription(ApiConfig.getInstance().getBaseUrl(), requestBody),
                new QuerySubscriptionCallback(
                        subscriptionListenerHolder,
                        subscriptionRestorer
                ), 3);
    }
}
