/*
 * Wraps a single Google Play Billing client behind a singleton so the app can connect, launch a
 * purchase for a catalogue item, consume or acknowledge it, and query owned items. Callers get the
 * instance through getInstance, which clears every static listener, then set their listeners, call
 * build to create the shared client, and connect. Calls that need the service check
 * startConnection first, which returns true only when the client is already ready. Purchase
 * results arrive in the inner update listener, which stores the first purchase and reports it to
 * the purchase listener. Connection, query and purchase callbacks all go through static listener
 * fields shared by every caller.
 */
package com.telsario.reader.xpdlc_pay;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.common.GoogleApiAvailability;
import com.telsario.reader.xpdlc_model.XPDLC_PayBeen;

import java.util.ArrayList;
import java.util.List;

public class XPDLC_GoogleBillingUtil {
    public static final String BILLING_TYPE_SUBS = BillingClient.SkuType.SUBS;
    public static final String BILLING_TYPE_INAPP = BillingClient.SkuType.INAPP;

    /**
     * The listeners are static, so setting one replaces it for every user of the singleton, and
     * getInstance and cleanListener set all four back to null.
     */
    private static OnQueryFinishedListener mOnQueryFinishedListener;
    private static OnPurchaseFinishedListener mOnPurchaseFinishedListener;
    private static OnStartSetupFinishedListener mOnStartSetupFinishedListener;
    private static OnConsumeResponseListener mOnConsumeResponseListener;

    private static final XPDLC_GoogleBillingUtil mGoogleBillingUtil = new XPDLC_GoogleBillingUtil();
    /**
     * Shared client, created once in build and set back to null only by endConnection when it was
     * ready; every billing call here reads it directly, so build must run before purchase, consume
     * or acknowledge calls.
     */
    public static BillingClient mBillingClient;
    private static BillingClient.Builder builder;
    /**
     * Holds the first purchase from the latest purchase update; purchase resets it to null before
     * each new query, and failure callbacks pass it along.
     */
    private Purchase CurrentPurchase = null;
    private XPDLC_PayBeen.ItemsBean itemsBean;

    private XPDLC_GoogleBillingUtil() {

    }

    //谷歌内购--开始
    public void purchaseInApp(Activity activity, XPDLC_PayBeen.ItemsBean itemsBean){
        this.itemsBean = itemsBean;
        // Subscription type is chosen only when is_sub is 1; any other value gives the in-app
        // type, e.g. is_sub 0 or 2 both give INAPP.
        this.purchase(activity, itemsBean.google_id, (itemsBean.is_sub == 1) ? BILLING_TYPE_SUBS : BILLING_TYPE_INAPP);
    }


    /**
     * 获取此类
     */
    public static XPDLC_GoogleBillingUtil getInstance() {
        // Every call wipes all listeners, so listeners must be set after getInstance; a listener
        // set before another getInstance call is lost.
        cleanListener();
        return mGoogleBillingUtil;
    }

    /**
     * 初始化购买内购项目
     *
     * @param context
     */
    public XPDLC_GoogleBillingUtil build(Context context) {
        // Double-checked creation under the singleton lock means only one client is built even if
        // two threads call build at once; later calls keep that client and only set a new update
        // listener on the builder.
        if (mBillingClient == null) {
            synchronized (mGoogleBillingUtil) {
                if (mBillingClient == null) {
                    builder = BillingClient.newBuilder(context);
                    // Pending purchases are enabled, and purchase updates go to an inner listener
                    // bound to the singleton, so CurrentPurchase on that one instance is the field
                    // updated.
                    mBillingClient = builder.enablePendingPurchases()
                            .setListener(mGoogleBillingUtil.new MyPurchasesUpdatedListener()).build();
                } else {
                    builder.setListener(mGoogleBillingUtil.new MyPurchasesUpdatedListener());
                }
            }
        } else {
            builder.setListener(mGoogleBillingUtil.new MyPurchasesUpdatedListener());
        }

        return mGoogleBillingUtil;
    }

