/*
 * Robolectric shadow of BillingClient.Builder: setListener keeps the app's purchase listener, and
 * build hands back a Store in place of the real client. Store answers most async calls on the main
 * looper through post, so callbacks arrive on a later loop turn. It connects at once, reports no
 * purchases or history, and makes SkuDetails for every asked sku. Each launchBillingFlow adds one
 * to the static sheets counter and then reports USER_CANCELED with no purchases. Acknowledge,
 * consume and price-change calls throw, since no purchase is ever made. Tests read sheets and
 * reset it between tests.
 */
package com.telsario.reader.account;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.List;

/** Stands for the Play Store: it connects, knows the asked products, owns nothing, and the user closes its purchase sheet unpaid. */
@Implements(BillingClient.Builder.class)
public class ShadowPlayStore {
    /** Purchase sheets opened. */
    static int sheets;
    /**
     * The builder being shadowed; setListener returns it so chained builder calls go on working.
     */
    @RealObject
    private BillingClient.Builder real;
    /**
     * Kept from setListener until build hands it to the Store.
     */
    private PurchasesUpdatedListener listener;

    @Implementation
    protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return real;
    }

    @Implementation
    protected BillingClient build() {
        // Each build makes a new Store holding the last listener set, or null if setListener was
        // never called.
        return new Store(listener);
    }

    private static final class Store extends BillingClient {
        private final PurchasesUpdatedListener purchases;
        private boolean ready;

        Store(PurchasesUpdatedListener purchases) {
            this.purchases = purchases;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            // ready is set at once, but the setup callback is posted, so it runs only when the
            // main looper is pumped.
            ready = true;
            post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public int getConnectionState() {
            // The connection state follows ready: connected after startConnection, disconnected
            // after endConnection.
            return ready ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
        }

        @Override
        public void endConnection() {
            ready = false;
        }

        @Override
        public void queryPurchasesAsync(String type, PurchasesResponseListener listener) {
            // An empty list: the user owns nothing, so a restore check finds nothing to credit.
            post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), new ArrayList<>()));
        }

        @Override
        public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener listener) {
            post(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), new ArrayList<>()));
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String type) {
            // The synchronous query gives the same empty answer, returned directly.
            return new Purchase.PurchasesResult(result(BillingResponseCode.OK), new ArrayList<>());
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            List<SkuDetails> list = new ArrayList<>();
            try {
                // One JSON product per sku, keeping the asked type, with a fixed price of $0.99
                // for every product.
                for (String sku : params.getSkusList())
                    list.add(new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + params.getSkuType() + "\",\"price\":\"$0.99\"}"));
            } catch (JSONException e) {
                // The SkuDetails constructor parses its JSON and declares JSONException, which is
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
            post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK), list));
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            // Counted before the result is posted, so a test sees the sheet as soon as the call
            // returns.
            sheets++;
            // The cancel arrives later through the kept listener with a null purchase list, while
            // the launch itself reports OK.
            post(() -> purchases.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
            return result(BillingResponseCode.OK);
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            // Every feature reports supported.
            return result(BillingResponseCode.OK);
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            throw new UnsupportedOperationException("nothing is ever bought");
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            throw new UnsupportedOperationException("nothing is ever bought");
        }

        @Override
        public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener listener) {
            throw new UnsupportedOperationException();
        }
    }

    private static BillingResult result(int code) {
        // A result carrying only the response code.
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private static void post(Runnable r) {
        // A new main-looper Handler per call; posted work runs when the test pumps the main
        // looper.
        new Handler(Looper.getMainLooper()).post(r);
    }
}
