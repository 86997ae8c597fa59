/*
 * Every reply to the SDK is posted through a Handler on the main looper, so the SDK's listeners
 * run only when a test idles or waits on that looper, as with a reply that arrives later. Details
 * and purchases are built from JSON strings through the json helper. consumeAsync appends tokens
 * to a list the caller supplies, so the test can read which purchases were consumed.
 * queryPurchases always answers with an empty OK result, so the SDK never finds owned purchases
 * left from earlier.
 */
package com.garvitia.android.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * For tests only (BillingClient.factory): a billing client of a player who pays. Every product has
 * details (title and price from its id), the purchase flow buys the product (order GPA.1, token
 * "tok-" + product id), and a consume succeeds and is recorded.
 */
class PaidBillingClient extends BillingClient {
    /**
     * The listener the factory received; launchBillingFlow hands it the bought purchase.
     */
    private final PurchasesUpdatedListener listener;
    /**
     * Owned by the caller, which reads it after the flow; this class only appends to it.
     */
    private final List<String> consumed;
    private final Handler main = new Handler(Looper.getMainLooper());

    PaidBillingClient(PurchasesUpdatedListener listener, List<String> consumed) {
        this.listener = listener;
        this.consumed = consumed;
    }

    @Override
    public void startConnection(BillingClientStateListener l) {
        // Posting rather than calling at once keeps setup asynchronous, as the SDK expects from a
        // real connection.
        main.post(() -> l.onBillingSetupFinished(BillingResponse.OK));
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        List<SkuDetails> details = new ArrayList<>();
        // One detail per requested sku, in request order, and an empty request gives an empty OK
        // reply; for example, gems_60 gets the title "Title gems_60", price $0.99, 990000 micros
        // and USD.
        for (String sku : params.getSkusList()) {
            details.add(json(() -> new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"title\":\"Title "
                    + sku + "\",\"price\":\"$0.99\",\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}")));
        }
        main.post(() -> l.onSkuDetailsResponse(BillingResponse.OK, details));
    }

    @Override
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The token is "tok-" plus the sku, so gems_60 gives tok-gems_60, which a test can list as
        // paid on its backend.
        Purchase purchase = json(() -> new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"" + params.getSku()
                + "\",\"purchaseTime\":1700000000000,\"purchaseToken\":\"tok-" + params.getSku() + "\"}", "sig"));
        main.post(() -> listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase)));
        // OK is returned at once, and the purchase itself arrives later through the posted
        // listener call.
        return BillingResponse.OK;
    }

    @Override
    public void consumeAsync(String token, ConsumeResponseListener l) {
        // Recorded before the reply is posted, so the token is already in the list by the time the
        // consume listener runs.
        consumed.add(token);
        main.post(() -> l.onConsumeResponse(BillingResponse.OK, token));
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>());
    }

    private interface Json<T> {
        T make() throws Exception;
    }

    /**
     * Turns checked exceptions from the JSON constructors into RuntimeException so they can be
     * built inside loops and lambdas without a throws clause.
     */
    private static <T> T json(Json<T> json) {
        try {
            return json.make();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
