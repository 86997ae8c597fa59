// Stand-in for Google Play Billing Library 1.x (com.android.billingclient:billing 1.x is not served by any registry,
// and Google's billing service is not rebuilt). Only the members this project calls. The client that build() returns
// comes from the public static field factory; by default it is the unpaid client (UnpaidBillingClient), which never
// completes a purchase. Code among the tests may set factory to a client of its own.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public abstract class BillingClient {

    /** Makes the client that Builder.build() returns. */
    public interface Factory {
        BillingClient create(Context context, PurchasesUpdatedListener listener);
    }

    /** Default: the unpaid client. */
    public static Factory factory = UnpaidBillingClient::new;

    /** Response codes, with the values of billing 1.x. */
    public interface BillingResponse {
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context mContext;
        private PurchasesUpdatedListener mListener;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public BillingClient build() {
            return factory.create(mContext, mListener);
        }
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    /** Returns the response code; the outcome reaches the PurchasesUpdatedListener. */
    public abstract int launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void consumeAsync(String purchaseToken, ConsumeResponseListener listener);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);
}
