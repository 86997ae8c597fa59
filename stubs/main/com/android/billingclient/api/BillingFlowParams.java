// Stand-in for Google Play Billing Library 1.x (not served by any registry): the product id of a purchase flow. The
// type is taken as in 1.x but not kept: only in-app products are sold here.
package com.android.billingclient.api;

public class BillingFlowParams {
    private String mSku;

    public String getSku() {
        return mSku;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams mParams = new BillingFlowParams();

        public Builder setSku(String sku) {
            mParams.mSku = sku;
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        public BillingFlowParams build() {
            return mParams;
        }
    }
}
