package com.vellador.xxm.ui.me.wallet.model;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.lannolio.live.HawaApplication;
import com.lannolio.live.R;
import com.vellador.xxm.XChatApplication;
import com.vellador.xxm.api.ServiceRepository;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.PrefsUtil;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GooglePayManager {
    private static final String TAG = "GooglePayManager";
    /**
     * Created lazily by init and shared by start, checkGoogleOrder and both consume paths; clear
     * ends the connection and nulls it, so the next start or checkGoogleOrder builds a fresh
     * client.
     */
    private BillingClient mBillingClient;
    private static GooglePayManager ourInstance;
    /**
     * Receivers of every notifyPayState call, in registration order; clear empties it, so screens
     * must register again afterwards.
     */
    private List<PayStateListener> listeners = new ArrayList<>();
    private String orderId;
    /**
     * Set true each time the purchase listener sees a PURCHASED purchase; the first failed report
     * clears it and triggers one extra attempt, so a later failure reaches listeners as pay_fail.
     */
    private boolean isFirstReport;
    /**
     * Purchase whose retried report failed, held so reportPay() can resend it; a successful
     * report, clearPurchase and clear all set it back to null.
     */
    private Purchase currentPurchase;

    /**
     * Price passed to start for the analytics event; it stays -1 until then, and the event fires
     * only above zero, so reports made before any start send no revenue.
     */
    private double amount2 = -1;

    /**
     * Realm used to save and delete GooglePurchaseData rows; set by start, or by reportPay(Realm)
     * when still null, and when null every save and delete is skipped.
     */
    private Realm mRealm;

    /**
     * Status codes handed to PayStateListener.onPayState; some paths pass raw BillingResponseCode
     * values instead.
     */
    public static final int pay_fail = 3;
    public static final int pay_ensure_fail = 0;
    public static final int pay_check_goods_fail = 202083;
    public static final int pay_connect_fail = 202084;
    public static final int pay_ensure_ok = 202085;
    /**
     * When false, checkGoogleOrder only tears down through clear and never connects; start does
     * not read it.
     */
    public boolean useGooglePay = true;

    /**
     * Creates the single shared instance on first use, checking again inside the class lock so two
     * racing threads build only one.
     */
    public static GooglePayManager getInstance() {
        if (ourInstance == null) {
            synchronized (GooglePayManager.class) {
                if (ourInstance == null) {
                    ourInstance = new GooglePayManager();
                }
            }
        }
        return ourInstance;
    }

    private GooglePayManager() {
    }

    /**
     * Recovers purchases Play still holds: it connects and, once setup finishes, hands every owned
     * in-app purchase to reportPay with the retry flag off. handlePendingOrder runs whatever the
     * setup response code is, and a disconnect is ignored.
     */
    public void checkGoogleOrder() {
        if (!useGooglePay) {
            clear();
            return;
        }

        if (mBillingClient == null) {
            // The client must exist before startConnection, and clear may have nulled it.
            init();
        }

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                handlePendingOrder();
            }

            @Override
            public void onBillingServiceDisconnected() {
                //失败了
            }
        });
    }

    /**
     * Builds the client on the application context with pending purchases enabled, and makes
     * updatedListener the receiver of every purchase result from this client.
     */
    public void init() {
        BillingClient.Builder builder = BillingClient.newBuilder(HawaApplication.Companion.getInstance());
        builder.enablePendingPurchases();
        builder.setListener(updatedListener);
        mBillingClient = builder.build();
    }

    /**
     * Drops the held retry purchase, all listeners and the billing connection; afterwards the next
     * start or checkGoogleOrder rebuilds the client.
     */
    public void clear() {
        CallSiteLogger.debug(TAG, ": clear--");
        clearPurchase();
        if (listeners != null) {
            listeners.clear();
        }
        if (mBillingClient != null) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }

    /**
     * 恢复丢单
     */
    private void handlePendingOrder() {
        // Uses the synchronous queryPurchases for in-app items; each purchase is reported with the
        // retry flag off, so a server success still notifies pay_ensure_ok while a failure
        // notifies nothing.
        CallSiteLogger.debug(TAG, ":handlePendingOrder ");
        if (mBillingClient != null) {
            try {
                Purchase.PurchasesResult result = mBillingClient.queryPurchases("inapp");
                if (result.getPurchasesList() != null) {
                    for (Purchase purchase : result.getPurchasesList()) {
                        CallSiteLogger.info(TAG, ": " + purchase.getOrderId() + ",state==" + purchase.getPurchaseState());
                        //兼容丢单恢复
                        reportPay(purchase, false);
                    }
                }
            } catch (Exception e) {
                // Any exception from the query or from starting a report is printed and swallowed,
                // so it does not escape the billing setup callback.
                e.printStackTrace();
            }
        }
    }

    public void addGooglePayStateListener(PayStateListener guideStateListener) {
        // Add and remove synchronize on the list itself.
        synchronized (listeners) {
            this.listeners.add(guideStateListener);
        }
    }

    public void removeGooglePayStateListener(PayStateListener guideStateListener) {
        synchronized (listeners) {
            this.listeners.remove(guideStateListener);
        }
    }

    /**
     * Calls each non-null listener in turn on the calling thread.
     */
    public void notifyPayState(int code, String msg) {
        for (PayStateListener listener : listeners) {
            if (listener != null) {
                listener.onPayState(code, msg);
            }
        }
    }

    /**
     * Begins a purchase of goodsId: stores the order number, price and Realm for the later
     * listener callbacks, connects, queries that one in-app SKU and launches the billing flow on
     * activity with the first match. Failures before launch reach listeners as
     * pay_check_goods_fail or pay_connect_fail, while the purchase result itself arrives in
     * updatedListener.
     */
    public void start(final Realm mRealm, final String goodsId, final Activity activity, final String orderNo, final double amount2) {
        this.orderId = orderNo;
        this.amount2 = amount2;
        this.mRealm = mRealm;

        if (mBillingClient == null) {
            init();
        }

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                CallSiteLogger.info(TAG, "onBillingSetupFinished: code=" + billingResult.getResponseCode() + "，msg=" + billingResult.getDebugMessage() + ",goodsId=" + goodsId);
                // Any non-OK setup code, not just a disconnect, is reported as pay_connect_fail.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    List<String> skuList = new ArrayList<>();
                    skuList.add(goodsId);
                    SkuDetailsParams.Builder params =
                            SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList);
                    params.setType("inapp");
                    mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult skuResult, List<SkuDetails> skuDetailsList) {
                            CallSiteLogger.info(TAG, "onSkuDetailsResponse: code=" + skuResult.getResponseCode() + "，msg=" + skuResult.getDebugMessage());
                            // An OK response with a null or empty list means Play knows no such
                            // SKU, and is handled like a query error.
                            if (skuResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && skuDetailsList.size() != 0) {
                                CallSiteLogger.info(TAG, ": " + skuDetailsList.size());
                                BillingFlowParams.Builder flowParams =
                                        BillingFlowParams.newBuilder();
                                flowParams.setSkuDetails(skuDetailsList.get(0));
                                flowParams.setObfuscatedAccountId(orderNo);

                                BillingFlowParams bg = flowParams.build();
                                mBillingClient.launchBillingFlow(activity, bg);
                            } else {
                                CallSiteLogger.info(TAG, "fail: ");
                                notifyPayState(pay_check_goods_fail, XChatApplication.getAppContext().getString(R.string.check_goods_fail));
                                //没查询到对应的 商品
                            }
                        }
                    });
                } else {
                    // 连接失败
                    notifyPayState(pay_connect_fail, XChatApplication.getAppContext().getString(R.string.start_google_play_fail));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // This can fire at any time after connecting, so listeners may get
                // pay_connect_fail even after setup succeeded.
                notifyPayState(pay_connect_fail, XChatApplication.getAppContext().getString(R.string.start_google_play_fail));
                //连接google失败
            }
        });
    }

    /**
     * 购买监听
     */
    PurchasesUpdatedListener updatedListener = new PurchasesUpdatedListener() {

        // Each PURCHASED purchase in an OK result is reported to the server with retry on and
        // saved to Realm, so reportPay(Realm) can resend it if the report never completes. PENDING
        // and any other state are sent to the server as failures under the app order id.
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            CallSiteLogger.info(TAG, "onPurchasesUpdated: code=" + billingResult.getResponseCode() + "，msg=" + billingResult.getDebugMessage());
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        // Reset for each purchase, so every new purchase gets its own extra report
                        // attempt.
                        isFirstReport = true;
                        reportPay(purchase, true);
                        final String googleOrderId = purchase.getOrderId();
                        final String sku = purchase.getSku();
                        final String purchaseToken = purchase.getPurchaseToken();

                        if (mRealm != null) {
                            mRealm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    Log.e("mRealm======>>", "==========");
                                    GooglePurchaseData googleData = new GooglePurchaseData();
                                    googleData.setChargeRecordId(fetchHawaOrderId(purchase));
                                    googleData.setGoogleOrderId(googleOrderId);
                                    googleData.setSku(sku);
                                    googleData.setPurchaseToken(purchaseToken);
                                    // 持久化
                                    realm.copyToRealm(googleData);
                                }
                            });
                        }
                    } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                        repayFail(fetchHawaOrderId(purchase));
                    } else {
                        //UNSPECIFIED_STATE
                        repayFail(fetchHawaOrderId(purchase));
                    }
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // 已经支持过了
                handlePendingOrder();
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Cancellation and every other failure pass the raw billing response code to
                // listeners, not a pay_* constant; the generic case appends Play's debug message
                // to the text.
                notifyPayState(billingResult.getResponseCode(), XChatApplication.getAppContext().getString(R.string.play_cancel));
            } else {
                notifyPayState(billingResult.getResponseCode(), XChatApplication.getAppContext().getString(R.string.play_fail) + billingResult.getDebugMessage());
            }
        }
    };

    /**
     * Consumes the purchase so the same SKU can be bought again, and on OK deletes the Realm row
     * for its Google order id. ITEM_ALREADY_OWNED re-runs handlePendingOrder, and any other code
     * reaches listeners as the raw code with a failure text.
     */
    private void handlePurchased(final Purchase purchase, boolean reTry) {
        ConsumeParams.Builder params =
                ConsumeParams.newBuilder();
        params.setPurchaseToken(purchase.getPurchaseToken());
        ConsumeParams bg = params.build();
        mBillingClient.consumeAsync(bg, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                Log.e("handle========>>", "onConsumeResponse: code=" + billingResult.getResponseCode() + "，msg=" + billingResult.getDebugMessage());
                CallSiteLogger.info(TAG, "onConsumeResponse: code=" + billingResult.getResponseCode() + "，msg=" + billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //成功
                    //清除数据
                    if (mRealm != null) {
                        // The count and first id are only logged; the deletion below runs its own
                        // query.
                        RealmResults<GooglePurchaseData> googleDataAll = mRealm.where(GooglePurchaseData.class).findAll();
                        Log.e("googleData======", "" + googleDataAll.size());
                        if (googleDataAll.size() > 0) {
                            Log.e("googleData======", "" + googleDataAll.get(0).getGoogleOrderId());
                        }

                        RealmQuery<GooglePurchaseData> realmQuery = mRealm.where(GooglePurchaseData.class);
                        realmQuery.equalTo("googleOrderId", purchase.getOrderId());
                        final RealmResults<GooglePurchaseData> realmQueryResults = realmQuery.findAll();
                        // Only the first match is deleted, so a second row with the same Google
                        // order id stays.
                        if (realmQueryResults.size() > 0) {
                            mRealm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realmQueryResults.get(0).deleteFromRealm();
                                }
                            });
                        }
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    handlePendingOrder();
                } else {
                    notifyPayState(billingResult.getResponseCode(), XChatApplication.getAppContext().getString(R.string.play_fail) + billingResult.getDebugMessage());
                    Log.e("play_fail==========>>", "22222222222");
                }
            }
        });
    }

    //免丢单数据
    private void handlePurchased(final String purchaseToken, final String googleOrderId, boolean reTry) {
        // Same consume-and-delete sequence as the Purchase overload, but it takes the token and
        // Google order id directly, so it works from Realm rows and replies that carry no Purchase
        // object.
        ConsumeParams.Builder params =
                ConsumeParams.newBuilder();
        params.setPurchaseToken(purchaseToken);
        ConsumeParams bg = params.build();
        mBillingClient.consumeAsync(bg, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                Log.e("handle========>>", "onConsumeResponse: code=" + billingResult.getResponseCode() + "，msg=" + billingResult.getDebugMessage());
                CallSiteLogger.info(TAG, "onConsumeResponse: code=" + billingResult.getResponseCode() + "，msg=" + billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //成功
                    //清除数据
                    if (mRealm != null) {
                        RealmResults<GooglePurchaseData> googleDataAll = mRealm.where(GooglePurchaseData.class).findAll();
                        Log.e("googleData======", "" + googleDataAll.size());
                        if (googleDataAll.size() > 0) {
                            Log.e("googleData======", "" + googleDataAll.get(0).getGoogleOrderId());
                        }

                        RealmQuery<GooglePurchaseData> realmQuery = mRealm.where(GooglePurchaseData.class);
                        realmQuery.equalTo("googleOrderId", googleOrderId);
                        final RealmResults<GooglePurchaseData> realmQueryResults = realmQuery.findAll();
                        if (realmQueryResults.size() > 0) {
                            mRealm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realmQueryResults.get(0).deleteFromRealm();
                                }
                            });
                        }
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    handlePendingOrder();
                } else {
                    notifyPayState(billingResult.getResponseCode(), XChatApplication.getAppContext().getString(R.string.play_fail) + billingResult.getDebugMessage());
                    Log.e("play_fail==========>>", "22222222222");
                }
            }
        });
    }

    /**
     * Tells the server that the given app order failed; the reply and any error are dropped, so
     * nothing reaches listeners.
     */
    public void repayFail(String hawaOrderId) {
        ServiceRepository.getInstance().reportPayFailure(hawaOrderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(ServiceResult serviceResult) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                });
    }

    /**
     * 查看数据库里面是否有数据，有就全部上报
     */
    public boolean reportPay(Realm mRealm) {

        // Adopts the caller's Realm only when none is set yet, so later consume callbacks can
        // delete rows through it.
        if (null == this.mRealm) {
            this.mRealm = mRealm;
        }

        // Resends every saved row through the string-based reportPay with retry off; the return
        // value is false in every case, whether or not rows were found.
        final RealmResults<GooglePurchaseData> googleData = mRealm.where(GooglePurchaseData.class).findAll();
        Log.e("googleData=1=====", "" + googleData.size());

        if (googleData.size() > 0) {
            Log.e("googleData=1=====", "" + googleData.get(0).getGoogleOrderId());
            for (int i = 0; i < googleData.size(); i++) {
                reportPay(googleData.get(i).getGoogleOrderId(), googleData.get(i).getSku(), googleData.get(i).getPurchaseToken(),
                        googleData.get(i).getChargeRecordId(), false);
            }
        }
        return false;
    }

    /**
     * Server report for a saved Realm row, whose only caller passes reTry false. Any reply
     * consumes the purchase by token. A success with reTry also notifies pay_ensure_ok and logs
     * analytics, and code 9019 consumes again and deletes the row directly.
     */
    private void reportPay(final String googleOrderId, final String sku, final String purchaseToken, final String chargeRecordId,
                           boolean reTry) {

        ServiceRepository.getInstance().notifyGooglePay(sku, chargeRecordId, purchaseToken,
                googleOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ServiceResult serviceResult) {
                        CallSiteLogger.debug(TAG, "serviceResult: " + serviceResult.toString());
                        handlePurchased(purchaseToken, googleOrderId, false);
                        // The success notification and analytics need both the retry flag and a
                        // server success; with reTry false a success only consumes.
                        if (reTry && serviceResult.isSuccess()) {
                            notifyPayState(pay_ensure_ok, XChatApplication.getAppContext().getString(R.string.play_success));
                            if (amount2 > 0) {
                                String sourceID = (String) PrefsUtil.get(com.facebook.FacebookSdk.getApplicationContext(), "sourceID", "GOOGLE_PAY");
                                Map<String, Object> eventValue = new HashMap<>();
                                eventValue.put(AFInAppEventParameterName.REVENUE, amount2);
                                eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, sourceID);
                                eventValue.put(AFInAppEventParameterName.CONTENT_ID, chargeRecordId);
                                eventValue.put(AFInAppEventParameterName.CURRENCY, "USD");
                                AppsFlyerLib.getInstance().trackEvent(com.facebook.FacebookSdk.getApplicationContext(), AFInAppEventType.PURCHASE, eventValue);
                            }
                        } else if (serviceResult.getCode() == 9019) {
                            //丢单重复请求的
                            handlePurchased(purchaseToken, googleOrderId, false);
                            if (mRealm != null) {
                                // The count and first id are only logged; the delete below does
                                // not wait for the consume result.
                                final RealmResults<GooglePurchaseData> googleData = mRealm.where(GooglePurchaseData.class).findAll();
                                Log.e("googleData=3=====", "" + googleData.size());
                                if (googleData.size() > 0) {
                                    Log.e("googleData=3=====", "" + googleData.get(0).getGoogleOrderId());
                                }

                                RealmQuery<GooglePurchaseData> realmQuery = mRealm.where(GooglePurchaseData.class);
                                realmQuery.equalTo("googleOrderId", googleOrderId);
                                final RealmResults<GooglePurchaseData> realmQueryResults = realmQuery.findAll();
                                if (realmQueryResults.size() > 0) {
                                    mRealm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            realmQueryResults.get(0).deleteFromRealm();
                                        }
                                    });
                                }
                            }
                        } else if (isFirstReport && reTry) {
                            isFirstReport = false;
                            // The extra attempt resends currentPurchase, not this row; when that
                            // field is null the call ends at the null guard of the Purchase
                            // overload.
                            reportPay(currentPurchase, true);
                        } else if (reTry) {
                            notifyPayState(pay_fail, serviceResult.getErrorMessage() + "," + XChatApplication.getAppContext().getString(R.string.report_play_fail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CallSiteLogger.info(TAG, "e: " + e);
                        // Once the first branch clears isFirstReport, the second condition holds
                        // too, so a first error with reTry both retries and notifies pay_fail.
                        if (isFirstReport && reTry) {
                            isFirstReport = false;
                            reportPay(currentPurchase, true);
                        }
                        if (!isFirstReport && reTry) {
                            notifyPayState(pay_fail, XChatApplication.getAppContext().getString(R.string.report_play_fail));
                        }
                    }
                });
    }

    /**
     * Unlike clear, this keeps the client object and the listeners, and it needs a client already
     * built by init.
     */
    public void endConnection() {
        mBillingClient.endConnection();
    }

    /**
     * Gives a caller the server report of the held retry purchase as a Single, without subscribing
     * to it. With nothing held it returns an already completed result with code 200 and makes no
     * request. It neither consumes, nor clears currentPurchase, nor touches Realm, so the outcome
     * goes only to the subscriber.
     */
    public Single<ServiceResult> reportPay() {
        if (currentPurchase == null) {
            ServiceResult serviceResult = new ServiceResult();
            serviceResult.setCode(200);
            return Single.just(serviceResult);
        }
        final String googleOrderId = currentPurchase.getOrderId();
        final String sku = currentPurchase.getSku();
        final String purchaseToken = currentPurchase.getPurchaseToken();
        final AccountIdentifiers paper = currentPurchase.getAccountIdentifiers();
        String hawaOrderId = "";
        // Same empty-string fallback as fetchHawaOrderId.
        if (paper != null && paper.getObfuscatedAccountId() != null) {
            hawaOrderId = paper.getObfuscatedAccountId();
        }
        final String finalHawaOrderId = hawaOrderId;
        return ServiceRepository.getInstance().notifyGooglePay(sku, finalHawaOrderId, purchaseToken,
                googleOrderId);
    }

    /**
     * Main server report for a live or recovered purchase, sending the SKU, the app order id, the
     * token and the Google order id; a null purchase is only logged.
     */
    private void reportPay(final Purchase purchase, boolean reTry) {
        if (purchase == null) {
            Log.e("reportPay==========>>", "null");
            return;
        }
        final String googleOrderId = purchase.getOrderId();
        final String sku = purchase.getSku();
        final String purchaseToken = purchase.getPurchaseToken();

        String hawaOrderId = fetchHawaOrderId(purchase);
        ServiceRepository.getInstance().notifyGooglePay(sku, hawaOrderId, purchaseToken,
                googleOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ServiceResult serviceResult) {
                        CallSiteLogger.debug(TAG, "serviceResult: " + serviceResult.toString());
                        // Success notifies listeners whatever reTry is, then consumes, drops the
                        // held retry purchase and, when amount2 is positive, logs a USD purchase
                        // event with the saved sourceID (default GOOGLE_PAY); start with 4.99
                        // gives REVENUE 4.99 and CONTENT_ID set to the app order id.
                        if (serviceResult.isSuccess()) {
                            notifyPayState(pay_ensure_ok, XChatApplication.getAppContext().getString(R.string.play_success));
                            handlePurchased(purchase, false);
                            currentPurchase = null;
                            if (amount2 > 0) {
                                String sourceID = (String) PrefsUtil.get(com.facebook.FacebookSdk.getApplicationContext(), "sourceID", "GOOGLE_PAY");
                                Map<String, Object> eventValue = new HashMap<>();
                                eventValue.put(AFInAppEventParameterName.REVENUE, amount2);
                                eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, sourceID);
                                eventValue.put(AFInAppEventParameterName.CONTENT_ID, hawaOrderId);
                                eventValue.put(AFInAppEventParameterName.CURRENCY, "USD");
                                AppsFlyerLib.getInstance().trackEvent(com.facebook.FacebookSdk.getApplicationContext(), AFInAppEventType.PURCHASE, eventValue);
                            }
                        } else if (serviceResult.getCode() == 9019) {
                            //丢单重复请求的
                            handlePurchased(purchaseToken, googleOrderId, false);
                            // Code 9019 consumes by token and deletes the row for this Google
                            // order id directly, without waiting for the consume result.
                            if (mRealm != null) {
                                final RealmResults<GooglePurchaseData> googleData = mRealm.where(GooglePurchaseData.class).findAll();
                                Log.e("googleData=3=====", "" + googleData.size());
                                if (googleData.size() > 0) {
                                    Log.e("googleData=3=====", "" + googleData.get(0).getGoogleOrderId());
                                }

                                RealmQuery<GooglePurchaseData> realmQuery = mRealm.where(GooglePurchaseData.class);
                                realmQuery.equalTo("googleOrderId", purchase.getOrderId());
                                final RealmResults<GooglePurchaseData> realmQueryResults = realmQuery.findAll();
                                if (realmQueryResults.size() > 0) {
                                    mRealm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            realmQueryResults.get(0).deleteFromRealm();
                                        }
                                    });
                                }
                            }
                        } else if (isFirstReport && reTry) {
                            // The extra attempt resends currentPurchase rather than purchase; when
                            // that field is null the call ends at the null guard above.
                            isFirstReport = false;
                            reportPay(currentPurchase, true);
                        } else if (reTry) {
                            // A failure after the extra attempt holds the purchase for reportPay()
                            // and tells listeners.
                            currentPurchase = purchase;
                            notifyPayState(pay_fail, serviceResult.getErrorMessage() + "," + XChatApplication.getAppContext().getString(R.string.report_play_fail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CallSiteLogger.info(TAG, "e: " + e);
                        // Even on a network error the purchase is consumed before any retry logic.
                        handlePurchased(purchase, false);
                        if (isFirstReport && reTry) {
                            isFirstReport = false;
                            reportPay(currentPurchase, true);
                        }
                        // Once the branch above clears isFirstReport, this condition holds too, so
                        // a first error with reTry both retries and notifies pay_fail.
                        if (!isFirstReport && reTry) {
                            currentPurchase = purchase;
                            notifyPayState(pay_fail, XChatApplication.getAppContext().getString(R.string.report_play_fail));
                        }
                    }
                });
    }

    /**
     * After this, reportPay() returns the code-200 result without a request.
     */
    public void clearPurchase() {
        currentPurchase = null;
    }


    public String fetchHawaOrderId(Purchase purchase) {
        String hawaOrderId;
        final AccountIdentifiers paper = purchase.getAccountIdentifiers();
        if (paper != null && paper.getObfuscatedAccountId() != null) {
            hawaOrderId = paper.getObfuscatedAccountId();
        } else {
            hawaOrderId = "";
        }
        return hawaOrderId;
    }

    /**
     * state carries either a pay_* constant or a raw BillingResponseCode, and msg is localized
     * text that sometimes has Play's debug message appended.
     */
    public interface PayStateListener {
        void onPayState(int state, String msg);
    }
}