    /**
     * 开始连接谷歌内购模块
     *
     * @return 已连接时返回true
     */
    public boolean startConnection() {
        // Returns true only when the client is already ready. If it is not, a connection is
        // started and false is returned at once, so the caller's request is not carried out and
        // the outcome arrives later through the setup listener.
        if (mBillingClient == null) {
            return false;
        } else if (!mBillingClient.isReady()) {
            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // 当billingClient 成功连接上服务时调用
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (mOnStartSetupFinishedListener != null) {
                            mOnStartSetupFinishedListener.onSetupSuccess();
                        }
                    } else {
                        if (mOnStartSetupFinishedListener != null) {
                            mOnStartSetupFinishedListener.onSetupFail(billingResult.getResponseCode());
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // 出现异常
                    if (mOnStartSetupFinishedListener != null) {
                        // A dropped connection is only reported here and no reconnect is
                        // attempted.
                        mOnStartSetupFinishedListener.onSetupError();
                    }
                }
            });
            return false;
        } else {
            return true;
        }
    }

    /**
     * One-time purchases are consumed and subscriptions acknowledged, each allowing one retry; a
     * null purchase is ignored.
     */
    public void ConsumeAsyncAcknowledgePurchase(Purchase purchase, boolean is_sub) {

        if (purchase != null) {
            if (!is_sub)
                consumeAsync(purchase, true);
            else
                acknowledgePurchase(purchase, true);
        }
    }

    public void acknowledgePurchase(final Purchase purchase, boolean retry) {
        // Only purchased, not yet acknowledged items are sent, so pending or already acknowledged
        // purchases do nothing. On a non-OK response the method calls itself once with retry
        // false, so at most two attempts are made, and the final failure is not reported.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                //如果用户获取订阅后，一定要去消费或者确认，才会成功
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams,
                        new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                    if (retry) {
                                        acknowledgePurchase(purchase, false);
                                    }
                                }
                            }
                        });
            }
        }
    }


    /**
     * 查询商品购买历史
     *
     * @param historyListener
     */
    public void queryPurchaseHistoryAsync(final MyPurchaseHistoryResponseListener historyListener) {
        // query the purchase history async
        if (startConnection()) {
            // History is always queried for in-app items. Success needs an OK code and a non-empty
            // list, so an empty history is reported through onFire just like an error.
            mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
                @Override
                public void onPurchaseHistoryResponse(BillingResult _billingResult, List<PurchaseHistoryRecord> purchasesList) {
                    // check billingResult
                    // process returned purchase list, e.g. display the plans user owns
                    if (_billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchasesList != null && !purchasesList.isEmpty()) {
                        if (historyListener != null)
                            historyListener.onSuccess(purchasesList);
                    } else {
                        if (historyListener != null)
                            historyListener.onFire();
                    }
                }
            });
        } else {
            // The client is not connected yet, so onFire is called right away while
            // startConnection connects in the background; a later call may succeed.
            if (historyListener != null)
                historyListener.onFire();
        }
    }

    /**
     * Queries purchases owned now, of one type (subscriptions when onlySubs is true, otherwise
     * in-app), rather than history; an OK code with an empty list still goes to onFire.
     */
    public void queryPurchaseHistoryAsync(boolean onlySubs, final MyPurchaseHistoryPurchaseListener purchaseListener) {
        // query the purchases async
        if (startConnection()) {
            PurchasesResponseListener historyListener = new PurchasesResponseListener() {

                @Override
                public void onQueryPurchasesResponse(BillingResult _billingResult, List<Purchase> purchasesList) {
                    // check billingResult
                    // process returned purchase list, e.g. display the plans user owns
                    if (_billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchasesList != null && !purchasesList.isEmpty()) {
                        if (purchaseListener != null)
                            purchaseListener.onSuccess(purchasesList);
                    } else {
                        if (purchaseListener != null)
                            purchaseListener.onFire();
                    }
                }
            };

            mBillingClient.queryPurchasesAsync(onlySubs ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP, historyListener);

        } else {
            if (purchaseListener != null)
                purchaseListener.onFire();
        }
    }

    /**
     * 购买商品
     *
     * @param activity activity
     * @param skuId    商品id
     * @param skuType  商品类型，有INAPP、SUBSCRIPTION订阅
     */
    private void purchase(final Activity activity, final String skuId, final String skuType) {
        // Without a built client the purchase listener hears onPurchaseError and nothing else
        // happens.
        if (mBillingClient == null) {
            if (mOnPurchaseFinishedListener != null) {
                mOnPurchaseFinishedListener.onPurchaseError();
            }
            return;
        }
        if (startConnection()) {
            // Cleared so that a failure reported before any update carries a null purchase rather
            // than one from an earlier purchase.
            this.CurrentPurchase = null;
            List<String> skuList = new ArrayList<>();
            skuList.add(skuId);
            // The query list holds the requested id plus two fixed ids; only details whose sku
            // equals skuId launch a billing flow, and the others are skipped.
            skuList.add("premium_upgrade");
            skuList.add("gas");
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(skuType);
            //查询要销售的商品详细信息
            mBillingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult,
                                                         List<SkuDetails> skuDetailsList) {
                            // A null details list, even with OK, goes to the failure branch. An OK
                            // list that lacks skuId launches nothing and reports nothing, so the
                            // listener gets no callback in that case.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    String sku = skuDetails.getSku();
                                    if (skuId.equals(sku)) {
                                        BillingFlowParams billingFlowParams =
                                                BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetails)
                                                        .build();

                                        // Launching only opens the purchase screen; the purchase
                                        // itself arrives in MyPurchasesUpdatedListener, and only a
                                        // non-OK launch result is reported from here.
                                        BillingResult _billingResult = mBillingClient.launchBillingFlow(activity, billingFlowParams);

                                        if (_billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                            if (mOnPurchaseFinishedListener != null) {
                                                mOnPurchaseFinishedListener.onPurchaseFail(billingResult.getResponseCode(), CurrentPurchase);
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (mOnPurchaseFinishedListener != null) {
                                    mOnPurchaseFinishedListener.onPurchaseFail(billingResult.getResponseCode(), CurrentPurchase);
                                }
                            }
                        }
                    }
            );
        } else {
            // The client exists but was not ready, so a connection has just been started and the
            // purchase is reported as an error; it has to be tried again once setup succeeds.
            if (mOnPurchaseFinishedListener != null) {
                mOnPurchaseFinishedListener.onPurchaseError();
            }
        }
    }

    /**
     * 消耗购买凭证
     */
    public void consumeAsync(final Purchase purchase, boolean retry) {
        //消耗消费信息
        // 使用queryPurchases或onPurchasesUpdated中提供的参数构造ConsumeParams对象。
        final ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        // On any non-OK code the consume is tried once more with retry false, so at most two
        // attempts are made; neither success nor the final failure reaches
        // mOnConsumeResponseListener.
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    if (retry) {
                        consumeAsync(purchase, false);
                    }
                }
            }
        };

        mBillingClient.consumeAsync(consumeParams, listener);
    }

    public List<Purchase> queryPurchasesInApp() {
        return queryPurchases(BillingClient.SkuType.INAPP);
    }

    /**
     * 查询订阅信息
     *
     * @return 购买列表信息
     */
    public List<Purchase> queryPurchasesSubs() {
        return queryPurchases(BillingClient.SkuType.SUBS);
    }

    /**
     * 查询购买列表信息
     *
     * @param SkuType 商品类型 订阅 INAPP或SUBS
     */
    @SuppressWarnings("WeakerAccess")
    private List<Purchase> queryPurchases(String SkuType) {
        // Returns null in three cases: no client, a client that is not ready (a connection is then
        // started), or a null or non-OK result. Only a ready client with an OK result gives the
        // purchase list.
        if (mBillingClient == null) {
            return null;
        }
        if (!mBillingClient.isReady()) {
            startConnection();
        } else {
            Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(SkuType);
            if (purchasesResult != null && purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                return purchasesResult.getPurchasesList();
            }
        }
        return null;
    }

    /**
     * 查询订阅购买数量
     *
     * @return 数量，查询失败时为-1
     */
    public int getPurchasesSizeSubs() {
        List<Purchase> purchasesSubs = this.queryPurchasesSubs();
        // -1 marks a null query result, which keeps a failure apart from an empty list of size 0.
        int iRet = -1;
        if (purchasesSubs != null) {
            iRet = purchasesSubs.size();
        }
        return iRet;
    }

    private void executeServiceRequest(Runnable runnable) {
        // The task runs only when already connected; otherwise it is dropped while the connection
        // starts.
        if (startConnection()) {
            runnable.run();
        }
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // True only when Play services report SUCCESS for this context; any other status gives
        // false.
        return googleApiAvailability != null && googleApiAvailability.isGooglePlayServicesAvailable(context) == com.google.android.gms.common.ConnectionResult.SUCCESS;
    }

    /**
     * 商品查询监听
     *
     * @param onQueryFinishedListeners
     */
    public XPDLC_GoogleBillingUtil setOnQueryFinishedListener(OnQueryFinishedListener onQueryFinishedListeners) {
        // The setters return the singleton so they can be chained after getInstance.
        mOnQueryFinishedListener = onQueryFinishedListeners;
        return mGoogleBillingUtil;
    }

    /**
     * 商品购买监听
     *
     * @param onPurchaseFinishedListeners
     */
    public XPDLC_GoogleBillingUtil setOnPurchaseFinishedListener(OnPurchaseFinishedListener onPurchaseFinishedListeners) {
        mOnPurchaseFinishedListener = onPurchaseFinishedListeners;
        return mGoogleBillingUtil;
    }

    public OnStartSetupFinishedListener getOnStartSetupFinishedListener() {
        return mOnStartSetupFinishedListener;
    }

    /**
     * 内购连接监听
     *
     * @param onStartSetupFinishedListener
     */
    public XPDLC_GoogleBillingUtil setOnStartSetupFinishedListener(OnStartSetupFinishedListener onStartSetupFinishedListener) {
        mOnStartSetupFinishedListener = onStartSetupFinishedListener;
        return mGoogleBillingUtil;
    }

    public static OnConsumeResponseListener getmOnConsumeResponseListener() {
        return mOnConsumeResponseListener;
    }

    /**
     * 内购消费回调
     *
     * @param onConsumeResponseListener
     */
    public XPDLC_GoogleBillingUtil setOnConsumeResponseListener(OnConsumeResponseListener onConsumeResponseListener) {
        mOnConsumeResponseListener = onConsumeResponseListener;
        return mGoogleBillingUtil;
    }

    /**
     * 销毁监听
     */
    public static void cleanListener() {
        mOnPurchaseFinishedListener = null;
        mOnQueryFinishedListener = null;
        mOnStartSetupFinishedListener = null;
        mOnConsumeResponseListener = null;
        // Also clears the listener on the builder when a builder exists.
        if (builder != null)
            builder.setListener(null);
    }

    public static void endConnection() {
        // Only a ready client is ended and cleared. A client that never connected stays in place,
        // so build keeps reusing it.
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }


    //查询商品监听
    private class MySkuDetailsResponseListener implements SkuDetailsResponseListener {

        /**
         * Item type echoed back to onQuerySuccess, so the receiver knows which kind of details it
         * got.
         */
        private String skuType;

        public MySkuDetailsResponseListener(String skuType) {
            this.skuType = skuType;
        }

        @Override
        public void onSkuDetailsResponse(BillingResult billingResult,
                                         List<SkuDetails> skuDetailsList) {
            // With no query listener set the response is dropped.
            if (mOnQueryFinishedListener == null) {
                return;
            }
            if ((billingResult.getResponseCode()
                    == BillingClient.BillingResponseCode.OK) && (skuDetailsList != null)) {
                mOnQueryFinishedListener.onQuerySuccess(skuType, skuDetailsList);
            } else {
                mOnQueryFinishedListener.onQueryFail(billingResult.getResponseCode());
            }
        }
    }

    //购买商品监听
    private class MyPurchasesUpdatedListener implements PurchasesUpdatedListener {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult,
                                       List<Purchase> purchases) {

            // Any non-empty list counts as success whatever the response code, and only its first
            // purchase is kept and reported. A null or empty list, as when the flow ends without a
            // purchase, becomes onPurchaseFail with the response code and a null purchase.
            if (purchases != null && !purchases.isEmpty()) {
                CurrentPurchase = purchases.get(0);
                if (mOnPurchaseFinishedListener != null) {
                    mOnPurchaseFinishedListener.onPurchaseSuccess(CurrentPurchase);
                }

            } else if (mOnPurchaseFinishedListener != null) {
                mOnPurchaseFinishedListener.onPurchaseFail(billingResult.getResponseCode(), null);
            }
        }
    }


    public interface OnQueryFinishedListener {

        // billingResponseCode的取值可以在 BillingClient.BillingResponse 中找到。请参阅 https://developer.android.com/reference/com/android/billingclient/api/BillingClient.BillingResponseCode.html
        void onQueryFail(int billingResponseCode);

        // 查询异常
        void onQueryError();

        //查询成功
        void onQuerySuccess(String skuType, List<SkuDetails> skuDetailsList);
    }

    /**
     * onPurchaseError is used when no billing call could be made (no client or not connected),
     * while onPurchaseFail carries a billing response code.
     */
    public interface OnPurchaseFinishedListener {

        //purchase出现异常时调用的方法
        void onPurchaseError();

        // 购买失败，billingResponseCode的取值可以在 BillingClient.BillingResponse 中找到。请参阅 https://developer.android.com/reference/com/android/billingclient/api/BillingClient.BillingResponseCode.html
        void onPurchaseFail(int billingResponseCode, Purchase currentPurchase);

        //购买成功
        void onPurchaseSuccess(Purchase purchase);
    }

    public interface OnStartSetupFinishedListener {

        // 异常
        void onSetupError();

        // BillingClient连接失败
        void onSetupFail(int billingResponseCode);

        //建设完成
        void onSetupSuccess();
    }

    public interface OnConsumeResponseListener {

        //消费失败
        void onConsumeFail(int code);

        //消费成功
        void onConsumeSuccess(String s);
    }

    /**
     * onFire covers both failure and an empty result, so onSuccess is only ever called with a
     * non-empty list.
     */
    public interface MyPurchaseHistoryResponseListener {
        void onFire();

        void onSuccess(List<PurchaseHistoryRecord> purchases);
    }

    public interface MyPurchaseHistoryPurchaseListener {
        void onFire();

        void onSuccess(List<Purchase> purchases);
    }

}
